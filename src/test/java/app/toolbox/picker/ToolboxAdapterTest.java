/*
 * Puts two toolbox entries into a four-column grid on a live activity and lays it out. It then
 * taps the second cell and checks that the activity finishes with RESULT_OK, carrying that entry's
 * uri string in the toolbox_uri extra.
 */
package app.toolbox.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The toolbox grid: each tool shows its name, and the tapped tool's uri goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxAdapterTest {
    @Test
    public void tappedToolIsHandedBackAsTheResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ToolboxEntry> tools = new ArrayList<>();
        // The second argument is the uri string that comes back in the result, and the third is
        // the label the cell shows, as the asserts below show.
        tools.add(new ToolboxEntry(R.drawable.hide_app, "hide_app", "Hide apps"));
        tools.add(new ToolboxEntry(R.drawable.eye_protection, "eye_protection", "Eye protection"));
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        grid.setAdapter(new ToolboxAdapter(activity, tools));
        // A fixed, nonzero size lets the grid lay out its cells; a grid with no size binds no view
        // holders.
        activity.setContentView(grid, new ViewGroup.LayoutParams(800, 400));
        // Draining the main looper runs the pending layout pass, so holders exist before
        // findViewHolderForAdapterPosition is called; without it the lookup returns null.
        shadowOf(Looper.getMainLooper()).idle();

        ToolboxItemHolder second = (ToolboxItemHolder) grid.findViewHolderForAdapterPosition(1);
        assertEquals("Eye protection", second.label.getText().toString());
        // performClick runs the click listener at once, so the result and finishing state can be
        // checked on the very next lines.
        second.itemView.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("eye_protection", shadowOf(activity).getResultIntent().getStringExtra("toolbox_uri"));
        assertTrue(activity.isFinishing());
    }
}
