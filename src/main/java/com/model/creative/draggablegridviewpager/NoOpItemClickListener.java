/*
 * Item click listener that ignores every click.
 */
package com.model.creative.draggablegridviewpager;

import android.view.View;
import android.widget.AdapterView;

public final class NoOpItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// do nothing
	}
}
