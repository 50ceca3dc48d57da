/*
 * Opens the notification center through the overlay service while the notification listener
 * service is connected, then drives its RecyclerView. openCenter starts the desktop, runs the
 * gesture that starts OverlayService, and waits with waitForChanges until the list's adapter has
 * reported the expected number of loads. It then measures and lays out the center so that rows
 * exist as view holders. Tests post, swipe and tap notifications, or click media buttons, and
 * check the center's lists, the listener's active notifications, the activities started or the
 * calls that reach a media session. The @After method clears the static service references each
 * test leaves behind.
 */
package com.model.creative.notificationtoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.TestHome;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.launcher.util.UIUtil;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import notification.overlay.CompactViewHolder;
import notification.overlay.NotificationGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaSessionManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** The notification center while it is shown: new notifications come in at the top; a swipe dismisses one. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterShownTest {
    @After
    public void disconnect() {
        // The media controller and both static service references are cleared, so a later test
        // cannot reach this test's listener or overlay.
        ShowBadgeListenerService.closeMpController();
        ShowBadgeListenerService.myService = null;
        OverlayService.instance = null;
    }

    /** The center as the desktop's "notification center" gesture (18) opens it, once its list has loaded. */
    static NotificationCenterView openCenter(int loadsToWait) throws Exception {
        // Overlay permission is granted so that the gesture is allowed to start the overlay
        // service.
        ShadowSettings.setCanDrawOverlays(true);
        Launcher launcher = TestHome.startHome();
        // The queue of started services is emptied, so the next started service is the one started
        // by the gesture.
        shadowOf(launcher).clearStartedServices();
        UIUtil.startGestureAction(14, launcher, 0, null, null); // the fixed target that opens it (action 18)
        // The service is built from the captured intent and given a start command, since
        // Robolectric does not run started services itself.
        Robolectric.buildService(OverlayService.class, shadowOf(launcher).getNextStartedService()).create().startCommand(0, 1);
        NotificationCenterView center = OverlayService.instance.notificationCenterView;
        // The list loads on worker threads, so it is waited for before the center is measured.
        waitForChanges(center, loadsToWait);
        // Exact 1080 × 1920 measure specs and a matching layout make the RecyclerView place its
        // rows; without them, findViewHolderForAdapterPosition would return null.
        center.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        center.layout(0, 0, 1080, 1920);
        return center;
    }

    /** Waits (at most 10 s) until the list's adapter has changed n times on the workers. */
    static void waitForChanges(NotificationCenterView center, int n) throws Exception {
        // A one-element array lets the anonymous observer change the count from inside its
        // callbacks.
        int[] changes = {0};
        // Only whole-list changes and insertions are counted, one each; removals, moves and item
        // changes do not move the count.
        center.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                changes[0]++;
            }
        });
        // The one-second idle runs the show animation before counting begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the show animation
        // The loop polls at most 1000 times at 10 ms, about 10 s of real time. Real sleeping gives
        // the worker threads time, and idleMainLooper runs what they post back. A timeout does not
        // fail here; the assertions that follow do.
        for (int i = 0; i < 1000 && changes[0] < n; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aNotificationPostedWhileShownComesInAtTheTop() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShowBadgeListenerService listener = Robolectric.setupService(ShowBadgeListenerService.class);
        // The listener connects before the center opens, so the center's first load can read it.
        listener.onListenerConnected();
        NotificationCenterView center = openCenter(2);

        // The notification is created with the note helper from NotificationCenterTest.
        shadowOf(listener).addActiveNotification("com.example.mail", 7, NotificationCenterTest.note(context, "New mail"));
        StatusBarNotification posted = listener.getActiveNotifications()[0];
        // The listener is told about the posting by hand, as the system would tell it, and the
        // center is expected to receive it from there.
        listener.onNotificationPosted(posted);
        waitForChanges(center, 1);

        // A notification that arrives while the center is shown goes into notifications, and
        // assertSame requires the very object that was posted.
        assertEquals(1, center.notifications.size());
        assertSame(posted, center.notifications.get(0));
    }

    /** A notification with a styled (bold) title and no text is listed, its row showing the title. */
    @Test
    public void aStyledTitleIsListedAndShown() throws Exception {
        ShowBadgeListenerService listener = Robolectric.setupService(ShowBadgeListenerService.class);
        SpannableString title = new SpannableString("Anna");
        // The bold span covers all four characters of the title.
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, 0);
        // This time the notification is added before the listener connects, so it is already among
        // the active ones at the first load.
        shadowOf(listener).addActiveNotification("com.example.chat", 1,
                new Notification.Builder(RuntimeEnvironment.getApplication(), "default").setContentTitle(title).build());
        listener.onListenerConnected();
        NotificationCenterView center = openCenter(2);

        assertEquals(1, center.pendingNotifications.size());
        // Position 2 is the first row after the header and the separator.
        CompactViewHolder row = (CompactViewHolder) center.recyclerView.findViewHolderForAdapterPosition(2);
        // The title is expected in the row's count view.
        assertEquals(View.VISIBLE, row.count.getVisibility());
        assertEquals("Anna", row.count.getText().toString());
    }

    @Test
    public void aSwipedNotificationIsDismissed() throws Exception {
        ShowBadgeListenerService listener = Robolectric.setupService(ShowBadgeListenerService.class);
        shadowOf(listener).addActiveNotification("com.example.mail", 1,
                NotificationCenterTest.note(RuntimeEnvironment.getApplication(), "Mail"));
        listener.onListenerConnected();
        NotificationCenterView center = openCenter(2);
        assertEquals(1, center.pendingNotifications.size());

        // drag the app's card (after the header and the separator) two thirds of the width to the right
        View card = center.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        // The drag runs through the vertical middle of the card.
        float y = card.getTop() + card.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        RecyclerView list = center.recyclerView;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Eight moves of 90 px take x from 190 to 820. That is 720 px from the down point at 100,
        // two thirds of the 1080 px width, over 160 ms.
        for (int i = 1; i <= 8; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100 + 90 * i, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 180, MotionEvent.ACTION_UP, 820, y, 0));
        // Two simulated seconds let the swipe-out animation finish before anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the swipe-out animation

        assertEquals(0, center.pendingNotifications.size());
        // Dismissing in the center must also remove the notification from the listener's active
        // list.
        assertEquals(0, listener.getActiveNotifications().length);
    }

    /** With an app's group open, a tap on a one-notification app below it opens that notification alone. */
    @Test
    public void aTapBelowAnOpenGroupOpensOnlyThatNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShowBadgeListenerService listener = Robolectric.setupService(ShowBadgeListenerService.class);
        // Mail appears twice, making it a group of two; the other three packages have one
        // notification each.
        String[] apps = {"com.example.mail", "com.example.a", "com.example.b", "com.example.c", "com.example.mail"};
        for (int i = 0; i < apps.length; i++) {
            Notification note = NotificationCenterTest.note(app, apps[i]);
            // Each notification gets its own request code and an intent whose action is its
            // package name. Distinct request codes keep the PendingIntents distinct, and the
            // action shows which notification started an activity.
            note.contentIntent = PendingIntent.getActivity(app, i, new Intent(apps[i]), PendingIntent.FLAG_IMMUTABLE);
            shadowOf(listener).addActiveNotification(apps[i], i, note);
        }
        listener.onListenerConnected();
        NotificationCenterView center = openCenter(2);
        // The grouped app is expected first in the pending list.
        assertEquals("com.example.mail", ((NotificationGroup) center.pendingNotifications.get(0)).key);
        center.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick(); // mail's card opens its two
        // The view is measured and laid out again, so the rows inserted by opening the group get
        // view holders.
        center.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        center.layout(0, 0, 1080, 1920);
        // Activities started so far are discarded, so only the activity started by the tap is seen
        // next.
        shadowOf(app).clearNextStartedActivities();

        // header, separator, mail's label, its two, then the three one-notification apps
        center.recyclerView.findViewHolderForAdapterPosition(7).itemView.performClick();
        // Adapter position 7 is the third single app: header 0, separator 1, mail's label 2, its
        // two notifications 3 and 4, then singles at 5, 6 and 7. That app is pending entry 3,
        // after mail at 0. Its key must equal the action that was started.
        assertEquals(((NotificationGroup) center.pendingNotifications.get(3)).key, shadowOf(app).getNextStartedActivity().getAction());
        // There is no second activity, so the tap did not open the rest of a group.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** With a player's media session active, the card's play/pause and next buttons reach that session. */
    @Test
    public void theMediaCardPausesPlaysAndSkipsThroughThePlayersSession() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A real MediaSession supplies the controller, and its connection to the session is
        // replaced next.
        MediaController player = new MediaSession(context, "player").getController();
        // Robolectric's sessions have no system side: the player's end records the calls that reach it
        List<String> reached = new ArrayList<>();
        // The private binder field is set through reflection to a dynamic proxy implementing the
        // field's interface type. Every call that reaches it is recorded by method name.
        Field session = MediaController.class.getDeclaredField("mSessionBinder");
        session.setAccessible(true);
        session.set(player, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{session.getType()},
                (proxy, method, args) -> {
                    reached.add(method.getName());
                    Class<?> type = method.getReturnType();
                    // Primitive return types get their default value, read from a new one-element
                    // array. Void and object types get null. This keeps callers that unbox a
                    // result from throwing.
                    return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
                }));
        // The player starts as playing, so the first play/pause click is expected to pause.
        shadowOf(player).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
        ((ShadowMediaSessionManager) Shadow.extract(context.getSystemService(Context.MEDIA_SESSION_SERVICE))).addController(player);
        Robolectric.setupService(ShowBadgeListenerService.class).onListenerConnected();
        // Adapter position 0 holds the media card while a session is active.
        View card = openCenter(2).recyclerView.findViewHolderForAdapterPosition(0).itemView;

        card.findViewById(R.id.media_btn_playpause).performClick();
        // The state is switched to paused, so the second click on the same button is expected to
        // play.
        shadowOf(player).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 1).build());
        card.findViewById(R.id.media_btn_playpause).performClick();
        card.findViewById(R.id.media_btn_next).performClick();
        // retainAll drops every other recorded call, such as getters, and keeps the order of the
        // three commands.
        reached.retainAll(List.of("play", "pause", "next"));
        assertEquals(List.of("pause", "play", "next"), reached);
    }
}
