package com.model.creative.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.Workspace;

/**
 * Holds the activity's content under the sliding menu and keeps the menu's state: item 0 is the
 * open menu, item 1 the content. CustomViewBehind follows the finger; this view settles it on an
 * item and tells the listeners.
 */
public class CustomViewAbove extends ViewGroup {
    private static final int MAX_SETTLE_DURATION = 600;
    private static final int FLING_DISTANCE_DP = 25;

    /** Off, the menu neither scrolls nor takes touches (CustomViewBehind then only blocks its children). */
    public static boolean behindScrollEnabled = true;
    /** On, the first layout scrolls the menu out of sight. */
    public static boolean scrollOnLayout = true;

    public View contentView;
    public CustomViewBehind viewBehind;
    /** Off while another panel (the app library, the teaching overlay) owns the swipes. */
    public boolean enabled = true;
    /** Set by a view that handles the current gesture itself; cleared by the next touch down. */
    public boolean ignoreTouch;
    public boolean sideBarMode;
    public int touchMode = SlidingMenu.TOUCHMODE_FULLSCREEN;
    public int currentItem = 1;
    /** Where the content lies against the menu: 0 closed, minus the menu's width open (touches right of it close the menu). */
    public float scrollOffsetX;
    public SlidingMenu.OnMenuClosedListener closedListener;
    public SlidingMenu.OnMenuScrollListener scrollListener;

    private final int flingDistance;
    private final int minimumVelocity;
    private ValueAnimator settleAnimator;

    public CustomViewAbove(Context context) {
        super(context);
        flingDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FLING_DISTANCE_DP,
                getResources().getDisplayMetrics());
        minimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setContent(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view);
    }

    public boolean isMenuOpen() {
        return currentItem == 0 || currentItem == 2;
    }

    /** A touch may move the menu unless sliding is off, the gesture belongs to another view, or the touch mode is none. */
    public boolean isTouchAllowed(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ignoreTouch = false;
        }
        return enabled && !ignoreTouch && touchMode != SlidingMenu.TOUCHMODE_NONE;
    }

    /**
     * A closed menu opens on a drag to the right (CustomViewBehind slides it in so), an open one
     * closes on a drag back. Over the home screen the sidebar opens only from the first page; on
     * the others, and over the open drawer, the drag turns the page, and while the launcher drags an
     * item the gesture stays its.
     */
    public boolean isSlideAllowed(float dx) {
        if (!enabled || ignoreTouch) {
            return false;
        }
        if (isMenuOpen()) {
            return dx < 0;
        }
        if (sideBarMode && getContext() instanceof Launcher) {
            Workspace workspace = ((Launcher) getContext()).getWorkspace();
            if (((Launcher) getContext()).isAllAppsVisible() || workspace != null && (workspace.getCurrentPage() != 0 || Workspace.getDragController(workspace).isDragging())) {
                return false;
            }
        }
        return dx > 0;
    }

    /**
     * The item a released drag settles on. pageOffset is the part of the menu hidden (0 open, 1
     * closed); a fast swipe far enough goes the way it was thrown.
     */
    public int determineTargetPage(float pageOffset, int velocity, int deltaX) {
        int target;
        if (Math.abs(deltaX) > flingDistance && Math.abs(velocity) > minimumVelocity) {
            target = velocity > 0 && deltaX > 0 ? 0 : velocity < 0 && deltaX < 0 ? 1 : currentItem;
        } else {
            target = Math.round(pageOffset);
        }
        return Math.max(0, Math.min(1, target));
    }

    /**
     * Moves the menu to item (0 open, 1 closed), sliding when smoothScroll is set; always forces
     * the move when the item is the current one.
     */
    public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        item = Math.max(0, Math.min(1, item));
        if (!always && item == currentItem) {
            return;
        }
        currentItem = item;
        View menu = viewBehind.contentView;
        if (menu == null) {
            return;
        }
        final int dest = item == 0 ? viewBehind.getLeftBound(menu) : viewBehind.getRightBound(menu);
        final int start = viewBehind.getScrollX();
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        if (!smoothScroll || start == dest) {
            scrollBehindTo(dest);
            onSettled(item);
            return;
        }
        int width = Math.max(1, viewBehind.getBehindWidth());
        int duration = (int) (MAX_SETTLE_DURATION * Math.abs(dest - start) / (float) width);
        if (velocity != 0) {
            duration = Math.min(duration, 4 * Math.round(1000 * Math.abs((dest - start) / (float) velocity)));
        }
        final int settledItem = item;
        settleAnimator = ValueAnimator.ofInt(start, dest);
        settleAnimator.setDuration(Math.max(1, Math.min(duration, MAX_SETTLE_DURATION)));
        settleAnimator.setInterpolator(viewBehind.interpolator);
        settleAnimator.addUpdateListener(a -> {
            scrollBehindTo((Integer) a.getAnimatedValue());
            if ((Integer) a.getAnimatedValue() == dest && currentItem == settledItem) {
                onSettled(settledItem);
            }
        });
        settleAnimator.start();
    }

    private void scrollBehindTo(int x) {
        viewBehind.scrollTo(x, viewBehind.getScrollY());
        View menu = viewBehind.contentView;
        int left = viewBehind.getLeftBound(menu);
        int right = viewBehind.getRightBound(menu);
        scrollOffsetX = Math.max(left, Math.min(right, x)) - right;
        if (scrollListener != null) {
            scrollListener.onMenuScrolled(viewBehind.getWidth() - Math.max(left, Math.min(right, x)));
        }
    }

    private void onSettled(int item) {
        if (item == 0) {
            SlidingMenu menu = (SlidingMenu) getParent();
            if (menu != null && menu.openedListener != null) {
                menu.openedListener.onMenuOpened();
            }
        } else if (closedListener != null) {
            closedListener.onMenuClosed();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (contentView != null) {
            contentView.measure(getChildMeasureSpec(widthMeasureSpec, 0, width),
                    getChildMeasureSpec(heightMeasureSpec, 0, height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (contentView != null) {
            contentView.layout(0, 0, r - l, b - t);
        }
    }
}
