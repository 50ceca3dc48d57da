package com.midelor.freestyle.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import app.freestyle.adapter.FreeStyleGridAdapter;
import app.freestyle.adapter.LayoutAdapterApi;
import app.freestyle.adapter.OffsetPoint;

/**
 * Lays out the item views of a free-style pattern (style) around its centre, each at the offset the
 * style gives for its slot, over the style's background image.
 */
public class ShapeView extends FrameLayout {
    public LayoutAdapterApi style;
    /** Scale of the offsets from the centre. */
    public float ratio = 1.0f;
    /** The apps last handed over by the shared app list. */
    public ArrayList appList = new ArrayList();
    public final ImageView background;

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /** Builds the item views again from the style. */
    public void refresh() {
        removeAllViews();
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (style == null) {
            return;
        }
        style.decorate(background);
        int count = style.getItemCount();
        for (int i = 0; i < count; i++) {
            View item = style.getItem(i);
            if (item != null) {
                addView(item);
            }
        }
        requestLayout();
    }

    public void update() {
        refresh();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cx = (right - left) / 2;
        int cy = (bottom - top) / 2;
        background.layout(0, 0, right - left, bottom - top);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == background || style == null) {
                continue;
            }
            // The style numbers each item view by its slot. The offset grids give fractions of the
            // view's size, a downloaded style (its item bean) pixels from the top left; the other
            // patterns give pixels from the centre.
            OffsetPoint offset = style.getPosition(child.getId());
            float ox = offset.x, oy = offset.y;
            if (style instanceof FreeStyleGridAdapter && ((FreeStyleGridAdapter) style).itemBean != null) {
                ox -= cx;
                oy -= cy;
            } else if (style instanceof FreeStyleGridAdapter) {
                ox = (ox - 0.5f) * (right - left);
                oy = (oy - 0.5f) * (bottom - top);
            }
            int x = cx + (int) (ox * ratio) - child.getMeasuredWidth() / 2;
            int y = cy + (int) (oy * ratio) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
