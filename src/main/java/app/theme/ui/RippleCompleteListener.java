package app.theme.ui;

import com.example.search.view.RippleView;

/**
 * Called when a RippleView's ripple finishes.
 */
public interface RippleCompleteListener {
    void onComplete(RippleView rippleView);
}
