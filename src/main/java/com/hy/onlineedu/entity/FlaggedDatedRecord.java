/*
 * Mutable record of eight strings, a boolean flag and a parsed Date. The setters for the first,
 * second, fourth, sixth and seventh strings trim their input and throw on null, while those for
 * the third, fifth and eighth store it as given. The Date is written as text through setDate and
 * read back as text through getDateText, using two static formats shared by all instances.
 */
package com.hy.onlineedu.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * 带有日期字段和标志的记录。
 */
public final class FlaggedDatedRecord {
	
    private String first;
	private String second;
	private String third;
	private String fourth;
	private String fifth;
	private String sixth;
	private String seventh;
	private Date date;
	private String eighth;
	private boolean flag;
	
	public FlaggedDatedRecord() {
	}
	
	public final String getFirst() {
		return first;
	}
	
	public final void setFirst(String value) {
		first = value.trim();
	}

	public final void setFlag(boolean value) {
		this.flag = value;
	}
	
	public final String getSecond() {
		return second;
	}
	
	public final void setSecond(String value) {
		second = value.trim();
	}
	
	public final String getThird() {
		return third;
	}
	
	public final void setThird(String value) {
		this.third = value;
	}
	
	public final String getFourth() {
        return fourth;
	}

	public final void setFourth(String value) {
		fourth = value.trim();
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
		this.sixth = value.trim();
	}

   public final String getSeventh() {
		return seventh;
	}

	public final void setSeventh(String value) {
		this.seventh = value.trim();
	}

 	/**
 	 * Formats built without a locale use the device default, which decides the weekday names.
 	 */
 	static SimpleDateFormat weekdayFormat = new SimpleDateFormat("yyyy-MM-dd EEE HH:mm:ss");
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public final String getDateText() {
		return date == null ? "" : weekdayFormat.format(date);
	}
	
	/**
	 * A parse failure under both patterns is swallowed and leaves date as it was; the method
	 * returns nothing, so a caller cannot tell here whether the text was accepted.
	 */
	public final void setDate(String value) {
	   try {
		 date = dateFormat.parse(value.trim());
	   } catch (ParseException ex) { try { date = weekdayFormat.parse(value.trim()); } catch (ParseException e) { } } // 也接受 getDateText 的格式
	}
	
	public final void setEighth(String value) {
		this.eighth = value;
	}

	public final boolean isFlag() {
		return flag;
	}
}
