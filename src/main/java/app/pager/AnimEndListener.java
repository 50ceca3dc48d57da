/*
 * Animator listener that picks its action by mode, casting target per branch. On end, mode 0 makes
 * the scrubber bubble invisible after its hide animation, mode 2 swaps a guide icon background,
 * and mode 3 detaches and drops a control panel's current animator. On start, mode 1 shows a
 * wallpaper preview's loading view.
 */
package app.pager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.android.billingclient.api.u_2;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.midelor.launcherguide.GuideSetDefaultView;
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;

public final class AnimEndListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;

    public AnimEndListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                ((ScrubberSeekListener) this.target).scrubber.bubbleView.setVisibility(View.INVISIBLE);
                return;
            case 2:
                ((GuideSetDefaultView) this.target).firstIcon.setBackgroundResource(2131231521);
                return;
            case 3: {
                ControlCenterPanel panel = (ControlCenterPanel) this.target;
                // Listeners are removed before the reference is dropped, so the finished animator
                // keeps no callbacks into the panel.
                panel.currentAnimator.removeAllListeners();
                panel.currentAnimator = null;
                return;
            }
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 1:
                // The activity is reached through the target's b field via get(); 0 is
                // View.VISIBLE.
                super.onAnimationStart(animator);
                ((WallpaperWallPreviewActivity) ((u_2) this.target).b.get()).binding.loadingView.setVisibility(0);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
