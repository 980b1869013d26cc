/*
 * Plain mutable record of seven strings. Every setter assigns its argument unchanged, with no
 * trimming or null checks, and the getters return the stored reference directly.
 */
package com.hy.onlineedu.entity;

/**
 * 带有7个字符串域的记录类。
 */
public final class SevenFieldRecord {
	private String first;
	private String second;
	private String third;
	private String fourth;
	private String fifth;
	private String sixth;
	private String seventh;
	
	/**
	 * Leaves every field null until its setter runs.
	 */
	public SevenFieldRecord() {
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
}
