/*
 * Data set observer that treats a change and an invalidation the same way. Mode 0 forwards to
 * DraggableGridViewPager.onDataSetChanged for the owner. Any other mode cancels the
 * DragSortListView owner's drag while its mDragState is 4.
 */
package com.model.creative.draggablegridviewpager;

import android.database.DataSetObserver;
import android.view.ViewGroup;

import com.model.creative.sidebar.dslv.DragSortListView;

/**
 * Mode 0 watches a {@link DraggableGridViewPager}, any other mode a {@link DragSortListView}.
 */
public final class ContentChangeObserver extends DataSetObserver {

	/**
	 * An owner whose type does not match the mode throws ClassCastException on the first
	 * notification.
	 */
	public final int mode;
    public final ViewGroup owner;
	public ContentChangeObserver(ViewGroup owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void onChanged() {
		switch (this.mode) {
			case 0:
				DraggableGridViewPager.onDataSetChanged((DraggableGridViewPager) this.owner);
				break;
			default: {
				DragSortListView listView = (DragSortListView) this.owner;
				if (listView.mDragState == 4) {
					listView.cancelDrag();
				}
				break;
			}
		}
    }

    @Override
    public final void onInvalidated() {
		switch (this.mode) {
			case 0:
				DraggableGridViewPager.onDataSetChanged((DraggableGridViewPager) this.owner);
				break;
			default: {
				DragSortListView listView = (DragSortListView) this.owner;
				if (listView.mDragState == 4) {
					listView.cancelDrag();
				}
				break;
			}
		}
    }

}
