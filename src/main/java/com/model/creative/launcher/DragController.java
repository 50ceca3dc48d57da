/*
 * Runs a drag gesture from start to drop. startDrag tells the listeners, builds the DragObject and
 * a DragView, and runs one move at the last touch-down point. Touch events routed through
 * onInterceptTouchEvent and onTouchEvent then move the view, send enter, over and exit calls to
 * the drop target under the finger, and arm a delayed page turn near the layer's side edges.
 * ACTION_UP drops and ACTION_CANCEL cancels; both finish in endDrag, which stops the scroll timer
 * and tells the listeners. mMotionDownX/Y, set on ACTION_DOWN, must be set before startDrag,
 * because the drag view is positioned relative to that point.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

/** Runs a drag: moves the drag view with the finger, tells the drop targets, and drops. */
public class DragController {
    /** Told when a drag starts and ends. */
    public interface DragListener {
        void onDragStart(DragSource source, Object info);

        void onDragEnd();
    }

    /** A paged view that turns its page when a drag lingers at its edge. */
    public interface DragScroller {
        void scrollLeft();

        void scrollRight();
    }

    /**
     * This is the delay in milliseconds before a drag lingering at an edge turns the page.
     */
    private static final int SCROLL_DELAY = 500;
    private static final int SCROLL_NONE = 0;
    private static final int SCROLL_LEFT = 1;
    private static final int SCROLL_RIGHT = 2;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DragLayer mDragLayer;
    private boolean mDragging;
    private DropTarget.DragObject mDragObject;
    private final ArrayList<DropTarget> mDropTargets = new ArrayList<>();
    private final ArrayList<DragListener> mListeners = new ArrayList<>();
    private DropTarget mLastDropTarget;
    private DragScroller mDragScroller;
    /**
     * The edge band is 20 dp wide, so a density of 3.0 makes it 60 px.
     */
    private int mScrollZone;
    private final int mTouchSlop;
    private int mScrollState = SCROLL_NONE;
    private int mMotionDownX;
    private int mMotionDownY;
    private final Rect mRectTemp = new Rect();
    private final int[] mCoordinatesTemp = new int[2];
    /**
     * After a page turn the state is reset to SCROLL_NONE, so the next move event still inside the
     * band posts the timer again. A finger moving at the edge turns a page every SCROLL_DELAY; one
     * held perfectly still turns only once.
     */
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDragScroller != null && mDragging) {
                if (mScrollState == SCROLL_LEFT) {
                    mDragScroller.scrollLeft();
                } else if (mScrollState == SCROLL_RIGHT) {
                    mDragScroller.scrollRight();
                }
                mScrollState = SCROLL_NONE;
            }
        }
    };

    public DragController(Context context) {
        mContext = context;
        mScrollZone = (int) (20 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragLayer(DragLayer dragLayer) {
        mDragLayer = dragLayer;
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    public void setDragScroller(DragScroller scroller) {
        mDragScroller = scroller;
    }

    public boolean isDragging() {
        return mDragging;
    }

    public DropTarget.DragObject getDragObject() {
        return mDragObject;
    }

    public void addDragListener(DragListener l) {
        mListeners.add(l);
    }

    public void removeDragListener(DragListener l) {
        mListeners.remove(l);
    }

    public void addDropTarget(DropTarget target) {
        // Keeps each target in the list only once.
        if (!mDropTargets.contains(target)) {
            mDropTargets.add(target);
        }
    }

    public void removeDropTarget(DropTarget target) {
        mDropTargets.remove(target);
    }

    /** Starts dragging a view: its picture is drawn into a bitmap and lifted at the view's place. */
    public void startDrag(View v, Bitmap bmp, DragSource source, Object dragInfo, Rect viewImageBounds,
            float initialDragViewScale) {
        int[] loc = mCoordinatesTemp;
        mDragLayer.getLocationInDragLayer(v, loc);
        // The view's position is shifted by half the growth of the scaled bitmap. For example,
        // with scale 1.2 and a 100 px wide bitmap, (120 - 100) / 2 = 10; with the view at x = 50
        // and bounds.left = 4, that gives 64.
        int dragLayerX = loc[0] + viewImageBounds.left
                + (int) ((initialDragViewScale * bmp.getWidth() - bmp.getWidth()) / 2);
        int dragLayerY = loc[1] + viewImageBounds.top
                + (int) ((initialDragViewScale * bmp.getHeight() - bmp.getHeight()) / 2);
        startDrag(bmp, dragLayerX, dragLayerY, source, dragInfo, null, null, initialDragViewScale, null);
    }

    /**
     * Starts a drag of a bitmap whose top left is at (dragLayerX, dragLayerY) in the drag layer.
     * The options object is handed on untouched.
     */
    public DragView startDrag(Bitmap b, int dragLayerX, int dragLayerY, DragSource source, Object dragInfo,
            Point dragOffset, Rect dragRegion, float initialDragViewScale, Object options) {
        // Listeners are iterated over a copy, so one that removes itself in onDragStart causes no
        // ConcurrentModificationException. They are told before mDragging is set.
        for (DragListener listener : new ArrayList<>(mListeners)) {
            listener.onDragStart(source, dragInfo);
        }
        // The registration point is the touch point's offset from the bitmap's top left. A touch
        // at (120, 300) on a bitmap at (64, 260) gives (56, 40).
        int registrationX = mMotionDownX - dragLayerX;
        int registrationY = mMotionDownY - dragLayerY;
        mDragging = true;
        mDragObject = new DropTarget.DragObject();
        mDragObject.dragComplete = false;
        mDragObject.xOffset = mMotionDownX - dragLayerX;
        mDragObject.yOffset = mMotionDownY - dragLayerY;
        mDragObject.dragSource = source;
        mDragObject.dragInfo = dragInfo;
        DragView dragView = new DragView(mDragLayer, b, registrationX, registrationY, initialDragViewScale);
        if (dragOffset != null) {
            dragView.setDragVisualizeOffset(new Point(dragOffset));
        }
        if (dragRegion != null) {
            dragView.setDragRegion(new Rect(dragRegion));
        }
        mDragObject.dragView = dragView;
        dragView.show(mMotionDownX, mMotionDownY);
        // One move at the touch-down point gives the target under the finger its onDragEnter right
        // away.
        handleMoveEvent(mMotionDownX, mMotionDownY);
        return dragView;
    }

    /** Ends the drag without a drop; the source hears of a failed drop. */
    public void cancelDrag() {
        if (mDragging) {
            if (mLastDropTarget != null) {
                mLastDropTarget.onDragExit(mDragObject);
            }
            // Clearing this makes endDrag remove the drag view at once on a cancel.
            mDragObject.deferDragViewCleanupPostAnimation = false;
            mDragObject.cancelled = true;
            mDragObject.dragComplete = true;
            mDragObject.dragSource.onDropCompleted(null, mDragObject, false, false);
        }
        endDrag();
    }

    private void endDrag() {
        if (mDragging) {
            mDragging = false;
            mHandler.removeCallbacks(mScrollRunnable);
            mScrollState = SCROLL_NONE;
            // When the flag is set, the drag view stays in the DragObject for whoever animates it
            // and must be removed there.
            if (mDragObject.dragView != null && !mDragObject.deferDragViewCleanupPostAnimation) {
                mDragObject.dragView.remove();
            }
            mDragObject.dragView = mDragObject.deferDragViewCleanupPostAnimation ? mDragObject.dragView : null;
            for (DragListener listener : new ArrayList<>(mListeners)) {
                listener.onDragEnd();
            }
        }
        // This is cleared even when no drag is running, so the next drag starts with no previous
        // target.
        mLastDropTarget = null;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Coordinates are clamped to the layer: with width 1080, x = -5 becomes 0 and x = 1200
        // becomes 1079. A layer of width 0 leaves values unchanged.
        int x = clamp((int) ev.getX(), mDragLayer.getWidth());
        int y = clamp((int) ev.getY(), mDragLayer.getHeight());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMotionDownX = x;
                mMotionDownY = y;
                mLastDropTarget = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // the move that takes the touch over from the view that had it is not handed on
                if (mDragging) {
                    handleMoveEvent(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    drop(x, y);
                }
                // When no drag is running, endDrag only clears mLastDropTarget.
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            default:
                break;
        }
        // Returning true once a drag runs makes the layer take the rest of the gesture.
        return mDragging;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return false;
        }
        int x = clamp((int) ev.getX(), mDragLayer.getWidth());
        int y = clamp((int) ev.getY(), mDragLayer.getHeight());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMotionDownX = x;
                mMotionDownY = y;
                handleMoveEvent(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMoveEvent(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // A final move comes before the drop, so enter and exit calls match the release
                // point.
                handleMoveEvent(x, y);
                drop(x, y);
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private static int clamp(int v, int max) {
        return max > 0 ? Math.max(0, Math.min(v, max - 1)) : v;
    }

    private void handleMoveEvent(int x, int y) {
        mDragObject.dragView.move(x, y);
        int[] coordinates = mCoordinatesTemp;
        DropTarget dropTarget = findDropTarget(x, y, coordinates);
        mDragObject.x = coordinates[0];
        mDragObject.y = coordinates[1];
        if (dropTarget != mLastDropTarget) {
            if (mLastDropTarget != null) {
                mLastDropTarget.onDragExit(mDragObject);
            }
            if (dropTarget != null) {
                dropTarget.onDragEnter(mDragObject);
            }
        }
        if (dropTarget != null) {
            dropTarget.onDragOver(mDragObject);
        }
        mLastDropTarget = dropTarget;

        int width = mDragLayer.getWidth();
        // With width 1080 and a 60 px zone, x = 30 gives SCROLL_LEFT, x = 1030 gives SCROLL_RIGHT
        // and x = 500 gives SCROLL_NONE. A width of 0 can never give SCROLL_RIGHT.
        int state = x < mScrollZone ? SCROLL_LEFT : (width > 0 && x > width - mScrollZone ? SCROLL_RIGHT : SCROLL_NONE);
        if (state != mScrollState) {
            // Any change of state cancels the pending turn; entering SCROLL_NONE only cancels.
            mHandler.removeCallbacks(mScrollRunnable);
            mScrollState = state;
            if (state != SCROLL_NONE) {
                mHandler.postDelayed(mScrollRunnable, SCROLL_DELAY);
            }
        }
    }

    /** Drops at (x, y) in the drag layer; the source hears whether the target took it. */
    public void drop(float x, float y) {
        int[] coordinates = mCoordinatesTemp;
        DropTarget dropTarget = findDropTarget((int) x, (int) y, coordinates);
        mDragObject.x = coordinates[0];
        mDragObject.y = coordinates[1];
        boolean accepted = false;
        if (dropTarget != null) {
            // dragComplete is set before onDragExit so the target can tell a drop from the finger
            // leaving; DeleteDropTarget keeps its hover look in that case.
            mDragObject.dragComplete = true;
            dropTarget.onDragExit(mDragObject);
            if (dropTarget.acceptDrop(mDragObject)) {
                dropTarget.onDrop(mDragObject);
                accepted = true;
            }
        }
        // This is set again to cover a drop with no target under the finger.
        mDragObject.dragComplete = true;
        // dropTarget is null when nothing was hit, so the source then gets a null view and false.
        mDragObject.dragSource.onDropCompleted((View) dropTarget, mDragObject, false, accepted);
    }

    /**
     * The enabled target under (x, y), the last one added winning; coordinates become the target's own. The bar's
     * buttons take no drop while the finger stands where it went down: an item held in place stays (its menu).
     */
    private DropTarget findDropTarget(int x, int y, int[] dropCoordinates) {
        Rect r = mRectTemp;
        for (int i = mDropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = mDropTargets.get(i);
            // With a slop of 24 and a touch-down at (300, 900), a finger at (310, 890) lies within
            // slop on both axes, so every ButtonDropTarget is skipped.
            if (!target.isDropEnabled() || target instanceof ButtonDropTarget
                    && Math.abs(x - mMotionDownX) < mTouchSlop && Math.abs(y - mMotionDownY) < mTouchSlop) {
                continue;
            }
            target.getHitRectRelativeToDragLayer(r);
            if (r.contains(x, y)) {
                // A hit rect with left 0 and top 1800 turns (540, 1850) into (540, 50).
                dropCoordinates[0] = x - r.left;
                dropCoordinates[1] = y - r.top;
                return target;
            }
        }
        // When no target is hit, the drag-layer coordinates are passed back unchanged.
        dropCoordinates[0] = x;
        dropCoordinates[1] = y;
        return null;
    }
}
