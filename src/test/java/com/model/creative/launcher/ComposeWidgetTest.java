/*
 * Places the compose widget and checks what it builds: the default type's clock and battery text,
 * a type picked in its edit sheet, and a music layer read from a JSON file written into the
 * widget's resource folder. collect walks the widget's view tree to find its TextViews, because
 * the views are made from JSON and have no fixed ids. For the music case, ListenerCheckingSessions
 * replaces Robolectric's session manager with one that rejects callers whose notification listener
 * is not enabled. The test must therefore grant that access before the widget asks for sessions.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import com.model.creative.launcher.widget.ComposeWidgetBottomDialogFragment;
import com.model.creative.launcher.widget.ComposeWidgetView;

import com.lib.request.PrefUtils;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaSessionManager;

/** The compose widget (8032) builds its views from the JSON of its type, as the host places it. */
@RunWith(RobolectricTestRunner.class)
public class ComposeWidgetTest {

    /**
     * Walks depth-first with each parent before its children: every TextView, TextClock included,
     * is appended in view order, and the children of any ViewGroup are visited in index order.
     */
    static void collect(View view, ArrayList<TextView> out) {
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void theDefaultTypeShowsItsClockAndTheBatteryLevel() {
        Launcher launcher = TestHome.startHome();
        ComposeWidgetView widget = (ComposeWidgetView) WidgetJobsTest.place(launcher, 8032, 2, 2);
        ArrayList<TextView> texts = new ArrayList<>();
        collect(widget, texts);

        TextClock clock = null;
        String battery = null;
        // The loop keeps the last TextClock and the last other text made of digits followed by
        // "%"; if the tree has no TextClock, clock stays null and the next assertion throws.
        for (TextView text : texts) {
            if (text instanceof TextClock) clock = (TextClock) text;
            else if (text.getText().toString().matches("\\d+%")) battery = text.getText().toString();
        }
        assertEquals("HH:mm", clock.getFormat24Hour().toString());
        assertTrue(battery != null); // the battery level
        // A positive clock width shows that the built views were laid out and not just added.
        assertTrue(clock.getWidth() > 0 && widget.getHeight() > 0);
    }

    /** The widget's edit sheet (as its Edit action opens it): a picked type is saved and the widget rebuilds from that type's JSON. */
    @Test
    public void aTypePickedInTheSheetRebuildsTheWidget() {
        Launcher launcher = TestHome.startHome();
        ComposeWidgetView widget = (ComposeWidgetView) WidgetJobsTest.place(launcher, 8032, 2, 2);
        // composeWidgetView is set before show so that the sheet has a widget to save for and
        // rebuild when a type is picked.
        ComposeWidgetBottomDialogFragment sheet = new ComposeWidgetBottomDialogFragment();
        sheet.composeWidgetView = widget;
        sheet.show(launcher.getSupportFragmentManager(), "widget_dialog");
        TestHome.idle();

        // The type row is found by its visible text; the looper is idled afterwards so the save
        // and the rebuild run.
        TestHome.withText(sheet.requireView(), "internal_widget_2").performClick();
        TestHome.idle();

        // The saved pick is read back through AppUtils, keyed by the widget's id.
        assertEquals("internal_widget_2", app.util.AppUtils.getWidgetType(launcher, widget.widgetId));
        ArrayList<TextView> texts = new ArrayList<>();
        collect(widget, texts);
        boolean dayShare = false;
        // The |= keeps any match, so the flag is true if at least one text other than a clock is a
        // percentage.
        for (TextView text : texts) dayShare |= !(text instanceof TextClock) && text.getText().toString().matches("\\d+%");
        assertTrue(dayShare); // the share of the day gone
    }

    /** The system's session service as on a device: only an enabled notification listener of the app may read the sessions. */
    @Implements(MediaSessionManager.class)
    public static class ListenerCheckingSessions extends ShadowMediaSessionManager {
        @Implementation
        @Override
        protected List<MediaController> getActiveSessions(ComponentName listener) {
            String enabled = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners");
            // A null listener, no enabled listeners at all, or a list without the flattened
            // component each lead to the same SecurityException.
            if (listener == null || enabled == null || !enabled.contains(listener.flattenToString())) {
                throw new SecurityException("Missing permission to control media.");
            }
            // Past the check, the sessions are the controllers added to this shadow with
            // addController.
            return super.getActiveSessions(listener);
        }
    }

    /** A music layer, with notification access granted to the app's listener, shows the playing song and its singer. */
    @Test
    @Config(shadows = ListenerCheckingSessions.class)
    public void aMusicLayerShowsThePlayingSong() throws Exception {
        Launcher launcher = TestHome.startHome();
        // The value is the flattened ShowBadgeListenerService component, exactly the string the
        // shadow searches for; without it getActiveSessions throws.
        Settings.Secure.putString(launcher.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(launcher, ShowBadgeListenerService.class).flattenToString());
        MediaController player = new MediaSession(launcher, "player").getController();
        shadowOf(player).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Singer").build());
        // The state is PLAYING at position 0 and speed 1; the widget is expected to show this by
        // selecting its music button.
        shadowOf(player).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
        ((ShadowMediaSessionManager) Shadow.extract(launcher.getSystemService(Context.MEDIA_SESSION_SERVICE))).addController(player);
        // The layer config goes under the resource folder named music_1, the name later passed to
        // updateType; it declares a music_widget_1 layer with a play image and title and singer
        // texts.
        File dir = PrefUtils.Companion.getResourceFile(launcher, "music_1");
        dir.mkdirs();
        Files.write(new File(dir, "layer_cfg.json").toPath(), ("{\"name\": \"music_1\", \"layer\": [{\"type\": \"music_widget_1\", \"views\": ["
                + "{\"view_id\": \"music_play\", \"view_type\": \"ImageView\"}, {\"view_id\": \"song_title\", \"view_type\": \"TextView\"},"
                + "{\"view_id\": \"song_singer\", \"view_type\": \"TextView\"}]}]}").getBytes());
        // The widget is placed only after the file and the session exist, so both are in place
        // when it builds.
        ComposeWidgetView widget = (ComposeWidgetView) WidgetJobsTest.place(launcher, 8032, 2, 2);

        // Switching to music_1 rebuilds the widget from the file written above; the assertions
        // then read the song text, singer text and play button that the widget exposes.
        widget.updateType("music_1");

        assertEquals("Song", widget.getSongTv().getText().toString());
        assertEquals("Singer", widget.getSingerTv().getText().toString());
        assertTrue(widget.getMusicButton().isSelected()); // shown as playing
    }
}
