/*
 * AsyncTask that syncs notices for one user in the background and reports the result once to a
 * ResultCallback, tagged with the request code given at construction. The running flag is true
 * only while doInBackground executes, and cancelTask reads it to decide whether to request
 * cancellation.
 */
package com.hy.onlineedu.task;

import android.content.Context;
import android.os.AsyncTask;

public final class DataLoadTask extends AsyncTask {

	protected int requestCode = 0;
	protected ResultCallback callback = null;

	private boolean running = false;
	private Context context = null;
	private String userCode;
	private String firstArg;
	private String secondArg;

	public DataLoadTask(int requestCode, Context context, String userCode, int firstInt, int secondInt) {
		this.requestCode = requestCode;
		this.context = context;
		this.userCode = userCode;
		// Both ints are kept as decimal strings, e.g. 20 becomes "20".
		this.firstArg = Integer.toString(firstInt);
		this.secondArg = Integer.toString(secondInt);
	}

	public final void cancelTask() {
		if (this.running) {
			// cancel(false) does not interrupt the worker thread; the sync finishes, but
			// onCancelled runs instead of onPostExecute, so the callback gets no result.
			this.cancel(false);
			this.running = false;
		}
	}

	public final void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Calls to cancelTask made before or after this window do nothing, because the flag is
		// false then.
		this.running = true;
		Object result = DataSync.syncNotices(context, userCode);
		this.running = false;
		return result;
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		this.running = false;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (this.callback != null) {
			this.callback.onResult(this.requestCode, result);
			// The callback is cleared after use, so it is notified at most once.
			this.callback = null;
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		super.onProgressUpdate(values);
		if (this.callback != null) {
			// progress is packed but not delivered to the callback
			Object[] progress = new Object[] { values[0] };
		}
	}
}
