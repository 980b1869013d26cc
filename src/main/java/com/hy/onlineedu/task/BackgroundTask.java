/*
 * Runs a BackgroundCallback on an AsyncTask. start creates a task, attaches the callback and
 * executes it. onStart then runs on the main thread, doWork runs on a worker thread, and onDone
 * receives doWork's result back on the main thread.
 */
package com.hy.onlineedu.task;

import android.os.AsyncTask;

public final class BackgroundTask extends AsyncTask<Object, Object, Object> {
	protected BackgroundCallback callback = null;
	protected int progress = 0;
	private   boolean running  = false;
	private   Object         argument = null;

    public static void start(BackgroundCallback cb){
        BackgroundTask bt = new BackgroundTask();
        bt.callback = cb;
        bt.argument = null;
        bt.execute();
    }

	@Override
	protected final Object doInBackground(Object... params) {
		running = true;

		Object result = null;
		if (callback != null) {
			result = callback.doWork();
		}
		
		running = false;
		return result;
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		if (callback != null) {
			callback = null;
		}
		running = false;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (callback != null) {
			callback.onDone(result);
			// Dropping the callback after delivery means onDone fires once per task; onCancelled
			// also drops it, so a cancelled task never reports.
			callback = null;
		}
		running = false;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (callback != null) {
			callback.onStart();
		}
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
