/*
 * Parses a single news item from XML into a SortedDatedRecord, filling numbered slots from the
 * known child tags of NEWSINFO and putting MODIFYTIME into the date. No list is kept: the loop
 * stops at the first NEWSINFO end tag that closes a record, so any later items are ignored. Each
 * step has its own try/catch. Every error path logs and returns whatever record has been built so
 * far, which is null if no NEWSINFO start tag was seen.
 */
package com.hy.onlineedu.parser;

import android.util.Log;

import com.hy.onlineedu.entity.SortedDatedRecord;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 *<p><b>Description:</b>新闻详情解析类
 */
public final class NewsInfoParser {

	/**
	 *<p><b>Description:</b> 解析新闻详情
	 * @param xml 新闻详情接口的输出结果
	 * @return 新闻详情对象
	 */
	public static SortedDatedRecord parseNewsInfo(String xml) {
		//新闻对象
		SortedDatedRecord newsInfo = null;
		try {
			XmlPullParserFactory pullParserFactory;
			//得到XML解析工厂的实例
			pullParserFactory = XmlPullParserFactory.newInstance();
			//设置解析器是否支持NS
			pullParserFactory.setNamespaceAware(false);
			//创建一个新的pull解析器
			XmlPullParser parser = pullParserFactory.newPullParser();
			//为xml设置要解析的xml数据
			parser.setInput(new StringReader(xml));
			//获取初始的事件类型
			int eventType = parser.getEventType();
			//设置退出循环的标志
			boolean done = false;
			//循环读取知道解析结束
			while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				switch (eventType) {
					//文档开始
					case XmlPullParser.START_DOCUMENT:
						break;
					//开始元素标签
					case XmlPullParser.START_TAG: {
						try {
							String name = parser.getName();
							// A second NEWSINFO start tag before an end tag replaces the record,
							// discarding the fields already read into the first.
							if (name.equalsIgnoreCase("NEWSINFO")) {
								//生成新的新闻对象
								newsInfo = new SortedDatedRecord();
							} else if (newsInfo != null) {
								// Slot numbers do not follow tag order: ID goes to the eighth
								// slot, TITLE to the first and MODIFYTIME to the date.
								// NewsListParser uses the same mapping.
								if (name.equalsIgnoreCase("ID")) {
									newsInfo.setEighth(parser.nextText());
								} else if (name.equalsIgnoreCase("TITLE")) {
									newsInfo.setFirst(parser.nextText());
								} else if (name.equalsIgnoreCase("CONTENTS")) {
									newsInfo.setSecond(parser.nextText());
								} else if (name.equalsIgnoreCase("CATEGORY")) {
									newsInfo.setNinth(parser.nextText());
								} else if (name.equalsIgnoreCase("TYPE")) {
									newsInfo.setTenth(parser.nextText());
								} else if (name.equalsIgnoreCase("CITY")) {
									newsInfo.setSeventh(parser.nextText());
								} else if (name.equalsIgnoreCase("AVATAR")) {
									newsInfo.setFourth(parser.nextText());
								} else if (name.equalsIgnoreCase("RESOURCE")) {
									newsInfo.setThird(parser.nextText());
								} else if (name.equalsIgnoreCase("KEYWORD")) {
									newsInfo.setFifth(parser.nextText());
								} else if (name.equalsIgnoreCase("CALLCOUNT")) {
									newsInfo.setSixth(parser.nextText());
								} else if (name.equalsIgnoreCase("MODIFYTIME")) {
									newsInfo.setDate(parser.nextText());
								}
							}
						} catch (Exception e) {
							Log.e("NewsInfo::XmlPullFeedParser", e.toString());
							return newsInfo;
						}
						break;
					}
					//结束元素标签
					case XmlPullParser.END_TAG: {
						try {
							String name = parser.getName();
							if (name.equalsIgnoreCase("NEWSINFO")) {
								// An end tag with no open record does not stop the loop, so
								// parsing continues toward a later NEWSINFO.
								if (newsInfo != null) {
									done = true;									
								}
							}
						} catch (Exception e) {
							Log.e("NewsInfo::XmlPullFeedParser", e.toString());
							return newsInfo;
						}
						break;
					}
				}
				try {
					//处理下一个事件类型
					eventType = parser.next();
				} catch (Exception e) {
					Log.e("NewsInfo::XmlPullFeedParser", e.toString());
					// Leaving the loop here falls through to the final return, which gives the
					// same partial record as the other error paths.
					break;
				}
			}
		} catch (Exception e) {
			Log.e("NewsInfo::XmlPullFeedParser", e.toString());
		}
		
		return newsInfo;
	}

}
