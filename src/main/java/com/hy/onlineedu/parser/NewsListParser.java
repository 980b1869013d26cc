/*
 * Turns a news-list XML reply into an ArrayList of SortedDatedRecord objects, one per NEWSINFO
 * element, using the same tag-to-slot mapping as NewsInfoParser. START_DOCUMENT creates the list,
 * a NEWSINFO start tag opens a record, known child tags fill it, and the NEWSINFO end tag appends
 * it. The loop ends at the NEWSLIST end tag or at the end of input. Each exception is logged and
 * the list built so far is returned. Callers therefore get the items completed before a failure,
 * or null if setup failed first.
 */
package com.hy.onlineedu.parser;

import android.util.Log;

import com.hy.onlineedu.entity.SortedDatedRecord;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 *<p><b>Description:</b>新闻列表解析类
 */
public final class NewsListParser {

	/**
	 *<p><b>Description:</b>解析新闻列表
	 * @param xml 新闻列表接口的输出结果
	 * @return 解析出来的新闻列表
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList parseNewsList(String xml) {
		//新闻列表
		ArrayList newsList = null;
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
					//初始化新闻列表
					case XmlPullParser.START_DOCUMENT:
						// Created on the parser's first event, START_DOCUMENT, so it exists before
						// any tag can reach the add below.
						newsList = new ArrayList();
						break;
					//开始元素标签
					case XmlPullParser.START_TAG: {
						try {
							String name = parser.getName();
							if (name.equalsIgnoreCase("NEWSINFO")) {
								//生成新的新闻对象
								newsInfo = new SortedDatedRecord();
							} else if (newsInfo != null) {
								// A repeated child tag overwrites the earlier one, so the last ID,
								// TITLE or other field inside one NEWSINFO wins.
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
							Log.e("News::XmlPullFeedParser", e.toString());
							return newsList;
						}
						break;
					}
					//结束元素标签
					case XmlPullParser.END_TAG: {
						try {
							String name = parser.getName();
							if (name.equalsIgnoreCase("NEWSINFO")) {
								if (newsInfo != null) {
									// Only records whose end tag is reached are added. One cut off
									// by an exception is dropped, while earlier records stay in
									// the returned list.
									newsList.add(newsInfo);
								}
							} else if (name.equalsIgnoreCase("NEWSLIST")) {
								done = true;
							}
						} catch (Exception e) {
							Log.e("News::XmlPullFeedParser", e.toString());
							return newsList;
						}
						break;
					}
				}
				try {
					//处理下一个事件类型
					eventType = parser.next();
				} catch (Exception e) {
					Log.e("News::XmlPullFeedParser", e.toString());
					// A failure while advancing ends the loop instead of returning, but the final
					// return gives the same list.
					break;
				}
			}
		} catch (Exception e) {
			Log.e("News::XmlPullFeedParser", e.toString());
		}
		
		return newsList;
	}

}
