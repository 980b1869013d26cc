/*
 * Syncs the lecture sections of one chapter. It posts the last-modify time (and the chapter id
 * unless it is "0") to the section list endpoint and checks the reply's error code. On code 0 it
 * replaces that chapter's rows in APP_Lecture_Section inside one transaction. The result travels
 * from doInBackground to onPostExecute and reaches a SectionSyncListener once on the main thread.
 * The writes hold DatabaseHelper.lock, which LoginAndSaveTask and NewsCountTask also take.
 */
package com.hy.onlineedu.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.hy.onlineedu.download.DatabaseHelper;
import com.hy.onlineedu.entity.FlaggedDatedRecord;
import com.hy.onlineedu.parser.ErrorCodeParser;
import com.hy.onlineedu.parser.SectionListParser;
import com.hy.onlineedu.prefs.HttpClient;
import com.hy.onlineedu.prefs.RequestParams;

import java.util.ArrayList;

/**
 * 同步课节信息
 *
 */
public final class SectionSyncTask extends AsyncTask<Object, Object, Object> {

	protected SectionSyncListener listener = null;
	private   boolean running  = false;
	private   Context context = null;
	
	private long lastModifyTime = 0;
	private String chapterId;
	
	public SectionSyncTask(Context context, String id, long lastModifyTime) {
		this.context = context;
		this.chapterId = id;
		this.lastModifyTime = lastModifyTime;
	}

	public final void stop() {
		if (running) {
			cancel(false);
			running = false;
		}
	}

	public final void setListener(SectionSyncListener listener) {
		this.listener = listener;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		running = true;

		int result = syncSections(context, chapterId, lastModifyTime);
		running = false;
		return result;
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		running = false;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Integer param = (Integer)result;
		super.onPostExecute(param);

		if (listener != null) {
			listener.onResult(param);
			listener = null;
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		Integer[] pv = (Integer[])values;
		super.onProgressUpdate(pv);
		if (this.listener != null) {
			// 进度值未转交给监听器
			pv[0].intValue();
		}
	}
	
	/**
	 * Returns -1 for no reply or a failed database step, passes DataSync.ALREADY_UPDATE_DATA and
	 * DataSync.LAST_UPDATETIME_TOO_LARGE through unchanged, and returns 0 after a successful
	 * rewrite.
	 */
	private synchronized int syncSections(Context context, String chapterid, long lastModifyTime) {
		int result = 0;

		SQLiteDatabase db = null;
		ContentValues values = new ContentValues();
		RequestParams postParams = new RequestParams();
        postParams.addParam("LastModifyTimes", String.valueOf(lastModifyTime));
        // An id of "0" sends no id parameter; the delete below still uses the given chapterid as
        // is.
        if(!chapterid.equals("0"))
        	postParams.addParam("id", chapterid);
        String restr = HttpClient.post("http://www.onlineedu.example/Online-Edu/mobile/course.do?method=SectionList", postParams);
        Log.v("sendHttpRequest"," SectionList ");

		if (restr != null) {
			result = ErrorCodeParser.parseErrorCode(restr);
			// 65534: 数据已是最新, 原样返回
			if (result == DataSync.ALREADY_UPDATE_DATA) {
				Log.v(" LectureSectionDBUpDate ",	"ALREADY_UPDATE_DATA");
			} else if (result == 0) {
				ArrayList<FlaggedDatedRecord> sectionCollection = SectionListParser.parseSectionList(restr);

				// 更新数据库
				// 每一个章节ID下面的课节名称删除后再更新
				synchronized (DatabaseHelper.lock) {
					try {
						DatabaseHelper dbHelper = new DatabaseHelper(context);
						db = dbHelper.getWritableDatabase();
						if (db != null) {
							db.beginTransaction();
							// Deleting this chapter's rows first turns the inserts into a full
							// replacement. The per-record lookup then skips any chapter and
							// section pair already present, such as a duplicate earlier in the
							// same reply.
							db.execSQL("delete from APP_Lecture_Section where chapterid = ?", new Object[] { chapterid });
							for (FlaggedDatedRecord r : sectionCollection) {
								Cursor cursor = db.rawQuery("select * from APP_Lecture_Section where chapterid = ? and sectionid = ?",
										new String[] { String.valueOf(r.getSecond()), String.valueOf(r.getThird()) });
								if (cursor != null) {
									if (cursor.getCount() == 0) {
										// values is reused across records, but each insert
										// overwrites all eight keys, so nothing from the previous
										// record carries into the next row.
										values.put("subjectid", r.getFirst());
										values.put("chapterid", r.getSecond());
										values.put("sectionid", r.getThird());
										values.put("sectionname", r.getFourth());
										values.put("outsidefileurl", r.getFifth());
										values.put("playtime", r.getSixth());
										values.put("isfree", r.getSeventh());
										values.put("modifytime", r.getDateText());
										db.insert("APP_Lecture_Section", null, values);
									}
									cursor.close();
								}
							}
							// Without this call, endTransaction rolls back, restoring the deleted
							// rows when any query or insert throws.
							db.setTransactionSuccessful();
						}
						
					} catch (Exception e) {
						Log.e(" ==== ", e.toString());
						result = -1;
					} finally { 
						if (db != null)
							db.endTransaction();
					}
					if (db != null)
						db.close(); 
				}

			} else if (result != DataSync.LAST_UPDATETIME_TOO_LARGE) {
				result = 0;
			}
		} else {
			result = -1;
		}
		
		return result;
	}
	
}
