/*
 * Logs in on a worker thread and, when the server's code is 0, stores the account row in the local
 * APP_User table and notifies TabMainActivity of the login. doInBackground delegates to
 * loginAndSave, whose integer code reaches the listener through onPostExecute on the main thread.
 * The database work holds DatabaseHelper.lock, which NewsCountTask and SectionSyncTask also take,
 * so their writes do not interleave.
 */
package com.hy.onlineedu.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.hy.onlineedu.download.DatabaseHelper;
import com.hy.onlineedu.entity.LoginResult;
import com.hy.onlineedu.parser.LoginParser;
import com.hy.onlineedu.ui.TabMainActivity;
import com.hy.onlineedu.prefs.HttpClient;
import com.hy.onlineedu.prefs.RequestParams;

public final class LoginAndSaveTask extends AsyncTask<Object, Object, Object> {

	protected LoginAndSaveListener listener = null;
	private   boolean running  = false;
	
	private Context context = null;
	private String userName;
	private String password;
	
	public LoginAndSaveTask(Context context, String userName, String pwd) {
		this.context = context;
		this.userName = userName;
		this.password = pwd;
	}

	public final void stop() {
		if (running) {
			cancel(false);
			running = false;
		}
	}

	public final void setListener(LoginAndSaveListener listener) {
		this.listener = listener;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		running = true;

		int result = loginAndSave(userName, password);
			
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
			// Cleared after one delivery so the listener runs at most once.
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
	 * Returns -1 when the request gets no reply and the server's nonzero code when login fails. In
	 * every other case it returns 0, including when the reply cannot be parsed (lgResult null) or
	 * the database step throws, because those paths never change result.
	 */
	private synchronized int loginAndSave(String userName, String pwd) {
		int result = 0;

		SQLiteDatabase    db     = null;
		ContentValues values = new ContentValues();
		RequestParams postParams = new RequestParams();
        postParams.addParam("UserName", userName);
        postParams.addParam("Password", pwd);
        String restr = HttpClient.post("http://www.onlineedu.example/Online-Edu/mobile/user.do?method=login", postParams);
        Log.v("sendHttpRequest"," LOGIN ");
        
        LoginResult lgResult = null;

		if (restr != null) {
			lgResult = LoginParser.parseUserInfo(restr);

			if (lgResult != null) {
				if (lgResult.getResultCode() == 0) {
					// 保存用户信息到数据库
					synchronized (DatabaseHelper.lock) {					
						try {
							DatabaseHelper dbHelper = new DatabaseHelper(context);
							dbHelper.ensureTable("APP_User");
							db = dbHelper.getWritableDatabase();
							
							if (db != null) {
								values.put("userid",lgResult.getUserId());
								values.put("username",lgResult.getUserName());
								values.put("userpwd",pwd); //保存原文密码
								values.put("lastlogintime",lgResult.getLastLoginTime());
								values.put("usermd5",lgResult.getUserMd5());
								
								db.insert("APP_User", null, values);				
							}

							// onUserLogin runs even when db is null, but it is skipped when
							// anything before it throws, because the catch only logs.
							TabMainActivity.instance.onUserLogin();
						} catch (Exception e) { 
							Log.e(" =login task= ", e.toString());
						} finally { 
							// Closing in finally, still inside the synchronized block, means the
							// database is closed before the lock is released.
							if (db != null) {
								db.close();
							}
						} 
					}  

				} else {
					result = lgResult.getResultCode();
				}
			}

		} else {
			result = -1;
		}

		return result;
	}

}
