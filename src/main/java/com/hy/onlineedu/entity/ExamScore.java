/*
 * Mutable score record of six strings and a Date, ordered by that Date so that a sorted list puts
 * the newest first. setDate parses text into the Date, getDateText formats it with a weekday, and
 * compareTo reads the same field. The two static formats are shared by every instance.
 */
package com.hy.onlineedu.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;
import java.util.Locale;

/**
 * 带有日期字段的记录。
 * 按日期降序排列，即最晚日期的排在最前面。
 */
public final class ExamScore implements Comparable {
	
    private String first;
	private String second;
	private String third;
	private Date date;
	private String fourth;
	private String fifth;
	private String sixth;
	
	public ExamScore() {
	}
	
	public final String getFirst() {
		return first;
	}
	
	public final void setFirst(String value) {
		first = value.trim();
	}
	
	public final String getSecond() {
		return second;
	}
	
	public final void setSecond(String value) {
		second = value.trim();
	}
	
	/**
	 * Locale.CHINA fixes the weekday names, so text written by getDateText parses back in setDate
	 * whatever the device locale is.
	 */
	static SimpleDateFormat weekdayFormat = new SimpleDateFormat("yyyy-MM-dd EEE HH:mm:ss", Locale.CHINA);
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	
	public final String getDateText() {
		return date == null ? "" : weekdayFormat.format(date);
	}
	
	/**
	 * Tries the plain pattern first; on failure it retries with the weekday pattern, and if that
	 * also fails the Date is left unchanged.
	 */
	public final void setDate(String value) {
		try { 
			date = dateFormat.parse(value.trim()); 
	 	} catch (ParseException ex) { try { date = weekdayFormat.parse(value.trim()); } catch (ParseException e) { } } // 也接受 getDateText 的格式
	}
	
	/**
	 * The argument must be an ExamScore or the cast throws ClassCastException, and two records
	 * with no date compare as 0. Example: if this record is one day later than that one, the
	 * comparator sees (earlier, later) and returns a negative value, so this sorts first.
	 */
	@Override
	public final int compareTo(final Object that) {
		// The latest date comes first, and a record whose date never parsed comes last. A null
		// other gives 1.
		return (that == null) ? (1) : Objects.compare(((ExamScore) that).date, this.date, Comparator.nullsFirst(Comparator.<Date>naturalOrder()));
	}
	
	public final String getFourth() {
		return fourth;
	}

	public final void setFourth(String value) {
		this.fourth = value;
	}

	public final String getThird() {
		return third;
	}

	public final void setThird(String value) {
		third = value.trim();
 	}
	
	public final String getFifth() {
		return fifth;
	}

	public final void setFifth(String value) {
		this.fifth = value.trim();
	}

	public final String getSixth() {
		return sixth;
	}

	public final void setSixth(String value) {
		this.sixth = value.trim();
	}
}
