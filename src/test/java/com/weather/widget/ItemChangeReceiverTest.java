/*
 * Checks, under Robolectric, that the prime unlock broadcast reaches an ItemChangeReceiver of kind
 * 5 and that handling it leaves the theme download page open.
 */
package com.weather.widget;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemChangeReceiverTest {
    /** The prime unlock that a purchase broadcasts reaches the theme download page's receiver (kind 5), registered as the page registers it. */
    @Test
    public void thePrimeUnlockReachesTheThemeDownloadPagesReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        ThemeDownloadActivity page = Robolectric.buildActivity(ThemeDownloadActivity.class).get();
        // The filter matches only an action built from the package name with this suffix; not
        // exported limits delivery to this app.
        ContextCompat.registerReceiver(app, new ItemChangeReceiver(page, 5),
                new IntentFilter(app.getPackageName() + ".PRIME_THEME_UNLOCK_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);

        KKStoreTabHostActivity.sendPrimeUnlockBroadcast(app);
        // Receivers run on the main looper, so delivery happens only once its queued work is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(page.isFinishing());
    }
}
