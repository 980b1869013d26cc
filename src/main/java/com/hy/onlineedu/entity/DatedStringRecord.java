/*
 * Mutable record of five strings and a parsed Date. setDate turns text into the Date and
 * getDateText renders it back with the weekday added. Both formats are static, so every instance
 * shares them.
 */
package com.hy.onlineedu.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * 带有日期字段的记录。
 */
public final class DatedStringRecord {
	
	private String first;
	private String second;
	private String third;
	private String fourth;
	private String fifth;
	private Date date;
	
	public DatedStringRecord() {
	}
	
	public final String getFirst() {
		return first;
	}
	
	public final void setFirst(String value) {
		first = value;
	}
	
	public final String getSecond() {
		return second;
	}
	
	public final void setSecond(String value) {
		second = value;
	}
	
	public final String getThird() {
		return third;
	}
	
	public final void setThird(String value) {
		third = value.trim();
	}
	
	public final String getFourth() {
        return fourth;
	}
	
	public final void setFourth(String value) {
		fourth = value.trim();
	}
	
	/**
	 * Neither format names a locale, so the weekday text they read and write follows the device
	 * default in force when the class loads.
	 */
	static SimpleDateFormat weekdayFormat = new SimpleDateFormat("yyyy-MM-dd EEE HH:mm:ss");
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public final String getDateText() {
		return date == null ? "" : weekdayFormat.format(date);
	}
	
	/**
	 * If neither pattern accepts the trimmed text, date keeps its previous value, which is null on
	 * a new record; a null argument throws NullPointerException from trim.
	 */
	public final void setDate(String value) {
	   try { 
		  date = dateFormat.parse(value.trim()); 
	   } catch (ParseException ex) { try { date = weekdayFormat.parse(value.trim()); } catch (ParseException e) { } } // 也接受 getDateText 的格式
	}
	
	public final void setFifth(String value) {
		this.fifth = value;
	}
}
