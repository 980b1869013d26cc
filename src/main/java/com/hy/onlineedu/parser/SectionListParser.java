package com.hy.onlineedu.parser;

import android.util.Log;

import com.hy.onlineedu.entity.FlaggedDatedRecord;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 *<p><b>Description:</b>章节对象解析类
 */
public final class SectionListParser {

	/**
	 *<p><b>Description:</b>解析章节列表
	 * @param xml 章节列表接口的返回结果
	 * @return 解析出来的章节列表
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList parseSectionList(String xml) {
		ArrayList sectionList = null;
		FlaggedDatedRecord section = null;
		// Declared outside the try so the catch block can log the last tag seen.
		String tagName = null;
		try {
			//创建一个新的pull解析器
			XmlPullParser xmlParser = XmlPullParserFactory.newInstance().newPullParser();
			//为xml设置要解析的xml数据，替换可能的&符号
			String tmp = xml.toString().replaceAll("&", "&amp;");
			// Every & is escaped, so a bare & as in a URL query parses; text already written as
			// &amp; becomes &amp;amp; and reads back as the literal &amp;. A null xml throws
			// before the list exists, so null is returned.
			xmlParser.setInput(new StringReader(tmp));
			//获取初始的事件类型
			int evtType = xmlParser.getEventType();
			//设置退出循环的标志
			boolean done = false;
			//循环读取知道解析结束
			while (evtType != XmlPullParser.END_DOCUMENT && !done) {
				switch (evtType) {
					//初始化对象列表
					case XmlPullParser.START_DOCUMENT:
						sectionList = new ArrayList();
						break;
					//开始元素标签
					case XmlPullParser.START_TAG: {
						tagName = xmlParser.getName();
						//如果元素标签是Section，则生成新的对象
						if (tagName.equalsIgnoreCase("SECTION")) {
							// Field tags before the first SECTION are skipped.
							section = new FlaggedDatedRecord();
						} else if (section != null) {
							//填充对象属性
							if (tagName.equalsIgnoreCase("SUBJECTID")) {
								section.setFirst(xmlParser.nextText());
							} else if (tagName.equalsIgnoreCase("CHAPTERID")) {
								section.setSecond(xmlParser.nextText());
							} else if (tagName.equalsIgnoreCase("ID")) {
								section.setThird(xmlParser.nextText());
							} else if (tagName.equalsIgnoreCase("NAME")) {
								section.setFourth(xmlParser.nextText());
							} else if (tagName.equalsIgnoreCase("VIDEOURL")) {
								section.setFifth(xmlParser.nextText());
							} else if (tagName.equalsIgnoreCase("PLAYTIME")) {
								section.setSixth(xmlParser.nextText());
							} else if (tagName.equalsIgnoreCase("ISFREE")) {
								section.setSeventh(xmlParser.nextText());
							} else if (tagName.equalsIgnoreCase("MODIFYTIME")) {
								section.setDate(xmlParser.nextText());
							}
						}
						break;
					}
					//结束元素标签
					case XmlPullParser.END_TAG: {
						tagName = xmlParser.getName();
						//如果章节对象不为空，则把对象加入章节列表
						if (tagName.equalsIgnoreCase("SECTION")) {
							if (section != null) {
								// A section is added only when its closing tag is read, so one cut
								// off by an error is lost.
								sectionList.add(section);
							}
						} else if (tagName.equalsIgnoreCase("SECTIONLIST")) {
							//如果元素标签是SectionList，则退出解析
							done = true;
						}
						break;
					}
				}
				//处理下一个事件类型
				evtType = xmlParser.next();
			}
		} catch (Exception e) {
			Log.e("Section4Chapter::XmlPullFeedParser", e.toString());
			//标签名可能为null，Log.e不接受null消息
			Log.e("Section4Chapter::XmlPullFeedParser", String.valueOf(tagName));
		}
		
		return sectionList;
	}

}
