/*
 * Runs the eye-protection settings screen: four SwitchView rows and two seek bars that control a
 * coloured, dimmed overlay. onCreate connects each row back to this activity and picks one overlay
 * implementation for the screen with a device check. It then loads the saved colour, brightness,
 * on/off and schedule values into the controls. Seek-bar moves are saved through PrefsManager and
 * applied straight to the chosen overlay. Row clicks are handled in SwitchView.onClick, which
 * reads and writes this activity's public fields and calls showOverlay, isWithinSchedule and the
 * two dialog methods. onCreate must run before any seek-bar callback, because those callbacks use
 * the overlay that onCreate chose.
 */
package com.welrovan.sidebar;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.sidebar.view.SwitchView;
import com.midelor.ToolbarActivity;
import com.model.creative.launcher.setting.sub.DialogClickListener;

import java.util.Calendar;

import app.prefs.PrefsManager;
import app.util3.CommonUtils;
import app.util4.SystemUiUtils;
import eyecare.overlay.OverlayWindow;
import eyecare.overlay.SwitchViewCallback;
import eyecare.overlay.ToastOverlay;
import talvadex.listeners.OverlayPermissionClickListener;
import talvadex.listeners.ProtectionDismissListener;

public class EyeProtectionActivity extends ToolbarActivity
        implements SwitchViewCallback, SeekBar.OnSeekBarChangeListener {
    /**
     * Value that SwitchView writes to pref_desktop_color_layer each time the desktop row is
     * switched without a permission dialog.
     */
    public static final int MODE_OFF = 0;
    /**
     * After onCreate exactly one of these two fields is non-null, and useXiaomiOverlay records
     * which one; every overlay call in this screen branches on that flag.
     */
    public ToastOverlay xiaomiOverlay;
    public OverlayWindow standardOverlay;
    public SwitchView desktopSwitch;
    public SwitchView timingSwitch;
    public SwitchView startTimeSwitch;
    public SwitchView endTimeSwitch;
    public SeekBar brightnessSeekBar;
    public SeekBar colorSeekBar;
    /**
     * Mirrors the desktop row. SwitchView.onClick updates it and sets it back to false when a
     * permission check fails. Its initial false value is also the default for the saved preference
     * read in onCreate.
     */
    public boolean eyeProtectionEnabled = false;
    public boolean useXiaomiOverlay;

    /**
     * Shows whichever overlay onCreate chose; the standard overlay is locked (kept up by the next
     * refresh outside the schedule) before applyIfEnabled shows it.
     */
    public final void showOverlay() {
        if (useXiaomiOverlay) {
            xiaomiOverlay.refresh();
        } else {
            OverlayWindow overlay = standardOverlay;
            overlay.locked = true;
            overlay.applyIfEnabled();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558658);
        desktopSwitch = findViewById(2131362559);
        // SwitchView.onClick ignores clicks while callback is null, and it uses viewId to choose
        // which row's branch to run, so both fields must be set for every row.
        desktopSwitch.callback = this;
        desktopSwitch.viewId = desktopSwitch.getId();
        timingSwitch = findViewById(2131362560);
        timingSwitch.callback = this;
        timingSwitch.viewId = timingSwitch.getId();
        startTimeSwitch = findViewById(2131362565);
        startTimeSwitch.callback = this;
        startTimeSwitch.viewId = startTimeSwitch.getId();
        endTimeSwitch = findViewById(2131362554);
        endTimeSwitch.callback = this;
        endTimeSwitch.viewId = endTimeSwitch.getId();
        colorSeekBar = findViewById(2131362558);
        colorSeekBar.setOnSeekBarChangeListener(this);
        brightnessSeekBar = findViewById(2131362556);
        brightnessSeekBar.setOnSeekBarChangeListener(this);
        // Only a device whose brand is Xiaomi, whose MIUI version is exactly 8 and whose SDK is
        // below N_MR1 gets the ToastOverlay; every other device gets OverlayWindow.
        if (android.text.TextUtils.equals("Xiaomi", Build.BRAND) && SystemUiUtils.getMiuiVersion() == 8 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            xiaomiOverlay = ToastOverlay.getInstance(this);
            standardOverlay = null;
            useXiaomiOverlay = true;
        } else {
            standardOverlay = OverlayWindow.getInstance(this);
            xiaomiOverlay = null;
            useXiaomiOverlay = false;
        }
        // indicatorLayout comes from findViewById in SwitchView, so it can be null if the inflated
        // row has no such view.
        if (timingSwitch.indicatorLayout != null){
            timingSwitch.indicatorLayout.setVisibility(View.INVISIBLE);
        }
        if (startTimeSwitch.indicatorLayout != null){
            startTimeSwitch.indicatorLayout.setVisibility(View.INVISIBLE);
        }
        // The colour is stored as 0–255 and shown as a percentage using integer division, e.g. the
        // default 64 gives 6400 / 255 = 25.
        int colorValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_eye_protection_color", 64);
        colorSeekBar.setProgress((colorValue * 100 / 255));
        float brightnessValue = PreferenceManager.getDefaultSharedPreferences(this).getFloat("pref_eye_protection_brightness", 0.0f);
        // Inverse of the 0.009 scale used in onProgressChanged: a stored 0.45 gives progress 50,
        // and the default 0.0 gives 0.
        brightnessSeekBar.setProgress((int) (brightnessValue / 0.009f));
        // The previously saved state drives both the desktop switch and the field that SwitchView
        // later reads.
        boolean pref = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_eye_protection", eyeProtectionEnabled);
        desktopSwitch.setChecked(pref);
        eyeProtectionEnabled = pref;
        boolean timingProtectionEnabled = CommonUtils.isProtectionTimingEnabled(this);
        timingSwitch.setChecked(timingProtectionEnabled);
        // Start and end times are shown exactly as stored; isWithinSchedule and the time pickers
        // parse the same strings as "hour:minute".
        String startTime = CommonUtils.getProtectionStartTime(this);
        startTimeSwitch.summaryView.setText(startTime);
        String endTime = CommonUtils.getProtectionEndTime(this);
        endTimeSwitch.summaryView.setText(endTime);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == colorSeekBar) {
            // Converts the percentage back to 0–255, e.g. progress 25 gives 0.25 × 255 = 63.75,
            // truncated to 63.
            int argb = (int) (progress / 100.0f * 255.0f);
            PrefsManager.getInstance(this).setIntTracked(argb, PrefsManager.getPreferencesName(this), "pref_eye_protection_color");
            if (useXiaomiOverlay) {
                ToastOverlay overlay = xiaomiOverlay;
                // The colour can be changed before the overlay has ever been shown, so the view is
                // built first to have something to colour.
                if (overlay.overlayView == null) {
                    overlay.createView();
                    overlay.updateLayoutParams();
                }
                // argb / 2.55 turns the 0–255 value back into a rough percentage, e.g. 63 / 2.55 ≈
                // 24.7, which becomes 24.
                overlay.overlayView.setBackgroundColor(ToastOverlay.argbForStrength((int) (argb / 2.55)));
            } else {
                OverlayWindow overlay = standardOverlay;
                if (overlay.overlayView == null || overlay.windowManager == null || overlay.layoutParams == null) {
                    overlay.createOverlay();
                }
                overlay.overlayView.setBackgroundColor(OverlayWindow.argbForStrength((int) (argb / 2.55)));
            }
        } else if (seekBar == brightnessSeekBar) {
            // Progress 100 gives a dim amount of 0.9, and progress 0 gives no dimming.
            float brightness = progress * 0.009f;
            PrefsManager.getInstance(this).setFloatTracked(PrefsManager.getPreferencesName(this), "pref_eye_protection_brightness", brightness);
            if (useXiaomiOverlay) {
                ToastOverlay overlay = xiaomiOverlay;
                WindowManager.LayoutParams params = overlay.layoutParams;
                if (params != null) {
                    params.dimAmount = brightness;
                    FrameLayout overlayView = overlay.overlayView;
                    // WindowManager.updateViewLayout throws when the view is not attached, so the
                    // new dim amount is only pushed live while the overlay is on screen. Otherwise
                    // it waits in the params for the next time the overlay is added.
                    if (overlayView != null && overlay.shown) {
                        overlay.windowManager.updateViewLayout(overlayView, params);
                    }
                }
            } else {
                OverlayWindow overlay = standardOverlay;
                WindowManager.LayoutParams params = overlay.layoutParams;
                if (params != null) {
                    params.dimAmount = brightness;
                    FrameLayout overlayView = overlay.overlayView;
                    if (overlayView != null && overlay.overlayAdded) {
                        overlay.windowManager.updateViewLayout(overlayView, params);
                    }
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final int getToolbarBackgroundColor() {
        return getResources().getColor(2131099874);
    }

    @Override
    public final void setTitleIconColor(int color) {
        // Ignores the requested colour and always passes white.
        super.setTitleIconColor(Color.WHITE);
    }

    /**
     * Returns true when proposedHour:proposedMinute is strictly later than hour:minute on the same
     * clock, e.g. (8,0,20,0) is true, while (20,0,20,0) and (21,0,20,0) are false.
     */
    public static boolean isTimeBefore(int hour, int minute, int proposedHour, int proposedMinute) {
        return proposedHour > hour || (hour == proposedHour && proposedMinute > minute);
    }

    public final void showSettingsDialog() {
        // A one-element array lets the button listener and the dismiss listener share one mutable
        // flag.
        final boolean[] done = new boolean[1];
        new MaterialAlertDialogBuilder(this, 2132017537)
                .setTitle(2131952731)
                .setMessage(2131953383)
                .setPositiveButton(2131952253, new OverlayPermissionClickListener(this, done))
                .setOnDismissListener(new ProtectionDismissListener(this, done))
                .show();
    }

    public final void showPermissionDialog() {
        new MaterialAlertDialogBuilder(this, 2132017537)
                .setTitle(2131952731)
                .setMessage(2131953278)
                .setPositiveButton(2131952253, new DialogClickListener(this, 1))
                .show();
    }

    /**
     * Tells whether the current local time falls inside the stored start–end window. The start
     * minute counts as inside and the end minute does not; a window whose start equals its end
     * never matches.
     */
    public final boolean isWithinSchedule() {
        String startTimeString = CommonUtils.getProtectionStartTime(this);
        String endTimeString = CommonUtils.getProtectionEndTime(this);

        Calendar nowInstance = Calendar.getInstance();

        int currentHour = nowInstance.get(Calendar.HOUR_OF_DAY);
        int currentMinute = nowInstance.get(Calendar.MINUTE);

        // Assumes "hour:minute" strings. A string without a colon makes the index [1] throw, and
        // non-numeric parts make Integer.valueOf throw NumberFormatException.
        String[] startTimes = startTimeString.split(":");
        int startHour = Integer.valueOf(startTimes[0]);
        int startMinute = Integer.valueOf(startTimes[1]);

        String[] endTimes = endTimeString.split(":");
        int endHour = Integer.valueOf(endTimes[0]);
        int endMinute = Integer.valueOf(endTimes[1]);

        // With 08:00–20:00: at 07:30 the start is still ahead, so the result is false; at 12:00 it
        // is true; at 20:00 the end is no longer ahead, so the result is false.
        if (isTimeBefore(startHour, startMinute, endHour, endMinute)) {  // Same day schedule
            if (isTimeBefore(currentHour, currentMinute, startHour, startMinute))
                return false;
            if (!isTimeBefore(currentHour, currentMinute, endHour, endMinute))
                return false;
        } else if (startHour != endHour || startMinute != endMinute) { // Over night schedule
            if (isTimeBefore(currentHour, currentMinute, startHour, startMinute)
                    && (!isTimeBefore(currentHour, currentMinute, endHour, endMinute))) {
                return false;
            }
        } else {
            // The start equals the end, so the window is empty.
            return false;
        }
        return true;
    }
}
