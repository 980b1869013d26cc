/*
 * Registers an account by posting user name, password, mail and phone to the register endpoint on
 * a worker thread, then reduces the reply to an integer code with ErrorCodeParser. onPostExecute
 * hands that code once to the RegisterListener set through setListener. stop can cancel a task
 * that is still inside doInBackground.
 */
package com.hy.onlineedu.task;

import android.os.AsyncTask;
import android.util.Log;

import com.hy.onlineedu.parser.ErrorCodeParser;
import com.hy.onlineedu.prefs.HttpClient;
import com.hy.onlineedu.prefs.RequestParams;

public final class RegisterTask extends AsyncTask<Object, Object, Object> {
	protected RegisterListener listener = null;
	private   boolean          running  = false;
	
	private String userName;
	private String password;
	private String mail;
	private String phone;
	
	public RegisterTask(String userName, String pwd, String mail, String phone) {
		this.userName = userName;
		this.password = pwd;
		this.mail = mail;
		this.phone = phone;
	}
	
	/**
	 * running is true only while doInBackground executes, so stop does nothing before the task
	 * starts or after it returns. cancel(false) does not interrupt the request in flight.
	 */
	public final void stop() {
		if (running) {
			cancel(false);
			running = false;
		}
	}

	public final void setListener(RegisterListener listener) {
		this.listener = listener;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		running = true;

		// Remains -1 when the post returns null, which separates a missing reply from whatever
		// code the server sends.
		int result = -1;
		RequestParams postParams = new RequestParams();
		postParams.addParam("UserName", userName);
		postParams.addParam("Password", password);
		postParams.addParam("Mail", mail);
		postParams.addParam("Phone", phone);
		String restr = HttpClient.post("http://www.onlineedu.example/Online-Edu/mobile/user.do?method=register", postParams);
		Log.v("sendHttpRequest"," register ");
		if(restr!=null){
			result = ErrorCodeParser.parseErrorCode(restr);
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
	
}
