/*
 * Shows a CleanToastView by hand and advances the main looper to check that it hides itself. The
 * test sets the shown state that the normal show path would set, attaches ToastDelayListener to
 * the show animator, and starts that animator.
 */
package com.model.creative.notificationtoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import notification.overlay.ToastDelayListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanToastViewTest {

    /** The clean toast hides itself 1.5 s after its show animation: its parts go invisible. */
    @Test
    public void toastHidesItselfAfterShowing() {
        CleanToastView toast = new CleanToastView(RuntimeEnvironment.getApplication(), null);
        // The toast's visible state is set by hand, so the test can observe it being undone.
        toast.shown = true;
        toast.textView.setVisibility(View.VISIBLE);
        toast.container.setVisibility(View.VISIBLE);
        // The listener hears the end of the show animation and schedules the hiding from there.
        toast.showAnimator.addListener(new ToastDelayListener(toast));
        toast.showAnimator.start();

        // After one simulated second the toast is still on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, toast.textView.getVisibility());

        // Adding 2600 ms brings the total to 3600 ms, which covers the show animation, the 1.5 s
        // wait and the hiding, with a small margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500 + 1000 + 100));
        assertEquals(View.INVISIBLE, toast.textView.getVisibility());
        assertEquals(View.INVISIBLE, toast.container.getVisibility());
        assertFalse(toast.shown);
    }
}
