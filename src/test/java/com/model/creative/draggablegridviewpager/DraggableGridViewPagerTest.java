/*
 * Drives DraggableGridViewPager directly by its fields. setUp gives it an ArrayAdapter of 25 text
 * rows, registers its data-set observer and a rearrange listener, and lays it out at 400 × 500 px.
 * touch builds MotionEvents that share the down time of the latest ACTION_DOWN, as one gesture
 * needs. One test long-presses the first cell and drops it on another cell. The other swipes to
 * page 1 and checks that a plain tap rearranges nothing.
 */
package com.model.creative.draggablegridviewpager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/** The custom-sort grid: a long-pressed app dragged over another cell moves there; a swipe turns the page. */
@RunWith(RobolectricTestRunner.class)
public class DraggableGridViewPagerTest {
    private DraggableGridViewPager pager;
    /**
     * From and to positions of the last rearrange; -1 means none happened.
     */
    private final int[] rearranged = {-1, -1};
    /**
     * Every event of one gesture carries the down time of the ACTION_DOWN that began it.
     */
    private long downTime;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pager = new DraggableGridViewPager(activity, null);
        ArrayList<String> apps = new ArrayList<>();
        for (int i = 0; i < 25; i++) apps.add("app" + i);
        pager.mAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, apps);
        // The adapter is set on the field, so the pager's observer is registered by hand, and
        // notifyDataSetChanged makes the pager build its child views.
        pager.mAdapter.registerDataSetObserver(pager.mDataSetObserver);
        ((ArrayAdapter<?>) pager.mAdapter).notifyDataSetChanged();
        pager.mOnRearrangeListener = (from, to) -> {
            rearranged[0] = from;
            rearranged[1] = to;
        };
        // 4 x 5 cells of 100 x 100 a page: 25 apps fill two pages
        activity.setContentView(pager, new ViewGroup.LayoutParams(400, 500));
        // Runs the layout work posted by setContentView so the children have positions before
        // touches arrive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void longPressedAppDroppedOnAnotherCellMovesThere() {
        View first = pager.getChildAt(0);
        // (50, 50) is the centre of cell 0 with 100 px cells.
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        // Idling one second of looper time lets the long-press callback fire, which starts the
        // drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // long press
        touch(MotionEvent.ACTION_MOVE, 150, 120);
        // (250, 150) falls in column 250 / 100 = 2, row 150 / 100 = 1, so cell 1 × 4 + 2 = 6.
        touch(MotionEvent.ACTION_MOVE, 250, 150);
        touch(MotionEvent.ACTION_UP, 250, 150);
        assertArrayEquals(new int[] {0, 6}, rearranged);
        // The dragged view object itself now sits at index 6.
        assertSame(first, pager.getChildAt(6));
        // The rows between shift back by one, so "app1" moves up into index 0.
        assertEquals("app1", ((TextView) pager.getChildAt(0)).getText().toString());
    }

    @Test
    public void swipeTurnsThePageAndATapRearrangesNothing() {
        // Starts on the right of the page and moves left 250 px over the 400 px width, with no
        // pause, so no long press begins.
        touch(MotionEvent.ACTION_DOWN, 350, 250);
        touch(MotionEvent.ACTION_MOVE, 250, 250);
        touch(MotionEvent.ACTION_MOVE, 100, 250);
        touch(MotionEvent.ACTION_UP, 100, 250);
        // Lets the page scroll settle before the current page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Page 1 is the second page, holding app20 to app24.
        assertEquals(1, pager.mCurItem);
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        // A tap released at once starts no drag, so the listener keeps its -1 values.
        touch(MotionEvent.ACTION_UP, 50, 50);
        assertArrayEquals(new int[] {-1, -1}, rearranged);
    }
}
