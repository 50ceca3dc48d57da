package com.model.creative.launcher.hide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout params holding a grid cell plus pixel offsets x and y, which onMeasure fills and onLayout
 * reads.
 */
public class SimpleHideCellLayout$LayoutParams extends ViewGroup.MarginLayoutParams{
	
	/**
	 * Horizontal location of the item in the grid.
	 */
	public int cellX;
	/**
	 * Vertical location of the item in the grid.
	 */
	public int cellY;
	int x;
	int y;
	
	public SimpleHideCellLayout$LayoutParams(int cellX, int cellY) {
		// Both dimensions start as MATCH_PARENT, but onMeasure overwrites width and height with
		// the cell size.
		super(MATCH_PARENT, MATCH_PARENT);
		this.cellX = cellX;
		this.cellY = cellY;
	}
	
	@Override
	public final String toString() {
		return "(" + this.cellX + ", " + this.cellY + ")";
	}

	public SimpleHideCellLayout$LayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleHideCellLayout$LayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}

}
