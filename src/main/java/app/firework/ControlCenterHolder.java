package app.firework;

import android.app.PendingIntent;
import android.service.notification.StatusBarNotification;

import app.widget.RippleCompleteListener;
import com.example.search.view.RippleView;
import com.welrovan.theme.store.LiveWallpaperActivity;
import com.welrovan.theme.store.MineTabActivity;
import com.model.creative.draggablegridviewpager.DraggableGridViewPager;

/**
 * Hands its target on to the views and listeners it is given to: kind 5 is the drawer sort grid's
 * rearrange listener (its target the sort screen), kind 16 holds the notification
 * center (its adapter's cards read it), kind 17 the control-center panel (its music card's buttons
 * read it).
 */
public final class ControlCenterHolder implements RippleCompleteListener, DraggableGridViewPager.OnRearrangeListener {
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

    /** Store tab strips: kind 12 the live wallpaper screen's first page, 13 the Mine screen's wallpapers. */
    @Override
    public void onComplete(RippleView rv) {
        if (kind == 12) {
            ((LiveWallpaperActivity) target).binding.pager.setCurrentItem(0);
        } else if (kind == 13) {
            ((MineTabActivity) target).selectPage(1);
        }
    }

    /** Kind 5: an app dropped at another place of the sort grid; the sort screen follows. */
    @Override
    public void onRearrange(int oldIndex, int newIndex) {
        ((DraggableGridViewPager.OnRearrangeListener) target).onRearrange(oldIndex, newIndex);
    }
}
