/*
 * Checks that IconLoadTask fills an inflated icon-pack row's image slots from drawable ids passed
 * as strings. load gives the task one weak reference per slot in child order, runs it on a direct
 * executor so its work happens on the test thread, and then idles the main looper so anything
 * posted back runs before the asserts. One test gives fewer ids than there are slots; the other
 * includes an id that cannot be read as a number.
 */
package iconload;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.welrovan.editlib.R;
import com.welrovan.editlib.view.IconSingleListItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/** An icon-pack row loads the pack's drawables by id into its image slots (the icon-pack picker's rows). */
@RunWith(RobolectricTestRunner.class)
public class IconLoadTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final IconSingleListItemView row = (IconSingleListItemView) LayoutInflater.from(context)
            .inflate(R.layout.icon_pack_list_item, null);

    /**
     * Each child of contentLayout is a FrameLayout whose first child is the ImageView, so these
     * casts fail if the row layout changes shape.
     */
    private ImageView slot(int i) {
        return (ImageView) ((FrameLayout) row.contentLayout.getChildAt(i)).getChildAt(0);
    }

    /**
     * The ids go in as a fresh mutable ArrayList, and the views list has one entry per slot in the
     * row, not one per id.
     */
    private void load(String... ids) {
        ArrayList<WeakReference<ImageView>> views = new ArrayList<>();
        for (int i = 0; i < row.contentLayout.getChildCount(); i++) {
            views.add(new WeakReference<>(slot(i)));
        }
        new IconLoadTask(row, 0, new ArrayList<>(Arrays.asList(ids)), views, context.getPackageName())
                .executeOnExecutor(Runnable::run);
        // Without this idle, work the task posts to the main thread would not have run yet when
        // the asserts read the slots.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowShowsThePackIconsAndDisablesTheSpareSlots() {
        // Two ids for a row of at least four slots: slots 0 and 1 get bitmaps, slot 2 keeps a
        // BitmapDrawable with no bitmap, and slot 3 ends disabled.
        load(String.valueOf(R.drawable.pic_icon_def), String.valueOf(R.drawable.edit_reset));

        assertNotNull(((BitmapDrawable) slot(0).getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) slot(1).getDrawable()).getBitmap());
        assertNull(((BitmapDrawable) slot(2).getDrawable()).getBitmap());
        assertFalse(slot(3).isEnabled());
    }

    @Test
    public void anIdThatDoesNotLoadLeavesOnlyItsOwnSlotEmpty() {
        // "not-an-id" does not parse; slot 0 still loads, so one bad id does not stop the rest of
        // the row.
        load(String.valueOf(R.drawable.pic_icon_def), "not-an-id");

        assertNotNull(((BitmapDrawable) slot(0).getDrawable()).getBitmap());
        assertFalse(slot(1).isEnabled());
    }
}
