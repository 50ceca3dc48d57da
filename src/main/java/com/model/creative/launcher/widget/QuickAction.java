/*
 * Shows a bubble menu of action rows beside an anchor rectangle and reports the chosen action id
 * to a listener. Callers add rows with addItem, after setting any colour filter, because the
 * filter is applied when each row is made. They then call show, which measures the content, places
 * it above, below or centred on the anchor, and opens the PopupWindow over the parent view.
 * Clicking a row reports that row's id together with the parent view and the target. Back, or a
 * touch released outside the content, cancels instead and reports id 100. The window closes 50 ms
 * after a dismiss request and becomes focusable 200 ms after it opens.
 */
package com.model.creative.launcher.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.R;
import com.model.creative.launcher.ShortcutInfo;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.blur.LauncherRootBlurView;
import com.model.creative.launcher.setting.data.SettingData;

/**
 * Bubble-style pop-up dialog
 */
public final class QuickAction implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener {

    /**
     * Inflated pop-up content that receives this object's key and touch callbacks and serves as
     * the PopupWindow's content.
     */
    protected final ViewGroup mContentView;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final PopupWindow mPopupWindow;
    /**
     * Row container; addItem inserts rows here and show hides the last row's divider.
     */
    private final LinearLayout mItemGroup;
    /**
     * Rectangle the pop-up is positioned against, in the same coordinates used for showAtLocation.
     */
    private final Rect mAnchor;
    /**
     * Reused for each touch hit test so onTouch allocates nothing.
     */
    private final Rect mScrollRect = new Rect();
    /**
     * Passed back unchanged to the listener with every reported action.
     */
    private final Object mTarget;
    /**
     * Supplies the window for showAtLocation, decides isShortcutInfo from its tag, and is passed
     * to the listener.
     */
    private final View mPView;
    /**
     * Set by addBlurView; dismiss clears its drag view reference, and cancel uses its presence to
     * decide on removing workspace blur.
     */
    private LauncherRootBlurView mBlurView;
    private final QuickAction$onActionListener mListener;
    /**
     * Applied to each row's icon as that row is added, so rows added earlier keep their old tint.
     */
    private ColorFilter mColorFilter;
    /**
     * Text size in sp from the device profile; it stays 0 when no dynamic grid exists, and the
     * layout's size is then kept.
     */
    private float mTextSize;

    /**
     * Becomes false once any row has been added without running out of memory.
     */
    public boolean isEmpty = true;
    public boolean isDark = false;
    /**
     * Set by each show call and used there to pick the opening animation.
     */
    public boolean onTop = true;
    public boolean isShortcutInfo = true;
    /**
     * Screen size read once here and used to clamp x and to test for tall anchors.
     */
    private final int mScreenWidth;
    private final int mScreenHeight;

    public QuickAction(Context context, Object target, Rect anchor, View view, QuickAction$onActionListener listener) {
        this.mListener = listener;
        this.mAnchor = anchor;
        this.mContext = context;
        this.mTarget = target;
        this.mPView = view;
        isDark = SettingData.getNightModeEnable(context);
        // True when the parent view's tag is a ShortcutInfo.
        isShortcutInfo = view.getTag() instanceof ShortcutInfo;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = wm.getDefaultDisplay().getWidth();
        mScreenHeight = wm.getDefaultDisplay().getHeight();

        mInflater = LayoutInflater.from(context);
        mContentView = (ViewGroup) mInflater.inflate(R.layout.new_weather, null);
        mContentView.setOnKeyListener(this);
        mContentView.setOnTouchListener(this);
        // With the hide-notification-bar setting on and API 19 or later, the content lays out as
        // full screen.
        if (SettingData.getDesktopHideNotificationBar(context) && Build.VERSION.SDK_INT >= 19) {
            mContentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        mPopupWindow = new PopupWindow(mContentView);
        mItemGroup = (LinearLayout) mContentView.findViewById(R.id.container);

        Resources res = context.getResources();
        res.getDimensionPixelOffset(R.dimen.desktop_quick_popup_listview_MaxHeight);
        res.getDimensionPixelOffset(R.dimen.desktop_quick_popup_listview_width);
        LauncherAppState app = LauncherAppState.INSTANCE.getNoCreate();
        // The text size is taken only when the app state has a dynamic grid.
        if (app.getDynamicGrid() != null) {
            mTextSize = app.getDynamicGrid().getDeviceProfile().desktopTextSize;
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public final void addBlurView(LauncherRootBlurView blurView) {
        this.mBlurView = blurView;
    }

    public final LauncherRootBlurView getBlurView() {
        return mBlurView;
    }

    public void setColorFilter(int color) {
        // In the OS14 and iOS styles the given colour is ignored, and SRC_IN turns every icon
        // plain white at night or black by day.
        if (Utilities.IS_OS14_LAUNCHER || Utilities.IS_IOS_LAUNCHER) {
            mColorFilter = new PorterDuffColorFilter(isDark ? Color.WHITE : Color.BLACK, PorterDuff.Mode.SRC_IN);
        } else {
            // Otherwise white means no tint, and any other colour is laid over the icon's opaque
            // pixels with SRC_ATOP.
            if (color == Color.WHITE) {
                mColorFilter = null;
            } else {
                mColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public void setColorFilter(ColorFilter color) {
        this.mColorFilter = color;
    }

    public final ColorFilter getColorFilter() {
        return this.mColorFilter;
    }

    /**
     * action becomes the label's tag and is what onClick reports; icon and text are resource ids;
     * first inserts the row at the top instead of the end.
     */
    public void addItem(int action, int icon, int text, boolean first) {
        ViewGroup parent = mItemGroup;

        try {
            // Inflated against the group for its layout params but not attached until the end of
            // this method.
            ViewGroup copy = (ViewGroup) mInflater.inflate(R.layout.new_weather_item_view, parent, false);
            TextView tv = (TextView) copy.findViewById(R.id.label);
            tv.setTag(action);
            tv.setFocusable(true);

            View divider = copy.findViewById(R.id.line);
            Context context = mContext;
            if (divider != null) {
                divider.setBackgroundColor(isDark ? context.getResources().getColor(R.color.apad_weather_text_night) : context.getResources().getColor(R.color.apad_weather_text_normal));
            }
            Drawable iconDrawable = context.getResources().getDrawable(icon);

            // A null filter is set explicitly, so an icon keeps no earlier tint.
            if (mColorFilter != null) {
                iconDrawable.setColorFilter(mColorFilter);
            } else {
                iconDrawable.setColorFilter(null);
            }

            tv.setText(text);
            if (mTextSize > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            }

            if (isDark) {
                tv.setTextColor(Color.WHITE);
            }
            // When the label sits in a RelativeLayout, the whole row takes the click, and onClick
            // finds the label again to read the id.
            if (tv.getParent() != null && tv.getParent() instanceof RelativeLayout) {
                ((RelativeLayout) tv.getParent()).setOnClickListener(this);
            } else {
                tv.setOnClickListener(this);
            }

            View img = copy.findViewById(R.id.icon);
            img.setBackgroundDrawable(iconDrawable);

            if (first) {
                parent.addView(copy, 0);
            } else {
                parent.addView(copy);
            }
            isEmpty = false;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public final void updateBackgroundColor(boolean isOpaque) {
        LinearLayout linear = mItemGroup;
        // Outside the OS14 and iOS styles, only night mode replaces the background, with a dark
        // SRC_IN tint; by day the layout's own background stays.
        if (!Utilities.IS_OS14_LAUNCHER && !Utilities.IS_IOS_LAUNCHER) {
            if (isDark) {
                Drawable drawable =
                        mContext.getResources().getDrawable(
                                R.drawable.apad_weather_bg
                                );
                drawable.setColorFilter(0xFF222222, PorterDuff.Mode.SRC_IN);
                linear.setBackgroundDrawable(drawable);
            }

        } else {
            Drawable drawable =
                    mContext.getResources().getDrawable(
                            R.drawable.apad_weather_bg
                            );

            // In those styles, the background is tinted with the night or normal background
            // colour.
            int color = isDark ? mContext.getResources().getColor(R.color.apad_weather_bg_night)
                    : mContext.getResources().getColor(R.color.apad_weather_bg_normal);
            if (!isOpaque) {
                color = ColorUtils.setAlphaComponent(color, 0xFF);
            }
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            linear.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Show popup mWindow
     */
    public final void show() {
        PopupWindow popupwindow = this.mPopupWindow;

        // A popup already showing is dismissed at once before it is shown again.
        if (popupwindow.isShowing()) {
            popupwindow.dismiss();
        }

        View contentView = mContentView;

        if (contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }

        popupwindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setTouchable(true);
        popupwindow.setOutsideTouchable(true);
        // make the popup focusable a moment after it is shown
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A focus change on a showing PopupWindow takes effect only after update(), so
                // both run together here.
                getPopupWindow(QuickAction.this).setFocusable(true);
                getPopupWindow(QuickAction.this).update();
            }
        }, 200);

        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // In the iOS style with a Launcher context, the workspace is told the pop-up has
                // closed, whatever caused the dismissal.
                if (Utilities.IS_IOS_LAUNCHER && getContext(QuickAction.this) instanceof Launcher) {
                    ((Launcher) getContext(QuickAction.this)).mWorkspace.dismissQuickAction(QuickAction.this);
                }
            }
        });
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // where the popup window should be displayed
        int xPos = 0;
        int yPos = 0;

        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setFocusableInTouchMode(true);
        contentView.setFocusable(true);
        contentView.requestFocus();
        // The measured size drives the placement below.
        int rootHeight = contentView.getMeasuredHeight();
        int rootWidth = contentView.getMeasuredWidth();

        Rect anchorRect = this.mAnchor;
        int anchorCenterX = anchorRect.centerX();

        // On a 1080 px screen, a 400 px pop-up on an anchor centred at 1000 would start at 800,
        // but 1000 + 200 overflows, so it moves to 680; a result below 0 is clamped to 0.
        xPos = anchorCenterX - rootWidth / 2;
        if (rootWidth > mScreenWidth) {
            xPos = 0;
        }
        if (anchorCenterX + rootWidth / 2 > mScreenWidth) {
            xPos = mScreenWidth - rootWidth;
        }
        if (xPos < 0) {
            xPos = 0;
        }

        // An anchor taller than 80% of the screen has no room above or below; on a 2000 px screen,
        // a 1700 px anchor (0.85) gets the pop-up centred.
        final float heightPercent = (float) anchorRect.height() / mScreenHeight;
        final boolean centered = heightPercent > 0.8f;

        if (centered) {
            // a tall anchor gets the popup centered on it
            yPos = anchorRect.centerY() - rootHeight / 2;
            this.onTop = false;
        } else {
            // The pop-up goes above the anchor only when its height fits strictly above the
            // anchor's top; a 300 px pop-up with the anchor top at 250 opens below.
            if (anchorRect.top > rootHeight) {
                yPos = anchorRect.top - rootHeight;
                this.onTop = true;
            } else {
                this.onTop = false;
                yPos = anchorRect.bottom;
            }
        }

        ViewGroup itemGroup = this.mItemGroup;
        if (itemGroup.getChildCount() > 0) {
            // Rows added with first=true go to the top, so the last row is found at show time and
            // its divider hidden.
            View lastChild = itemGroup.getChildAt(itemGroup.getChildCount() - 1);
            View lastDividerLine = lastChild.findViewById(R.id.line);
            if (lastDividerLine != null) {
                lastDividerLine.setVisibility(View.GONE);
            }
        }

        // A pop-up above the anchor uses the pop-down animation, and one below uses the pop-up
        // animation.
        int animStyle = onTop ? R.style.Animations_PopDownMenu_Center :
                R.style.Animations_PopUpMenu_Center;
        popupwindow.setAnimationStyle(animStyle);
        // With NO_GRAVITY, x and y place the window's top-left corner in the parent view's window.
        popupwindow.showAtLocation(mPView, Gravity.NO_GRAVITY, xPos, yPos);
    }

    /**
     * In the iOS style, cancel also removes blur: folder blur when that setting is on, otherwise
     * workspace blur if a blur view was set. It then reports id 100 even though no row was chosen.
     */
    public final void cancel() {
        dismiss();
        if (Utilities.IS_IOS_LAUNCHER && getContext(QuickAction.this) instanceof Launcher) {
            Launcher launcher = ((Launcher) getContext(QuickAction.this));
            if (SettingData.getIsFolderBlur(getContext(QuickAction.this))) {
                launcher.removeBlurFolder();
            } else if (mBlurView != null) {
                launcher.removeBlurWorkspace();
            }
        }
        if (mListener != null) {
            // action id reported when the popup is cancelled
            mListener.onActionClick(mPView, 100, mTarget);
        }
    }

    public final void dismiss() {
        // A pop-up that is not showing is left alone, and its blur view is not touched.
        if (!mPopupWindow.isShowing()) {
            return;
        }
        if (this.mBlurView != null) {
            this.mBlurView.mDragViewWeak = null;
        }
        // The window really closes 50 ms later, so isShowing stays true until then.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPopupWindow(QuickAction.this).dismiss();
            }
        }, 50);
    }

    @Override
    public void onClick(View v) {
        // The listener runs while the window is still showing, because dismissal is posted.
        dismiss();
        if (v instanceof RelativeLayout) {
            // the item layout was clicked, the tag is on its label
            v = (TextView) v.findViewById(R.id.label);
        }
        Object o = v.getTag();
        // A clicked view without an Integer tag reports nothing, but the pop-up is still
        // dismissed.
        if (o != null && o instanceof Integer) {
            int id = ((Integer) o).intValue();

            if (mListener != null) {
                mListener.onActionClick(mPView, id, mTarget);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only non-down events get here; Back cancels when showing and is consumed even when the
        // pop-up is not showing.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mPopupWindow.isShowing()) {
                    cancel();
                }
                return true;
        }

        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A release inside the content's hit rectangle returns false so the row's click goes
        // through; a release anywhere else cancels and consumes the touch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int touchX = (int) event.getX();
            int touchY = (int) event.getY();

            View contentView = mContentView;
            Rect scrollRect = mScrollRect;
            contentView.getHitRect(scrollRect);

            if (mPopupWindow.isShowing()) {
                if (scrollRect.contains(touchX, touchY)) {
                    return false;
                }

                cancel();
                return true;
            }
        }
        return false;
    }

    /**
     * Static accessors used by the anonymous callbacks in show to reach the window and context.
     */
    public static PopupWindow getPopupWindow(QuickAction quickAction) {
        return quickAction.mPopupWindow;
    }

    public static Context getContext(QuickAction quickAction) {
        return quickAction.mContext;
    }
}
