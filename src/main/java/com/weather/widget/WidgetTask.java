package com.weather.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.model.creative.notificationtoolbar.CleanToastView;

import notification.overlay.ToastHideListener;

/**
 * Main-thread handler whose kind picks its target. Kind 4 dismisses a CleanToastView: message 2
 * (sent 1.5 s after the show animation) plays the hide animation, message 3 (sent when it ends)
 * takes the toast off the window.
 */
public final class WidgetTask extends Handler {
    public final Object target;
    public final int kind;

    public WidgetTask(Object target, int kind) {
        super(Looper.getMainLooper());
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (kind != 4) return;
        CleanToastView view = (CleanToastView) target;
        if (msg.what == 2) {
            view.hideAnimator.removeAllListeners();
            view.hideAnimator.addListener(new ToastHideListener(view));
            view.hideAnimator.start();
        } else if (msg.what == 3) {
            if (view.shown && view.getParent() != null) {
                try {
                    view.windowManager.removeView(view);
                } catch (Exception ignored) {
                }
            }
            view.shown = false;
        }
    }
}
