/*
 * Buys a course on the server and, on success, records the returned credit and the subject's
 * buying status in the local SQLite database, then reports a code to a CourseBuyListener.
 * doInBackground posts the subject id and parses the reply into a four-field record. Only when the
 * record's second field is 0 does it run saveCredit and then updateBuyingStatus, in that order.
 * Each database step takes DatabaseHelper.LOCK and opens its own helper. The listener gets -1 when
 * no reply arrives, the server's code when that code is nonzero, 65535 when the status update
 * fails, and 0 otherwise.
 */
package com.hy.onlineedu.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.hy.onlineedu.download.DatabaseHelper;
import com.hy.onlineedu.entity.FourFieldRecord;
import com.hy.onlineedu.parser.ExchangeParser;
import com.hy.onlineedu.prefs.HttpClient;
import com.hy.onlineedu.prefs.RequestParams;

public final class CourseBuyTask extends AsyncTask {
    private boolean running = false;
    protected CourseBuyListener listener = null;
    private Context context;
    private String userId;

    private int state;
    private String subjectId;
    private int buyType;

    public CourseBuyTask(Context context, String userId, int buyType, String subjectId) {
        this.context = context;
        this.userId = userId;
        this.state = 1;
        this.buyType = buyType;
        this.subjectId = subjectId;
    }

    /**
     * Marks the user's row for this subject as bought and stores its limit time. Returns 0 on
     * success, and 65535 when no writable database is returned or the statement throws.
     */
    private synchronized int updateBuyingStatus(int subjectid, int limittime, String userId) {
        // The score-sync tasks take the same DatabaseHelper.LOCK, so this update and their
        // database work run one at a time.
        synchronized (DatabaseHelper.LOCK) {
            SQLiteDatabase db = null;
            DatabaseHelper helper = new DatabaseHelper(context);
            try {

                db = helper.getWritableDatabase();
                if (db != null) {
                    // 更新APP_User4_Subject表
                    db.execSQL("update APP_User4_Subject set buyingstatus = 'true' , limittime = " + limittime + " where subjectid = " + subjectid + " and userid = ?", new Object[]{userId});
                    db.close();
                } else {
                    return 65535;
                }
            } catch (Exception e) {
                Log.e(" ==== ", e.getMessage());
                return 65535;
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return 0;
        }
    }

    /**
     * Stores the credit value in APP_config and returns 0, or returns 65535 when there is no
     * writable database or an exception is thrown. The insert runs only when the cursor from the
     * delete statement reports zero rows, and the inserted values hold only the credit column.
     */
    private synchronized int saveCredit(String credit, String userId) {
        Cursor cursor = null;

        ContentValues values = new ContentValues();

        synchronized (DatabaseHelper.LOCK) {

            SQLiteDatabase db = null;
            try {
                db = new DatabaseHelper(context).getWritableDatabase();
                if (db != null) {
                    values.put("credit", credit);
                    cursor = db.rawQuery("delete from APP_config where userid=?", new String[]{userId});
                    if (cursor != null) {
                        if (cursor.getCount() == 0) {
                            db.insert("APP_config", null, values);
                        }
                        cursor.close();
                    }

                    db.close();
                } else {
                    return 65535;
                }
            } catch (Exception e) {
                Log.e(" ==== ", e.getMessage());
                return 65535;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return 0;
        }
    }

    public final void setListener(CourseBuyListener listener) {
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        running = true;
        String userId = this.userId;
        int state = this.state;
        int buyType = this.buyType;
        String subjectId = this.subjectId;

        int result = -1;

        int subjectid = 0;
        int limittime = 0;
        String credit = "";
        // url parameters
        RequestParams params = new RequestParams();
        params.addParam("SubjectID", subjectId);
        final String response = HttpClient.post("http://www.edu-service.example/Online-Edu/mobile/course.do?method=CourseBuy", params);
        Log.v("sendHttpRequest", " CourseBuy ");
        if (response != null) { // not null, successful
            FourFieldRecord obj = ExchangeParser.parseExchange(response);
            // The second field carries the server's result code. For example, "0" parses to 0 and
            // takes the storage path, while "3" is returned to the listener as 3 without touching
            // the database.
            result = Integer.parseInt(obj.getSecond());

            if (result == 0) {
                credit = obj.getFourth();
                // 保存学分
                if (saveCredit(credit, userId) == 0) {
                    // The first and third fields are parsed as the numeric subject id and limit
                    // time that updateBuyingStatus writes.
                    subjectid = Integer.parseInt(obj.getFirst());
                    limittime = Integer.parseInt(obj.getThird());
                    // Any nonzero database result becomes 65535, so after a stored credit this
                    // step leaves the result at 0 or 65535.
                    result = updateBuyingStatus(subjectid, limittime, userId) == 0 ? 0 : 65535;
                }
            }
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
        Integer integer = (Integer) result;
        super.onPostExecute(integer);
        // The listener is delivered one call and then cleared, so repeated delivery has no effect.
        if (listener != null) {
            listener.onBuyResult(integer.intValue());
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
            CourseBuyListener listener = this.listener;
            values[0].intValue(); // current progress
        }
    }
}
