package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ui.SlidingMenuLayoutListener;
import ui.SlidingMenuStateRunnable;

/**
 * The sliding menu: the activity's content (viewAbove) under the menu (viewBehind), which follows
 * horizontal drags and slides in from the side. Item 0 of viewAbove is the open menu, item 1 the
 * content.
 */
public class SlidingMenu extends RelativeLayout {
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    /** Read by SlidingMenuStateRunnable; nothing sets it. */
    public static int lastMode;

    public final CustomViewAbove viewAbove;
    public final CustomViewBehind viewBehind;
    public OnMenuOpenedListener openedListener;
    /** Runs mDelayedRunnable 200 ms after the menu's last scroll ends (app.store.listener.DelegateHolder). */
    public Handler mHandler;
    public Runnable mDelayedRunnable = new SlidingMenuStateRunnable(0);

    /** Told when the menu has slid fully open. */
    public interface OnMenuOpenedListener {
        void onMenuOpened();
    }

    /** Told when the menu has slid fully closed. */
    public interface OnMenuClosedListener {
        void onMenuClosed();
    }

    /** Told of each step of the slide: the width of the menu shown, in pixels. */
    public interface OnMenuScrollListener {
        void onMenuScrolled(float slideOffset);
    }

    public SlidingMenu(Context context) {
        super(context);
        viewAbove = new CustomViewAbove(context);
        viewBehind = new CustomViewBehind(context, null);
        viewBehind.aboveView = viewAbove;
        viewBehind.enabled = true;
        viewAbove.viewBehind = viewBehind;
        // The menu lies over the content, so it sees each touch first.
        addView(viewAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(viewBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        getViewTreeObserver().addOnGlobalLayoutListener(new SlidingMenuLayoutListener(this));
    }

    /** Sets the activity's content, shown under the menu. */
    public void setContent(View view) {
        viewAbove.setContent(view);
    }

    /** Sets the menu's view; it stays hidden until the first layout has scrolled it out of sight. */
    public void setMenu(View view) {
        if (viewBehind.contentView != null) {
            viewBehind.removeView(viewBehind.contentView);
        }
        viewBehind.contentView = view;
        view.setVisibility(View.INVISIBLE);
        viewBehind.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** TOUCHMODE_NONE lets no touch move the menu; the others let a swipe open it. */
    public void setTouchMode(int mode) {
        viewAbove.touchMode = mode;
    }

    /**
     * While the menu is closed its view holds nothing under the finger, so the gestures on the
     * content pass here: the menu watches them and takes the gesture once it turns into a slide.
     * An open menu lies over the content and gets the touches itself.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !viewAbove.isMenuOpen() && viewBehind.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return viewBehind.onTouchEvent(ev);
    }
}
