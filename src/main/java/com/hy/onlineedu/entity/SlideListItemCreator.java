package com.hy.onlineedu.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator that rebuilds SlideListItem objects from a Parcel and allocates typed arrays
 * of them.
 */
final class SlideListItemCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		return new SlideListItem(source);
	}
	
	@Override
	public final Object[] newArray(int size) {
		return new SlideListItem[size];
	}
}
