// Stand-in for the floating action menu of the small material widget library that no registry
// serves (see Switch): a menu button whose item buttons open one after another and close at once.
package com.material.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import menu.IconToggle;

public class FloatingActionMenu extends FrameLayout {
    public boolean opened;
    public final IconToggle iconToggle = new IconToggle();
    public int animationDuration = 300;
    public int animationDelayPerItem = 50;
    public int buttonCount;
    public View menuButton;
    public final Handler handler = new Handler();

    public FloatingActionMenu(Context context) {
        super(context);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        buttonCount = getChildCount();
    }

    /** Hides every item button. */
    public void close() {
        opened = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton && child instanceof FloatingActionButton) {
                ((FloatingActionButton) child).c();
            }
        }
    }
}
