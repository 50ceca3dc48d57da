/*
 * A horizontal pager. Each child is measured to the padded inner size and laid out side by side,
 * one pageWidth apart. A page is shown by scrolling this view to page * pageWidth.
 * onInterceptTouchEvent takes the gesture once the horizontal travel passes the touch slop, or at
 * once if a snap is running. onTouchEvent then drags scrollX within the page range; on release it
 * picks the nearest page, or the neighbouring page for a fast enough fling, and animates there
 * with a Scroller driven by computeScroll. Both snap methods update the page through
 * setCurrentPage, which notifies the page loader and the page-change listener.
 */
package com.welrovan.select.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import app.pager.EaseOutQuintInterpolator;
import app.pager.PageSnapper;
import app.pager.PagedViewListener;
import app.pager.RowSelector;

/**
 * Horizontal pager: each child is one page as wide as this view less its padding. A horizontal
 * fling or drag snaps to the next page; a newly shown page is handed to pagedViewListener.loadPage
 * and to the page-change listener (which moves the scrubber's range).
 */
public class PagedView extends ViewGroup implements PageSnapper {
    public static final Rect TEMP_RECT = new Rect();
    public PagedViewListener pagedViewListener;
    public int indicatorId = -1;
    public View indicator;
    public int currentPage;
    private RowSelector pageChangeListener;
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float lastX;
    private boolean dragging;

    public PagedView(Context context) {
        this(context, null);
    }

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new EaseOutQuintInterpolator());
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
    }

    public void setPageChangeListener(RowSelector listener) {
        pageChangeListener = listener;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        int childHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Page i starts at paddingLeft + i * width, so with pages 300 wide, page 2 sits 600
            // past the padding.
            int left = getPaddingLeft() + i * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        // A running snap animation is left alone. Otherwise the scroll is re-aligned to
        // currentPage, which keeps the page in view after a size change.
        if (!scroller.isFinished()) {
            return;
        }
        scrollTo(currentPage * width, 0);
    }

    public void snapToPage(int page) {
        // Clamps to a valid page. With no children the upper bound is -1, and the outer max turns
        // that into 0.
        page = Math.max(0, Math.min(getChildCount() - 1, page));
        int dx = page * pageWidth() - getScrollX();
        // A 300 ms animation from the current scroll position. currentPage and both listeners are
        // updated when it starts, not when it finishes.
        scroller.startScroll(getScrollX(), 0, dx, 0, 300);
        setCurrentPage(page);
        invalidate();
    }

    @Override
    public void snapToPageImmediately(int page) {
        page = Math.max(0, Math.min(getChildCount() - 1, page));
        // Aborting stops computeScroll from overriding the jump on the next frame.
        scroller.abortAnimation();
        scrollTo(page * pageWidth(), 0);
        setCurrentPage(page);
    }

    private void setCurrentPage(int page) {
        currentPage = page;
        if (pagedViewListener != null) {
            // Every page change, by snap, jump or fling, passes through here, so the loader sees
            // each page that becomes current.
            pagedViewListener.loadPage(page);
        }
        if (pageChangeListener != null) {
            pageChangeListener.selectRow(page);
        }
    }

    @Override
    public void computeScroll() {
        // Returns true while the animation runs; each frame scrolls and schedules the next until
        // the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // A touch during a running snap is intercepted at once, so the user can catch the
                // moving page.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down point is checked, so small or vertical
                // moves stay with the children.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Created on the first event and recycled on up or cancel, so each gesture starts with a
        // fresh tracker.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any snap so the drag starts from where the page is now.
                scroller.abortAnimation();
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE: {
                int maxX = Math.max(0, (getChildCount() - 1) * pageWidth());
                // Moving the finger left raises scrollX. The result is clamped to [0, maxX]; for 3
                // pages 300 wide, maxX is 600.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(maxX, x)), 0);
                lastX = ev.getX();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                // Guards division by zero before the view has a width.
                int width = Math.max(1, pageWidth());
                // Rounds to the nearest page. With a width of 300, scrollX 460 gives (460 + 150) /
                // 300 = 2, and scrollX 440 gives 1.
                int page = (getScrollX() + width / 2) / width;
                // A fling needs both velocity above the system minimum and travel beyond the slop.
                // It moves one page from currentPage, not from the nearest page: negative velocity
                // (finger moving left) goes to the next page. snapToPage clamps the result at
                // either end.
                if (Math.abs(velocity) > minFlingVelocity && Math.abs(ev.getX() - downX) > touchSlop) {
                    page = velocity < 0 ? currentPage + 1 : currentPage - 1;
                }
                snapToPage(page);
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
            }
            default:
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }
}
