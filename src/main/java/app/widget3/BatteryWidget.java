/*
 * Shows a launcher mini-widget with a battery ring, a percentage label and three shortcut buttons.
 * The constructor inflates the layout, draws the current battery level and chooses a background.
 * The widget registers with BatteryObserved while attached, so onBatteryChange redraws the ring
 * and label. Clicks open search or the battery screen, or open the notification or control center
 * overlays after first-use settings and permission steps. onMeasure squares the container to fit
 * the cell span and sizes the ring and buttons to half of it.
 */
package app.widget3;

import app.util.IntentLauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.search.SearchActivity;
import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.blur.BlurDrawable;
import com.model.creative.launcher.util.BatteryObserved;
import com.model.creative.notificationtoolbar.OverlayService;
import com.model.creative.widget.OSBasicWidget;
import com.model.creative.widget.battery.BatteryCircleView;

public final class BatteryWidget extends OSBasicWidget implements BatteryObserved.BatteryObserver, View.OnClickListener {
    public final BatteryCircleView batteryCircle;
    public final TextView percentText;
    public final ImageView searchButton;
    public final ImageView notificationButton;
    public final ImageView controlCenterButton;

    public BatteryWidget(Context ctx) {
        super(ctx, null);
        setWillNotDraw(false);
        LayoutInflater.from(ctx).inflate(R.layout.widget_battery_circle, mWidgetContainer);
        batteryCircle = findViewById(R.id.battery_circle);
        percentText = findViewById(R.id.percent);
        searchButton = findViewById(R.id.search_button);
        notificationButton = findViewById(R.id.notification_button);
        controlCenterButton = findViewById(R.id.control_center_button);
        BatteryObserved info = BatteryObserved.getBatteryObserved(getContext());
        percentText.setText(info.getBatteryLevel() + "%");
        // The ring covers level out of 100 as a share of 360 degrees; for example, a level of 75
        // gives a sweep of 270.
        float sweep = info.getBatteryLevel() / 100f * 360f;
        batteryCircle.sweepAngle = sweep;
        batteryCircle.invalidate();
        // On ATLEAST_T the container gets a flat color. Otherwise it gets a blur drawable, which
        // requires the context to be a Launcher for the cast below.
        if (Utilities.ATLEAST_T) {
            mWidgetContainer.setBackgroundColor(822083583);
        } else {
            Launcher launcher = (Launcher) getContext();
            float radius = getResources().getDimensionPixelSize(R.dimen.mini_widget_radius);
            mBlurDrawable = new BlurDrawable(launcher.mBlurWallpaperProvider, radius, 1);
            mWidgetContainer.setBackgroundDrawable(mBlurDrawable);
        }
        batteryCircle.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        notificationButton.setOnClickListener(this);
        controlCenterButton.setOnClickListener(this);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.widget_battery);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        BatteryObserved obs = BatteryObserved.getBatteryObserved(getContext());
        // Registering here and removing in onDetachedFromWindow keeps the observer from holding a
        // detached widget.
        obs.addListener(this);
        batteryCircle.invalidate();
    }

    @Override
    public final void onBatteryChange(int level, int status) {
        // Same level-to-degrees mapping as the constructor, followed by an invalidate so the ring
        // repaints.
        float sweep = level / 100f * 360f;
        batteryCircle.sweepAngle = sweep;
        batteryCircle.invalidate();
        String perc = level + "%";
        percentText.setText(perc);
    }

    @Override
    public final void onClick(View v) {
        Launcher launcher = mLauncher;
        boolean opened = false;
        int msg = 0;
        if (v == searchButton) {
            launcher.setRecentAppsToSearchPage();
            SearchActivity.startSearch(launcher, false, false);
        } else if (v == notificationButton) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
            // The first tap only opens the notification center settings and sets the flag, so the
            // overlay is first offered on the second tap.
            if (!prefs.getBoolean("open_notification_setting", false)) {
                LauncherSetting.startLauncherSetting(launcher, "pref_notification_center");
                PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("open_notification_setting", true).apply();
                return;
            }
            // Without overlay permission the service is not asked at all; a permission tips dialog
            // is shown instead.
            if (!IntentLauncher.canDrawOverlays(launcher)) {
                LauncherSetting.showDrawOverPermissionDialogTips(launcher);
                return;
            }
            OverlayService svc = null;
            if (Utilities.ATLEAST_KITKAT) {
                svc = OverlayService.instance;
            }
            // A null service (not running, or before KitKat) leaves opened false, so the toast is
            // shown.
            if (svc != null) opened = svc.showNotificationCenter();
            if (opened) return;
            msg = R.string.notification_opening;
            Toast.makeText(launcher, msg, Toast.LENGTH_LONG).show();
        } else if (v == controlCenterButton) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
            // Same first-tap settings step as the notification button, with its own flag key.
            if (!prefs.getBoolean("open_control_center_setting", false)) {
                LauncherSetting.startLauncherSetting(launcher, "pref_control_center");
                PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("open_control_center_setting", true).apply();
                return;
            }
            if (!IntentLauncher.canDrawOverlays(launcher)) {
                LauncherSetting.showDrawOverPermissionDialogTips(launcher);
                return;
            }
            OverlayService svc = null;
            if (Utilities.ATLEAST_KITKAT) {
                svc = OverlayService.instance;
            }
            if (svc != null) opened = svc.showControlCenter();
            if (opened) return;
            msg = R.string.control_center_opening;
            Toast.makeText(launcher, msg, Toast.LENGTH_LONG).show();
        } else if (v == batteryCircle) {
            Utilities.startBatterySys(launcher);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BatteryObserved.getBatteryObserved(getContext()).removeListener(this);
    }

    @Override
    public final void onMeasure(int wSpec, int hSpec) {
        super.onMeasure(wSpec, hSpec);
        ViewGroup.LayoutParams cntLp = mWidgetContainer.getLayoutParams();
        // The default size is the smaller of the container's layout dimensions, used when no span
        // is known.
        int size = Math.min(cntLp.height, cntLp.width);
        View parent = this;
        ViewGroup.LayoutParams selfLp = getLayoutParams();
        // walk up at most six parents looking for the cell layout params
        for (int i = 0; i < 6; i++) {
            if (selfLp instanceof CellLayout.LayoutParams) break;
            parent = (ViewGroup) parent.getParent();
            if (parent == null) {
                break;
            }
            selfLp = parent.getLayoutParams();
        }
        if (mCellHSpan > 0 && mCellVSpan > 0) {
            // Both sides use integer division. For example, height 300 with a vertical span of 2
            // gives 300; a spec width of 400, a horizontal span of 2 and a container width of 360
            // give 400 - 40 = 360; so size is 300.
            int h = cntLp.height / mCellVSpan * 2;
            int w = View.MeasureSpec.getSize(wSpec) / mCellHSpan * 2 - (View.MeasureSpec.getSize(wSpec) - cntLp.width);
            size = Math.min(h, w);
        } else if (selfLp instanceof CellLayout.LayoutParams) {
            CellLayout.LayoutParams cl = (CellLayout.LayoutParams) selfLp;
            // The fallback uses the spans from the cell layout params instead of the widget's own
            // span fields.
            int h = cntLp.height / cl.cellVSpan * 2;
            int w = cntLp.width / cl.cellHSpan * 2;
            size = Math.min(h, w);
        }
        // The computed size is written back into the container's params and then enforced with
        // EXACTLY specs.
        cntLp.height = size;
        cntLp.width = size;
        // MeasureSpec.EXACTLY forces a square container of the computed size.
        mWidgetContainer.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        // The ring is measured at half the container size. The three buttons are given the ring's
        // own LayoutParams instance, so any later change to it affects all four views.
        int desired = size / 2;
        ViewGroup.LayoutParams circLp = batteryCircle.getLayoutParams();
        batteryCircle.measure(View.MeasureSpec.makeMeasureSpec(desired, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(desired, View.MeasureSpec.EXACTLY));
        circLp.height = desired;
        circLp.width = desired;
        notificationButton.setLayoutParams(circLp);
        controlCenterButton.setLayoutParams(circLp);
        searchButton.setLayoutParams(circLp);
        // Stroke is 5% of the ring's inner width. For example, width 150 with padding 10 on each
        // side gives 130 * 0.05 = 6.5, truncated to 6.
        int stroke = (int) ((circLp.width - (batteryCircle.getPaddingLeft() + batteryCircle.getPaddingRight())) * 0.05f);
        batteryCircle.strokeWidth = stroke;
    }

    @Override
    public final void updateColorMode() {
        super.updateColorMode();
        boolean dark = mDark;
        ImageView s = searchButton;
        ImageView cc = controlCenterButton;
        ImageView n = notificationButton;
        if (dark) {
            // Percent text is white in dark mode and black in light mode.
            percentText.setTextColor(-1);
            n.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
            cc.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
            s.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        } else {
            percentText.setTextColor(-16777216);
            n.setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
            cc.setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
            s.setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
        }
        BatteryCircleView bc = batteryCircle;
        if (bc != null) {
            // The ring's filter flag follows the same dark-mode value used for the text and icons.
            bc.filterEnabled = mDark;
        }
    }
}
