package com.hy.onlineedu.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hy.onlineedu.entity.DownloadInfo;

/**
 * 文件下载相关数据库操作
 */

public final class DownloadDao {
	/**
	 * Static, so access is serialized across all DownloadDao instances, not just per instance like
	 * the synchronized methods.
	 */
	public static final Object LOCK = new Object();
	private DatabaseHelper dbHelper;

	/**
	 * 構造函數
	 */
	public DownloadDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * 通過id thread_id 查詢下載信息
	 */
	public synchronized DownloadInfo query(int id, String id_type, int thread_id) {
		synchronized (LOCK) {
			DownloadInfo info = null;
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor c = db.rawQuery(
					"SELECT threadid,downloadlength,videotype,videoid, totallength FROM info WHERE threadid = ? AND videotype = ? AND videoid = ?",
					new String[] { Integer.toString(id), id_type,
							Integer.toString(thread_id) });
			if (c.moveToNext()) {
				info = new DownloadInfo(c.getInt(0), c.getInt(1),
						c.getString(2), c.getInt(3), c.getInt(4));
			}
			c.close();
			// Every call opens and closes the database itself.
			db.close();
			return info;
		}
	}

	/**
	 * 修改已下載的文件大小
	 */
	public synchronized void updateLength(int i, int length, String id_type,
			int thread_id) {
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.execSQL(
					"UPDATE info SET downloadlength = ? WHERE threadid = ? AND videotype = ? AND videoid = ?",
					new Object[] { length, i, id_type, thread_id });
			db.close();
		}

	}

	/**
	 * 添加下載信息
	 */
	public synchronized void insertInfo(int i, int threadSize, String id_type,
			int thread_id_info, int length) {
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.execSQL(
					"INSERT INTO info(threadid, downloadlength, videotype, videoid, totallength) VALUES (?,?,?,?,?)",
					new Object[] { i, threadSize, id_type, thread_id_info,
							length });
			db.close();
		}

	}

	/**
	 * 根据ID 删除下載信息
	 */
	public synchronized void deleteInfo(String id_type, int thread_id) {
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.execSQL(
					"DELETE FROM info WHERE threadid = ? AND videotype = ? AND videoid = ?",
					new Object[] { 0, id_type, thread_id });
			db.close();
		}
	}

}
