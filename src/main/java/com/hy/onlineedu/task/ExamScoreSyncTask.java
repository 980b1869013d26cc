/*
 * Replaces the locally stored online exam scores of one subject with the list returned by the
 * server, then reports 0 or -1 to an ExamScoreSyncListener. syncExamScores posts the subject id,
 * skipping the request when the id parses to 0. On any reply it first calls deleteExamScores to
 * remove the subject's rows whose isoffline is '0'. It then parses the reply and inserts one row
 * per score while holding DatabaseHelper.LOCK. Rows marked offline survive every sync because the
 * delete never matches them.
 */
package com.hy.onlineedu.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.hy.onlineedu.download.DatabaseHelper;
import com.hy.onlineedu.entity.ExamScore;
import com.hy.onlineedu.parser.ExamScoreParser;
import com.hy.onlineedu.prefs.HttpClient;
import com.hy.onlineedu.prefs.RequestParams;

import java.util.ArrayList;

public final class ExamScoreSyncTask extends AsyncTask {
    private boolean running = false;
    protected ExamScoreSyncListener listener = null;
    private Context context = null;
    private String subjectId;
    private String userId;

    public ExamScoreSyncTask(Context context, String subjectId, String userId) {
        this.context = context;
        this.subjectId = subjectId;
        this.userId = userId;
    }

    /**
     * Returns 0 after the delete, or -1 when there is no database or it throws. syncExamScores
     * does not check this value, so the inserts still run after a -1.
     */
    private synchronized int deleteExamScores(String subjectId) {
        // The lock is held here and taken again later for the inserts, so the delete and the
        // inserts are two separate locked steps.
        synchronized (DatabaseHelper.LOCK) {
            SQLiteDatabase db = null;
            try {
                db = new DatabaseHelper(context).getWritableDatabase();
                if (db == null) {
                    return -1;
                }
                db.execSQL("delete from APP_Exam_Score where subjectid = ? and isoffline ='0'", new Object[]{subjectId});
                db.close();
                return 0;
            } catch (Exception e) {
                Log.e(" ==== ", e.toString());
                return -1;
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    private synchronized int syncExamScores(String subjectId, String userId) {
        int result = -1;
        SQLiteDatabase db = null;

        ContentValues values = new ContentValues();

        final String response;
        // An id that parses to 0 skips the request and ends with -1; for example, "0" sends
        // nothing. A non-numeric id makes parseInt throw.
        if (Integer.parseInt(subjectId) != 0) {
            RequestParams params = new RequestParams();
            params.addParam("SubjectID", subjectId);
            response = HttpClient.post("http://www.edu-service.example/Online-Edu/mobile/exam.do?method=ExamScoreSynchronize", params);
            Log.v("sendHttpRequest", " ExamScoreSynchronize ");
        } else {
            response = null;
        }

        if (response != null) {
            // 中间捕获异常不返回
            deleteExamScores(subjectId);
            ArrayList<ExamScore> list = ExamScoreParser.parseExamScores(response);
            synchronized (DatabaseHelper.LOCK) {
                try {
                    db = new DatabaseHelper(context).getWritableDatabase();
                    if (db != null) {
                        // A single ContentValues object serves every row. Each pass overwrites all
                        // seven keys, so each insert carries only the current score's values.
                        for (ExamScore vo : list) {

                            values.put("userid", userId);
                            values.put("subjectid", subjectId);
                            values.put("paperid", vo.getFirst());
                            values.put("paperscore", vo.getSecond());
                            values.put("examtime", vo.getDateText());
                            values.put("elapsedtime", vo.getThird());
                            // 是否离线考试记录:1 离线,0 不是离线
                            values.put("isoffline", "0");
                            db.insert("APP_Exam_Score", null, values);
                        }
                        db.close();
                    }
                    result = 0;
                } catch (Exception e) {
                    Log.e(" =ExamPaperScoreDBUpDate= ", e.toString());
                } finally {
                    if (db != null) {
                        db.close();
                    }
                }
            }

        } else {
            result = -1;
        }

        return result;
    }

    public final void setListener(ExamScoreSyncListener listener) {
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        running = true;

        int result = syncExamScores(subjectId, userId);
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
        // The code is delivered once and the listener is then dropped.
        if (listener != null) {
            listener.onScoreSynced(resultCode);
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
