/*
 * Item long-click listener that reports every long click as handled by returning true and does
 * nothing else.
 */
package com.model.creative.draggablegridviewpager;

import android.view.View;
import android.widget.AdapterView;

public final class ConsumeLongClickListener implements
		AdapterView.OnItemLongClickListener {
	@Override
	public final boolean onItemLongClick(AdapterView parent, View view,
			int position, long id) {
		return true;
	}
}
