/*
 * Builds one settings row as a FrameLayout. The row inflates a layout holding a title, an icon
 * image or a text-icon area, and a summary line. A click on the row's control area flips checked
 * and redraws the icon. It then casts callback to EyeProtectionActivity and uses viewId to run one
 * of four branches: desktop on/off, timed protection, or a start or end time picker. Each branch
 * first runs the same overlay-permission checks and shows the activity's dialogs when a check
 * fails. setChecked and setEnabledState change only this row's look and state; they never call
 * back into the activity.
 */
package com.welrovan.sidebar.view;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrovan.sidebar.EyeProtectionActivity;
import com.welrovan.sidebar.R;

import java.util.Calendar;

import app.permissions.PermissionUtils;
import app.prefs.PrefsManager;
import app.util3.CommonUtils;
import app.util4.SystemUiUtils;
import eyecare.overlay.SwitchViewCallback;
import talvadex.listeners.EndTimeSetListener;
import talvadex.listeners.StartTimeSetListener;

public class SwitchView extends FrameLayout implements View.OnClickListener {
    /**
     * Must be an EyeProtectionActivity, because onClick casts it to that class without checking.
     */
    public SwitchViewCallback callback;
    /**
     * When true, the row keeps the text-icon area and hides imageView; when false, it does the
     * reverse.
     */
    public boolean useTextIcon = false;
    public String title;
    public boolean checked = false;
    /**
     * Cleared by setEnabledState(false); while it is false, onClick does nothing.
     */
    public boolean active = true;
    public final View indicatorLayout;
    public final TextView titleView;
    public final ImageView imageView;
    public final RelativeLayout imageViewParent;
    public final TextView summaryView;

    /**
     * Set by the activity to this view's own ID; onClick compares it with the IDs the activity
     * used to find each of its four rows.
     */
    public int viewId;

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attribute index 0 sets useTextIcon and index 1 sets title. Both must be read here,
        // before titleView.setText and the visibility choice below use them.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);
        final int n = a.getIndexCount();
        for (int i = 0; i < n; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    useTextIcon = a.getBoolean(attr, false);
                    break;
                case 1:
                    title = a.getString(attr);
                    break;
                default:
                    break;
            }
        }
        a.recycle();

        // The layout is inflated without attaching it, then added once by addView at the end,
        // after every child has been found and set up.
        final View root = LayoutInflater.from(getContext()).inflate(2131559053, this, false);
        RelativeLayout controlLayout = root.findViewById(2131362553);
        // Only this inner layout listens for clicks, so taps elsewhere in the row do not toggle
        // it.
        controlLayout.setOnClickListener(this);
        indicatorLayout = root.findViewById(2131362557);
        titleView = root.findViewById(2131362564);
        titleView.setText(title);
        imageView = root.findViewById(2131362561);
        imageViewParent = root.findViewById(2131362562);
        summaryView = root.findViewById(2131364108);
        if (useTextIcon) {
            imageView.setVisibility(GONE);
        } else {
            imageViewParent.setVisibility(GONE);
        }
        addView(root);
    }

    /**
     * Updates the state and icon only; unlike a click, it runs no permission checks, saves nothing
     * and does not touch the activity.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
        Drawable drawable;
        if (checked) {
            drawable = getResources().getDrawable(2131233221);
        } else {
            drawable = getResources().getDrawable(2131233217);
        }
        imageView.setBackgroundDrawable(drawable);
    }

    /**
     * Greys or restores the title colour and sets active, which gates onClick.
     */
    public final void setEnabledState(boolean isEnable){
        int colorResource = getResources().getColor(isEnable ? 2131100725 : 2131100726);
        titleView.setTextColor(colorResource);
        setEnabled(isEnable);
        active = isEnable;
    }


    @Override
    public final void onClick(View v) {
        // Clicks are ignored until the activity has set callback, and while setEnabledState(false)
        // is in force.
        if (callback != null && active) {
            // The flip runs for every row, including the two time-picker rows, before the branch
            // is chosen.
            checked = !checked;
            if (!useTextIcon) {
                Drawable drawable;
                if (checked) {
                    drawable = getResources().getDrawable(2131233221);
                } else {
                    drawable = getResources().getDrawable(2131233217);
                }
                imageView.setBackgroundDrawable(drawable);
            }
            EyeProtectionActivity activity = (EyeProtectionActivity) callback;
            if (viewId == 2131362559) {
                // Desktop eye protection switch
                activity.eyeProtectionEnabled = activity.desktopSwitch.checked;
                // On Xiaomi devices above MIUI 8 or on Nougat and later, drawing over other apps
                // needs permission; without it, the switch is turned back off and the settings
                // dialog is shown.
                if (activity.eyeProtectionEnabled && TextUtils.equals("Xiaomi", Build.BRAND)
                        && (SystemUiUtils.getMiuiVersion() > 8 || SystemUiUtils.isNougatOrLater)
                        && !SystemUiUtils.canDrawOverlays(activity)) {
                    activity.showSettingsDialog();
                    activity.desktopSwitch.setChecked(false);
                    activity.eyeProtectionEnabled = false;
                } else if (activity.eyeProtectionEnabled && SystemUiUtils.isNougatOrLater
                        && !PermissionUtils.isSupported(activity)) {
                    // When the PermissionUtils check fails on Nougat or later, the switch is
                    // reverted the same way and the other dialog is shown.
                    activity.showPermissionDialog();
                    activity.desktopSwitch.setChecked(false);
                    activity.eyeProtectionEnabled = false;
                } else {
                    // Saves the new state and resets the colour-layer preference to MODE_OFF on
                    // every switch that gets past the checks.
                    CommonUtils.setEyeProtection(activity, activity.eyeProtectionEnabled);
                    PrefsManager.getInstance(activity).setIntTracked(EyeProtectionActivity.MODE_OFF,
                            PrefsManager.getPreferencesName(activity), "pref_desktop_color_layer");

                    // Turning protection on only shows the overlay; the schedule code below runs
                    // only when turning it off.
                    if (activity.eyeProtectionEnabled) {
                        if (activity.useXiaomiOverlay) {
                            activity.xiaomiOverlay.refresh();
                        } else {
                            activity.standardOverlay.applyIfEnabled();
                        }
                        return;
                    }
                    // Turning protection off removes the overlay, whichever kind onCreate picked.
                    if (activity.useXiaomiOverlay) {
                        activity.xiaomiOverlay.hide();
                    } else {
                        activity.standardOverlay.removeOverlay();
                    }
                    // If the user switches protection off during an active schedule window,
                    // today's day of month is saved under the regular-tag key, and a toast says
                    // protection returns at the next window.
                    if (CommonUtils.isProtectionTimingEnabled(activity) && activity.isWithinSchedule()) {
                        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                        PrefsManager.getInstance(activity).setIntTracked(
                                currentDay,
                                PrefsManager.getPreferencesName(activity),
                                "pref_eye_protection_mode_regular_tag"
                        );
                        Toast.makeText(activity, "Eye protection mode will turn on at the next available time.", Toast.LENGTH_LONG).show();
                    }
                }
            } else if (viewId == 2131362560) {
                // Timed protection switch
                boolean protectionTimingEnabled = activity.timingSwitch.checked;
                // The same two permission checks as the desktop branch; a failure turns only this
                // row back off and leaves the desktop state alone.
                if (protectionTimingEnabled && TextUtils.equals("Xiaomi", Build.BRAND)
                        && (SystemUiUtils.getMiuiVersion() > 8 || SystemUiUtils.isNougatOrLater)
                        && !SystemUiUtils.canDrawOverlays(activity)) {
                    activity.showSettingsDialog();
                    activity.timingSwitch.setChecked(false);
                } else if (protectionTimingEnabled && SystemUiUtils.isNougatOrLater
                        && !PermissionUtils.isSupported(activity)) {
                    activity.showPermissionDialog();
                    activity.timingSwitch.setChecked(false);
                } else {
                    // commit() writes synchronously, so the new timing flag is saved before
                    // isWithinSchedule and the overlay code run next.
                    PreferenceManager.getDefaultSharedPreferences(activity).
                            edit().putBoolean("pref_protection_timing", protectionTimingEnabled).commit();
                    // showOverlay locks the standard overlay before applying it.
                    if (protectionTimingEnabled)
                        activity.showOverlay();
                    if (protectionTimingEnabled && activity.isWithinSchedule()) {
                        // Only redraws the desktop row as on; activity.eyeProtectionEnabled and
                        // the saved on/off preference are not changed here.
                        activity.desktopSwitch.setChecked(true);
                    }
                }
            } else if (viewId == 2131362565) {
                // Start time picker
                if (TextUtils.equals("Xiaomi", Build.BRAND)
                        && (SystemUiUtils.getMiuiVersion() > 8 || SystemUiUtils.isNougatOrLater)
                        && !SystemUiUtils.canDrawOverlays(activity)) {
                    activity.showSettingsDialog();
                } else if (SystemUiUtils.isNougatOrLater && !PermissionUtils.isSupported(activity)) {
                    activity.showPermissionDialog();
                } else {
                    // Opens a 24-hour picker set to the stored start time; StartTimeSetListener
                    // receives the activity to handle the chosen time.
                    String[] startTimes = CommonUtils.getProtectionStartTime(activity).split(":");
                    int hour = Integer.valueOf(startTimes[0]);
                    int minute = Integer.valueOf(startTimes[1]);
                    TimePickerDialog timePickerDialog = new TimePickerDialog(activity,
                            new StartTimeSetListener(activity), hour, minute, true);
                    timePickerDialog.show();
                }
            } else if (viewId == 2131362554) {
                // End time picker
                if (TextUtils.equals("Xiaomi", Build.BRAND)
                        && (SystemUiUtils.getMiuiVersion() > 8 || SystemUiUtils.isNougatOrLater)
                        && !SystemUiUtils.canDrawOverlays(activity)) {
                    activity.showSettingsDialog();
                } else if (SystemUiUtils.isNougatOrLater && !PermissionUtils.isSupported(activity)) {
                    activity.showPermissionDialog();
                } else {
                    // Same as the start-time row, but uses the stored end time and
                    // EndTimeSetListener.
                    String[] endTimes = CommonUtils.getProtectionEndTime(activity).split(":");
                    int hour = Integer.valueOf(endTimes[0]);
                    int minute = Integer.valueOf(endTimes[1]);
                    TimePickerDialog timePickerDialog = new TimePickerDialog(activity,
                            new EndTimeSetListener(activity), hour, minute, true);
                    timePickerDialog.show();
                }
            }
        }
    }

}
