package com.hy.onlineedu.entity;

/**
 *
 * 四个字符串构成的记录类。
 */
public final class FourFieldRecord {
	/**
	 * All four strings start null. Setters store values untouched, so null and surrounding
	 * whitespace pass through.
	 */
	private String first;
	private String second;
	private String third;
	private String fourth;

	public FourFieldRecord() {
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
		third = value;
	}

	public final String getFourth() {
		return fourth;
	}

	public final void setFourth(String value) {
		fourth = value;
	}
}
