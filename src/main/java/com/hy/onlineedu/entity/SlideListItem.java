/*
 * Slide entry of image, title and url strings that Android can pass between components as a
 * Parcelable, with CREATOR rebuilding it from a Parcel.
 */
package com.hy.onlineedu.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SlideListItem extends ColumnBase implements Parcelable {
	private String image = "";	private String title = "";	private String url = "";
	private static final String[] columnNames = { "IMG", "TITLE", "URL1" };
	public static final Parcelable.Creator CREATOR = new SlideListItemCreator();
	public SlideListItem() {
		super(columnNames);
	}

	SlideListItem(Parcel source) {
		super(columnNames);
		// Reads in the same order that writeToParcel writes (image, title, url); changing one
		// order without the other would swap fields.
		this.image = source.readString();	this.title = source.readString();	this.url = source.readString();	
	}

	@Override
	public int describeContents() { 
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(image);dest.writeString(title);dest.writeString(url);
	}
}
