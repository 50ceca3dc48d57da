package app.spinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The store's download spinner: its arc grows and turns while it runs, keeps turning on each repeat, and resets on stop. */
@RunWith(RobolectricTestRunner.class)
public class SpinnerDrawableTest {
    @Test
    public void arcTurnsWhileRunningAndResetsOnStop() {
        SpinnerDrawable spinner = new SpinnerDrawable(RuntimeEnvironment.getApplication(), true);
        spinner.setBounds(0, 0, 100, 100);
        spinner.start();
        assertTrue(spinner.isRunning());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        float arc = spinner.ring.endTrim - spinner.ring.startTrim;
        assertTrue(arc > 0.01f);

        // After a full 1332 ms cycle the repeat starts the next turn from where the first one
        // ended: its arc's start, 0.78 of a turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1332));
        assertEquals(1f, spinner.startRotation, 0f);
        assertEquals(0.78f, spinner.ring.previousStartTrim, 0.001f);

        spinner.stop();
        assertFalse(spinner.isRunning());
        assertEquals(0f, spinner.ring.startTrim, 0f);
        assertEquals(0f, spinner.ring.endTrim, 0f);
    }
}
