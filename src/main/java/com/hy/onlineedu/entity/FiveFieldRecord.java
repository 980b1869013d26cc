/*
 * Plain mutable bean of five strings with a getter and setter for each. The setters store the
 * argument as given, with no trimming, so nulls and surrounding spaces are kept.
 */
package com.hy.onlineedu.entity;

/**
 * 带有五个字符串域的记录类。
 */
public final class FiveFieldRecord {
	private String first;
	private String second;
	private String third;
	private String fourth;
	private String fifth;
	
	public FiveFieldRecord() {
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
}
