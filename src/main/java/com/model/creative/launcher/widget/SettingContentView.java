/*
 * A FrameLayout whose getLayoutParams keeps its top and bottom margins from dropping below the
 * largest values seen so far.
 */
package com.model.creative.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SettingContentView extends FrameLayout {
    // largest top margin seen so far
    int maxTopMargin = 0;
    // largest bottom margin seen so far
    int maxBottomMargin = 0;

    public SettingContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        // Each read changes the params in place: once a top margin of 48 is seen, a later 0 is set
        // back to 48, while a larger value becomes the new maximum. Params that are not
        // MarginLayoutParams are returned unchanged.
        ViewGroup.LayoutParams layoutParams = super.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) layoutParams;
            if (params.topMargin < maxTopMargin) {
                params.topMargin = maxTopMargin;
            } else {
                maxTopMargin = params.topMargin;
            }
            if (params.bottomMargin < maxBottomMargin) {
                params.bottomMargin = maxBottomMargin;
            } else {
                maxBottomMargin = params.bottomMargin;
            }

        }
        return super.getLayoutParams();
    }
}
