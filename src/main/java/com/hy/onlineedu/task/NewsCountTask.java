/*
 * Fetches per-city news counts from the server and writes them into APP_Citys on a worker thread,
 * then hands 0 or -1 to a NewsCountListener on the main thread. fetchNewsCounts is static
 * synchronized, so concurrent tasks run it one at a time. It also takes DatabaseHelper.lock around
 * the database writes.
 */
package com.hy.onlineedu.task;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.hy.onlineedu.download.DatabaseHelper;
import com.hy.onlineedu.entity.TrimmedPair;
import com.hy.onlineedu.parser.CityNewsCountParser;
import com.hy.onlineedu.prefs.HttpClient;

import java.util.ArrayList;

/**
 * 同步资讯数量任务
 *
 */
public final class NewsCountTask extends AsyncTask<Object, Object, Object> {
	private boolean   running  = false;
	protected NewsCountListener listener = null;
	private Context context = null;

	public NewsCountTask(Context context) {
		this.context = context;
	}

	public final void setListener(NewsCountListener listener) {
		this.listener = listener;
	}
		
	@Override
	protected final Object doInBackground(Object... params) {
		running = true;

		int result = fetchNewsCounts(context);
			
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
	 * Returns -1 when the post yields no reply or any database step throws, else 0; the post sends
	 * no parameters.
	 */
	private synchronized static int fetchNewsCounts(Context context){
		SQLiteDatabase    db     = null;
        String restr = HttpClient.post("http://www.onlineedu.example/Online-Edu/mobile/news.do?method=NewsCountList", null);
        Log.v("sendHttpRequest"," NewsCountList ");
        int result = 0;
        
        if (restr != null) {
        	ArrayList<TrimmedPair> newsCountList = CityNewsCountParser.parseCityNewsCounts(restr);
	        
			// 更新数据库
			synchronized (DatabaseHelper.lock) {	
				try {
					DatabaseHelper dbHelper = new DatabaseHelper(context);
					db = dbHelper.getWritableDatabase();

					if (db != null) {
						db.beginTransaction();
					    // Zeroing every city first, inside the same transaction, means cities
					    // missing from the reply end at 0, while a failure rolls back to the old
					    // counts.
					    db.execSQL("UPDATE APP_Citys SET newscount=0");
					    for(TrimmedPair r : newsCountList) {
					    	// Only cities that already have a row are updated; pairs for unknown
					    	// city ids are skipped, not inserted. For example, a pair (12, 5) sets
					    	// newscount to 5 only if cityid 12 exists.
					    	Cursor cursor = db.rawQuery("select * from APP_Citys where cityid=?", new String[] { String.valueOf(r.getFirst()) });
							if (cursor != null) {
								if (cursor.getCount() > 0) {							
									db.execSQL("update APP_Citys set newscount = ? where cityid = ?", new Object[] { r.getSecond(), r.getFirst() });
									
								}   
								cursor.close();
							}  
						}
						db.setTransactionSuccessful();
					}
					
				} catch (Exception e) { 
					Log.e(" ==== ", e.toString());
					result = -1;
				} finally { 
					if (db != null) {
						db.endTransaction();
					}
				} 
				// close comes after endTransaction, so the transaction is committed or rolled back
				// before the connection closes.
				if (db != null) {
					db.close(); 
				}
			}
        } else
        	result = -1;
		
		return result;
	}
}
