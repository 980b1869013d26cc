/*
 * Turns an XML reply into an ArrayList of PlainPair objects, one per RELATION element, with the
 * COURSE text as the first value and the SUBJECT text as the second. A single pull-parser loop
 * drives it: START_DOCUMENT creates the list, a RELATION start tag opens a new pair, the field
 * tags fill it, and the RELATION end tag appends it. Parsing stops at the SUBJECT4COURSELIST end
 * tag or at the end of input.
 */
package com.hy.onlineedu.parser;

import android.util.Log;

import com.hy.onlineedu.entity.PlainPair;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * <p><b>Description:</b>课程与培训科目关系列表解析类
 */
public final class CourseRelationListParser {

	/**
	 * <p><b>Description:</b> 解析课程与培训科目关系列表
	 * @param xml 课程与科目关系列表接口的返回结果
	 * @return 解析出来的关系列表
	 */
	public static ArrayList parseCourseRelationList(String xml) {
		// Stays null, and is returned as null, when setup fails before the first event is handled,
		// for example when xml is null and the StringReader constructor throws.
		ArrayList relationList = null;
		PlainPair relation = null;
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
					//初始化关系列表
					case XmlPullParser.START_DOCUMENT:
						relationList = new ArrayList();
						break;
					//开始元素标签
					case XmlPullParser.START_TAG: {
						String aTag = xmlParser.getName();
						//如果元素标签是Relation，则生成新的对象
						if (aTag.equalsIgnoreCase("RELATION")) {
							relation = new PlainPair();
						} else if (relation != null) {
							//填充关系对象属性
							if (aTag.equalsIgnoreCase("COURSE")) {
								relation.setFirst(xmlParser.nextText());
							} else if (aTag.equalsIgnoreCase("SUBJECT")) {
								relation.setSecond(xmlParser.nextText());
							}
						}
						break;
					}
					//结束元素标签
					case XmlPullParser.END_TAG: {
						String aTag = xmlParser.getName();
						//如果关系对象不为空，则把关系加入关系列表
						if (aTag.equalsIgnoreCase("RELATION")) {
							if (relation != null) {
								// Only pairs whose RELATION end tag is reached are added, so a
								// pair cut off by an exception is dropped while earlier ones are
								// still returned.
								relationList.add(relation);
							}
						} else if (aTag.equalsIgnoreCase("SUBJECT4COURSELIST")) {
							//如果元素标签是SUBJECT4COURSELIST，则退出解析
							done = true;
						}
						break;
					}
				}
				//处理下一个事件类型
				evtType = xmlParser.next();
			}
		} catch(Exception e) {
			Log.e("Subject4Course::XmlPullFeedParser", e.getMessage(), e);
		}
		
		return relationList;
	}

}
