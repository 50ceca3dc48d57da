/*
 * Uses its own bars drawable as the view's background and starts or stops that drawable as the
 * view's visibility changes.
 */
package com.model.creative.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ui.loading.BarsLoadingDrawable;

/** A loading indicator: the pulsing bars, running while the view is shown. */
public class AVLoadingIndicatorView extends View {
    public static final BarsLoadingDrawable DEFAULT_INDICATOR = new BarsLoadingDrawable();

    public final BarsLoadingDrawable indicator = new BarsLoadingDrawable();

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(indicator);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks every ancestor and the window, so a view marked visible under a
        // hidden parent stops the bars rather than running unseen.
        if (visibility == VISIBLE && isShown()) {
            indicator.start();
        } else {
            indicator.stop();
        }
    }
}
