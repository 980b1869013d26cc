/*
 * Reads a login reply and returns a LoginResult holding the result code, user id, user name, SID
 * value and modify time. The other profile tags (full name, sex, birthday, mail, phone, QQ,
 * identification number, job certificate and address) are not stored in the result. Instead they
 * are written straight to AppPreferences as each tag is met. Tag names are compared after
 * upper-casing, so any letter case matches, and unknown tags are skipped.
 */
package com.hy.onlineedu.parser;

import android.util.Log;

import com.hy.onlineedu.entity.LoginResult;
import com.hy.onlineedu.prefs.AppPreferences;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 *<p><b>Description:</b>认证结果解析类
 */
public final class LoginParser {

	/**
	 * <p><b>Description:</b>解析认证结果
	 * <p><b>Comments:</b>解析出来的认证结果填充到LoginResult对象中
	 * @param xml 认证接口的输出结果
	 * @return 认证结果对象
	 */
	public static LoginResult parseUserInfo(String xml) {
		LoginResult userInfo = null;
		try {
			// Created before parsing so that a failure midway returns a partly filled result
			// instead of null; only a failure while creating it leaves the result null. Its result
			// code is -1 (no answer) until an ERRORCODE is read.
			userInfo = new LoginResult();
			userInfo.setResultCode(-1);
			int evtType = 0;
			//创建一个新的pull解析器
			XmlPullParser xmlParser = XmlPullParserFactory.newInstance().newPullParser();
			//为xml设置要解析的xml数据
			xmlParser.setInput(new StringReader(xml));
			//获取初始的事件类型
			evtType = xmlParser.getEventType();
			//循环读取知道解析结束
			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
					//文档开始
					case XmlPullParser.START_DOCUMENT:
						break;
					//开始元素标签
					case XmlPullParser.START_TAG: {						
						String elem = xmlParser.getName();
						//填充解析后的值
						if (elem.toUpperCase().equals("ERRORCODE")) {
							// Surrounding spaces are trimmed before parsing, so " 0 " gives 0.
							// Non-numeric text throws NumberFormatException, which ends parsing
							// and leaves the code at its previous value.
							userInfo.setResultCode(Integer.parseInt(xmlParser.nextText().trim()));
						} else if (elem.toUpperCase().equals("USERID")) {
							// nextText leaves the parser on this element's end tag, so the next()
							// call at the bottom of the loop moves past it, and end tags of field
							// elements never reach the switch.
							userInfo.setUserId(xmlParser.nextText());
						} else if (elem.toUpperCase().equals("USERNAME")) {
							userInfo.setUserName(xmlParser.nextText());
						} else if (elem.toUpperCase().equals("SID")) {
							userInfo.setUserMd5(xmlParser.nextText());
						} else if (elem.toUpperCase().equals("MODIFYTIME")) {
							userInfo.setLastLoginTime(xmlParser.nextText());
						} else if (elem.toUpperCase().equals("USERFULLNAME")) {
							// These preference writes happen in document order as tags are read.
							// They have already taken effect even if a later tag fails to parse,
							// and whatever the ERRORCODE value is. An empty element writes an
							// empty string.
							String fullName = xmlParser.nextText();
							if (fullName != null) {
								AppPreferences.setUserName(fullName);
							}
						} else if (elem.toUpperCase().equals("SEX")) {
							String sex = xmlParser.nextText();
							if (sex != null) {
								AppPreferences.setUserSex(sex);
							}
						} else if (elem.toUpperCase().equals("BIRTHDAY")) {
							String birthday = xmlParser.nextText();
							if (birthday != null) {
								AppPreferences.setUserBirthDay(birthday);
							}
						} else if (elem.toUpperCase().equals("MAIL")) {
							String mail = xmlParser.nextText();
							if (mail != null) {
								AppPreferences.setUserMail(mail);
							}
						} else if (elem.toUpperCase().equals("PHONE")) {
							String phone = xmlParser.nextText();
							if (phone != null) {
								AppPreferences.setUserMobile(phone);
							}
						} else if (elem.toUpperCase().equals("QQ")) {
							String qq = xmlParser.nextText();
							if (qq != null) {
								AppPreferences.setUserQQ(qq);
							}
						} else if (elem.toUpperCase().equals("IDENTIFICATIONNUMBER")) {
							String certId = xmlParser.nextText();
							if (certId != null) {
								AppPreferences.setUserCertId(certId);								
							}
						} else if (elem.toUpperCase().equals("JOBCERTIFICATE")) {
							String employId = xmlParser.nextText();
							if (employId != null) {
								AppPreferences.setEmployId(employId);
							}
						} else if (elem.toUpperCase().equals("ADDRESS")) {
							String address = xmlParser.nextText();
							if (address != null) {
								AppPreferences.setUserAddress(address);
							}
						}
						break;
					}
					//结束元素标签
					case XmlPullParser.END_TAG: {
						break;
					}
				}
				//处理下一个事件类型
				evtType = xmlParser.next();
			}
		} catch (Exception e) {
			// Errors are only logged, and the caller gets the partly filled result. Its result
			// code is still -1 if no ERRORCODE was read before the failure.
			Log.e(" =LoginXmlParser= ", e.toString());
		}
		
		return userInfo;
	}

}
