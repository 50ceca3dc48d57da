/*
 * Lays children out left to right and starts a new row when the next child plus its margins would
 * pass the right padding edge. onMeasure measures every child, works out each child's final
 * rectangle and stores it as that child's tag. onLayout only reads those tags back, so it depends
 * on onMeasure having run with the current children. In the width pass an exact spec is used as
 * given and an at-most spec gets the content width. Height is the content height unless the spec
 * is exact.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FlowLayout extends ViewGroup {
	public boolean overflowed;
	public String label;

	public FlowLayout(Context context, AttributeSet attributeset) {
		super(context, attributeset);
	}

	public FlowLayout(Context context, AttributeSet attributeset, int defStyle) {
		super(context, attributeset, defStyle);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int lineHeight = 0;
		int allChildWidth;
		int childWidthSize = MeasureSpec.getSize(widthMeasureSpec);
		int childWidthMode = MeasureSpec.getMode(widthMeasureSpec);
		int childHeightSize = MeasureSpec.getSize(heightMeasureSpec);
		int childHeightMode = MeasureSpec.getMode(heightMeasureSpec);
		// This is the right edge a row may reach: the spec width minus the right padding.
		int maxLineWidth = childWidthSize - getPaddingRight();
		int currenttop = getPaddingTop();
		int currenLeft = getPaddingLeft();
		int oneLine = 1;
		for (int i = 0; i < getChildCount(); i++) {
			View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            LayoutParams lp = (LayoutParams) childView.getLayoutParams();
			// Children carry MarginLayoutParams, which this layout's params factories give.
			MarginLayoutParams margins = (MarginLayoutParams) lp;
			int widthLayoutParams = margins.leftMargin + margins.rightMargin + childWidth;
			int heightLayoutParams = margins.topMargin + margins.bottomMargin + childHeight;
			lineHeight = Math.max(lineHeight, heightLayoutParams);
			// Example: with current left 250, a child needing 50 including margins and a limit of
			// 290, 250 + 50 = 300 > 290, so the child moves to the next row.
			if (currenLeft + widthLayoutParams > maxLineWidth) {
				// The new row starts at the left padding.
				currenLeft = getPaddingLeft();
				currenttop = currenttop + lineHeight;
				lineHeight = heightLayoutParams;
				oneLine = 0;
			}
			currenLeft = currenLeft + widthLayoutParams;
			// The rectangle excludes the margins: left is the row position before this child plus
			// its left margin, and right is the new position minus its right margin.
			childView.setTag(new Rect(currenLeft - widthLayoutParams + margins.leftMargin, currenttop + margins.topMargin, currenLeft - margins.rightMargin, currenttop + heightLayoutParams - margins.bottomMargin));
		}
		Map allWidthAndHeight = new HashMap<String, Integer>();
		// A single row reports the end of its last child, which includes the left padding. Once
		// any wrap happens the full line limit is used.
		if (oneLine == 1) {
			allChildWidth = currenLeft;
		} else {
			allChildWidth = maxLineWidth;
		}
		allWidthAndHeight.put("allChildWidth", allChildWidth);
		// The content height is the top of the last row, plus that row's height, plus the bottom
		// padding.
		allWidthAndHeight.put("allChildHeight", currenttop + lineHeight + getPaddingBottom());
		int myWidth = 0;
		int myHeight = 0;
		// 1073741824 equals MeasureSpec.EXACTLY and -2147483648 equals MeasureSpec.AT_MOST. Under
		// any other width mode myWidth stays 0.
		if (childWidthMode == 1073741824) {
			myWidth = childWidthSize;

		} else if (childWidthMode == -2147483648) {
			myWidth = (int) allWidthAndHeight.get("allChildWidth");
		}
		if (childHeightMode == 1073741824) {
			myHeight = childHeightSize;
		} else {
			myHeight = (int) allWidthAndHeight.get("allChildHeight");
		}
		setMeasuredDimension(myWidth, myHeight);
	}

	@Override
	public final void onLayout(boolean flag, int i, int j, int k, int l) {
		for (int i1 = 0; i1 < getChildCount(); i1++) {
			View childView = getChildAt(i1);
			// The tag is the Rect set in onMeasure; a child that was not measured by this layout
			// has no such tag.
			Rect layoutPosition = (Rect) getChildAt(i1).getTag();
			childView.layout(layoutPosition.left, layoutPosition.top, layoutPosition.right, layoutPosition.bottom);
		}
	}

}
