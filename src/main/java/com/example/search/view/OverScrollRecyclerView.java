package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

import app.search.card.ActivityAlphaPair;

/*
This custom RecyclerView watches drags past its edges on the search screen.
When the user drags past the top edge it focuses the search input and shows
the keyboard; when the user drags past the bottom edge it hides the keyboard.
ActivityAlphaPair: holds the drag threshold and the search activity.
*/
public class OverScrollRecyclerView extends RecyclerView {
    public MotionEvent bottomDownEvent;
    public float downX;
    public float downY;
    public ActivityAlphaPair scrollListener;
    public final float touchSlop;
    public MotionEvent topDownEvent;

    public OverScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Used only in onInterceptTouchEvent to tell vertical drags apart.
        this.touchSlop = (float) ViewConfiguration.get(context).
                getScaledTouchSlop();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX(); // Record initial X position
                downY = event.getY(); // Record initial Y position
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = y - downY;
                // The anchor is taken at the first move that pulls down while already at the top.
                if (!canScrollVertically(-1) && deltaY > 0.0f) { // Check if at the top
                    if (topDownEvent == null) {
                        // The event is copied because the incoming MotionEvent gets reused after
                        // dispatch.
                        topDownEvent = MotionEvent.obtain(event); // Store the event for top position
                    }
                    ActivityAlphaPair helper = scrollListener;
                    if (helper != null) {
                        MotionEvent startEvent = topDownEvent;
                        float deltaYFromEvent = event.getY() - startEvent.getY();
                        float deltaXFromEvent = Math.
                                abs(event.getX() - startEvent.getX());
                        // Show keyboard if scrolling conditions are met
                        if (deltaXFromEvent < helper.alpha &&
                                Math.abs(deltaYFromEvent) > helper.alpha * 2.0f) {
                            SearchActivity context = helper.activity;
                            context.searchInput.requestFocus(); // Request focus on input
                            ((InputMethodManager) context.getSystemService("input_method")).
                                    showSoftInput(context.searchInput, InputMethodManager.SHOW_FORCED);
                        }
                    }
                } else {
                    // The anchor is dropped as soon as the list leaves the top edge or the drag
                    // turns back.
                    if (topDownEvent != null) {
                        topDownEvent.recycle();
                    }
                    topDownEvent = null; // Reset top down event
                }
                if (!canScrollVertically(1) && deltaY < 0.0f) { // Check if at the bottom
                    if (bottomDownEvent == null) {
                        bottomDownEvent = MotionEvent.obtain(event); // Store the event for bottom position
                    }
                    ActivityAlphaPair helper2 = scrollListener;
                    if (helper2 != null) {
                        MotionEvent endEvent = bottomDownEvent;
                        float deltaYFromEvent2 = event.getY() - endEvent.getY();
                        float deltaXFromEvent2 = Math.
                                abs(event.getX() - endEvent.getX());
                        // Hide keyboard if scrolling conditions are met
                        if (deltaXFromEvent2 < helper2.alpha
                                && Math.abs(deltaYFromEvent2) > helper2.alpha * 2.0f) {
                            SearchActivity activity = helper2.activity;
                            SearchActivity.resetAndHideKeyboard(activity); // Reset and hide keyboard
                            activity.searchInput.clearFocus(); // Clear focus from input
                        }
                    }
                } else {
                    if (bottomDownEvent != null) {
                        bottomDownEvent.recycle();
                    }
                    bottomDownEvent = null; // Reset bottom down event
                }
                // Moves are always reported as consumed.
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
                downX = event.getX(); // Record initial X position
                downY = event.getY(); // Record initial Y position
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getX() - this.downX;
                float deltaY = event.getY() - this.downY;
                // Intercept if scrolling vertically
                if (Math.abs(deltaX) < touchSlop && Math.abs(deltaY)
                        > touchSlop && (!canScrollVertically(-1)
                        || !canScrollVertically(1))) {
                    intercepted = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downX = 0.0f; // Reset initial X position
                downY = 0.0f; // Reset initial Y position
                break;
        }
        return intercepted;
    }
}
