/*
 * Shows a battery ring plus search, notification-center and control-center buttons in a launcher
 * widget frame, and routes taps on them to the launcher. The ring's arc comes from the shared
 * BatteryObserved level in the constructor. After that, onBatteryChange keeps it current, with the
 * listener added in onAttachedToWindow and removed in onDetachedFromWindow. onMeasure sizes the
 * ring and the three buttons to the width of the title view's icon bounds. updateColorMode tints
 * the buttons according to the mDark flag it reads from OSBasicWidget.
 */
package app.widget2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import app.store.listener.ClickActionListener;
import app.util.IntentLauncher;

import com.example.search.SearchActivity;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.blur.BlurDrawable;
import com.model.creative.launcher.util.BatteryObserved;
import com.model.creative.notificationtoolbar.OverlayService;
import com.model.creative.widget.CalendarClickListener;
import com.model.creative.widget.OSBasicWidget;
import com.model.creative.widget.battery.BatteryCircleView;

/**
 * Acts as the battery observer and as the one click listener for all four child views; onClick
 * tells the views apart by reference.
 */
public final class BatteryToolWidget extends OSBasicWidget implements BatteryObserved.BatteryObserver, View.OnClickListener {

    public final BatteryCircleView batteryCircle;
    public final ImageView controlCenterButton;
    public final ImageView notificationButton;
    public final ImageView searchButton;

    public BatteryToolWidget(Context context) {
        // The layout is inflated into mWidgetContainer right away, so that container must already
        // exist once the superclass constructor returns.
        super(context, null);
        // Clears the ViewGroup default that skips drawing, so this view's own draw pass runs.
        setWillNotDraw(false);
        LayoutInflater.from(context).inflate(R.layout.battery_tool_widget, mWidgetContainer);
        this.batteryCircle = findViewById(R.id.battery_tool_circle);
        this.searchButton = findViewById(R.id.battery_tool_search);
        this.notificationButton = findViewById(R.id.battery_tool_notification);
        this.controlCenterButton = findViewById(R.id.battery_tool_control_center);
        // voice_search and calendar_title are looked up but may not be in this layout, so each
        // gets a listener only when it is found.
        View voiceSearchView = findViewById(R.id.voice_search);
        if (voiceSearchView != null) {
            voiceSearchView.setOnClickListener(new ClickActionListener(context, 1));
        }
        View calendarTitleView = findViewById(R.id.calendar_title);
        if (calendarTitleView != null) {
            calendarTitleView.setOnClickListener(new CalendarClickListener(this, context));
        }
        // Sets the arc before any battery event arrives: level 75 gives 0.75 * 360 = 270 degrees.
        // Dividing by the float 100.0f keeps levels below 100 from truncating to zero.
        this.batteryCircle.sweepAngle = (BatteryObserved.getBatteryObserved(getContext()).getBatteryLevel() / 100.0f) * 360.0f;
        this.batteryCircle.invalidate();
        // On ATLEAST_T the container gets a flat color. Older releases get a BlurDrawable built
        // from the launcher's blurred-wallpaper provider and the dock blur radius, and that
        // drawable is also kept in mBlurDrawable.
        if (Utilities.ATLEAST_T) {
            this.mWidgetContainer.setBackgroundColor(822083583);
        } else {
            this.mBlurDrawable = new BlurDrawable(this.mLauncher.mBlurWallpaperProvider, (float) getResources().getDimensionPixelSize(R.dimen.dock_blur_radius), 1);
            this.mWidgetContainer.setBackgroundDrawable(this.mBlurDrawable);
        }
        // All four views share this listener; onClick compares the clicked view against each field
        // to choose the action.
        this.batteryCircle.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        this.notificationButton.setOnClickListener(this);
        this.controlCenterButton.setOnClickListener(this);
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final void onAttachedToWindow() {
        // The listener is added only while attached and removed again in onDetachedFromWindow, so
        // battery updates stop once the view leaves the window; invalidate redraws the current
        // arc.
        super.onAttachedToWindow();
        BatteryObserved.getBatteryObserved(getContext()).addListener(this);
        this.batteryCircle.invalidate();
    }

    @Override
    public final void onBatteryChange(int level, int batteryStatus) {
        // Same mapping as the constructor, for example level 20 gives 72 degrees; invalidate makes
        // the ring redraw with the new sweep.
        this.batteryCircle.sweepAngle = (((float) level) / 100.0f) * 360.0f;
        this.batteryCircle.invalidate();
    }

    @Override
    public final void onClick(View view) {
        // These two are assigned only on the two paths that end in the toast at the bottom; every
        // other branch returns before reaching it.
        Launcher launcher3;
        int messageRes;
        if (view == this.searchButton) {
            // Calls setRecentAppsToSearchPage on the launcher before starting the search activity
            // with both flags false.
            this.mLauncher.setRecentAppsToSearchPage();
            SearchActivity.startSearch(this.mLauncher, false, false);
            return;
        } else if (view == this.notificationButton) {
            // The first tap only opens the pref_notification_center settings page and records
            // open_notification_setting. Later taps go on to the permission check and the overlay.
            if (!PreferenceManager.getDefaultSharedPreferences(this.mLauncher).getBoolean("open_notification_setting", false)) {
                LauncherSetting.startLauncherSetting(this.mLauncher, "pref_notification_center");
                PreferenceManager.getDefaultSharedPreferences(this.mLauncher).edit().putBoolean("open_notification_setting", true).apply();
                return;
            } else if (!IntentLauncher.hasDrawOverlayPermission(this.mLauncher)) {
                LauncherSetting.showDrawOverPermissionDialogTips(this.mLauncher);
                return;
            } else {
                boolean handled = false;
                // The overlay is tried only on KitKat or later and only when
                // OverlayService.instance is set. The boolean from showNotificationCenter decides
                // whether the tap counts as handled.
                if (Utilities.ATLEAST_KITKAT) {
                    OverlayService service = OverlayService.instance;
                    if (service != null) {
                        handled = service.showNotificationCenter();
                    }
                }
                if (handled) {
                    return;
                } else {
                    // If the tap was not handled, it falls through to a long toast showing
                    // notification_setting_tip.
                    launcher3 = this.mLauncher;
                    messageRes = R.string.notification_setting_tip;
                }
            }
        } else if (view == this.controlCenterButton) {
            // Same three-step flow as the notification button, keyed by
            // open_control_center_setting and pref_control_center. It ends in showControlCenter or
            // in the control_center_setting_tip toast.
            if (!PreferenceManager.getDefaultSharedPreferences(this.mLauncher).getBoolean("open_control_center_setting", false)) {
                LauncherSetting.startLauncherSetting(this.mLauncher, "pref_control_center");
                PreferenceManager.getDefaultSharedPreferences(this.mLauncher).edit().putBoolean("open_control_center_setting", true).apply();
                return;
            } else if (!IntentLauncher.hasDrawOverlayPermission(this.mLauncher)) {
                LauncherSetting.showDrawOverPermissionDialogTips(this.mLauncher);
                return;
            } else {
                boolean handled2 = false;
                if (Utilities.ATLEAST_KITKAT) {
                    OverlayService service2 = OverlayService.instance;
                    if (service2 != null) {
                        handled2 = service2.showControlCenter();
                    }
                }
                if (handled2) {
                    return;
                } else {
                    launcher3 = this.mLauncher;
                    messageRes = R.string.control_center_setting_tip;
                }
            }
        } else if (view != this.batteryCircle) {
            return;
        } else {
            Utilities.startBatterySys(this.mLauncher);
            return;
        }
        // Reached only when the device is below KitKat, the overlay service is not running, or the
        // overlay call returned false.
        Toast.makeText(launcher3, messageRes, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BatteryObserved.getBatteryObserved(getContext()).removeListener(this);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures first, so the measured height of mWidgetTitleView read below is
        // current.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mWidgetContainer.getLayoutParams();
        ViewGroup.LayoutParams circleParams = this.batteryCircle.getLayoutParams();
        // The title icon's bounds width sets the side of the square ring and of each button; for
        // example, 120 px gives a 120 x 120 ring.
        int intrinsicWidth = this.mWidgetTitleView.getIcon().getBounds().width();
        this.batteryCircle.measure(View.MeasureSpec.makeMeasureSpec(intrinsicWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(intrinsicWidth, View.MeasureSpec.EXACTLY));
        circleParams.height = intrinsicWidth;
        circleParams.width = intrinsicWidth;
        // The three buttons receive the ring's params, so each takes the same square size.
        this.notificationButton.setLayoutParams(circleParams);
        this.controlCenterButton.setLayoutParams(circleParams);
        this.searchButton.setLayoutParams(circleParams);
        BatteryCircleView batteryCircleView = this.batteryCircle;
        // The stroke is 7% of the ring's width inside its padding: 120 px wide with 10 px padding
        // on each side gives (120 - 20) * 0.07 = 7 px after truncation.
        batteryCircleView.strokeWidth = (int) (((float) (circleParams.width - (batteryCircleView.getPaddingLeft() + batteryCircleView.getPaddingRight()))) * 0.07f);
        // The container's height is the title view's height minus a top margin at both ends, for
        // example 300 - 2 * 16 = 268. Its width is kept from the existing params, and both are
        // then applied as exact specs.
        layoutParams.height = this.mWidgetTitleView.getMeasuredHeight() - (layoutParams.topMargin * 2);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
        this.mWidgetContainer.measure(widthSpec, heightSpec);
    }

    @Override
    public final void updateColorMode() {
        super.updateColorMode();
        BatteryCircleView batteryCircleView = this.batteryCircle;
        if (batteryCircleView != null) {
            // The ring's filterEnabled flag follows mDark.
            batteryCircleView.filterEnabled = this.mDark;
        }
        ImageView imageView = this.searchButton;
        ImageView imageView2 = this.controlCenterButton;
        ImageView imageView3 = this.notificationButton;
        // Dark mode tints all three buttons with -1 and light mode with -16777216. Both use
        // SRC_IN, so the color replaces the icon's own pixels while keeping their alpha.
        if (this.mDark) {
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            imageView3.setColorFilter(-1, mode);
            imageView2.setColorFilter(-1, mode);
            imageView.setColorFilter(-1, mode);
            return;
        }
        PorterDuff.Mode mode2 = PorterDuff.Mode.SRC_IN;
        imageView3.setColorFilter(-16777216, mode2);
        imageView2.setColorFilter(-16777216, mode2);
        imageView.setColorFilter(-16777216, mode2);
    }
}
