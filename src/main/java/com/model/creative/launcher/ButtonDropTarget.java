/*
 * A button in the drop target bar that takes part in drags. It reports itself as drop enabled only
 * while mActive is set, and by default it accepts no drop. While an item hovers over it, the
 * dragged view fades to 60 percent opacity, and leaving restores it. For hit testing it gives its
 * bounds in the coordinates of the nearest enclosing DragLayer.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** A labelled button of the drop target bar that takes items dragged onto it. */
public class ButtonDropTarget extends TextView implements DropTarget, DragController.DragListener {
    protected Launcher mLauncher;
    /** The button shows for the current drag. */
    protected boolean mActive;
    protected int mHoverColor = 0;
    private final int[] mTmpXY = new int[2];

    public ButtonDropTarget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonDropTarget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The launcher reference is set only when the view is created with a Launcher as its
        // context; otherwise mLauncher stays null.
        if (context instanceof Launcher) {
            mLauncher = (Launcher) context;
        }
    }

    /** The start icon of the button, tinted to the hover color while an item is over it. */
    protected Drawable getCurrentDrawable() {
        // Relative compound drawables come in start, top, end, bottom order, so the first non-null
        // one is returned, or null when the button has none.
        Drawable[] drawables = getCompoundDrawablesRelative();
        for (Drawable d : drawables) {
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    @Override
    public boolean isDropEnabled() {
        return mActive;
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        return false;
    }

    @Override
    public void onDrop(DragObject d) {
    }

    @Override
    public void onDragEnter(DragObject d) {
        d.dragView.setAlpha(0.6f);
    }

    @Override
    public void onDragOver(DragObject d) {
    }

    @Override
    public void onDragExit(DragObject d) {
        if (d.dragView != null) {
            d.dragView.setAlpha(1f);
        }
    }

    @Override
    public void onDragStart(DragSource source, Object info) {
    }

    @Override
    public void onDragEnd() {
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        // Starts as the view's own size at 0,0; when a DragLayer ancestor exists, the rectangle is
        // moved to this view's place in it, otherwise it stays at the origin.
        outRect.set(0, 0, getWidth(), getHeight());
        if (getParent() != null) {
            int[] loc = mTmpXY;
            DragLayer dragLayer = findDragLayer();
            if (dragLayer != null) {
                dragLayer.getLocationInDragLayer(this, loc);
                outRect.offsetTo(loc[0], loc[1]);
            }
        }
    }

    private DragLayer findDragLayer() {
        android.view.ViewParent p = getParent();
        // Climbs the parent chain until it meets a DragLayer or runs out of parents, so the result
        // is null when no ancestor is a DragLayer.
        while (p != null && !(p instanceof DragLayer)) {
            p = p.getParent();
        }
        return (DragLayer) p;
    }
}
