/*
 * Ease-out quintic interpolator, f(t) = (t − 1)^5 + 1: f(0) = 0, f(1) = 1 and f(0.5) = 0.96875, so
 * most of the movement happens early.
 */
package app.pager;

import android.graphics.Rect;
import android.view.animation.Interpolator;

import com.welrovan.select.view.PagedView;

public final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float input) {
        Rect rect = PagedView.TEMP_RECT;
        float shifted = input - 1.0f;
        return (shifted * shifted * shifted * shifted * shifted) + 1.0f;
    }
}
