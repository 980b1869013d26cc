/*
 * Abstract base that keeps the column-name array each subclass constructor passes up.
 */
package com.hy.onlineedu.entity;

public abstract class ColumnBase {
	private String[] names = null;
	
	public ColumnBase(final String[] values) {
		names = values;
	}
}
