package app.folder;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Turns a moving corner picture of a super folder to face the way it moves each time its motion
 * reverses.
 */
public final class GifFlipListener implements ValueAnimator.AnimatorUpdateListener {
    private final float length;
    private final View view;
    private final AtomicReference<Float> lastX;

    public GifFlipListener(float length, View view, AtomicReference<Float> lastX) {
        this.length = length;
        this.view = view;
        this.lastX = lastX;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float x = view.getTranslationX();
        Float previous = lastX.get();
        if (previous != null && x != previous) {
            boolean movingBack = x < previous;
            // Same facing rule as at the start of the run: the sign of the track length decides
            // which way is forward.
            view.setRotationY(length > 0 ? (movingBack ? 180f : 0f) : (movingBack ? 0f : 180f));
        }
        lastX.set(x);
    }
}
