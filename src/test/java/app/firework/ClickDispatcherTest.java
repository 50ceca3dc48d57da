/*
 * Robolectric test showing that a ClickDispatcher built with a NativeRootView and the value 11
 * hides that root when the view it listens to is clicked.
 */
package app.firework;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.da.config.view.NativeRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {

    /** The close control of a native ad hides the ad's root view. */
    @Test
    public void closingANativeAdHidesItsRootView() {
        Context context = RuntimeEnvironment.getApplication();
        NativeRootView root = new NativeRootView(context, null);
        View close = new View(context);
        // The close view is a child of the root, as in a real native ad layout.
        root.addView(close);
        close.setOnClickListener(new ClickDispatcher(root, 11));
        close.performClick();
        // Only the root's visibility is checked; the close view itself is not examined.
        assertEquals(View.GONE, root.getVisibility());
    }
}
