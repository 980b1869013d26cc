/*
 * Uploads one exercise report (chapter id, elapsed time, timestamp, score and parameter list) to
 * the practice endpoint and reports the server's code to an ExerciseReportListener. The static
 * uploadExerciseReport sends the request and interprets the reply. doInBackground wraps that call
 * with the running flag and boxes the int. onPostExecute hands the boxed value to the listener a
 * single time. A missing reply and a reply that makes the parser throw both become -1, and any
 * other reply yields whatever ErrorCodeParser returns.
 */
package com.hy.onlineedu.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.hy.onlineedu.parser.ErrorCodeParser;
import com.hy.onlineedu.prefs.HttpClient;
import com.hy.onlineedu.prefs.RequestParams;

public final class ExerciseReportUploadTask extends AsyncTask {
    private boolean running = false;
    protected ExerciseReportListener listener = null;
    private Context context = null;
    private String userId;
    private String chapterId;
    private int elapsedTime;
    private String timeStamp;
    private String score;
    private String parameterList;

    public ExerciseReportUploadTask(Context context, String userId, String chapterId, int elapsedTime, String timeStamp, String score, String parameterList) {
        this.context = context;
        this.userId = userId;
        this.chapterId = chapterId;
        this.elapsedTime = elapsedTime;
        this.timeStamp = timeStamp;
        this.score = score;
        this.parameterList = parameterList;
    }

    /**
     * Uses only its parameters, since it is static and reads no task fields. It returns the parsed
     * code, or -1 for a null response or a parser exception.
     */
    private static int uploadExerciseReport(String chapterId, int elapsedTime, String timeStamp, String score, String parameterList) {
        int result = 0;
        // url parameters
        RequestParams params = new RequestParams();
        params.addParam("ChapterID", chapterId);
        // The elapsed time is converted to decimal text before sending; for example, 90 becomes
        // "90".
        params.addParam("ElapsedTime", elapsedTime + "");
        params.addParam("TimeStamp", timeStamp);
        params.addParam("Score", score);
        params.addParam("ParameterList", parameterList);
        final String response = HttpClient.post("http://www.edu-service.example/Online-Edu/mobile/practice.do?method=UploadReport", params);
        Log.v("sendHttpRequest", " UploadReport(Exercise) ");
        if (response != null) { // not null, successful
            // Catching here maps a malformed reply to the same -1 as a network failure.
            try {
                result = ErrorCodeParser.parseErrorCode(response);
            } catch (Exception e) {
                Log.e(" =excerciseDBUpDate= ", e.toString());
                result = -1;
            }
        } else {
            result = -1;
        }
        return result;
    }

    public final void setListener(ExerciseReportListener listener) {
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        running = true;
        int result = uploadExerciseReport (chapterId, elapsedTime, timeStamp, score, parameterList);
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
        // There is one callback per task; clearing the listener turns any later delivery into a
        // no-op.
        if (listener != null) {
            listener.onExerciseReportUploaded(resultCode);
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
