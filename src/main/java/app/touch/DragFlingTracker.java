/*
 * Turns raw touch events on a zoomable image into drags and flings. handleTouch first feeds the
 * scale detector, then updateActivePointer picks the pointer to follow and calls handleAction with
 * it. handleAction casts target to ImageZoomController and translates its matrix on each move once
 * the touch slop is passed. On a fast release it starts a FlingRunner bounded by how far the
 * displayed image overhangs the view. lastX and lastY hold the last followed position, and the
 * velocity tracker lives from each down to the matching up or cancel.
 */
package app.touch;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ImageView;

import app.zoom.FlingRunner;
import app.zoom.ImageZoomController;

public final class DragFlingTracker {
    /**
     * handleAction casts this to ImageZoomController, so whatever is assigned must be one before a
     * drag or fling happens.
     */
    public GestureCallback target;
    public final float minFlingVelocity;
    public final float touchSlop;
    public float lastX;
    public float lastY;
    public boolean isDragging;
    public int activePointerId;
    public int activePointerIndex;
    public VelocityTracker velocityTracker;
    public final ScaleGestureDetector scaleDetector;

    public DragFlingTracker(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Both thresholds come from the platform configuration, scaled to the display density:
        // pixels per second for the fling velocity and pixels for the slop.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        // -1 means no pointer is followed; updateActivePointer then looks up pointer id 0.
        activePointerId = -1;
        activePointerIndex = 0;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    }

    /**
     * Reads the followed pointer's x, falling back to the primary pointer when the stored index is
     * invalid, e.g. -1 after findPointerIndex found no match.
     */
    public final float getActiveX(MotionEvent event) {
        try {
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    public final float getActiveY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    /**
     * The scale detector sees each event before drag handling, so isInProgress is current when a
     * move is checked.
     */
    public final void handleTouch(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        updateActivePointer(event);
    }

    public final void handleAction(MotionEvent event) {
        // Switches on the unmasked action, so only plain down, move, up and cancel are handled;
        // pointer-down and pointer-up events match no case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A fresh tracker for each gesture; the slop test also starts over from this
                // point.
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null)
                    velocityTracker.addMovement(event);
                lastX = getActiveX(event);
                lastY = getActiveY(event);
                isDragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float currentX = getActiveX(event);
                final float currentY = getActiveY(event);
                final float dx = currentX - lastX;
                final float dy = currentY - lastY;

                // Dragging latches once the distance from the last stored point reaches touchSlop.
                // Since lastX and lastY are not updated before that, the slop is measured from the
                // down point. With a slop of 16, a move of (10, 10) is 14.1 and stays idle, while
                // (12, 12) is 17.0 and starts a drag.
                if (isDragging == false) {

                    final double distance = Math.sqrt(dy * dy + dx * dx);
                    isDragging = distance >= touchSlop;
                }

                if (isDragging) {
                    ImageZoomController controller = (ImageZoomController) target;
                    DragFlingTracker tracker = controller.dragTracker;
                    if (!tracker.scaleDetector.isInProgress()) {
                        if (ImageZoomController.DEBUG) {
                            String.format("onDrag: dx: %.2f. dy: %.2f", dx, dy);
                        }

                        ImageView imageView = controller.getImageView();
                        // Translation is skipped while a pinch is in progress, but lastX and lastY
                        // still advance, so the next drag step doesn't jump by the pinch movement.
                        controller.transformMatrix.postTranslate(dx, dy);
                        controller.applyMatrix();
                        ViewParent parent = imageView.getParent();
                        if (!tracker.scaleDetector.isInProgress()) {
                            int scrollEdge = controller.scrollEdge;
                            // The parent may intercept again when the edge value is 2, or 0 with a
                            // rightward step of at least 1 px, or 1 with a leftward step of at
                            // least 1 px.
                            if ((scrollEdge == 2 || ((scrollEdge == 0) && (dx >= 1.0F) || ((scrollEdge == 1) && (dx <= -1.0F)))) && parent != null) {
                                parent.requestDisallowInterceptTouchEvent(false);
                            }
                        } else if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }

                    lastX = currentX;
                    lastY = currentY;
                    if (velocityTracker != null)
                        velocityTracker.addMovement(event);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (isDragging && velocityTracker != null) {
                    lastX = getActiveX(event);
                    lastY = getActiveY(event);
                    velocityTracker.addMovement(event);
                    // Velocities are in pixels per second; a fling needs either axis to reach
                    // minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    float vy = velocityTracker.getYVelocity();

                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= minFlingVelocity) {
                        ImageZoomController controller = (ImageZoomController) target;
                        ImageView imageView = controller.getImageView();
                        FlingRunner runner = new FlingRunner(controller, imageView.getContext());
                        controller.flingRunner = runner;
                        int viewWidth = ImageZoomController.getImageViewWidth(imageView);
                        int viewHeight = ImageZoomController.getImageViewHeight(imageView);
                        // Velocities are negated because the scroller works in offsets of
                        // -rect.left and -rect.top, which grow as the image moves left or up.
                        int velocityX = (int) -vx;
                        int velocityY = (int) -vy;

                        controller.cancelFling();
                        RectF rect = controller.getDisplayRect(controller.getDrawMatrix());

                        if (rect != null) {
                            // current X, Y positions
                            int startX = Math.round(-rect.left);
                            int minX, maxX, minY, maxY;

                            if (viewWidth < rect.width()) {
                                minX = 0;
                                maxX = Math.round(rect.width() - viewWidth);
                            } else {
                                minX = maxX = startX;
                            }

                            int startY = Math.round(-rect.top);

                            if (viewHeight < rect.height()) {
                                minY = 0;
                                maxY = Math.round(rect.height() - viewHeight);
                            } else {
                                minY = maxY = startY;
                            }

                            runner.currentX = startX;
                            runner.currentY = startY;

                            // The scroller starts only when the start is not already at the
                            // maximum on both axes, but the runner is posted either way, even with
                            // no display rect.
                            if (startX != maxX || startY != maxY) {
                                runner.scroller.overScroller.fling(startX, startY, velocityX, velocityY, minX,
                                        maxX, minY, maxY, 0, 0);
                            }
                        }
                        imageView.post(controller.flingRunner);
                    }
                }
                // Recycled on every up and cancel, fling or not, and nulled so a stale tracker
                // isn't reused.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }
    }

    public final void updateActivePointer(MotionEvent event) {
        final int action = event.getAction();
        // Uses the masked action, unlike handleAction, so pointer-up events are recognised along
        // with their index bits.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // After up or cancel, the lookup below falls back to pointer id 0.
                activePointerId = -1;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new active pointer.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    // Resetting the last position to the new pointer keeps the next move's delta
                    // from jumping across the gap between fingers.
                    lastX = (float) event.getX(newPointerIndex);
                    lastY = (float) event.getY(newPointerIndex);
                }
                break;
            }
        }

        // The index is refreshed on every event because pointer indices can shift as fingers are
        // added or lifted; handleAction then runs with the new index.
        final int pointerIndex = event.findPointerIndex(
                activePointerId != -1 ? activePointerId : 0);
        activePointerIndex = pointerIndex;
        handleAction(event);
    }
}
