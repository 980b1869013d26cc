/*
 * Turns a message-list XML reply into an ArrayList of MessageInfo objects, one per MESSAGEINFO
 * element. A pull-parser loop creates the list at the start of the document, opens a new
 * MessageInfo at each MESSAGEINFO start tag, and copies the text of known child tags into it. The
 * object is appended at the MESSAGEINFO end tag. The loop stops at the MESSAGELIST end tag, at the
 * end of input, or on the first exception, which is only logged.
 */
package com.hy.onlineedu.parser;

import android.util.Log;

import com.hy.onlineedu.entity.MessageInfo;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 *<p><b>Description:</b>通知消息解析类
 */
public final class MessageListParser {

	/**
	 * <p><b>Description:</b> 解析通知消息列表
	 * @param xml 消息列表接口的返回结果
	 * @return 解析出来的消息列表
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList parseMessageList(String xml) {
		ArrayList messageList = null;
		MessageInfo messageInfo = null;
		try {
			//创建一个新的pull解析器
			XmlPullParser xmlParser = XmlPullParserFactory.newInstance().newPullParser();
			//为xml设置要解析的xml数据
			xmlParser.setInput(new StringReader(xml));
			//获取初始的事件类型
			int evtType = xmlParser.getEventType();
			//设置退出循环的标志
			boolean done = false;
			//循环读取知道解析结束
			while (evtType != XmlPullParser.END_DOCUMENT && !done) {			
				switch (evtType) {
					//文档开始，初始化消息列表
					case XmlPullParser.START_DOCUMENT:
						// The parser's first event is START_DOCUMENT, so the list exists before
						// any tag is handled. It is null only when setup fails, as with a null
						// xml.
						messageList = new ArrayList();
						break;
					//开始元素标签
					case XmlPullParser.START_TAG: {
						String elem = xmlParser.getName();
						//MessageInfo开始，初始化新的消息对象
						if (elem.equalsIgnoreCase("MESSAGEINFO")) {
							messageInfo = new MessageInfo();
						} else if (messageInfo != null) {
							if (elem.equalsIgnoreCase("ID")) {
								messageInfo.setFirst(xmlParser.nextText());
							} else if (elem.equalsIgnoreCase("SUBJECT")) {
								messageInfo.setSecond(xmlParser.nextText());
							} else if (elem.equalsIgnoreCase("MESSAGEBODY")) {
								messageInfo.setThird(xmlParser.nextText());
							} else if (elem.equalsIgnoreCase("LINKURL")) {
								messageInfo.setFourth(xmlParser.nextText());
							} else if (elem.equalsIgnoreCase("TYPENAME")) {
								// Slots are not filled in tag order: TYPENAME goes to the sixth
								// slot and ATTACH to the fifth, so code reading MessageInfo must
								// use these same positions.
								messageInfo.setSixth(xmlParser.nextText());
							} else if (elem.equalsIgnoreCase("ATTACH")) {
								messageInfo.setFifth(xmlParser.nextText());
							} else if (elem.equalsIgnoreCase("READ")) {
								messageInfo.setSeventh(xmlParser.nextText());
							} else if (elem.equalsIgnoreCase("SENDTIME")) {
								messageInfo.setDate(xmlParser.nextText());
							}
						}
						break;
					}
					//结束元素标签
					case XmlPullParser.END_TAG: {
						String elem = xmlParser.getName();
						//如果是MessageInfo结束，当消息对象不为空时，把消息加入列表
						if (elem.equalsIgnoreCase("MESSAGEINFO")) {
							if (messageInfo != null) {
								// A MESSAGEINFO whose end tag is never reached, because of an
								// exception or truncated input, is not added.
								messageList.add(messageInfo);
							}							
						} else if (elem.equalsIgnoreCase("MESSAGELIST")) {
							//如果是MessageList结束，中止解析
							done = true;
						}
						break;
					}
				}
				//处理下一个事件类型
				evtType = xmlParser.next();
			}
		} catch(Exception e) {
			Log.e("NoticeXmlParser", e.toString());
		}

		return messageList;
	}

}
