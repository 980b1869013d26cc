/*
 * Mutable holder of a name, an int count and an untyped ArrayList, each filled through setters
 * after the no-argument constructor.
 */
package com.hy.onlineedu.entity;

import java.util.ArrayList;

/**
 *
 * 带有名称、计数和列表的类。
 */
public final class CountedListHolder {
	private String name;
    private int count;
    private ArrayList items;
    
	public CountedListHolder() {
	}

	public final String getName() {
		return name;
	}
	
	public final void setCount(int value) {
		count = value;
	}

	/**
	 * Trims surrounding whitespace, so a null argument throws NullPointerException.
	 */
	public final void setName(String value) {
		this.name = value.trim();
	}
	
	public final void setItems(ArrayList list) {
		items = list;
	}

	public final int getCount() {
		return count;
	}
}
