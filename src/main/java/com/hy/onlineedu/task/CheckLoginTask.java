/*
 * Checks account status by posting the stored user name and password to the login endpoint on a
 * worker thread, then reduces the reply to an error code with ErrorCodeParser. The code travels
 * from doInBackground to onPostExecute on the main thread. There, a listener set beforehand
 * through setListener receives it once.
 */
package com.hy.onlineedu.task;

import android.os.AsyncTask;
import android.util.Log;

import com.hy.onlineedu.parser.ErrorCodeParser;
import com.hy.onlineedu.prefs.HttpClient;
import com.hy.onlineedu.prefs.RequestParams;

/**
 * 通过登录请求检查账户状态
 *
 */
public final class CheckLoginTask extends AsyncTask<Object, Object, Object> {
	protected ResultListener listener = null;
	private   boolean        running  = false;
	
	private String userName;
	private String password;
	
	public CheckLoginTask(String userName, String pwd) {
		this.userName = userName;
		this.password = pwd;
	}
	
	public final void setListener(ResultListener listener) {
		this.listener = listener;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		running = true;

		// Stays -1 when HttpClient.post returns null, so a request with no reply reports -1
		// instead of a parsed server code.
		int resultCode = -1;
		RequestParams postParams = new RequestParams();
		postParams.addParam("UserName", userName);
		postParams.addParam("Password", password);
		String result = HttpClient.post("http://www.onlineedu.example/Online-Edu/mobile/user.do?method=login", postParams);
		Log.v("sendHttpRequest", " Check Active(Login) ");
		if(result!=null){
			resultCode = ErrorCodeParser.parseErrorCode(result);
		}
		
		running = false;
		return resultCode;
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
			// Cleared after the first delivery, so the listener is called at most once and the
			// task no longer holds it after completion.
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
		if (listener != null) {
			// 进度值未转交给监听器
			pv[0].intValue();
		}
	}

}
