/*
 * A ViewTreeObserver scroll-change listener whose callback runs no code on scroll.
 */
package app.launcher.click;

import android.view.ViewTreeObserver;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    @Override
    public final void onScrollChanged() {
        // Intentionally does nothing.
    }
}
