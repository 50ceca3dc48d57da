package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import androidx.core.widget.NestedScrollView;

import com.example.search.SearchActivity;

import app.search.card.ActivityHolder;
import app.search.card.ViewAlphaPair;

/*
This custom NestedScrollView hides the keyboard of the search screen
when its content is scrolled down.
When the user drags past the top edge it focuses the search input and shows
the keyboard; when the user drags past the bottom edge it hides the keyboard.
ViewAlphaPair: holds the drag threshold and the search activity.
ActivityHolder: holds the search activity used on scroll changes.
*/
public class ObservableNestedScrollView extends NestedScrollView {
    public MotionEvent bottomDownEvent;
    public float downX;
    public float downY;
    public ViewAlphaPair focusHelper;
    public ActivityHolder scrollListener;
    public final float touchSlop;
    public MotionEvent topDownEvent;

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A drag has to move past this distance before onInterceptTouchEvent treats it as
        // vertical.
        this.touchSlop = (float) ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null) {
            this.scrollListener.getClass();
            // The keyboard is hidden only on a downward scroll with under 5px of horizontal
            // change.
            if (t - oldt > 0 && Math.abs(l - oldl) < 5) { // If scrolling down
                ActivityHolder activityHolder = scrollListener;
                SearchActivity context = activityHolder.activity;
                SearchActivity.resetAndHideKeyboard(context); // Reset and hide keyboard
                context.searchInput.clearFocus(); // Clear focus from the search input
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX(); // Store initial X position
                downY = event.getY(); // Store initial Y position
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = y - downY;
                // topDownEvent anchors the overscroll distance at the first move that pulls past
                // the top edge.
                if (!canScrollVertically(-1) && deltaY > 0.0f) { // Check if at the top and dragging down
                    if (topDownEvent == null) {
                        // obtain copies the event, because the framework reuses the incoming one.
                        topDownEvent = MotionEvent.obtain(event); // Store the motion event
                    }
                    ViewAlphaPair viewAlphaPair = focusHelper;
                    if (viewAlphaPair != null) {
                        MotionEvent motionEvent = topDownEvent;
                        float deltaYFromEvent = event.getY() - motionEvent.getY();
                        float deltaXFromEvent = Math.abs(event.getX() - motionEvent.getX());
                        // Show keyboard if conditions are met
                        if (deltaXFromEvent < viewAlphaPair.alpha &&
                                Math.abs(deltaYFromEvent) > viewAlphaPair.alpha * 2.0f) {
                            SearchActivity activity = (SearchActivity) viewAlphaPair.view;
                            activity.searchInput.requestFocus(); // Request focus on the search input
                            ((InputMethodManager) activity.
                            getSystemService(Context.INPUT_METHOD_SERVICE)).
                                    showSoftInput(activity.searchInput, InputMethodManager.SHOW_FORCED); // Show keyboard
                        }
                    }
                } else {
                    // Once the view can scroll again, the anchor is cleared so the next overscroll
                    // measures from a fresh start.
                    if (topDownEvent != null) {
                        topDownEvent.recycle();
                    }
                    topDownEvent = null; // Reset top down event
                }
                if (!canScrollVertically(1) && deltaY < 0.0f) { // Check if at the bottom and dragging up
                    if (bottomDownEvent == null) {
                        bottomDownEvent = MotionEvent.obtain(event); // Store the motion event
                    }
                    ViewAlphaPair viewAlphaPair2 = focusHelper;
                    if (viewAlphaPair2 != null) {
                        MotionEvent motionEvent2 = bottomDownEvent;
                        float deltaYFromEvent2 = event.getY() - motionEvent2.getY();
                        float deltaXFromEvent2 = Math.abs(event.getX() - motionEvent2.getX());
                        // Hide keyboard if conditions are met
                        if (deltaXFromEvent2 < viewAlphaPair2.alpha && Math.abs(deltaYFromEvent2) > viewAlphaPair2.alpha * 2.0f) {
                            SearchActivity activity = (SearchActivity) viewAlphaPair2.view;
                            SearchActivity.resetAndHideKeyboard(activity); // Reset and hide keyboard
                            activity.searchInput.clearFocus(); // Clear focus from the search input
                        }
                    }
                } else {
                    if (bottomDownEvent != null) {
                        bottomDownEvent.recycle();
                    }
                    bottomDownEvent = null; // Reset bottom down event
                }
                // Every move is reported as consumed, whatever super returned.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (topDownEvent != null) {
                    topDownEvent.recycle();
                }
                if (bottomDownEvent != null) {
                    bottomDownEvent.recycle();
                }
                topDownEvent = null; // Reset top down event
                bottomDownEvent = null; // Reset bottom down event
                break;
        }
        return handled;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX(); // Store initial X position
                downY = event.getY(); // Store initial Y position
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getX() - this.downX;
                float deltaY = event.getY() - this.downY;
                // Vertical moves are stolen from children only when the view sits at one of its
                // edges.
                if (Math.abs(deltaX) < this.touchSlop
                        && Math.abs(deltaY) > this.touchSlop
                        && (!canScrollVertically(-1) || !canScrollVertically(1))) {
                    // Check if scrolling vertically
                    intercepted = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The starting point is reset at the end of the gesture, and the next ACTION_DOWN
                // sets it again.
                downX = 0.0f; // Reset X position
                downY = 0.0f; // Reset Y position
                break;
        }
        return intercepted;
    }
}
