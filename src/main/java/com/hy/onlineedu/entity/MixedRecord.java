/*
 * Plain mutable record of five strings and an int count, each with a getter and setter that store
 * and return values unchanged.
 */
package com.hy.onlineedu.entity;

/**
 * 带有混合字段类型的记录类。
 */
public final class MixedRecord {
	private String first;
	private String second;
	private String third;
	/**
	 * A primitive field, so it reads 0 before setCount is called, and setCount accepts any int,
	 * negative ones included.
	 */
	private int count;
	private String fourth;
	private String fifth;
	
	public MixedRecord() {
	}
	
	public final String getFirst() {
		return first;
	}
	
	public final void setFirst(String value) {
		this.first = value;
	}

	public final void setCount(int value) {
		this.count = value;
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

	public final int getCount() {
		return count;
	}

	public final void setFourth(String value) {
		this.fourth = value;
	}

	public final String getFourth() {
		return fourth;
	}

	public final void setFifth(String value) {
		this.fifth = value;
	}

	public final String getFifth() {
		return fifth;
	}
}
