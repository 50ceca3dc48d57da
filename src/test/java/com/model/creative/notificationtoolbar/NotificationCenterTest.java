/*
 * Drives the launcher's notification center end to end under Robolectric. The first test posts
 * three notifications to the shadowed badge listener and saves the swipe-down gesture preference.
 * It then swipes the workspace and starts the overlay service from the intent the launcher sent.
 * Once the center's adapter has reported two changes, it checks the per-app groups and clears them
 * all through the separator row. The second test opens the center through
 * NotificationCenterShownTest, hides it, and sends two pulls to the overlay's anchor strip. Both
 * tests reach services through static fields, which the @After method resets.
 */
package com.model.creative.notificationtoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.TestHome;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import notification.overlay.CleanupThread;
import notification.overlay.ImageViewHolder;
import notification.overlay.NotificationGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {
    @After
    public void disconnect() {
        // These static handles outlive a single test in the same JVM, so nulling them keeps a
        // later test from reaching a service that an earlier test created.
        ShowBadgeListenerService.myService = null;
        OverlayService.instance = null;
    }

    /**
     * Only the title varies between calls, so the notifications are told apart by title and by the
     * package and id they are posted under.
     */
    static Notification note(Context context, String title) {
        return new Notification.Builder(context, "default").setContentTitle(title).setContentText("text").build();
    }

    /** With notification access, the desktop gesture's overlay lists the posted notifications one group an app; clear all cancels them. */
    @Test
    public void postedNotificationsAreGroupedByAppAndClearAllCancelsThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The active notifications are added to the shadow before onListenerConnected runs, so all
        // three are already active when the listener connects.
        ShowBadgeListenerService listener = Robolectric.setupService(ShowBadgeListenerService.class);
        shadowOf(listener).addActiveNotification("com.example.mail", 1, note(context, "Mail 1"));
        shadowOf(listener).addActiveNotification("com.example.chat", 2, note(context, "Chat"));
        // Ids 1 and 3 share the mail package and id 2 is the only chat notification, so grouping
        // must give mail 2 and chat 1.
        shadowOf(listener).addActiveNotification("com.example.mail", 3, note(context, "Mail 2"));
        listener.onListenerConnected();
        // Makes the overlay permission check pass for the launcher and the overlay service.
        ShadowSettings.setCanDrawOverlays(true);
        Launcher launcher = TestHome.startHome();
        // swipe down on the desktop, set to "notification center" (18) as the gesture chooser saves it
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("pref_guesture_swipe_down", "18").commit();
        shadowOf(launcher).clearStartedServices(); // the launcher's own start-up services
        long t = SystemClock.uptimeMillis();
        // One vertical drag at x 300 from y 200 to y 800 in 100 ms; all three events share down
        // time t, so they form one gesture.
        launcher.getWorkspace().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        launcher.getWorkspace().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 500, 0));
        launcher.getWorkspace().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 800, 0));
        // Since the start-up services were cleared, the next started service is the one the swipe
        // launched.
        Intent started = shadowOf(launcher).getNextStartedService();
        assertEquals(OverlayService.class.getName(), started.getComponent().getClassName());
        // The service is built from the exact intent the launcher sent, then created and given a
        // start command (flags 0, startId 1), after which OverlayService.instance is read.
        Robolectric.buildService(OverlayService.class, started).create().startCommand(0, 1);
        NotificationCenterView center = OverlayService.instance.notificationCenterView;
        // The list loads twice on workers, as the center is made and as it shows: wait (at most 10 s) for both.
        int[] loads = {0};
        // The counter is a one-element array so the anonymous observer can increment it.
        center.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the show animation
        // Polls at most 1000 times with 10 ms sleeps, matching the 10 s bound. Each pass idles the
        // main looper so results posted back by the workers are delivered and onChanged can fire.
        for (int i = 0; i < 1000 && loads[0] < 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        Map<String, Integer> perApp = new HashMap<>();
        // pendingNotifications yields its elements as Object, so each is cast to
        // NotificationGroup. Its key is the package and its list size is that app's count.
        for (Object group : center.pendingNotifications) {
            perApp.put(((NotificationGroup) group).key, ((NotificationGroup) group).notifications.size());
        }
        assertEquals(Map.of("com.example.mail", 2, "com.example.chat", 1), perApp);
        assertEquals(4, center.adapter.getItemCount()); // header, separator, two app groups

        // The center is measured and laid out at 1080 by 1920 so the RecyclerView binds rows;
        // findViewHolderForAdapterPosition returns null for positions with no laid-out view.
        center.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        center.layout(0, 0, 1080, 1920);
        // Position 1 is the separator, going by the row order header, separator, groups; its
        // holder is cast to ImageViewHolder so its icon can be clicked.
        RecyclerView.ViewHolder separator = center.recyclerView.findViewHolderForAdapterPosition(1);
        ((ImageViewHolder) separator).icon.performClick(); // clear all, on its own thread
        // Joins every live CleanupThread for at most 10 s each, so the cancelling has finished
        // before the assertions.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof CleanupThread) thread.join(10000);
        }
        assertEquals(4, center.adapter.getItemCount()); // the shown rows change only on the main thread, as the list is told
        // Running the main looper delivers the update: afterwards a single row remains and the
        // listener has no active notifications.
        ShadowLooper.idleMainLooper();

        assertEquals(1, center.adapter.getItemCount());
        assertEquals(0, listener.getActiveNotifications().length);
    }

    /** A short pull on the strip's middle (search) that opens nothing leaves the next pull from its left to the notification center. */
    @Test
    public void aPullFromTheLeftAfterAShortOneInTheMiddleOpensTheCenter() throws Exception {
        // A connected listener must exist before the center opens; openCenter(2) comes from
        // another test class and returns the open center.
        Robolectric.setupService(ShowBadgeListenerService.class).onListenerConnected();
        NotificationCenterView center = NotificationCenterShownTest.openCenter(2);
        // The center is hidden and the 1 s of looper time lets it settle, so both pulls start from
        // a hidden center.
        center.setShown(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View strip = OverlayService.instance.anchorView;
        strip.layout(0, 0, 1080, 60); // as its window along the top of the screen lays it out
        // Clears earlier started activities so the assertNull below sees only what the two pulls
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Both pulls start at y 10. The first is at x 540, the middle of the 1080-wide strip, and
        // moves only 30 px down to y 40. The second is at x 100 on the left and goes down to y
        // 1500.
        for (float[] pull : new float[][]{{540, 40}, {100, 1500}}) {
            long t = SystemClock.uptimeMillis();
            strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pull[0], 10, 0));
            strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, pull[0], pull[1], 0));
            strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, pull[0], pull[1], 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Neither pull started an activity, and the center is visible with a translation of 0
        // within half a pixel.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(View.VISIBLE, center.getVisibility());
        assertEquals(0f, center.getTranslationY(), 0.5f);
    }
}
