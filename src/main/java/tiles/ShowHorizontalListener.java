package tiles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welrovan.controlcenter.ControlCenterPanel;

/**
 * The panel, added transparent, shows as it starts to slide in; when it has slid in (over the screen's width,
 * distance), its layers drop the hardware layer the slide used.
 */
public final class ShowHorizontalListener extends AnimatorListenerAdapter {
    public final ControlCenterPanel panel;
    public final int distance;

    public ShowHorizontalListener(ControlCenterPanel panel, int distance) {
        this.panel = panel;
        this.distance = distance;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        panel.setAlpha(1f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        panel.panelLayout.setLayerType(View.LAYER_TYPE_NONE, null);
        panel.backgroundLayout.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
