/*
 * Fades a paired view as this nested scroll view scrolls, once setScrollViewListener has supplied
 * a pair. Each scroll change sets that view's alpha from the new vertical offset.
 */
package com.model.creative.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.search.card.ViewAlphaPair;

public class ObservableNestedScrollView extends androidx.core.widget.NestedScrollView {
    private ViewAlphaPair scrollViewListener = null;

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        final ViewAlphaPair listener = scrollViewListener;
        if (listener != null) {
            // The offset is divided by the pair's alpha field and clamped to 0..1. With a value of
            // 200, scrolling to 100 gives alpha 0.5, and 200 or more gives full opacity.
            float alpha = Math.max(0, Math.min(1f, t / listener.alpha));
            ((View) listener.view).setAlpha(alpha);
        }
    }

    public final void setScrollViewListener(ViewAlphaPair scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
