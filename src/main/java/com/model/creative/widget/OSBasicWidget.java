/*
 * Base class for launcher widgets drawn as a content container together with an app-style title
 * label. init inflates the layout, takes its first child as a BubbleTextView title and fills it
 * from a synthetic ShortcutInfo whose title comes from getTitle. onMeasure gives the title one row
 * of the widget's vertical span near the bottom and sizes the container from the remaining height
 * and width. When a BlurDrawable is set, the attach and detach callbacks start and stop it, and
 * onLayout and updatePosition place it at the container's location in the launcher's drag layer;
 * this needs the context to be a Launcher.
 */
package com.model.creative.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.model.creative.launcher.BubbleTextView;
import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.DeviceProfile;
import com.model.creative.launcher.DragLayer;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.LauncherKKWidgetHostView;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;
import com.model.creative.launcher.ShortcutAndWidgetContainer;
import com.model.creative.launcher.ShortcutInfo;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.blur.BlurDrawable;
import com.model.creative.launcher.setting.data.SettingData;

public class OSBasicWidget extends LauncherKKWidgetHostView {
    /**
     * Span used by onMeasure when no CellLayout layout params are found above this view; a value
     * of 0 or less in either one falls back to 2 by 4.
     */
    public int mCellHSpan;
    public int mCellVSpan;
    /**
     * Refreshed from the night mode setting on each attach through updateColorMode.
     */
    protected boolean mDark;
    protected BlurDrawable mBlurDrawable;
    protected Launcher mLauncher;
    protected OSWidgetContainer mWidgetContainer;
    protected BubbleTextView mWidgetTitleView;

    public String widgetType;
    public int widgetId;
    /** The height the sidebar gives the widget, so its widgets stand equally tall (SidebarWidget). */
    public int widgetHeight;

    public OSBasicWidget(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Runs from the constructor, so an override of getTitle runs before the subclass's own
     * constructor body and must not depend on fields that body sets.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(2131558896, this);
        mWidgetTitleView = (BubbleTextView) getChildAt(0);
        mWidgetTitleView.setVisibility(VISIBLE);
        mWidgetContainer = (OSWidgetContainer) findViewById(R.id.container);
        ShortcutInfo shortcutInfo = new ShortcutInfo();
        shortcutInfo.title = getTitle();
        int i = Utilities.sIconTextureWidth;
        // The placeholder icon matches the icon texture size when that width is above 0 and is 1
        // by 1 otherwise, so the title view gets a bitmap either way.
        shortcutInfo.mIcon = i > 0 ? Bitmap.createBitmap(i, Utilities.sIconTextureHeight, Bitmap.Config.ARGB_4444) : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        // The intent targets LauncherSetting with the main action and the launcher category.
        shortcutInfo.intent = new Intent("android.intent.action.MAIN");
        shortcutInfo.intent.addCategory("android.intent.category.LAUNCHER");
        shortcutInfo.intent.setComponent(new ComponentName(getContext(), LauncherSetting.class.getName()));
        shortcutInfo.container = -100;
        mWidgetTitleView.setTag(shortcutInfo);
        mWidgetTitleView.applyFromShortcutInfo(shortcutInfo, null, 1);
        updateLableColor(getContext());
    }

    /**
     * Does nothing here; subclasses may override it to refresh their content.
     */
    public void updateData() {
    }

    public OSBasicWidget(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // mLauncher stays null for any other context, which turns off the blur positioning in
        // onLayout and updatePosition.
        if (context instanceof Launcher) {
            mLauncher = (Launcher) context;
        }
        init();
    }

    public String getTitle() {
        return "Basic Widget";
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateColorMode();
        BlurDrawable blurDrawable = mBlurDrawable;
        if (blurDrawable != null) {
            blurDrawable.startListening();
            // The drawable has this widget as its offset-update target while attached and loses it
            // again on detach.
            mBlurDrawable.mOffsetUpdate = this;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BlurDrawable blurDrawable = mBlurDrawable;
        if (blurDrawable != null) {
            blurDrawable.stopListening();
            mBlurDrawable.mOffsetUpdate = null;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mWidgetContainer == null || mBlurDrawable == null) {
            return;
        }

        if (mLauncher == null) {
            return;
        }

        DragLayer dragLayer = mLauncher.getDragLayer();
        int[] coords = new int[2];
        // The container's offset inside the drag layer becomes the blur drawable's X and Y
        // position.
        Utilities.getDescendantCoordRelativeToParent(mWidgetContainer, dragLayer, coords, false);
        mBlurDrawable.setPositionX(coords[0]);
        mBlurDrawable.setPositionY(coords[1]);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        LauncherAppState launcherAppState = LauncherAppState.getInstanceNoCreate();
        DeviceProfile tempDeviceProfile = launcherAppState.getDynamicGrid().getDeviceProfile();
        DeviceProfile lastDeviceProfile = launcherAppState.getDynamicGrid().getDeviceProfile();
        // A height spec of 0 falls back to two cell heights.
        if (size2 == 0) {
            size2 = tempDeviceProfile.cellHeightPx * 2;
        }
        setMeasuredDimension(size, size2);
        // Caps the content height at one cell height; it feeds the title's top padding below.
        int min = Math.min(getMeasuredHeight(), tempDeviceProfile.cellHeightPx);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mWidgetTitleView.getLayoutParams();
        ViewGroup.LayoutParams cellParams = getLayoutParams();
        View view = this;
        int i = 0;
        // Walk up the parents until the CellLayout's layout params are found
        while (true) {
            // The search stops after 6 levels or at a view with no parent; if nothing is found,
            // the span fields or the 2 by 4 default stay in use.
            if (i < 6 && !(cellParams instanceof CellLayout.LayoutParams)) {
                View parent = (ViewGroup) view.getParent();
                if (parent == null) {
                    break;
                }
                cellParams = parent.getLayoutParams();
                i++;
                view = parent;
            } else {
                break;
            }
        }

        int hSpan = this.mCellHSpan;
        int vSpan;
        if (hSpan <= 0 || this.mCellVSpan <= 0) {
            hSpan = 2;
            vSpan = 4;
        } else {
            vSpan = this.mCellVSpan;
        }

        // CellLayout params, when found, override both spans.
        if (cellParams instanceof CellLayout.LayoutParams) {
            CellLayout.LayoutParams cellLayoutParams = (CellLayout.LayoutParams) cellParams;
            vSpan = cellLayoutParams.cellVSpan;
            hSpan = cellLayoutParams.cellHSpan;
        }

        layoutParams.width = size;
        // The title takes one row of the vertical span and sits at the bottom: with a height of
        // 800 and a vertical span of 4 it is 200 tall, and its top margin is 800 - 200 = 600 less
        // the top padding.
        layoutParams.height = size2 / vSpan;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // The top padding centers a one-cell-high area within the title row: a 200 px row with a
        // 180 px cell height gives (200 - 180) / 2 = 10, clamped at 0.
        int max = Math.max(0, (layoutParams.height - min) / 2);
        int sidePadding = lastDeviceProfile.edgeMarginPx / 2;
        layoutParams.topMargin = Math.max(0, size2 - layoutParams.height) - getPaddingTop();
        mWidgetTitleView.setPadding(sidePadding, max, sidePadding, 0);
        mWidgetTitleView.resetCompoundPaddingTop();
        // Children get exactly the computed sizes.
        int titleWidthSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
        int titleHeightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
        mWidgetTitleView.measure(titleWidthSpec, titleHeightSpec);
        if (mWidgetContainer != null) {
            FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) this.mWidgetContainer.getLayoutParams();
            int width = mWidgetTitleView.getIcon().getBounds().width();
            // The height is the full height minus the part of the title row the icon does not
            // cover; the width shrinks by 90 percent of the gap between one column and the icon
            // width, so a width of 400, a horizontal span of 2 and an icon width of 120 give 400 -
            // (200 - 120) * 0.9 = 328.
            containerParams.height = size2 - (layoutParams.height - width);
            containerParams.width = (int) (((float) size) - (((float) (layoutParams.width / hSpan - width)) * 0.9f));
            containerParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // The container's top margin matches the title's top padding, less this view's own top
            // padding.
            containerParams.topMargin = max - getPaddingTop();
            int containerWidthSpec = View.MeasureSpec.makeMeasureSpec(containerParams.width, View.MeasureSpec.EXACTLY);
            int containerHeightSpec = View.MeasureSpec.makeMeasureSpec(containerParams.height, View.MeasureSpec.EXACTLY);
            this.mWidgetContainer.measure(containerWidthSpec, containerHeightSpec);
        }
    }


    public void updateColorMode() {
        mDark = SettingData.getNightModeEnable(mLauncher);
    }

    public final void updateLableColor(Context context) {
        // Either a hidden-label setting or an icon scale of 1.3 or more hides the label text; only
        // in the other case are the label color and shadow setting applied.
        if (SettingData.getDesktopHideIconLabel(context) || SettingData.getDesktopIconScale(context) >= 1.3f) {
            mWidgetTitleView.setTextVisibility(false);
        } else {
            mWidgetTitleView.setTextColor(SettingData.getDesktopIconLabelColor(context));
            mWidgetTitleView.setShadowsEnabled(SettingData.getDesktopEnableFontShadows(context));
        }
    }

    /**
     * Unlike onLayout, this updates only the horizontal blur position, and only while the widget
     * sits directly in a ShortcutAndWidgetContainer.
     */
    public final void updatePosition() {
        if (mBlurDrawable == null || !(getParent() instanceof ShortcutAndWidgetContainer) || mWidgetContainer == null || mLauncher == null) {
            return;
        }
        int[] coords = new int[2];
        DragLayer dragLayer = mLauncher.getDragLayer();

        Utilities.getDescendantCoordRelativeToParent(mWidgetContainer, dragLayer, coords, false);
        mBlurDrawable.setPositionX(coords[0]);
    }
}
