/*
 * Synchronizes course data in the background and reports an integer code to a CourseSyncListener
 * on the main thread. An id of "0" syncs all subjects, and any other id syncs that user's
 * subjects; both go through DataSync with the given last-modify time. After a subject sync that
 * did not return -1, lecture chapters are fetched when preferences say the chapter db is not yet
 * updated and the local store reports an update time of 0.
 */
package com.hy.onlineedu.task;

import android.content.Context;
import android.os.AsyncTask;

import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.prefs.AppPreferences;

/**
 * 同步课程信息
 */
public final class CourseSyncTask extends AsyncTask<Object, Object, Object> {

	protected CourseSyncListener listener = null;
	private   boolean running  = false;
	private   Context context = null;
	
	private long lastModifyTime = 0;
	private String id;
	
	public CourseSyncTask(Context context, String id, long lastModifyTime) {
		this.context = context;
		this.id = id;
		this.lastModifyTime = lastModifyTime;
	}

	/**
	 * cancel(false) lets a running doInBackground finish, but completion then goes to onCancelled
	 * instead of onPostExecute, so the listener gets no result.
	 */
	public final void stop() {
		if (running) {
			cancel(false);
			running = false;
		}
	}

	public final void setListener(CourseSyncListener listener) {
		this.listener = listener;
	}

	@Override
	protected final Object doInBackground(Object... params) {
        int result;
		running = true;

        if(id.equals("0"))
        {
            result = DataSync.syncSubjects(context, id, lastModifyTime);
            if(result!=-1){
                if(!AppPreferences.isUpdateChapterDb(context)){
                    LocalDataStore dbSvc = new LocalDataStore(context);
                    long updateTime =  dbSvc.getAllLectureUpdateTime();
                    // Chapters are fetched only when the store reports 0. Otherwise result keeps
                    // the subject sync code, and that code can still mark the chapter db updated
                    // when it is 0.
                    if(updateTime==0)
                        result = DataSync.syncLectureChapters(context);
                    if(result == 0)
                        AppPreferences.markChapterDbUpdated();
                }
            }


		} else {
			result = DataSync.syncUserSubjects(context, id, lastModifyTime);
            if(result!=-1){
                if(!AppPreferences.isUpdateChapterDb(context)){
                    LocalDataStore dbSvc = new LocalDataStore(context);
                    long updateTime =  dbSvc.getAllLectureUpdateTime();
                    if(updateTime==0)
                        result = DataSync.syncLectureChapters(context);
                    if(result == 0)
                        AppPreferences.markChapterDbUpdated();
                }
            }
        }
			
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
		super.onPostExecute(result);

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
		if (listener != null) {
			// 进度值未转交给监听器
			pv[0].intValue();
		}
	}
	
}
