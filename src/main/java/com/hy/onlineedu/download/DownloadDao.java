/*
 * Stores per-thread download progress in the SQLite table info, keyed by thread id, video type and
 * video id, with downloaded and total lengths. Each method opens the database through
 * DatabaseHelper, runs one statement and closes it. This happens inside both the instance monitor
 * and the static LOCK, so all DownloadDao instances serialise on the same lock. query returns null
 * when no row matches.
 */
package com.hy.onlineedu.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hy.onlineedu.entity.DownloadInfo;

/**
 * 文件下载相关数据库操作
 */

public final class DownloadDao {
	public static final Object LOCK = new Object();
	private DatabaseHelper dbHelper;

	/**
	 * 構造函數
	 */
	public DownloadDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * 通過threadId videoId 查詢下載信息
	 */
	public synchronized DownloadInfo query(int threadId, String videoType, int videoId) {
		synchronized (LOCK) {
			DownloadInfo info = null;
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor c = db.rawQuery(
					"SELECT threadid,downloadlength,videotype,videoid, totallength FROM info WHERE threadid = ? AND videotype = ? AND videoid = ?",
					new String[] { Integer.toString(threadId), videoType,
							Integer.toString(videoId) });
			// Only the first matching row is used. The SELECT column order fixes the DownloadInfo
			// constructor arguments: thread id, downloaded length, type, video id, total length.
			if (c.moveToNext()) {
				info = new DownloadInfo(c.getInt(0), c.getInt(1),
						c.getString(2), c.getInt(3), c.getInt(4));
			}
			c.close();
			db.close();
			return info;
		}
	}

	/**
	 * 修改已下載的文件大小
	 */
	public synchronized void updateLength(int threadId, int length, String videoType,
			int videoId) {
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// Values bind in placeholder order: new length, then thread id, type and video id. If
			// no row matches, nothing changes and no row is created.
			db.execSQL(
					"UPDATE info SET downloadlength = ? WHERE threadid = ? AND videotype = ? AND videoid = ?",
					new Object[] { length, threadId, videoType, videoId });
			db.close();
		}

	}

	/**
	 * 添加下載信息
	 */
	public synchronized void insertInfo(int threadId, int downloadLength, String videoType,
			int videoId, int totalLength) {
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.execSQL(
					"INSERT INTO info(threadid, downloadlength, videotype, videoid, totallength) VALUES (?,?,?,?,?)",
					new Object[] { threadId, downloadLength, videoType, videoId,
							totalLength });
			db.close();
		}

	}

	/**
	 * 根据ID 删除下載信息
	 */
	public synchronized void deleteInfo(String videoType, int videoId) {
		synchronized (LOCK) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// Thread id is fixed at 0, so only the thread-0 row of this video is deleted. Rows
			// with other thread ids remain.
			db.execSQL(
					"DELETE FROM info WHERE threadid = ? AND videotype = ? AND videoid = ?",
					new Object[] { 0, videoType, videoId });
			db.close();
		}
	}

}
