package tiles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welrovan.controlcenter.ControlCenterPanel;

/** When the panel has slid out (over the screen's width, distance), its layers drop the hardware layer the slide used. */
public final class HideHorizontalListener extends AnimatorListenerAdapter {
    public final ControlCenterPanel panel;
    public final int distance;

    public HideHorizontalListener(ControlCenterPanel panel, int distance) {
        this.panel = panel;
        this.distance = distance;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        panel.panelLayout.setLayerType(View.LAYER_TYPE_NONE, null);
        panel.backgroundLayout.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
