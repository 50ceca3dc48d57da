/*
 * Makes toggles from two stored names and checks that they differ.
 */
package app.util6;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import app.controls.ControlToggle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The toolbar's control toggles made from their stored names. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void theTiltLockToggleIsNotTheFlashlightToggle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ControlToggle flashlight = AppUtils.createToggle(activity, "FlashLight");
        ControlToggle tiltLock = AppUtils.createToggle(activity, "Tiltlock");

        // They count as the same toggle only when both class and kind match, so a shared class
        // with a different kind still passes.
        assertFalse(tiltLock.getClass() == flashlight.getClass() && tiltLock.kind == flashlight.kind);
    }
}
