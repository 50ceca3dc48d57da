/*
 * Checks that the music card's next button and a MediaKeyRunnable both reach the player as media
 * key events dispatched through AudioManager. The notification listener service has to be
 * connected first, and the teardown closes its controller and nulls its static service reference
 * so no later test inherits them.
 */
package notification.overlay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import app.click.MediaNextClickListener;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaSessionControlTest {
    @After
    public void disconnect() {
        ShowBadgeListenerService.closeMpController();
        ShowBadgeListenerService.myService = null;
    }

    /** With the notification listener connected, the music card's next button and the play key are sent (down and up) to the player. */
    @Test
    public void mediaKeysReachThePlayer() {
        Context context = RuntimeEnvironment.getApplication();
        // setupService only creates the service, so onListenerConnected is called by hand to give
        // it a connected state.
        Robolectric.setupService(ShowBadgeListenerService.class).onListenerConnected();

        new MediaNextClickListener(0).onClick(new View(context));
        new MediaKeyRunnable(1).run();

        List<String> keys = new ArrayList<>();
        for (KeyEvent e : shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getDispatchedMediaKeyEvents()) {
            // Each event is recorded as its key code plus "down" or "up", so the expected list
            // checks order as well as a press and a release for each key.
            keys.add(e.getKeyCode() + (e.getAction() == KeyEvent.ACTION_DOWN ? "down" : "up"));
        }
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_NEXT + "down", KeyEvent.KEYCODE_MEDIA_NEXT + "up",
                KeyEvent.KEYCODE_MEDIA_PLAY + "down", KeyEvent.KEYCODE_MEDIA_PLAY + "up"), keys);
    }
}
