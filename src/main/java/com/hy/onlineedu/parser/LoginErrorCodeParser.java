package com.hy.onlineedu.parser;

import android.util.Log;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 *<p><b>Description:</b> 认证错误解析类
 */
public final class LoginErrorCodeParser {

	/**
	 * 解析认证的返回结果
	 * 
	 * @param xml 认证接口的返回结果
	 * @return 认证错误码
	 */
	public static int parseLoginErrorCode(String xml) {
		// Stays -1 when there is no ERRORCODE tag or parsing fails before one is read.
		int errorCode = -1;
		int evtType = 0;
		try {
			//创建一个新的pull解析器
			XmlPullParser xmlParser = XmlPullParserFactory.newInstance().newPullParser();
			//为xml设置要解析的xml数据
			xmlParser.setInput(new StringReader(xml));
			//获取初始的事件类型
			evtType = xmlParser.getEventType();
			//循环读取知道解析结束
			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
					//开始元素标签，获取错误码
					case XmlPullParser.START_TAG: {						
						String elem = xmlParser.getName();
						if (elem.toUpperCase().equals("ERRORCODE")) {
							// Non-numeric text throws and keeps the earlier value; a repeated tag
							// leaves its last value.
							errorCode = Integer.parseInt(xmlParser.nextText().trim());
						}
						break;
					}
				}
				//处理下一个事件类型
				evtType = xmlParser.next();
			}
		} catch (Exception e) {
			Log.e(" =LoginXmlParser= ", e.toString());
		}
		return errorCode;
	}

}
