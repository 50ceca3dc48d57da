/*
 * Gesture callbacks for a ripple view: a long press starts a ripple at the touch point, and single
 * taps are reported as handled.
 */
package app.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.example.search.view.RippleView;

public final class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RippleView ripple;

    public RippleGestureListener(RippleView ripple) {
        this.ripple = ripple;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        super.onLongPress(motionEvent);
        RippleView rippleView = this.ripple;
        // A ripple is only created when the view holds no animator, so repeated long presses don't
        // stack animations.
        if (rippleView.rippleAnimator == null) {
            rippleView.createRipple(motionEvent);
            rippleView.startRipple(Boolean.TRUE);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // Returning true marks the event as consumed.
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
}
