package notice;

import com.model.creative.notificationtoolbar.NotificationCenterView;

/** Kind 20: once the notification center's window is back on top, it waits hidden above the screen. */
public final class NoticeRunnable implements Runnable {
    public final NotificationCenterView view;
    public final int kind;

    public NoticeRunnable(NotificationCenterView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.setTranslationY(-view.getHeight());
    }
}
