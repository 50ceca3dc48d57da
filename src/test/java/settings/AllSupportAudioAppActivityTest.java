/*
 * Registers fake media-button receivers with Robolectric's package manager and checks that the
 * music-player picker lists them by label and stores the package of the tapped row. addPlayer is
 * static and package-private, so other tests in this package can call it.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllSupportAudioAppActivityTest {
    /**
     * Each call adds one ResolveInfo answering ACTION_MEDIA_BUTTON; the label comes from
     * nonLocalizedLabel, so no resource lookup is needed.
     */
    static void addPlayer(String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".MediaButtonReceiver";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_MEDIA_BUTTON), info);
    }

    /** The music-player picker lists the media-button apps by name; the tapped one is stored as the control center's player. */
    @Test
    public void chosenPlayerIsStored() {
        addPlayer("com.example.zplayer", "Zed Player");
        addPlayer("com.example.aplayer", "Amp");
        AllSupportAudioAppActivity activity = Robolectric.buildActivity(AllSupportAudioAppActivity.class).setup().get();

        assertEquals(2, activity.listView.getAdapter().getCount());
        // "Zed Player" was added first, yet "Amp" is at position 0, so the list is not kept in the
        // order added.
        assertEquals("Amp", activity.listView.getAdapter().getItem(0));
        // Position 1 is therefore "Zed Player", whose package is the one expected in the store.
        activity.listView.performItemClick(null, 1, 1);

        assertEquals("com.example.zplayer", activity.getSharedPreferences("control_center_music_player", Context.MODE_PRIVATE)
                .getString("control_center_music_player", null));
        // The picker finishes itself once a player is chosen.
        assertTrue(activity.isFinishing());
    }
}
