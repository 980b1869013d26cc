/*
 * Immutable holder for one news category: an id, a display name and a count kept as text exactly
 * as the caller passed them in.
 */
package com.hy.onlineedu.entity;

/**
 * 资讯分类 (城市): 编号, 名称, 资讯数量 (没有数量时为空).
 */
public final class CategoryItem {
	private final String id;
	private final String name;
	private final String count;

	public CategoryItem(String id, String name, String count) {
		this.id = id;
		this.name = name;
		this.count = count;
	}

	public final String getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final String getCount() {
		return count;
	}
}
