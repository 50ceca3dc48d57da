package app.theme.ui;

import com.welrovan.theme.store.RippleView;

/**
 * Called when a RippleView's ripple finishes.
 */
public interface RippleCompleteListener {
    void onComplete(RippleView rippleView);
}
