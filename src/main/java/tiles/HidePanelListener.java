package tiles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welrovan.controlcenter.ControlCenterPanel;

/** When the swiped panel has slid up out of sight, it goes invisible. */
public final class HidePanelListener extends AnimatorListenerAdapter {
    public final ControlCenterPanel panel;

    public HidePanelListener(ControlCenterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        panel.setVisibility(View.INVISIBLE);
    }
}
