package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.model.creative.notificationtoolbar.NotificationCenterView;

import notification.overlay.CleanupThread;

/** Kind 2: the notification center shows while it slides down and reloads its list once it is down. */
public final class ShowAnimatorListener extends AnimatorListenerAdapter {
    public final NotificationCenterView view;
    public final int kind;

    public ShowAnimatorListener(NotificationCenterView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        new CleanupThread(view, 1).start();
    }
}
