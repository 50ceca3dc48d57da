package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The rules a drop on the home screen follows: where an item lands, and when it is refused. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceDragRulesTest {
    private DragLayer mDragLayer;
    private Workspace mWorkspace;
    private DragController mDragController;
    private CellLayout mPage;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mDragLayer = (DragLayer) activity.getLayoutInflater().inflate(R.layout.launcher, null);
        activity.setContentView(mDragLayer);
        mWorkspace = mDragLayer.findViewById(R.id.workspace);
        mDragController = new DragController(activity);
        mDragLayer.setup(mDragController);
        mWorkspace.setup(mDragController);
        mPage = mWorkspace.insertNewWorkspaceScreen(0, -1);
        mWorkspace.insertNewWorkspaceScreen(1, -1);
    }

    private BubbleTextView addIcon(int x, int y) {
        BubbleTextView icon = new BubbleTextView(mDragLayer.getContext());
        assertTrue(mWorkspace.addInScreen(icon, 0, x, y, 1, 1));
        return icon;
    }

    private void layout() {
        mDragLayer.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        mDragLayer.layout(0, 0, 400, 800);
    }

    /** Long-presses the icon and drags it to the middle of a cell of the first page. */
    private void dragTo(View icon, int cellX, int cellY) {
        layout();
        long t = SystemClock.uptimeMillis();
        int[] loc = new int[2];
        mDragLayer.getLocationInDragLayer(icon, loc);
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, loc[0] + 5, loc[1] + 5, 0));
        assertTrue(icon.performLongClick());
        assertTrue(mDragController.isDragging());
        int[] target = new int[2];
        mPage.regionToCenterPoint(cellX, cellY, 1, 1, target);
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, target[0], target[1], 0));
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, target[0], target[1], 0));
        ShadowLooper.idleMainLooper();
        assertFalse(mDragController.isDragging());
    }

    @Test
    public void dropOnAnOccupiedCellLandsOnTheNearestFreeCell() {
        BubbleTextView moved = addIcon(0, 0);
        addIcon(2, 2);
        dragTo(moved, 2, 2);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) moved.getLayoutParams();
        assertTrue(lp.cellX != 2 || lp.cellY != 2);
        assertEquals(1, Math.max(Math.abs(lp.cellX - 2), Math.abs(lp.cellY - 2)));
        assertTrue(mPage.isOccupied(lp.cellX, lp.cellY));
        assertFalse(mPage.isOccupied(0, 0));
    }

    @Test
    public void dropOnAFullPageIsRefusedAndTheIconStaysOnItsOwnPage() {
        for (int y = 0; y < mPage.mCountY; y++) {
            for (int x = 0; x < mPage.mCountX; x++) {
                addIcon(x, y);
            }
        }
        BubbleTextView moved = new BubbleTextView(mDragLayer.getContext());
        assertTrue(mWorkspace.addInScreen(moved, 1, 2, 3, 1, 1));
        layout();
        mWorkspace.snapToPage(1, 0);
        long t = SystemClock.uptimeMillis();
        int[] loc = new int[2];
        mDragLayer.getLocationInDragLayer(moved, loc);
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, loc[0] + 5, loc[1] + 5, 0));
        assertTrue(moved.performLongClick());
        mWorkspace.snapToPage(0, 0);
        mDragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 400, 0));
        ShadowLooper.idleMainLooper();
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) moved.getLayoutParams();
        assertEquals(mWorkspace.getScreenWithId(1).getShortcutsAndWidgets(), moved.getParent());
        assertEquals(2, lp.cellX);
        assertEquals(3, lp.cellY);
        assertEquals(View.VISIBLE, moved.getVisibility());
    }

    @Test
    public void aWidgetIsNotResizedOverAnotherItem() {
        BubbleTextView widget = addIcon(0, 0);
        addIcon(2, 0);
        layout();
        mDragLayer.addResizeFrame(widget, mPage);
        AppWidgetResizeFrame frame = null;
        for (int i = 0; i < mDragLayer.getChildCount(); i++) {
            if (mDragLayer.getChildAt(i) instanceof AppWidgetResizeFrame) {
                frame = (AppWidgetResizeFrame) mDragLayer.getChildAt(i);
            }
        }
        assertNotNull(frame);
        assertTrue(frame.resizeTo(0, 0, 2, 2));
        assertFalse(frame.resizeTo(0, 0, 3, 1));
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) widget.getLayoutParams();
        assertEquals(2, lp.cellHSpan);
        assertEquals(2, lp.cellVSpan);
        assertTrue(mPage.isOccupied(1, 1));
    }
}
