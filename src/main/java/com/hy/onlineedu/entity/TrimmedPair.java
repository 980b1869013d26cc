/*
 * Mutable pair of two strings that trims each value on set, so "  a " is stored as "a"; a null
 * argument throws NullPointerException.
 */
package com.hy.onlineedu.entity;

/**
 *
 * 两个字符串域的记录类。
 * 自动过滤每字段的前后空格。
 */
public final class TrimmedPair {

    private String first;	private String second;

	public TrimmedPair() {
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

	}
