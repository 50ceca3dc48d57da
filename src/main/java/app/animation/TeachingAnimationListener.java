package app.animation;

import android.view.animation.Animation;

import com.model.creative.blurfilter.TeachingView;
import com.model.creative.launcher.Launcher;

/**
 * Follows the teaching overlay's cursor beat: once the beat stops while the overlay is gone, the
 * cursor drops the finished animation.
 */
public final class TeachingAnimationListener implements Animation.AnimationListener {
    public final TeachingView view;

    public TeachingAnimationListener(TeachingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!Launcher.isShowTeachingView && view.mCursor != null) {
            view.mCursor.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
