/*
 * Mutable record of eleven strings and a Date that sorts with the latest date first. The Date is
 * assigned only in setDate from text and shown through getDateText, both using two static formats
 * shared by all instances, and compareTo orders records by it. Only the first and third setters
 * trim; the rest store values as given.
 */
package com.hy.onlineedu.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

/**
 * 带有日期字段的记录。
 * 按日期降序排列，即最晚日期的排在最前面。
 */
public final class SortedDatedRecord implements Comparable {
	
    private String first;
	private String second;
	private String third;
	private String fourth;
	private String fifth;
	private String sixth;
	private String seventh;
	private Date date;
	private String eighth;
	private String ninth;
	private String tenth;  
	private String eleventh;
	
	public SortedDatedRecord() {
	}
	
	public final String getFirst() {
		return first;
	}
	
	/**
	 * Trimming here and in setThird makes a null argument throw NullPointerException.
	 */
	public final void setFirst(String value) {
		first = value.trim();
	}
	
	public final String getSecond() {
		return second;
	}
	
	public final void setSecond(String value) {
		this.second = value;
	}
	
	public final String getThird() {
		return third;
	}
	
	public final void setThird(String value) {
		third = value.trim();
	}
	
	/**
	 * Requires a SortedDatedRecord argument. Example: if this has a date and that has none, the
	 * call is compare(null, date), which nullsFirst makes negative, so this sorts ahead.
	 */
	@Override
	public final int compareTo(final Object that) {
		// The latest date comes first, and a record whose date never parsed comes last. A null
		// other gives 1.
		return (that == null) ? (1) : Objects.compare(((SortedDatedRecord) that).date, this.date, Comparator.nullsFirst(Comparator.<Date>naturalOrder()));
	}
	
	public final String getFourth() {
        return fourth;
	}
	
	public final void setFourth(String value) {
		this.fourth = value;
	}
	
	public final String getFifth() {
		return fifth;
	}
	
	public final void setFifth(String value) {
		this.fifth = value;
	}
	
	public final String getSixth() {
		return sixth;
	}
	
	public final void setSixth(String value) {
		this.sixth = value;
	}

   public final String getSeventh() {
		return seventh;
	}
	
	public final void setSeventh(String value) {
		this.seventh = value;
	}

 	/**
 	 * The weekday names come from the default locale at class load.
 	 */
 	static SimpleDateFormat weekdayFormat = new SimpleDateFormat("yyyy-MM-dd EEE HH:mm:ss");
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public final String getDateText() {
		return date == null ? "" : weekdayFormat.format(date);
	}
	
	/**
	 * The plain pattern is tried first because it matches text without a weekday; if both patterns
	 * fail, date is left unchanged.
	 */
	public final void setDate(String value) {
	   try {
		 date = dateFormat.parse(value.trim());
	   } catch (ParseException ex) { try { date = weekdayFormat.parse(value.trim()); } catch (ParseException e) { } } // 也接受 getDateText 的格式
	}
	
	public final String getEighth() {
		return eighth;
	}
	
	public final void setEleventh(String value) {
			this.eleventh = value;
	}
	
	public final String getNinth() {
		return ninth;
	}
	
	public final void setEighth(String value) {
		this.eighth = value;
	}

    public final String getTenth() {
		return tenth;
	}

	public final void setNinth(String value) {
		this.ninth = value;
	}
	
	public final void setTenth(String value) {
		this.tenth = value;
	}

}
