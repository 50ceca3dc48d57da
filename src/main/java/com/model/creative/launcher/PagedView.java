/*
 * Lays out the child views side by side, each one viewport wide, and moves between them by
 * changing the horizontal scroll. onInterceptTouchEvent and onTouchEvent track the finger, drag
 * the scroll while in the scrolling state and, on release, pick a page by distance or velocity.
 * snapToPage then either jumps at once or starts a Scroller run that computeScroll advances each
 * frame, until computeScrollHelper commits mNextPage as mCurrentPage. pageBeginMoving and
 * pageEndMoving bracket each move so the subclass hooks fire once per move. invalidatePageData
 * rebuilds the pages through the subclass's syncPages and syncPageItems, marks every page dirty
 * and loads the pages around the current one.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;

/** A view group that shows one full-width page at a time and pages by swiping or snapping. */
public abstract class PagedView extends ViewGroup implements ViewGroup.OnHierarchyChangeListener {
    /**
     * Value of mNextPage while no snap is pending.
     */
    protected static final int INVALID_PAGE = -1;
    /**
     * Snap length in milliseconds.
     */
    protected static final int PAGE_SNAP_ANIMATION_DURATION = 550;
    protected static final int TOUCH_STATE_REST = 0;
    protected static final int TOUCH_STATE_SCROLLING = 1;
    protected static final int TOUCH_STATE_PREV_PAGE = 2;
    protected static final int TOUCH_STATE_NEXT_PAGE = 3;
    /**
     * In density-independent pixels per second; onTouchEvent multiplies it by the screen density,
     * so at density 2 a fling needs more than 500 px/s.
     */
    private static final int MIN_FLING_VELOCITY = 250;
    /**
     * Fraction of the page width a release must exceed to count as a page change: on a 1080 px
     * page, more than 432 px.
     */
    private static final float SIGNIFICANT_MOVE_THRESHOLD = 0.4f;

    /**
     * Page whose scroll position is committed; set by setCurrentPage, computeScrollHelper and
     * onLayout, always clamped to the page range there.
     */
    public int mCurrentPage;
    /**
     * Target of a running snap; getNextPage falls back to mCurrentPage while this is INVALID_PAGE.
     */
    public int mNextPage = INVALID_PAGE;
    /**
     * One of the TOUCH_STATE_* values; any value but REST makes onInterceptTouchEvent take the
     * gesture from the children.
     */
    protected int mTouchState = TOUCH_STATE_REST;
    protected int mTouchSlop;
    /**
     * Set back to true on every down; cleared once cancelCurrentPageLongPress has run, so the
     * current page's long press is cancelled only once per gesture.
     */
    protected boolean mAllowLongPress = true;
    public PageIndicator mPageIndicator;
    protected int mPageIndicatorViewId = R.id.page_indicator;
    /**
     * When false, invalidatePageData and loadAssociatedPages do nothing.
     */
    protected boolean mContentIsRefreshable = true;
    /**
     * invalidatePageData returns at once until this is true.
     */
    protected boolean mIsDataReady = false;
    protected int mCellCountX = 0;
    protected int mCellCountY = 0;
    protected boolean mCenterPagesVertically = true;
    protected boolean mIsPageMoving = false;
    /**
     * Makes the first layout that has pages scroll to mCurrentPage even when the size did not
     * change.
     */
    protected boolean mFirstLayout = true;
    private boolean mAllowPagedViewAnimations = true;
    /**
     * One flag per page index; true means syncPageItems still has to run for that page. Indexes
     * past the end of the list count as clean.
     */
    protected ArrayList<Boolean> mDirtyPageContent;
    protected Scroller mScroller;
    /**
     * Scroll of the last page, recomputed on each layout; drags are clamped to 0..mMaxScrollX.
     */
    protected int mMaxScrollX;
    /**
     * Finger position at the down; on release the distance from here decides a page change.
     */
    protected float mDownMotionX;
    protected float mDownMotionY;
    /**
     * Reference point for the slop checks; moved to the finger when scrolling starts and on each
     * drag move.
     */
    protected float mLastMotionX;
    protected float mLastMotionY;
    /**
     * Scroll at the down; a drag sets the scroll relative to this, not to the previous move.
     */
    private float mDownScrollX;
    /**
     * Created on the first event of a gesture and recycled in resetTouchState.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * Pointer being followed, or -1 between gestures.
     */
    private int mActivePointerId = -1;
    protected final int[] mTempVisiblePagesRange = new int[2];
    /** Set when the pages were rebuilt: the next frame draws every page, not only the visible ones. */
    protected boolean mForceDrawAllChildrenNextFrame;
    private PageSwitchListener mPageSwitchListener;

    /** Told when the current page changes. */
    public interface PageSwitchListener {
        void onPageSwitch(View newPage, int newPageIndex);
    }

    public PagedView(Context context) {
        this(context, null);
    }

    public PagedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHapticFeedbackEnabled(false);
        init();
    }

    /**
     * Called from the constructor. The scroller eases out with a decelerate factor of 2, and
     * registering this view as its own hierarchy listener makes adding or removing a page refresh
     * the indicator.
     */
    protected void init() {
        mDirtyPageContent = new ArrayList<>();
        // Only reserves room; the list stays empty until invalidatePageData fills it.
        mDirtyPageContent.ensureCapacity(32);
        mScroller = new Scroller(getContext(), new DecelerateInterpolator(2f));
        mCurrentPage = 0;
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
        setOnHierarchyChangeListener(this);
    }

    public void setPageSwitchListener(PageSwitchListener listener) {
        mPageSwitchListener = listener;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getNextPage() {
        // Page the view is showing or heading to: the snap target while a snap runs, otherwise the
        // current page.
        return mNextPage != INVALID_PAGE ? mNextPage : mCurrentPage;
    }

    public int getPageCount() {
        return getChildCount();
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    protected int indexToPage(int index) {
        return index;
    }

    public int indexOfPage(View page) {
        return indexOfChild(page);
    }

    public PageIndicator getPageIndicator() {
        return mPageIndicator;
    }

    /** Finds the page indicator near this view (by its id, in the parents' trees) and fills it with one marker a page. */
    public void setPageIndicator() {
        android.view.ViewParent parent = getParent();
        // Walks up the ancestors and searches each one's subtree for the id, stopping at the first
        // match, at a parent that is not a View, or when the id is not positive. Nothing is
        // searched once an indicator is set.
        while (mPageIndicator == null && parent instanceof View && mPageIndicatorViewId > 0) {
            View v = ((View) parent).findViewById(mPageIndicatorViewId);
            if (v instanceof PageIndicator) {
                mPageIndicator = (PageIndicator) v;
            }
            parent = parent.getParent();
        }
        updatePageIndicator();
    }

    protected void updatePageIndicator() {
        if (mPageIndicator != null) {
            // Lets the indicator reach back to this view.
            mPageIndicator.mOwner = this;
            mPageIndicator.setMarkerCount(getPageCount());
            // During a snap the target page is marked, not the page being left.
            mPageIndicator.setActiveMarker(getNextPage());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setPageIndicator();
    }

    public int getScrollForPage(int index) {
        // Matches onLayout, which puts page i at i times the width: with a 1080 px viewport page 2
        // starts at scroll 2160.
        return index * getViewportWidth();
    }

    protected int getViewportWidth() {
        return getMeasuredWidth();
    }

    /**
     * Jumps without animation: a running snap is stopped, and its pending target is dropped rather
     * than committed.
     */
    public void setCurrentPage(int currentPage) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (mNextPage != INVALID_PAGE) {
            mNextPage = INVALID_PAGE;
            // While a finger is down the move stays open; resetTouchState ends it at release.
            if (mTouchState == TOUCH_STATE_REST) {
                pageEndMoving();
            }
        }
        // With no pages mCurrentPage keeps its old value.
        if (getPageCount() == 0) {
            return;
        }
        // With 5 pages a request for 7 gives page 4, and -2 gives page 0.
        mCurrentPage = Math.max(0, Math.min(currentPage, getPageCount() - 1));
        scrollTo(getScrollForPage(mCurrentPage), 0);
        notifyPageSwitchListener();
        invalidate();
    }

    protected void notifyPageSwitchListener() {
        if (mPageSwitchListener != null) {
            // Uses getNextPage, so during a snap the listener hears of the target page before the
            // scroll gets there.
            mPageSwitchListener.onPageSwitch(getPageAt(getNextPage()), getNextPage());
        }
        if (mPageIndicator != null) {
            mPageIndicator.setActiveMarker(getNextPage());
        }
    }

    protected void pageBeginMoving() {
        // Repeated calls during one move fire the hook once; pageEndMoving re-arms it.
        if (!mIsPageMoving) {
            mIsPageMoving = true;
            onPageBeginMoving();
        }
    }

    protected void pageEndMoving() {
        if (mIsPageMoving) {
            mIsPageMoving = false;
            onPageEndMoving();
        }
    }

    protected boolean isPageMoving() {
        return mIsPageMoving;
    }

    protected void onPageBeginMoving() {
    }

    protected void onPageEndMoving() {
    }

    public void snapToPage(int whichPage) {
        snapToPage(whichPage, PAGE_SNAP_ANIMATION_DURATION);
    }

    protected void snapToPageImmediately(int whichPage) {
        snapToPage(whichPage, 0);
    }

    /** As snapToPage(int, int); immediate tells that the new page is shown at once (the scroll still runs). */
    protected void snapToPage(int whichPage, int duration, boolean immediate) {
        snapToPage(whichPage, duration);
    }

    /** While the pages are rebuilt, snaps jump without animating. */
    protected void disablePagedViewAnimations() {
        mAllowPagedViewAnimations = false;
    }

    protected void enablePagedViewAnimations() {
        mAllowPagedViewAnimations = true;
    }

    /**
     * Sets mNextPage and begins the move, then either jumps and commits at once or starts a
     * scroller run that computeScroll finishes frame by frame.
     */
    protected void snapToPage(int whichPage, int duration) {
        if (getPageCount() == 0) {
            return;
        }
        if (!mAllowPagedViewAnimations) {
            duration = 0;
        }
        whichPage = Math.max(0, Math.min(whichPage, getPageCount() - 1));
        // With a 1080 px viewport, scrollX 1500 and target page 2, delta is 2160 - 1500 = 660.
        int delta = getScrollForPage(whichPage) - getScrollX();
        mNextPage = whichPage;
        pageBeginMoving();
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (duration == 0 || delta == 0) {
            scrollTo(getScrollForPage(whichPage), 0);
            // The scroller has been stopped at this point, so computeScrollHelper goes straight to
            // committing mNextPage as the current page.
            computeScrollHelper();
        } else {
            mScroller.startScroll(getScrollX(), 0, delta, 0, duration);
        }
        // Tells of the target now; computeScrollHelper tells again when it commits the page.
        notifyPageSwitchListener();
        invalidate();
    }

    public void scrollLeft() {
        // Steps from the snap target, so repeated calls during a snap keep moving one page each.
        if (getNextPage() > 0) {
            snapToPage(getNextPage() - 1);
        }
    }

    public void scrollRight() {
        if (getNextPage() < getPageCount() - 1) {
            snapToPage(getNextPage() + 1);
        }
    }

    /**
     * Returns true while the scroller runs or when a pending page has just been committed, false
     * when there was nothing to do.
     */
    protected boolean computeScrollHelper() {
        if (mScroller.computeScrollOffset()) {
            // Scrolls only on a real change, so screenScrolled is not called again with the same
            // position.
            if (getScrollX() != mScroller.getCurrX() || getScrollY() != mScroller.getCurrY()) {
                scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            }
            if (!mScroller.isFinished()) {
                // The invalidate makes the next frame call computeScroll again, which keeps the
                // animation going.
                invalidate();
                return true;
            }
        }
        if (mNextPage != INVALID_PAGE) {
            // Clamped again because the page count may have shrunk since the snap began.
            mCurrentPage = Math.max(0, Math.min(mNextPage, getPageCount() - 1));
            mNextPage = INVALID_PAGE;
            notifyPageSwitchListener();
            if (mTouchState == TOUCH_STATE_REST) {
                pageEndMoving();
            }
            return true;
        }
        return false;
    }

    @Override
    public void computeScroll() {
        computeScrollHelper();
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        screenScrolled(x);
    }

    /** Hook for subclasses that change pages as they scroll. */
    protected void screenScrolled(int screenCenter) {
    }

    protected void overScroll(float amount) {
    }

    protected void acceleratedOverScroll(float amount) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes come straight from the specs whatever their mode; each page is measured exactly at
        // the size less the padding, with negatives raised to 0.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int childHeight = heightSize - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        int width = getViewportWidth();
        for (int i = 0; i < count; i++) {
            View child = getPageAt(i);
            if (child == null || child.getVisibility() == GONE) {
                continue;
            }
            // Uses the child index, so a GONE page still keeps its slot in the row.
            int childLeft = i * width + getPaddingLeft();
            int childTop = getPaddingTop();
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
        }
        // With 4 pages of 1080 px this is 3240; with no pages it is 0.
        mMaxScrollX = count > 0 ? getScrollForPage(count - 1) : 0;
        if ((mFirstLayout || changed) && count > 0) {
            // a new size: a running snap ends on its page at once, and the scroll follows the page width
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
                if (mNextPage != INVALID_PAGE) {
                    mCurrentPage = mNextPage;
                    mNextPage = INVALID_PAGE;
                    notifyPageSwitchListener();
                }
            }
            // The clamp also covers a committed snap target whose page no longer exists.
            mCurrentPage = Math.max(0, Math.min(mCurrentPage, count - 1));
            scrollTo(getScrollForPage(mCurrentPage), 0);
            mFirstLayout = false;
        }
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Called through the listener set in init, so the marker count follows the page count.
        updatePageIndicator();
        invalidate();
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        updatePageIndicator();
        invalidate();
    }

    protected void getVisiblePages(int[] range) {
        // The next page and its neighbours: target 0 with 3 pages gives [0, 1]; with no pages the
        // range is [0, -1] and holds nothing.
        range[0] = Math.max(0, getNextPage() - 1);
        range[1] = Math.min(getPageCount() - 1, getNextPage() + 1);
    }

    protected boolean shouldDrawChild(View child) {
        if (mForceDrawAllChildrenNextFrame) {
            return true;
        }
        // Otherwise skips pages that are fully transparent or not VISIBLE.
        return child.getAlpha() > 0 && child.getVisibility() == VISIBLE;
    }

    /**
     * Used by loadAssociatedPages; subclasses can widen the range.
     */
    protected int getAssociatedLowerPageBound(int page) {
        return Math.max(0, page - 1);
    }

    protected int getAssociatedUpperPageBound(int page) {
        return Math.min(page + 1, getPageCount() - 1);
    }

    protected String getCurrentPageDescription() {
        // Fills the format resource with the 1-based target page and the page count.
        return String.format(getContext().getString(R.string.default_scroll_format), getNextPage() + 1, getPageCount());
    }

    public boolean isLayoutRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    /** Makes the pages near the current one load their items. */
    protected void loadAssociatedPages(int page, boolean immediateAndOnly) {
        if (!mContentIsRefreshable) {
            return;
        }
        int count = getPageCount();
        if (page < 0 || page >= count) {
            return;
        }
        int lower = getAssociatedLowerPageBound(page);
        int upper = getAssociatedUpperPageBound(page);
        for (int i = 0; i < count; i++) {
            if (i < lower || i > upper) {
                continue;
            }
            // With page 2 and bounds 1..3, immediateAndOnly true syncs only page 2 with immediate
            // true; false syncs each dirty page of 1, 2 and 3 with immediate false.
            if ((i == page || !immediateAndOnly) && i < mDirtyPageContent.size() && mDirtyPageContent.get(i)) {
                syncPageItems(i, i == page && immediateAndOnly);
                // Cleared so a later call does not reload the page.
                mDirtyPageContent.set(i, false);
            }
        }
    }

    public void syncPages() {
    }

    /**
     * Fills one page with its items; immediate comes from loadAssociatedPages.
     */
    public abstract void syncPageItems(int page, boolean immediate);

    protected void invalidatePageData() {
        // -1 keeps the current page.
        invalidatePageData(-1, false);
    }

    /** Rebuilds the pages and their items, then shows the given page (or the current one). */
    public void invalidatePageData(int currentPage, boolean immediateAndOnly) {
        if (!mIsDataReady) {
            return;
        }
        if (mContentIsRefreshable) {
            // Stops any snap and drops its target so computeScrollHelper cannot commit a page from
            // the old set.
            mScroller.forceFinished(true);
            mNextPage = INVALID_PAGE;
            syncPages();
            // Measured at the old size so the new pages have sizes before setCurrentPage scrolls
            // to them.
            measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            if (currentPage > -1) {
                // Capped at the last page; setCurrentPage clamps the lower end and returns at once
                // when there are no pages.
                setCurrentPage(Math.min(getPageCount() - 1, currentPage));
            }
            // Rebuilt to one dirty flag per page, so the list matches the new page count.
            mDirtyPageContent.clear();
            for (int i = 0; i < getPageCount(); i++) {
                mDirtyPageContent.add(true);
            }
            loadAssociatedPages(mCurrentPage, immediateAndOnly);
            requestLayout();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The tracker is fed every event, even with no pages.
        acquireVelocityTrackerAndAddMovement(ev);
        if (getPageCount() <= 0) {
            return super.onInterceptTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        // Once paging has begun, each move is taken at once without more checks.
        if (action == MotionEvent.ACTION_MOVE && mTouchState == TOUCH_STATE_SCROLLING) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (mActivePointerId != -1) {
                    determineScrollingStart(ev);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mDownMotionX = mLastMotionX = ev.getX();
                mDownMotionY = mLastMotionY = ev.getY();
                mDownScrollX = getScrollX();
                mActivePointerId = ev.getPointerId(0);
                mAllowLongPress = true;
                // A down during a snap with less than the slop left, for example 10 px with a slop
                // of 16, counts as finished: the snap stops and the child gets the touch.
                // Otherwise the page is caught mid-flight and the gesture is taken.
                boolean finishedScrolling = mScroller.isFinished()
                        || Math.abs(mScroller.getFinalX() - mScroller.getCurrX()) < mTouchSlop;
                if (finishedScrolling) {
                    mTouchState = TOUCH_STATE_REST;
                    mScroller.abortAnimation();
                } else {
                    mTouchState = TOUCH_STATE_SCROLLING;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetTouchState();
                break;
            default:
                break;
        }
        return mTouchState != TOUCH_STATE_REST;
    }

    protected void determineScrollingStart(MotionEvent ev) {
        determineScrollingStart(ev, 1.0f);
    }

    /** Starts paging once the finger has moved sideways past the touch slop (scaled). */
    protected void determineScrollingStart(MotionEvent ev, float touchSlopScale) {
        // Returns when the followed pointer is not in this event.
        int pointerIndex = ev.findPointerIndex(mActivePointerId);
        if (pointerIndex == -1) {
            return;
        }
        float x = ev.getX(pointerIndex);
        float y = ev.getY(pointerIndex);
        int xDiff = (int) Math.abs(x - mLastMotionX);
        int yDiff = (int) Math.abs(y - mLastMotionY);
        // A slop of 16 with scale 1.5 gives 24.
        int touchSlop = Math.round(touchSlopScale * mTouchSlop);
        boolean xMoved = xDiff > touchSlop;
        // Paging starts only when the sideways move passes the slop and beats the vertical one.
        if (xMoved && xDiff > yDiff) {
            mTouchState = TOUCH_STATE_SCROLLING;
            mLastMotionX = x;
            pageBeginMoving();
        }
        // A move past the slop on either axis ends the chance of a long press.
        if (xMoved || yDiff > touchSlop) {
            cancelCurrentPageLongPress();
        }
    }

    protected void cancelCurrentPageLongPress() {
        if (mAllowLongPress) {
            mAllowLongPress = false;
            View currentPage = getPageAt(mCurrentPage);
            if (currentPage != null) {
                currentPage.cancelLongPress();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pages the base ViewGroup handles the event and the tracker is not fed.
        if (getPageCount() <= 0) {
            return super.onTouchEvent(ev);
        }
        acquireVelocityTrackerAndAddMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownMotionX = mLastMotionX = ev.getX();
                mDownMotionY = mLastMotionY = ev.getY();
                mDownScrollX = getScrollX();
                mActivePointerId = ev.getPointerId(0);
                // A down that onInterceptTouchEvent took mid-snap is already scrolling; the move
                // begins here.
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    pageBeginMoving();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    int pointerIndex = ev.findPointerIndex(mActivePointerId);
                    if (pointerIndex == -1) {
                        return true;
                    }
                    float x = ev.getX(pointerIndex);
                    // Moving the finger left raises the scroll: scroll 1080 at the down, down x
                    // 500 and now x 300 give 1280.
                    int newX = (int) (mDownScrollX + (mDownMotionX - x));
                    int clamped = Math.max(0, Math.min(newX, mMaxScrollX));
                    if (clamped != newX) {
                        // Only the excess goes to overScroll: newX -50 scrolls to 0 and calls
                        // overScroll(-50).
                        overScroll(newX - clamped);
                    }
                    scrollTo(clamped, 0);
                    mLastMotionX = x;
                } else {
                    determineScrollingStart(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    // Falls back to the first pointer when the followed one is missing.
                    int pointerIndex = Math.max(0, ev.findPointerIndex(mActivePointerId));
                    float x = ev.getX(pointerIndex);
                    int deltaX = (int) (x - mDownMotionX);
                    // At least 1 so the threshold is never based on a zero width.
                    int pageWidth = Math.max(1, getViewportWidth());
                    boolean significantMove = Math.abs(deltaX) > pageWidth * SIGNIFICANT_MOVE_THRESHOLD;
                    mVelocityTracker.computeCurrentVelocity(1000);
                    // Pixels per second, from computeCurrentVelocity(1000).
                    int velocityX = (int) mVelocityTracker.getXVelocity(mActivePointerId);
                    float density = getResources().getDisplayMetrics().density;
                    // A fling needs both the speed and a move past the slop.
                    boolean isFling = Math.abs(velocityX) > MIN_FLING_VELOCITY * density
                            && Math.abs(deltaX) > mTouchSlop;
                    int finalPage;
                    // A move to the right goes back a page, and a fling's direction beats the
                    // distance: on a 1080 px page at density 2, deltaX +300 with -800 px/s is a
                    // fling to the next page. Neither case keeps the current page; snapToPage
                    // clamps -1 or the page count.
                    if ((significantMove && deltaX > 0 && !isFling) || (isFling && velocityX > 0)) {
                        finalPage = mCurrentPage - 1;
                    } else if ((significantMove && deltaX < 0 && !isFling) || (isFling && velocityX < 0)) {
                        finalPage = mCurrentPage + 1;
                    } else {
                        finalPage = mCurrentPage;
                    }
                    snapToPage(finalPage);
                } else if (mTouchState == TOUCH_STATE_PREV_PAGE) {
                    // Steps one page, clamped to the range.
                    snapToPage(Math.max(0, mCurrentPage - 1));
                } else if (mTouchState == TOUCH_STATE_NEXT_PAGE) {
                    snapToPage(Math.min(getPageCount() - 1, mCurrentPage + 1));
                } else {
                    // A release that never became a page move goes to onUnhandledTap.
                    onUnhandledTap(ev);
                }
                resetTouchState();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    // A cancelled drag returns to the current page.
                    snapToPage(mCurrentPage);
                }
                resetTouchState();
                break;
            default:
                break;
        }
        // Every event is consumed while there are pages.
        return true;
    }

    protected void onUnhandledTap(MotionEvent ev) {
    }

    protected void resetTouchState() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        mTouchState = TOUCH_STATE_REST;
        mActivePointerId = -1;
        // With a snap running, computeScrollHelper ends the move after committing, since the state
        // is now REST.
        if (mScroller.isFinished()) {
            pageEndMoving();
        }
    }

    private void acquireVelocityTrackerAndAddMovement(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int page = indexOfPage(child);
        // Only outside touch mode, for example with keys, does focus moving into another page snap
        // to that page.
        if (page >= 0 && page != getCurrentPage() && !isInTouchMode()) {
            snapToPage(page);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams are kept; others are converted by generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /** Layout params of a page. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /** The page is hidden from the home screen (its indicator marker too). */
        public boolean disableVisible = false;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
