package anim;

import android.animation.ValueAnimator;

/** Holds the animator that turns the floating action menu's icon. */
public final class ActivityHolder {
    public final ValueAnimator animator = new ValueAnimator();
}
