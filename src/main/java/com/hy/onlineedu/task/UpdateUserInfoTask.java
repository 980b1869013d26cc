/*
 * Sends nine profile fields to the update-user-info endpoint on a worker thread and turns the
 * reply into an integer code with LoginErrorCodeParser. That code reaches the
 * UpdateUserInfoListener once, through onPostExecute on the main thread.
 */
package com.hy.onlineedu.task;

import android.os.AsyncTask;
import android.util.Log;

import com.hy.onlineedu.parser.LoginErrorCodeParser;
import com.hy.onlineedu.prefs.HttpClient;
import com.hy.onlineedu.prefs.RequestParams;

public final class UpdateUserInfoTask extends AsyncTask<Object, Object, Object> {
	protected UpdateUserInfoListener listener = null;
	private   boolean                running  = false;
	
	/**
	 * The constructor stores these nine values without checks, and each becomes one POST parameter
	 * in doInBackground.
	 */
	private String fullName;
	private String sex;
	private String birthDay;
	private String mail;
	private String phone;
	private String qq;
	private String idNumber;
	private String jobCertificate;
	private String address;
	
	public UpdateUserInfoTask(String fullname, String sex, String birthday, String mail, String phone, 
			String qq, String idnumber, String jobcert, String address) {
		this.fullName = fullname;
		this.sex = sex;
		this.birthDay = birthday;
		this.mail = mail;
		this.phone = phone;
		this.qq = qq;
		this.idNumber = idnumber;
		this.jobCertificate = jobcert;
		this.address = address;
	}
	
	/**
	 * Cancels only while doInBackground is running. Completion then goes to onCancelled instead of
	 * onPostExecute, so the listener receives no code.
	 */
	public final void stop() {
		if (running) {
			cancel(false);
			running = false;
		}
	}

	public final void setListener(UpdateUserInfoListener listener) {
		this.listener = listener;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		running = true;

		// -1 stands for no reply from HttpClient.post; otherwise the parsed code is returned
		// unchanged.
		int result = -1;
		RequestParams postParams = new RequestParams();
		postParams.addParam("UserFullName", fullName);
		postParams.addParam("Sex", sex);
		postParams.addParam("BirthDay", birthDay);
		postParams.addParam("Mail", mail);
		postParams.addParam("Phone", phone);
		postParams.addParam("QQ", qq);
		postParams.addParam("IdentificationNumber", idNumber);
		postParams.addParam("JobCertificate", jobCertificate);
		postParams.addParam("Address", address);
		String restr = HttpClient.post("http://www.onlineedu.example/Online-Edu/mobile/user.do?method=UpdateUserInfo", postParams);
		Log.v("sendHttpRequest"," UpdateUserInfo ");
		if(restr!=null){
			result = LoginErrorCodeParser.parseLoginErrorCode(restr);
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
			// Drops the task's reference to the listener once it has been notified.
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
