package com.hy.onlineedu.entity;

import java.util.ArrayList;

/**
 *
 * 握有List的类。
 * 注意：成员list未做初始化，用到时要考虑空指针的影响。
 */
public final class ListHolder {
	private String name;
    private ArrayList items;
    
	public ListHolder() {
	}

	public final String getName() {
		return name;
	}

	public final void setName(String value) {
		name = value.trim();
	}
	
	/**
	 * Stores the caller's list itself, so later changes to that list show here.
	 */
	public final void setItems(ArrayList list) {
		this.items = list;
	}
}
