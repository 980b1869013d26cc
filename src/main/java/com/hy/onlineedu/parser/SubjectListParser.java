/*
 * Turns a subject-list XML reply into an ArrayList of SubjectInfo objects, one per SUBJECT
 * element. A pull-parser loop creates the list at the start of the document and opens a
 * SubjectInfo at each SUBJECT start tag. It copies the text of fourteen known child tags into that
 * object and appends it at the SUBJECT end tag. The loop stops at the SUBJECTLIST end tag or at
 * the end of input. An exception is logged with its stack trace, and the items completed so far
 * are returned.
 */
package com.hy.onlineedu.parser;

import android.util.Log;

import com.hy.onlineedu.entity.SubjectInfo;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 *<p><b>Description:</b>科目列表解析类
 */
public final class SubjectListParser {

	/**
	 *<p><b>Description:</b>解析科目列表
	 * @param xml 科目列表接口的返回结果
	 * @return 解析出来的科目列表
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList parseSubjectList(String xml) {
		ArrayList subjectList = null;
		SubjectInfo subject = null;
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
					//初始化科目列表
					case XmlPullParser.START_DOCUMENT:
						// The first event is START_DOCUMENT, so the list is ready before any
						// SUBJECT end tag adds to it. It stays null only if setup fails, as with a
						// null xml.
						subjectList = new ArrayList();
						break;
					//开始元素标签
					case XmlPullParser.START_TAG: {
						String aTag = xmlParser.getName();
						//如果元素标签是Subject，则生成新的科目对象
						if (aTag.equalsIgnoreCase("SUBJECT")) {
							subject = new SubjectInfo();
						} else if (subject != null) {
							//填充科目对象属性
							if (aTag.equalsIgnoreCase("ID")) {
								subject.setFirst(xmlParser.nextText());
							} else if (aTag.equalsIgnoreCase("CATEGORY")) {
								subject.setSecond(xmlParser.nextText());
							} else if (aTag.equalsIgnoreCase("COURSE")) {
								subject.setFourth(xmlParser.nextText());
							} else if (aTag.equalsIgnoreCase("NAME")) {
								subject.setFifth(xmlParser.nextText());
							} else if (aTag.equalsIgnoreCase("SUMMARY")) {
								subject.setSixth(xmlParser.nextText());
							} else if (aTag.equalsIgnoreCase("DETAILSUMMARY")) {
								subject.setSeventh(xmlParser.nextText());
							} else if (aTag.equalsIgnoreCase("RECOMMEND")) {
								// Slot numbers do not follow the order of these tests: RECOMMEND
								// fills the third slot, AVATAR the twelfth, and REMAINTIME goes to
								// the count rather than a numbered slot.
								subject.setThird(xmlParser.nextText());
							} else if (aTag.equalsIgnoreCase("TEACHER")) {
								subject.setEighth(xmlParser.nextText());
							} else if (aTag.equalsIgnoreCase("COST")) {
								subject.setNinth(xmlParser.nextText());
							} else if (aTag.equalsIgnoreCase("BUYSTATUS")) {
								subject.setTenth(xmlParser.nextText());
							} else if (aTag.equalsIgnoreCase("PAYMENTURL")) {
								subject.setEleventh(xmlParser.nextText());
							} else if (aTag.equalsIgnoreCase("REMAINTIME")) {
                                subject.setCount(xmlParser.nextText());
                            } else if (aTag.equalsIgnoreCase("AVATAR")) {
                            	subject.setTwelfth(xmlParser.nextText());
                            } else if (aTag.equalsIgnoreCase("MODIFYTIME")) {
								subject.setDate(xmlParser.nextText());
							}
						}
						break;
					}
					//结束元素标签
					case XmlPullParser.END_TAG: {
						String aTag = xmlParser.getName();
						//如果科目对象不为空，把它加入科目列表
						if (aTag.equalsIgnoreCase("SUBJECT")) {
							if (subject != null) {
								// Items cut off by an exception or truncated input before their
								// end tag are not added.
								subjectList.add(subject);
							}
						} else if (aTag.equalsIgnoreCase("SUBJECTLIST")) {
							//如果元素标签是SubjectList，则退出解析
							done = true;
						}
						break;
					}
				}
				//处理下一个事件类型
				evtType = xmlParser.next();
			}
		} catch(Exception e) {
			Log.e("SubjectXmlParser", e.getMessage(), e);
		}
		
		return subjectList;
	}
	
}
