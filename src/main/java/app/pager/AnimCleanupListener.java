/*
 * Animator listener whose end and cancel handling depends on mode, with target cast to a different
 * class in each branch. Mode 0 finishes the scrubber bubble's show animation, mode 1 swaps a guide
 * icon's background, and every other mode on end drops a tab view's animator reference.
 */
package app.pager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.midelor.launcherguide.GuideSetDefaultView;
import com.parallax.compat.views.BottomTabView;

public final class AnimCleanupListener extends AnimatorListenerAdapter {
    /**
     * Must match the class of target, because each branch casts target without checking; a
     * mismatched pair throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public AnimCleanupListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 2:
                ((BottomTabView) this.target).tabAnimator = null;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0: {
                ScrubberSeekListener scrubberSeekListener = (ScrubberSeekListener) this.target;
                // Pairs with the show animation started in ScrubberSeekListener.updateBubble; a
                // hide requested while that animation ran was skipped there, so it runs here if
                // the finger is already up.
                scrubberSeekListener.bubbleShown = false;
                if (!scrubberSeekListener.tracking) {
                    scrubberSeekListener.hideBubble();
                }
                return;
            }
            case 1:
                super.onAnimationEnd(animator);
                ((GuideSetDefaultView) this.target).secondIcon.setBackgroundResource(2131231518);
                return;
            default:
                ((BottomTabView) this.target).tabAnimator = null;
                return;
        }
    }
}
