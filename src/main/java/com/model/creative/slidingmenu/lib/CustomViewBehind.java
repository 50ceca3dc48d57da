/*
 * Hosts one content view behind a companion above-view and lets the user drag it sideways with an
 * eased scroll. Touch handling is split the usual way. onInterceptTouchEvent records the down
 * pointer and position, updateDragState decides on each move whether a horizontal drag has begun,
 * and onTouchEvent then scrolls this group and, on release, asks the above-view which item to
 * settle on. The gesture state lives in fields and is cleared by resetTouchState. When the static
 * behindScrollEnabled flag on the above-view class is off, both touch methods only return
 * !enabled.
 */
package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.VelocityTrackerCompat;
import androidx.core.view.ViewConfigurationCompat;

import app.interpolator.BezierInterpolator;

public class CustomViewBehind extends ViewGroup {
  private static final int MARGIN_THRESHOLD = 48;
  public CustomViewAbove aboveView;
  public boolean enabled;
  public View contentView;
  /**
   * Pixels taken off this group's width when the content view is measured and laid out; a 1080 px
   * group with an offset of 200 gets an 880 px content view.
   */
  public int behindOffset;
  public int pendingState = 0;
  /**
   * Layout mode read by the bound and hit-test methods; 0, 1 and 2 each give different bounds, and
   * any other value gives bounds of 0 and hit tests of false.
   */
  public int mode;
  /**
   * Set again on down, up and cancel so that the next drag move records startX as its origin.
   */
  public boolean firstMove = true;
  public int unusedInt;
  public float unusedFloat;
  public Drawable shadowDrawable;
  /**
   * -1 means no pointer is tracked; each method that turns this id into a pointer index checks for
   * -1 first.
   */
  public int activePointerId = -1;
  public boolean touchingBehind = false;
  public float lastX;
  public float lastY;
  /**
   * Origin of the eased swipe, taken on the first drag move rather than on down, so the slop
   * travelled before the drag began does not move the content.
   */
  public float startX;
  /**
   * Down position; on release, the distance from here to the finger is passed to
   * determineTargetPage as the total travel.
   */
  public float initialX;
  /**
   * Paging slop from the system configuration; updateDragState halves it while the menu is open.
   */
  public final int touchSlop;
  public final int maxFlingVelocity;
  public boolean dragging;
  public boolean intercepted;
  public VelocityTracker velocityTracker;
  /**
   * Cubic Bezier easing that onTouchEvent uses to map the swipe fraction to a position between the
   * two bounds.
   */
  public final BezierInterpolator interpolator =
      new BezierInterpolator(new PointF(0.31f, 0.81f), new PointF(0.59f, 0.94f));

  public CustomViewBehind(Context context, AttributeSet attrs) {
    super(context, attrs);
    new Paint();
    
    int marginTouchAllowed =
        (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, MARGIN_THRESHOLD, getResources().getDisplayMetrics());
    new Scroller(context, interpolator);

    ViewConfiguration configuration = ViewConfiguration.get(context);
    touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
    int minimumFlingVelocity =
        configuration.getScaledMinimumFlingVelocity();
    maxFlingVelocity =
        configuration.getScaledMaximumFlingVelocity();
  }

  @Override
  public final void dispatchDraw(Canvas canvas) {
    try {
      super.dispatchDraw(canvas);
    } catch (Exception e) {
      // Exceptions thrown while drawing the children are ignored.
    }
  }
  
  /**
   * Runs on moves before a drag has started. A drag starts when the horizontal travel from lastX
   * is greater than the slop (half the slop while the menu is open), is greater than the vertical
   * travel, and the above-view allows a slide by dx. For example, with a slop of 16 and the menu
   * open, dx 10 and dy 4 pass because 10 > 8 and 10 > 4. If the drag test fails but the travel is
   * still greater than the full slop, the gesture is marked intercepted instead.
   */
  public final void updateDragState(MotionEvent ev) {
    final int activePointerIndex =
        MotionEventCompat.findPointerIndex(ev, activePointerId);
    // A pointer that is missing from this event clears the active id, so no coordinates are read
    // below.
    if (activePointerIndex == -1) {
      activePointerId = -1;
    }

    final int pointerId = activePointerId;
    final int pointerIndex = activePointerIndex;

    if (pointerId != -1
        && pointerIndex != -1) {
      final float x = MotionEventCompat.getX(ev, pointerIndex);
      final float dx = x - lastX;
      final float xDiff = Math.abs(dx);
      final float y = MotionEventCompat.getY(ev, pointerIndex);
      final float yDiff = Math.abs(y - lastY);

      if (xDiff > (aboveView.isMenuOpen() ? touchSlop / 2 : touchSlop) && xDiff > yDiff && aboveView.isSlideAllowed(dx)) {
        dragging = true;
        touchingBehind = false;
        // lastX and lastY move to the point where the drag began.
        lastX = x;
        lastY = y;
      } else if (xDiff > touchSlop) {
        intercepted = true;
      }
    }
  }

  /**
   * Clears every gesture flag and the pointer id and recycles the velocity tracker, so the next
   * down starts from a clean state.
   */
  public final void resetTouchState() {
    touchingBehind = false;
    dragging = false;
    intercepted = false;
    activePointerId = -1;
    if (velocityTracker != null) {
      velocityTracker.recycle();
      velocityTracker = null;
    }
  }

  /**
   * Smallest allowed scroll X. For example, in mode 0 with view left 0 and content width 800, this
   * is 0 when behind scrolling is on and -800 when it is off.
   */
  public final int getLeftBound(View view) {
    switch (mode) {
      case 0:
      case 2:
        return CustomViewAbove.behindScrollEnabled
            ? view.getLeft()
            : view.getLeft() - getBehindWidth();
      case 1:
        return view.getLeft();
    }
    return 0;
  }

  /**
   * Largest allowed scroll X. With the same numbers, mode 0 gives 800 when behind scrolling is on
   * and 0 when it is off, while modes 1 and 2 always give left plus width.
   */
  public final int getRightBound(View view) {
    switch (mode) {
      case 0:
        return CustomViewAbove.behindScrollEnabled
            ? view.getLeft() + getBehindWidth()
            : view.getLeft();
      case 1:
      case 2:
        return view.getLeft() + getBehindWidth();
    }
    return 0;
  }

  /**
   * Width of the content view, or 0 when none is set.
   */
  public final int getBehindWidth() {
    if (contentView != null) {
      return contentView.getWidth();
    } else {
      return 0;
    }
  }

  /**
   * The switch reads the mode field, not the parameter of the same name. In mode 0 x must be at or
   * right of the view's left edge, and in mode 1 at or left of its right edge. In mode 2 the
   * parameter, which callers pass as the above-view's current item, picks one of those two tests
   * when it is 0 or 2. Every other case returns false.
   */
  public final boolean isWithinBounds(View view, int mode, float x) {
    switch (this.mode) {
      case 0:
        return x >= view.getLeft();
      case 1:
        return x <= view.getRight();
      case 2:
        if (mode == 0) {
          return x >= view.getLeft();
        } else if (mode == 2) {
          return x <= view.getRight();
        }
    }
    return false;
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev) {
    final int action = ev.getAction();

    // With behind scrolling off, the group takes every touch while disabled and none while
    // enabled.
    if (!CustomViewAbove.behindScrollEnabled) {
      return !enabled;
    }

    final int action2 = ev.getAction() & MotionEventCompat.ACTION_MASK;
    // Up, cancel, or any event other than a down after the gesture was marked intercepted ends
    // tracking and leaves the touch to the children.
    if (action2 == MotionEvent.ACTION_CANCEL
        || action2 == MotionEvent.ACTION_UP
        || (action2 != MotionEvent.ACTION_DOWN
            && intercepted)) {
      resetTouchState();
      return false;
    }
    switch (action2) {
      case MotionEvent.ACTION_MOVE:
        {
          updateDragState(ev);
          break;
        }
      case MotionEvent.ACTION_DOWN:
        {
          final int index = MotionEventCompat.getActionIndex(ev);
          activePointerId =
              MotionEventCompat.getPointerId(ev, index);
          // With no valid pointer id, none of the down setup runs.
          if (activePointerId == -1) {
            break;
          }
          lastX = initialX = MotionEventCompat.getX(ev, index);
          lastY = MotionEventCompat.getY(ev, index);
          // A touch that the above-view rejects is marked intercepted, so the check above gives up
          // on the gesture at the next event.
          if (aboveView.isTouchAllowed(ev)) {
            intercepted = false;
            dragging = false;
            // The above-view's scroll offset is added to x so that the hit test works in content
            // coordinates.
            if (aboveView.isMenuOpen() && isWithinBounds(contentView, aboveView.currentItem, ev.getX() + aboveView.scrollOffsetX)) {
              touchingBehind = true;
            }
          } else {
            intercepted = true;
          }
          break;
        }
    }
    // The tracker is fed here only until dragging starts; after that, onTouchEvent feeds it.
    if (!dragging) {
      if (velocityTracker == null) {
        velocityTracker = VelocityTracker.obtain();
      }
      velocityTracker.addMovement(ev);
    }
    if ((dragging || touchingBehind) && touchingBehind) {
      aboveView.isMenuOpen();
    }
    // The group takes the gesture once a drag has started, or when a down landed on the content
    // while the menu was open.
    return dragging || (touchingBehind && aboveView.isMenuOpen());
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    if (!CustomViewAbove.behindScrollEnabled) {
      return !enabled;
    }
    // Until a drag has started, touches that the above-view rejects are refused.
    if (!dragging && !aboveView.isTouchAllowed(event)) {
      return false;
    }

    // Returns true for the whole gesture while dragging or touchingBehind, so that later events
    // keep arriving here.
    if (dragging || touchingBehind) {

      final int action = event.getAction();

      if (velocityTracker == null) {
        velocityTracker = VelocityTracker.obtain();
      }
      velocityTracker.addMovement(event);

      switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
          {
            activePointerId =
                MotionEventCompat.getPointerId(event, MotionEventCompat.getActionIndex(event));
            lastX = initialX = event.getX();
            firstMove = true;
            break;
          }
        case MotionEvent.ACTION_CANCEL:
          {
            firstMove = true;
            if (dragging) {
              // A cancelled drag settles back on the current item with zero velocity instead of
              // following the finger's direction.
              aboveView.setCurrentItemInternal(aboveView.currentItem, true, true, 0);
              activePointerId = -1;
              resetTouchState();
            }
            break;
          }
        case MotionEvent.ACTION_UP:
          {
            firstMove = true;
            // On release, the velocity is computed in pixels per second and capped at the maximum
            // fling speed. The scroll fraction past the content's left edge is scroll over width,
            // so a scroll of 400 with a width of 800 gives 0.5.
            if (dragging) {
              final VelocityTracker velocityTracker = this.velocityTracker;
              velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
              int initialVelocity =
                  (int) VelocityTrackerCompat.getXVelocity(velocityTracker, activePointerId);
              final float positionOffset =
                  (float) (this.getScrollX() - contentView.getLeft()) / getBehindWidth();
              final int pointerIndex =
                  MotionEventCompat.findPointerIndex(event, activePointerId);
              if (pointerIndex == -1) {
                activePointerId = -1;
              }
              if (activePointerId != -1) {
                final int totalDelta =
                    (int)
                        (MotionEventCompat.getX(event, pointerIndex)
                            - initialX);
                final int nextPage =
                    aboveView.determineTargetPage(positionOffset, initialVelocity, totalDelta);
                aboveView.setCurrentItemInternal(nextPage, true, true, initialVelocity);
              } else {
                // When the active pointer has gone, the menu settles on the current item with the
                // measured velocity.
                aboveView.setCurrentItemInternal(aboveView.currentItem, true, true, initialVelocity);
              }
              activePointerId = -1;
              resetTouchState();
            } else if (touchingBehind) {
              // try to close
              if (isWithinBounds(
                  contentView, aboveView.currentItem, event.getX() + getScrollX())) {
                aboveView.setCurrentItemInternal(1, true, false, 0);
                resetTouchState();
              }
            }
            // The listener receives the width minus the scroll clamped to the bounds; a 1080 px
            // group scrolled to 300 with bounds 0 to 800 reports 780.
            if (aboveView.scrollListener != null) {
              final float f = getScrollX();
              final float left = getLeftBound(contentView);
              final float right = getRightBound(contentView);
              final float max = f < left ? left : f > right ? right : f;
              aboveView.scrollListener.onMenuScrolled(getWidth() - max);
            }
            break;
          }
        case MotionEvent.ACTION_POINTER_DOWN:
          {
            // A newly pressed pointer becomes the active one.
            final int index = MotionEventCompat.getActionIndex(event);
            lastX = MotionEventCompat.getX(event, index);
            activePointerId =
                MotionEventCompat.getPointerId(event, index);
            break;
          }
        case MotionEvent.ACTION_MOVE:
          // Before a drag starts, each move reruns the drag test, and a gesture that became
          // intercepted is handed back.
          if (!dragging) {
            updateDragState(event);
            if (intercepted) {
              return false;
            }
          }
          if (dragging) {
            // Scroll to follow the motion event
            final int activePointerIndex =
                MotionEventCompat.findPointerIndex(event, activePointerId);
            if (activePointerIndex == -1) {
              activePointerId = -1;
            }
            if (activePointerId == -1) {
              break;
            }
            MotionEventCompat.getX(event, activePointerIndex);
            final int width = getWidth();
            if (firstMove) {
              startX = event.getX();
              firstMove = false;
            }
            // Swipe as a fraction of this group's width, measured from startX.
            float swipeOffset = (event.getX() - startX) / width;
            final float leftBound = getLeftBound(contentView);
            final float rightBound = getRightBound(contentView);
            float mappedTime;
            float scrollX;

            // The swipe distance is eased by the interpolator between the two bounds
            if (aboveView.isMenuOpen()) {
              mappedTime = interpolator.getInterpolation(-Math.min(0, swipeOffset));
              scrollX = (1.0f - mappedTime) * leftBound + mappedTime * rightBound;
            } else {
              mappedTime = interpolator.getInterpolation(Math.max(0, swipeOffset));
              scrollX = (1.0f - mappedTime) * rightBound + mappedTime * leftBound;
            }
            // The clamp keeps the scroll inside the bounds if the eased value leaves the range 0
            // to 1, for example on swipes longer than the width.
            if (scrollX < leftBound) {
              scrollX = leftBound;
            } else if (scrollX > rightBound) {
              scrollX = rightBound;
            }
            // The fraction that the int scroll drops is added to lastX.
            lastX += scrollX - (int) scrollX;
            super.scrollTo((int) scrollX, getScrollY());
            if (aboveView.scrollListener != null) {
              final float f = scrollX;
              final float left = getLeftBound(contentView);
              final float right = getRightBound(contentView);
              final float max = f < left ? left : f > right ? right : f;
              aboveView.scrollListener.onMenuScrolled(getWidth() - max);
            }
          }
          break;
        // Once the active pointer has been reassigned, lastX is read again from the new one.
        case MotionEventCompat.ACTION_POINTER_UP:
          onSecondaryPointerUp(event);
          final int pointerIndex =
              MotionEventCompat.findPointerIndex(event, activePointerId);
          if (pointerIndex == -1) {
            activePointerId = -1;
          }
          if (activePointerId == -1) {
            break;
          }
          lastX = MotionEventCompat.getX(event, pointerIndex);
          break;
      }
      return true;
    }

    return false;
  }

  /**
   * When the lifted pointer is the active one, the other of the first two pointers takes over
   * (index 1 if index 0 lifted, otherwise index 0). The tracker is then cleared so that the switch
   * does not register as a velocity jump.
   */
  private void onSecondaryPointerUp(MotionEvent ev) {
    final int pointerIndex = MotionEventCompat.getActionIndex(ev);
    final int pointerId =
        MotionEventCompat.getPointerId(ev, pointerIndex);
    if (pointerId == activePointerId) {
      final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
      lastX = MotionEventCompat.getX(ev, newPointerIndex);
      activePointerId =
          MotionEventCompat.getPointerId(ev, newPointerIndex);
      if (velocityTracker != null) {
        velocityTracker.clear();
      }
    }
  }

  /**
   * The content view must already be set. It is laid out at the top-left with the full height and
   * the width less behindOffset.
   */
  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    contentView.layout(0, 0, (r - l) - behindOffset, b - t);
  }

  /**
   * This group takes the full size the parent offers, and the content view is measured at that
   * width less behindOffset.
   */
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int width = getDefaultSize(0, widthMeasureSpec);
    final int height = getDefaultSize(0, heightMeasureSpec);
    setMeasuredDimension(width, height);
    final int contentWidth = getChildMeasureSpec(widthMeasureSpec, 0, width - behindOffset);
    final int contentHeight = getChildMeasureSpec(heightMeasureSpec, 0, height);
    contentView.measure(contentWidth, contentHeight);
  }
}
