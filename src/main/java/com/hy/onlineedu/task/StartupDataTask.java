/*
 * Loads startup data in the background and reports a single code to a StartupListener.
 * doInBackground first calls DataSync.syncFreeSubjects and stops there if that returns -1.
 * Otherwise, while AppPreferences does not report the chapter database as updated, it syncs
 * lecture chapters when LocalDataStore has no lecture update time. It marks the chapter database
 * updated once the current result is 0.
 */
package com.hy.onlineedu.task;

import android.content.Context;
import android.os.AsyncTask;

import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.prefs.AppPreferences;

public final class StartupDataTask extends AsyncTask {
    private boolean running = false;
    protected StartupListener listener = null;
    private Context context = null;

    public StartupDataTask(Context context) {
        this.context = context;
    }

    public final void cancelTask() {
        if (running) {
            cancel(false);
            running = false;
        }
    }

    public final void setListener(StartupListener listener) {
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        running = true;
        int result = DataSync.syncFreeSubjects(context);
        if (result != -1) {
            if (!AppPreferences.isUpdateChapterDb(context)) {
                LocalDataStore dataStore = new LocalDataStore(context);
                // With a nonzero stored update time, the chapter sync is skipped and the
                // free-subject result decides the outcome. For example, 0 from syncFreeSubjects
                // still marks the chapter database updated.
                if (dataStore.getAllLectureUpdateTime() == 0) {
                    result = DataSync.syncLectureChapters(context);
                }
                if (result == 0) {
                    AppPreferences.markChapterDbUpdated();
                }
            }
        }

        running = false;
        return Integer.valueOf(result);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        running = false;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Integer resultCode = (Integer) result;
        super.onPostExecute(resultCode);
        // The code is delivered once; clearing the listener prevents a second call.
        if (listener != null) {
            listener.onStartupDone(resultCode);
            listener = null;
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object[] progress) {
        Integer[] values = (Integer[]) progress;
        super.onProgressUpdate(values);
        if (listener != null) {
            values[0].intValue(); // current progress
        }
    }
}
