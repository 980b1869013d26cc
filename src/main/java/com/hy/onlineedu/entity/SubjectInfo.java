/*
 * Mutable subject record of thirteen strings, an int count and a Date, sorted newest first. The
 * count arrives as text and is parsed in setCount. The Date also arrives as text: setDate parses
 * it and getDateText shows it, both with the two static formats every instance shares. compareTo
 * orders records by the Date alone.
 */
package com.hy.onlineedu.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

/**
 * 带有日期字段和计数的记录，按日期降序排列，即最晚日期的排在最前面。
 */
public final class SubjectInfo implements Comparable {
	
    private String first;
	private String second;
	private String third;
	private String fourth;
	private String fifth;
	private String sixth;
	private String seventh;
	private String eighth;
	private String ninth;
	private String tenth;  
	private String eleventh;
	/**
	 * Stays 0 until setCount parses a value.
	 */
	private int count;
	private String twelfth;
	private Date date;
	private String thirteenth;
	
	public SubjectInfo() {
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
		this.second = value;
	}
	
	public final String getThird() {
		return third;
	}
	
	public final void setThird(String value) {
		third = value;
	}
	
	/**
	 * The argument must be a SubjectInfo. When this.date is later, compare(earlier, later) is
	 * negative, so this sorts before that; the count and the strings play no part.
	 */
	@Override
	public final int compareTo(final Object that) {
		// The latest date comes first, and a record whose date never parsed comes last. A null
		// other gives 1.
		return (that == null) ? (1) : Objects.compare(((SubjectInfo) that).date, this.date, Comparator.nullsFirst(Comparator.<Date>naturalOrder()));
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
	
	/**
	 * The setters for the fifth through ninth and the twelfth fields trim and so throw
	 * NullPointerException on null; the other string setters store values as given.
	 */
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

   public final String getEighth() {
		return eighth;
	}
	
	public final void setEighth(String value) {
		this.eighth = value.trim();
	}
   
   public final String getNinth() {
		return ninth;
	}
	
	public final void setNinth(String value) {
		this.ninth = value.trim();
	}

   public final String getTenth() {
		return tenth;
	}
	
	public final void setTenth(String value) {
		this.tenth = value;
	}
	
	public final String getEleventh() {
		return eleventh;
	}
	
	public final void setEleventh(String value) {
			this.eleventh = value;
	}
    
  public final int getCount() {
		return count;
	}
	
	/**
	 * Integer.parseInt does not trim: "42" gives 42, but " 42", an empty string or null throws
	 * NumberFormatException and count keeps its old value.
	 */
	public final void setCount(String value) {
		this.count = Integer.parseInt(value);
	}
	
 public final String getTwelfth() {
		return twelfth;
	}
	
	public final void setTwelfth(String value) {
			this.twelfth = value.trim();
	}
	
 	/**
 	 * Both formats use the device default locale for weekday names.
 	 */
 	static SimpleDateFormat weekdayFormat = new SimpleDateFormat("yyyy-MM-dd EEE HH:mm:ss");
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public final String getDateText() {
		return date == null ? "" : weekdayFormat.format(date);
	}
	
	/**
	 * Text that fails both patterns leaves date as it was, so a reused record can keep an older
	 * date.
	 */
	public final void setDate(String value) {
	   try {
		 date = dateFormat.parse(value.trim());
	   } catch (ParseException ex) { try { date = weekdayFormat.parse(value.trim()); } catch (ParseException e) { } } // 也接受 getDateText 的格式
	}
	
	public final void setThirteenth(String value) {
		this.thirteenth = value;
	}
}
