/*
 * Sends the old and new password to the server on a background thread and hands back an integer
 * code to a PasswordChangeListener on the UI thread. doInBackground builds the request and turns a
 * missing response into -1. Otherwise ErrorCodeParser picks the code from the reply. onPostExecute
 * delivers that code once and then drops the listener. The running flag is raised and lowered
 * around the background work, so cancelTask only calls cancel(false) while a request is in
 * progress.
 */
package com.hy.onlineedu.task;

import android.os.AsyncTask;
import android.util.Log;

import com.hy.onlineedu.parser.ErrorCodeParser;
import com.hy.onlineedu.prefs.HttpClient;
import com.hy.onlineedu.prefs.RequestParams;

public final class ChangePasswordTask extends AsyncTask {
    /**
     * Set by doInBackground, onCancelled and cancelTask; cancelTask reads it to decide whether
     * there is anything to cancel.
     */
    private boolean running = false;
    protected PasswordChangeListener listener = null;

    private String oldPassword;
    private String newPassword;

    public ChangePasswordTask(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    /**
     * cancel(false) does not interrupt a request already being sent. Once the AsyncTask is
     * cancelled, onCancelled runs in place of onPostExecute, so the listener gets no result.
     */
    public final void cancelTask() {
        if (running) {
            cancel(false);
            running = false;
        }
    }

    public final void setListener(PasswordChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        running = true;

        int result = -1;

        // url parameters
        RequestParams params = new RequestParams();
        params.addParam("OldPassword", oldPassword);
        params.addParam("NewPassword", newPassword);
        final String response = HttpClient.post("http://www.edu-service.example/Online-Edu/mobile/user.do?method=ChangePassword", params);
        Log.v("sendHttpRequest", " ChangePassword ");
        // Only a null reply counts as failure here, giving -1; any non-null reply is passed to
        // ErrorCodeParser, whose code is returned unchanged.
        if (response != null) { // not null, successful
            result = ErrorCodeParser.parseErrorCode(response);
        } else {
            result = -1;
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
        // The listener is cleared after its single call, so a second delivery finds null and does
        // nothing.
        if (listener != null) {
            listener.onPasswordChanged(resultCode);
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
