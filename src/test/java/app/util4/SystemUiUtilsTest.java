/*
 * Checks that the navigation bar's height follows the qemu.hw.mainkeys system property. With "0"
 * the bar counts and its height is the platform's navigation_bar_height dimen; with "1" it counts
 * as zero. The status bar height is checked against the platform's status_bar_height dimen.
 */
package app.util4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/** The bar sizes the eye-care overlays add to the screen height, with and without a navigation bar. */
@RunWith(RobolectricTestRunner.class)
public class SystemUiUtilsTest {
    @After
    public void tearDown() {
        // Property overrides are static shadow state, so clearing them keeps this test's values
        // from reaching the next test.
        ShadowSystemProperties.reset();
    }

    @Test
    public void navigationBarCountsOnlyWhenShown() {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        // The expected height comes from the framework dimen by name, not from a fixed pixel
        // value.
        int navId = res.getIdentifier("navigation_bar_height", "dimen", "android");

        ShadowSystemProperties.override("qemu.hw.mainkeys", "0");
        assertTrue(SystemUiUtils.hasNavigationBar(res));
        assertEquals(res.getDimensionPixelSize(navId), SystemUiUtils.getNavigationBarHeight(res));
        // The positive check rules out both sides being zero, which would let the equality above
        // pass with no bar found.
        assertTrue(SystemUiUtils.getNavigationBarHeight(res) > 0);

        // Hardware keys: no navigation bar, so nothing is added for it.
        ShadowSystemProperties.override("qemu.hw.mainkeys", "1");
        assertEquals(0, SystemUiUtils.getNavigationBarHeight(res));

        int statusId = res.getIdentifier("status_bar_height", "dimen", "android");
        assertEquals(res.getDimensionPixelSize(statusId), SystemUiUtils.getStatusBarHeight(context));
        assertTrue(SystemUiUtils.getStatusBarHeight(context) > 0);
    }
}
