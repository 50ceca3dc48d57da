package app.firework;

import android.app.PendingIntent;
import android.service.notification.StatusBarNotification;

/**
 * Hands its target on to the views and listeners it is given to: kind 16 holds the notification
 * center (its adapter's cards read it), kind 17 the control-center panel (its music card's buttons
 * read it).
 */
public final class ControlCenterHolder {
    public final Object target;
    public final int kind;

    public ControlCenterHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kind 16: a notification tapped in the notification center opens what it points at. */
    public void onNotificationClick(StatusBarNotification notification) {
        PendingIntent intent = notification.getNotification().contentIntent;
        if (intent != null) {
            try {
                intent.send();
            } catch (PendingIntent.CanceledException ignored) {
                // the app that posted it cancelled the intent
            }
        }
    }
}
