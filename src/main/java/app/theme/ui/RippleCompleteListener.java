package app.theme.ui;

import com.example.search.view.RippleView;

/**
 * Called when a RippleView's ripple finishes; the same callback as app.widget.RippleCompleteListener,
 * which RippleView and ThemeTab take.
 */
public interface RippleCompleteListener extends app.widget.RippleCompleteListener {
    void onComplete(RippleView rippleView);
}
