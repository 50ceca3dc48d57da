/*
 * Parcelable creator that rebuilds DraggableGridViewPager.SavedState through its Parcel
 * constructor, which sets the read order, and makes typed arrays of it.
 */
package com.model.creative.draggablegridviewpager;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {

	@Override
	public final DraggableGridViewPager.SavedState createFromParcel(Parcel source) {
		return new DraggableGridViewPager.SavedState(source);
	}

	@Override
	public final DraggableGridViewPager.SavedState[] newArray(int size) {
		return new DraggableGridViewPager.SavedState[size];
	}

}
