/*
 * Mutable pair of two strings whose setters keep the argument exactly, so unlike in TrimmedPair no
 * trimming happens.
 */
package com.hy.onlineedu.entity;

/**
 *
 * 两个字符串域的记录类。
 */
public final class StringPair {
	
	private String first;	private String second;
	
    public StringPair() {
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
}
