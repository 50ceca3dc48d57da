/*
 * Applies a ValueAnimator's current Float value to one of two targets chosen by mode. Mode 0
 * treats the target as a CyvoToActivity and slides its root and controls layouts down by that
 * fraction of the root's measured height. Any other mode treats the target as a
 * GuideSetDefaultView and scales its content view equally on both axes.
 */
package app.cyvoto;

import android.animation.ValueAnimator;
import android.view.KeyEvent;

import app.cyvoto.databinding.CyvoToBinding;

import com.midelor.launcherguide.GuideSetDefaultView;
import com.liveeffectlib.cyvoto.CyvoToActivity;

public final class ViewAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    
    public final int mode;
    public final KeyEvent.Callback target;
    
    public ViewAnimationUpdater(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0: {
                float progress = (Float) animation.getAnimatedValue();
                // The target must match the mode, or this cast throws ClassCastException.
                CyvoToActivity activity = (CyvoToActivity) target;
                CyvoToBinding binding = activity.binding;
                // Example: a value of 0.5 with the root measured at 2000 px moves both layouts
                // down 1000 px, since both use the root's height.
                binding.rootLayout.setTranslationY(binding.rootLayout.getMeasuredHeight() * progress);
                binding.controlsLayout.setTranslationY(binding.rootLayout.getMeasuredHeight() * progress);
                break;
            }
            default: {
                float scale = (Float) animation.getAnimatedValue();
                GuideSetDefaultView guideView = (GuideSetDefaultView) target;
                guideView.contentView.setScaleX(scale);
                guideView.contentView.setScaleY(scale);
                break;
            }
        }
    }
}
