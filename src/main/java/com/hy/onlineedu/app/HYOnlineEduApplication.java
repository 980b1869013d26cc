/*
 * Process-wide Application object that sets up preferences and the shared ImageLoader at startup
 * and holds session state: an account id, a token and a boolean flag. The flag has one slot per
 * mode, and setSecondaryMode picks which slot setFlag writes and isFlag reads. Switching modes
 * therefore keeps the other mode's value. Both the constructor and onCreate store the instance in
 * a static field.
 */
package com.hy.onlineedu.app;

import android.app.Application;
import android.content.Intent;

import com.hy.onlineedu.imageloader.ImageLoader;
import com.hy.onlineedu.prefs.AppPreferences;

public class HYOnlineEduApplication extends Application{
	private Intent launchIntent = null;
    private  String accountId = null;    
    private String accountToken = null;
    private boolean flag = false;
    private boolean isSecondaryMode = false;
    private boolean secondaryFlag = false;
    
    public HYOnlineEduApplication(){
    	instance = this;
    }
    
	public void onCreate() {
		instance = this;
		super.onCreate();
		AppPreferences.init(this);
		// This must run before any displayImage call, since init creates the disk cache and worker
		// pool that loading depends on.
		ImageLoader.getInstance().init(this);
	}

	public final String getAccountId() {
		return accountId;
	}
	public final void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public void onTerminate(){
		super.onTerminate();
		
	}
	
    private static HYOnlineEduApplication instance;

	public final void setFlag(boolean value) {
		if (isSecondaryMode) {
			this.secondaryFlag = value;
		} else {
			flag = value;
		}
	}

	/** 根据当前模式返回对应的标志 */
	public final boolean isFlag() {
		return isSecondaryMode ? secondaryFlag : flag;
	}
	
	public final void setSecondaryMode(boolean secondaryMode) {
		this.isSecondaryMode = secondaryMode;
	}
	public final boolean isSecondaryMode() {
		return isSecondaryMode;
	}

 
	public final String getAccountToken() {
		return accountToken;
	}

	public final void setAccountToken(String accountToken) {
		this.accountToken = accountToken;
	}

}
