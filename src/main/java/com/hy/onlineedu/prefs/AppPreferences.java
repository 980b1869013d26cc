/*
 * Wraps one private SharedPreferences file in static getters and setters for app, user and
 * download settings. All methods share a single static handle. init loads it, and the getters that
 * take a Context load it themselves if it is still unset. The other getters and every setter use
 * it as is, so init, or one of those getters, must run first. String values default to empty, and
 * booleans default to false except allow_3g_download.
 */
package com.hy.onlineedu.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {

	/**
	 * Null until init or a Context-taking getter runs. Until then, methods without a Context throw
	 * NullPointerException.
	 */
	private static SharedPreferences sharedPreferences;
	/**
	 * Name of the preferences file, read each time the handle is loaded.
	 */
	private static String prefsName = "OnlineEducation.Main";
	private static boolean initialized = false;
	/**
	 * Public mutable value, set to 1 when the class is first loaded.
	 */
	public static int status;

	static {
		status = 1;
	}

	public static String getAppVersion() {
		return sharedPreferences.getString("app_version", "");
	}

	public static String getAppFirstStart(Context context) {
		if (sharedPreferences == null) {
			// Loading here lets this getter work before init has run.
			sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return sharedPreferences.getString("app_first_start", "");
	}

	public static String getEmployId() {
		return sharedPreferences.getString("EMPLOYID", "");
	}

	/**
	 * Reads the key literally named True, stored as a string, not a boolean flag.
	 */
	public static String getTrueValue(Context context) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return sharedPreferences.getString("True", "");
	}

	public static String getFileDownPath(Context context) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return sharedPreferences.getString("FileDownPath", "");
	}

	public static String getUserAddress() {
		return sharedPreferences.getString("UserAddress", "");
	}

	public static String getUserBirthDay() {
		return sharedPreferences.getString("UserBirthDay", "");
	}

	/**
	 * Keys are case-sensitive. This pair uses UserCERTID and the employee id uses EMPLOYID, so a
	 * new accessor must spell them the same way.
	 */
	public static String getUserCertId() {
		return sharedPreferences.getString("UserCERTID", "");
	}

	public static String getUserMail() {
		return sharedPreferences.getString("UserMail", "");
	}

	public static String getUserMobile() {
		return sharedPreferences.getString("UserMobile", "");
	}

	public static String getUserSex() {
		return sharedPreferences.getString("UserSex", "");
	}

	/**
	 * Reads is_update_initdb, which setUpdateInitDb writes. It is false until set.
	 */
	public static boolean isUpdateInitDb(Context context) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return sharedPreferences.getBoolean("is_update_initdb", false);
	}

	/**
	 * commit writes synchronously and returns whether the write reached storage. Each setter here
	 * passes that result back.
	 */
	public static boolean setTrueValue(String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("True", value);
		return editor.commit();

	}

	/**
	 * Stores the flag that isAllow3gDownload reads. Until this is called, that getter yields true.
	 */
	public static boolean setAllow3gDownload(boolean value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("allow_3g_download", value);
		return editor.commit();
	}

	public static boolean setEmployId(String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("EMPLOYID", value);
		return editor.commit();

	}

	public static boolean setUpdateInitDb(boolean value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("is_update_initdb", value);
		return editor.commit();
	}

	public static boolean setUserAddress(String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("UserAddress", value);
		return editor.commit();

	}

	public static boolean setUserBirthDay(String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("UserBirthDay", value);
		return editor.commit();

	}

	public static boolean setUserCertId(String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("UserCERTID", value);
		return editor.commit();

	}

	public static boolean setUserMail(String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("UserMail", value);
		return editor.commit();

	}

	public static boolean setUserMobile(String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("UserMobile", value);
		return editor.commit();

	}

	public static String getUserName() {
		return sharedPreferences.getString("UserName", "");
	}

	public static boolean setUserName(String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("UserName", value);
		return editor.commit();

	}

	public static String getUserQQ() {
		return sharedPreferences.getString("UserQQ", "");
	}

	public static boolean setUserQQ(String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("UserQQ", value);
		return editor.commit();

	}

	public static boolean setUserSex(String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("UserSex", value);
		return editor.commit();

	}

	/**
	 * Unlike the other setters, this one and setAppFirstStart drop the commit result, so callers
	 * cannot tell whether the write failed.
	 */
	public static void setAppVersion(String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("app_version", value);
		editor.commit();
	}

	public static void setAppFirstStart(String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("app_first_start", value);
		editor.commit();
	}

	/**
	 * Replaces any handle already loaded, always from the file named by prefsName in private mode.
	 */
	public static void init(Context context) {
		sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public static boolean setFileDownPath(String value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("FileDownPath", value);
		return editor.commit();
	}


	/**
	 * Defaults to true when the key was never written, the only boolean here that does.
	 */
	public static boolean isAllow3gDownload(Context context) {
		if (sharedPreferences == null)
			sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean("allow_3g_download", true);
	}

	public static boolean isUpdateChapterDb(Context context) {
		if (sharedPreferences == null)
			sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean("is_update_chapterdb", false);
	}

	/**
	 * Only sets is_update_chapterdb to true. Nothing in this class sets it back to false.
	 */
	public static boolean markChapterDbUpdated() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("is_update_chapterdb", true);
		return editor.commit();
	}

	/**
	 * Writes false under is_update_citydb, a different key from the chapter flag above.
	 */
	public static boolean resetCityDbUpdate() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("is_update_citydb", false);
		return editor.commit();
	}

}
