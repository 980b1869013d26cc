/*
 * Mutable bean of three strings. Each setter stores its argument unchanged and each getter returns
 * it, with null and surrounding spaces preserved.
 */
package com.hy.onlineedu.entity;

/**
 *
 * 三个字符串域的记录。
 */
public final class StringTriple {
	private String first;
	private String second;
	private String third;

	public StringTriple() {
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
}
