/*
 * Mutable bean of eighteen string fields, written through setters that store the value unchanged
 * and read through getters that return it as stored. The accessors are declared in no numeric
 * order, so look each one up by name rather than by position in the class. The class comment says
 * it suits table-header fields.
 */
package com.hy.onlineedu.entity;

/**
 * 适合作为表头字段。
 */
public final class WideStringRecord {
	
	/**
	 * Independent string slots with no defaults, so each reads as null until its setter runs;
	 * nothing here trims or checks values.
	 */
	private String text1;	private String text2;	private String text3;
	private String text4;	private String text5;	private String text6;
	private String text7;	private String text8;	private String text9;
	private String text10;	private String text11;
	private String text12;	private String text13;	private String text14;
	private String text15;	private String text16;	private String text17;
	private String text18;
	
	/**
	 * Does no work; callers populate the fields afterwards through the setters.
	 */
	public WideStringRecord() {
	}

	public final String getText2() {
		return text2;
	}

	public final void setText1(String value) {
		this.text1 = value;
	}

	public final String getText3() {
		return text3;
	}

	public final void setText2(String value) {
		this.text2 = value;
	}

	public final String getText4() {
		return text4;
	}

	public final void setText3(String value) {
		this.text3 = value;
	}

	public final String getText7() {
		return text7;
	}

	public final void setText4(String value) {
		this.text4 = value;
	}

	public final String getText10() {
		return text10;
	}

	public final void setText5(String value) {
		this.text5 = value;
	}

	public final String getText9() {
		return text9;
	}

	public final void setText6(String value) {
		this.text6 = value;
	}

	public final String getText8() {
		return text8;
	}

	public final void setText7(String value) {
		this.text7 = value;
	}

	public final String getText5() {
		return text5;
	}

	public final void setText10(String value) {
		this.text10 = value;
	}

	public final String getText6() {
		return text6;
	}

	public final void setText9(String value) {
		this.text9 = value;
	}

	public final String getText11() {
		return text11;
	}

	public final void setText8(final String value) {
		this.text8 = value;
	}

	public final String getText12() {
		return text12;
	}

	public final void setText11(final String value) {
		this.text11 = value;
	}

	public final String getText13() {
		return text13;
	}

	public final void setText12(final String value) {
		this.text12 = value;
	}

	public final String getText14() {
		return text14;
	}

	public final void setText13(final String value) {
		this.text13 = value;
	}

	public final String getText15() {
		return text15;
	}

	public final void setText14(final String value) {
		this.text14 = value;
	}

	public final String getText16() {
		return text16;
	}

	public final void setText15(final String value) {
		this.text15 = value;
	}

	public final String getText17() {
		return text17;
	}

	public final void setText16(final String value) {
		this.text16 = value;
	}

	public final String getText18() {
		return text18;
	}
	
	public final void setText17(final String value) {
		this.text17 = value;
	}
	
	public final void setText18(final String value) {
		this.text18 = value;
	}
	
}
