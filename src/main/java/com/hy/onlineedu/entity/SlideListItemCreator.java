package com.hy.onlineedu.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds items through the package-private Parcel constructor. The slots that newArray returns
 * start null.
 */
final class SlideListItemCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel p1) {
		return new SlideListItem(p1);
	}
	
	@Override
	public final Object[] newArray(int p1) {
		return new SlideListItem[p1];
	}
}
