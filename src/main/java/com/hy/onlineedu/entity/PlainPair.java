/*
 * Mutable pair of two strings stored exactly as given, with no trimming, so nulls and spaces are
 * kept.
 */
package com.hy.onlineedu.entity;

/**
 *
 * 两个字符串值的二元组。
 */
public final class PlainPair {
	private String first;	private String second;

	public PlainPair() {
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

}
