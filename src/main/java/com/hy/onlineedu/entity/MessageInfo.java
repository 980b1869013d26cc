/*
 * Mutable message record of eight strings and a Date that sorts newest first. setDate fills the
 * Date from text, getDateText renders it with a weekday, and compareTo orders records by it; both
 * formats are static and shared. The setters for the first four strings and the eighth store
 * values as given, while the fifth to seventh are trimmed.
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
public final class MessageInfo implements Comparable {
	
	private String first;
	private String second;
	private String third;
	private String fourth;
	private String fifth;
	private String sixth;
	private String seventh;
	private Date date;
	private String eighth;
	
	public MessageInfo() {
	}
	
	public final String getFirst() {
		return first;
	}
	
	public final void setFirst(String value) {
		this.first = value;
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
		this.third = value;
	}
	
	/**
	 * Casting requires the other object to be a MessageInfo. Worked case: when this is dated later
	 * than that, compare(earlier, later) is below 0, so this is placed first; when both dates are
	 * null the result is 0.
	 */
	@Override
	public final int compareTo(final Object that) {
		// The latest date comes first, and a record whose date never parsed comes last. A null
		// other gives 1.
		return (that == null) ? (1) : Objects.compare(((MessageInfo) that).date, this.date, Comparator.nullsFirst(Comparator.<Date>naturalOrder()));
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
		this.fifth = value.trim();
	}
	
	public final String getSixth() {
		return sixth;
	}
	
	public final void setSixth(String value) {
		this.sixth = value.trim();
	}

   public final String getSeventh() {
		return seventh;
	}
	
	public final void setSeventh(String value) {
		this.seventh = value.trim();
	}

 	/**
 	 * Without an explicit locale, the weekday text follows the device default in force when the
 	 * class loads.
 	 */
 	static SimpleDateFormat weekdayFormat = new SimpleDateFormat("yyyy-MM-dd EEE HH:mm:ss");
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public final String getDateText() {
		return date == null ? "" : weekdayFormat.format(date);
	}
	
	/**
	 * SimpleDateFormat is lenient by default, so an out-of-range field rolls over; for example,
	 * month 13 becomes the first month of the next year. Text that fails both patterns leaves date
	 * untouched.
	 */
	public final void setDate(String value) {
	   try {
		 date = dateFormat.parse(value.trim());
	   } catch (ParseException ex) { try { date = weekdayFormat.parse(value.trim()); } catch (ParseException e) { } } // 也接受 getDateText 的格式
	}
	
	public final String getEighth() {
		return eighth;
	}
	
	public final void setEighth(String value) {
		this.eighth = value;
	}
	
}
