/*
 * Mutable record of six strings, a note and a Date, ordered newest first by that Date. setDate
 * parses text into the Date and getDateText formats it back with the weekday, while compareTo
 * reads the same field. The two formats are static and shared by every instance.
 */
package com.hy.onlineedu.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

/**
 *
 * 带有日期字段的记录。
 * 按日期降序排列，即最晚日期的排在最前面。
 */
public final class SortedDateRecord implements Comparable {
	
	private String first;
	private String second;
	private String third;
	private String fourth;
	private String fifth;
	private String sixth;
	private Date date;
	private String note;
	
	public SortedDateRecord() {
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
	
	/**
	 * These default-locale formats make the weekday text from getDateText depend on the device
	 * locale.
	 */
	static SimpleDateFormat weekdayFormat = new SimpleDateFormat("yyyy-MM-dd EEE HH:mm:ss");
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * The other object must be a SortedDateRecord or the cast fails. If that.date is later than
	 * this.date, the comparator returns a positive value and this sorts after it; equal or
	 * both-null dates give 0.
	 */
	@Override
	public final int compareTo(final Object that) {
		// The latest date comes first, and a record whose date never parsed comes last. A null
		// other gives 1.
		return (that == null) ? (1) : Objects.compare(((SortedDateRecord) that).date, this.date, Comparator.nullsFirst(Comparator.<Date>naturalOrder()));
	}
	
	public final String getFourth() {
		return fourth;
	}
	
	public final void setFourth(String value) {
		this.fourth = value;
	}
	
	public final String getDateText() {
		return date == null ? "" : weekdayFormat.format(date);
	}
	
	public final void setFifth(String value) {
		this.fifth = value.trim();
	}
	
	public final void setSixth(String value) {
		this.sixth = value.trim();
	}
	
	/**
	 * A null argument throws NullPointerException from trim; text that neither pattern accepts
	 * leaves date as before.
	 */
	public final void setDate(String value) {
	   try { 
		   date = dateFormat.parse(value.trim()); 
	   } catch (ParseException ex) { try { date = weekdayFormat.parse(value.trim()); } catch (ParseException e) { } } // 也接受 getDateText 的格式
	}
	
	public final void setNote(String value) {
		note = value;
	}
}
