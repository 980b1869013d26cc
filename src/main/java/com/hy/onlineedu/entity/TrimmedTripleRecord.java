/*
 * Mutable bean of three strings, each trimmed on set so "  x " is stored as "x"; passing null
 * throws NullPointerException because trim is called on it.
 */
package com.hy.onlineedu.entity;

/**
 * 带有三个字符串域的记录类。
 * 自动过滤每字段的前后空格。
 */
public final class TrimmedTripleRecord {
	private String first;
	private String second;
	private String third;

	public TrimmedTripleRecord() {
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

	public final String getThird() {
		return third;
	}

	public final void setThird(String value) {
		third = value.trim();
	}
}
