/*
 * Shows the display settings screen and keeps the night-mode schedule current: two 24-hour pickers
 * edit the start and end times, each stored as "H:MM" text. Every pick is written to SettingData
 * and to the cached mStartTime/mEndTime. isEffectiveTime() then checks whether the current clock
 * falls in that window. When a new time or the regular-schedule switch puts the clock inside the
 * window, night mode is turned on at once and reStart() relaunches the screen. Static helpers let
 * other code run the same window and day checks on stored strings.
 */
package com.model.creative.launcher.setting.pref;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.widget.TimePicker;

import androidx.annotation.Nullable;

import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.sub.CustomStatePreference;
import com.model.creative.launcher.setting.sub.CustomSwitchPreference;
import com.model.creative.launcher.setting.sub.CustomTimePreference;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class DisplayPreActivity extends BaseSettingActivity {

    public static final int ZERO_VALUE = 0;

    /**
     * In-memory copies of the schedule window read by isEffectiveTime(); loaded at the end of
     * onCreate and replaced through setStartTime/setEndTime when a picker sets a new time.
     */
    private String mStartTime;
    private String mEndTime;

    /**
     * Mirrors the stored regular-schedule switch; after loading, it is only changed here when the
     * switch is turned on inside the window.
     */
    public boolean mNightModeRegular = false;
    /**
     * Starts true and then follows the color-mode switch, whose value is also stored through
     * setColorModeAuto.
     */
    public boolean mColorModeEnable = true;

    /**
     * Compares two times of day.
     *
     * @return true if the second time (secondH:secondM) is later than the first
     * (firstH:firstM), otherwise false
     */
    public static boolean isBigger(int firstH, int firstM, int secondH, int secondM) {

        // The test is strict, so equal times give false: isBigger(8,30,9,0) is true,
        // isBigger(9,15,9,10) is false and isBigger(9,0,9,0) is false.
        if (secondH > firstH) {
            return true;
        } else if (firstH == secondH) {
            if (secondM > firstM) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_display_pre);

        // The row shows the stored start time; a click opens a 24-hour picker seeded with that
        // time.
        final CustomTimePreference startTimePreference = (CustomTimePreference)findPreference("pref_night_mode_start_time");
        if (startTimePreference != null) {
            startTimePreference.setTime(SettingData.getNightModeStartTime(this));
            startTimePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    String mTimeStr = SettingData.getNightModeStartTime(DisplayPreActivity.this);
                    // The stored value is read again from SettingData on every click and split on
                    // the colon into hour and minute, so it must hold both parts.
                    String[] mTime = mTimeStr.split(":");
                    int mCurrentHour = Integer.valueOf(mTime[0]);
                    int mCurrentMin = Integer.valueOf(mTime[1]);

                    // One of two dialog theme resources, chosen by the isNightMode flag that this
                    // activity inherits from its base class.
                    int themeId = (DisplayPreActivity.this.isNightMode) ?
                            2132017539 :
                            2132017538;

                    TimePickerDialog timepickerdialog = new TimePickerDialog(DisplayPreActivity.this,
                            themeId,
                            new TimePickerDialog.OnTimeSetListener() {

                                @Override
                                public void onTimeSet(TimePicker timepicker, int hour, int minute) {
                                    String time = null;
                                    // Minutes below 10 get an explicit leading zero, so 7 and 5
                                    // become "7:05" and split back cleanly; other minutes go
                                    // through a format string resource with hour and minute as its
                                    // arguments.
                                    if (minute >=0 && minute <=9) {
                                        time = hour + ":" + "0" + minute;
                                    } else {
                                        Resources resources = DisplayPreActivity.this.getResources();
                                        String mTimeFormat;
                                        mTimeFormat = resources.getString(2131952150);
                                        time = String.format(mTimeFormat, hour, minute);
                                    }
                                    // The row text, the stored value and the cached field are
                                    // updated in that order; the field must change before the
                                    // isEffectiveTime() call below, which reads mStartTime.
                                    startTimePreference.setTime(time);
                                    SettingData.setNightModeStartTime(DisplayPreActivity.this, time);
                                    setStartTime(DisplayPreActivity.this, time);

                                    // If the new window already covers the current time and the
                                    // regular schedule is on, night mode is switched on now and
                                    // the screen is rebuilt so the change shows at once.
                                    if (isEffectiveTime() && SettingData.getNightModeRegularEnable(DisplayPreActivity.this)) {
                                        SettingData.setNightModeEnable(DisplayPreActivity.this, true);
                                        reStart();
                                    }
                                }
                            },
                            mCurrentHour,
                            mCurrentMin,
                            true);

                    timepickerdialog.show();
                    return true;
                }
            });
        }

        // Same flow as the start picker, but it reads and writes the end time and mEndTime and
        // uses its own format string resource.
        final CustomTimePreference endTimePreference = (CustomTimePreference)findPreference("pref_night_mode_end_time");
        if (endTimePreference != null) {
            endTimePreference.setTime(SettingData.getNightModeEndTime(this));
            endTimePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    String mTimeStr = SettingData.getNightModeEndTime(DisplayPreActivity.this);
                    String[] mTime = mTimeStr.split(":");
                    int mCurrentHour = Integer.valueOf(mTime[0]);
                    int mCurrentMin = Integer.valueOf(mTime[1]);

                    int themeId = (DisplayPreActivity.this.isNightMode) ?
                            2132017539 :
                            2132017538;

                    TimePickerDialog timepickerdialog = new TimePickerDialog(DisplayPreActivity.this,
                            themeId,
                            new TimePickerDialog.OnTimeSetListener() {

                                @Override
                                public void onTimeSet(TimePicker timepicker, int hour, int minute)
                                {
                                    String time = null;
                                    if (minute >=0 && minute <=9) {
                                        time = hour + ":" + "0" + minute;
                                    } else {
                                        Resources resources = DisplayPreActivity.this.getResources();
                                        String mTimeFormat;
                                        mTimeFormat = resources.getString(2131952144);
                                        time = String.format(mTimeFormat, hour, minute);
                                    }
                                    endTimePreference.setTime(time);
                                    SettingData.setNightModeEndTime(DisplayPreActivity.this, time);
                                    // As with the start time, the cached end must be set before
                                    // isEffectiveTime() reads it.
                                    setEndTime(DisplayPreActivity.this, time);

                                    if (isEffectiveTime() && SettingData.getNightModeRegularEnable(DisplayPreActivity.this)) {
                                        SettingData.setNightModeEnable(DisplayPreActivity.this, true);
                                        reStart();
                                    }
                                }
                            },
                            mCurrentHour,
                            mCurrentMin,
                            true);

                    timepickerdialog.show();
                    return true;
                }
            });
        }

        // Hands this activity to the dark-mode preference.
        final CustomStatePreference displayDarkModePreference = (CustomStatePreference)findPreference("pref_display_dark_mode");
        if (displayDarkModePreference != null) {
            displayDarkModePreference.setDisplayPreActivity(this);
        }

        // launch EyeProtectionActivity
        final Preference eyeProtectionPre = findPreference("pref_display_dark_mode_eye_protection");
        if (eyeProtectionPre != null) {
            eyeProtectionPre.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    startActivity(new Intent(DisplayPreActivity.this,
                            com.welrovan.sidebar.EyeProtectionActivity.class));
                    return true;
                }
            });
        }

        CustomSwitchPreference driveModeCheckBoxPre = (CustomSwitchPreference)findPreference("pref_display_dark_mode_regular");
        if (driveModeCheckBoxPre != null) {
            driveModeCheckBoxPre.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {

                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {

                            boolean flag = (Boolean)newValue;
                            if (flag) { // checkBox is enable
                                // Turning the switch on outside the window only stores the value;
                                // inside it, night mode turns on and the screen restarts. Turning
                                // it off does nothing here, and returning true lets the framework
                                // store the new value in both cases.
                                if (isEffectiveTime()) {
                                    mNightModeRegular = flag;
	                            SettingData.setNightModeEnable(DisplayPreActivity.this, true);
                                    reStart();
                                }
                            } 

                            return true;
                        }
                    });
        }

        CustomSwitchPreference colorModePreference = (CustomSwitchPreference) findPreference("pref_color_mode_enable");
        if (colorModePreference != null) {
            // Greyed out while night mode is on; the state is read once here, and reStart()
            // rebuilds the screen after this activity turns night mode on.
            colorModePreference.setEnabled(!SettingData.getNightModeEnable(this));
            colorModePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                @Override
                public boolean onPreferenceChange(Preference preference,
                        Object newValue) {
                    // Unboxes the switch's Boolean value.
                    mColorModeEnable = (boolean)(Boolean) newValue;
                    SettingData.setColorModeAuto(DisplayPreActivity.this, mColorModeEnable);

                    return true;
                }
            });
        }

        // initialize
        mStartTime = SettingData.getNightModeStartTime(this);
        // These loads come after the listeners are attached, which is fine because the listeners
        // only fire on later clicks.
        mEndTime = SettingData.getNightModeEndTime(this);
        mNightModeRegular = SettingData.getNightModeRegularEnable(this);
    }

    /**
     * judgement current time in effective time if return true otherwise don't.
     */
    public final boolean isEffectiveTime() {
        // Uses the cached fields, which onTimeSet updates before it calls this method, so a time
        // just picked is already counted.
        return isEffectiveTime(mStartTime, mEndTime);
    }

    /** Whether the current time is inside the window from startTime to endTime ("H:MM"); the home reads the schedule so too. */
    public static boolean isEffectiveTime(String startTime, String endTime) {

        // Current hour (0 to 23) and minute from the default Calendar, in the device's time zone.
        Calendar c = Calendar.getInstance();
        int currentHour = c.get(Calendar.HOUR_OF_DAY);
        int currentMinuts = c.get(Calendar.MINUTE);

        String[] mStartTimes = startTime.split(":");
        int mStartHour = Integer.valueOf(mStartTimes[0]);
        int mStartMinuts = Integer.valueOf(mStartTimes[1]);

        String[] mEndTimes = endTime.split(":");
        int mEndHour = Integer.valueOf(mEndTimes[0]);
        int mEndMiunts = Integer.valueOf(mEndTimes[1]);

        // True when the end is strictly later than the start on the same day, for example 8:00 to
        // 18:00; 22:00 to 6:00 is false.
        boolean isNormal = isBigger(mStartHour, mStartMinuts, mEndHour, mEndMiunts);

        if (isNormal) {
            // end is later than start on the same day
            if (isBigger(currentHour, currentMinuts, mStartHour, mStartMinuts)) return false;
            if (!isBigger(currentHour, currentMinuts, mEndHour, mEndMiunts)) return false;

        } else {
            // The other branch covers an end earlier than the start, and also an end equal to the
            // start, which is rejected here.
            if (mStartHour == mEndHour && mStartMinuts == mEndMiunts) {
                // equal start and end give no effective period
                return false;
            }

            // the period crosses midnight
            if (isBigger(currentHour, currentMinuts, mStartHour, mStartMinuts)
                    && !isBigger(currentHour, currentMinuts, mEndHour, mEndMiunts)) {
                // With 22:00 to 6:00, 12:00 is before the start and not before the end, so it
                // gives false; 23:00 fails the first test and 3:00 fails the second, so both give
                // true.
                return false;
            }
        }

        return true;
    }

    /** The day of the month on which the window from startTime ("H:MM") now running began: a night schedule turned off in it stays off to its end. */
    public static int getEffectiveDay(String startTime) {
        String[] mStartTimes = startTime.split(":");
        Calendar c = Calendar.getInstance();
        // the clock put back by the start time: before it, past midnight, the window began the day before
        c.add(Calendar.MINUTE, -Integer.valueOf(mStartTimes[0]) * 60 - Integer.valueOf(mStartTimes[1]));
        // Example: with start "22:30", subtracting 1350 minutes turns 01:00 on the 5th into 02:30
        // on the 4th and gives 4, while 23:00 on the 5th becomes 00:30 on the 5th and gives 5.
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Static setters that the picker listeners use to update a given activity's cached window.
     */
    public static void setEndTime(DisplayPreActivity activity, String endTime) {
        activity.mEndTime = endTime;
    }

    public static void setStartTime(DisplayPreActivity activity, String startTime) {
        activity.mStartTime = startTime;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Umeng analytics session tracking, paired with the onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Finishes this screen and starts its own intent again, with both transition animations set to
     * 0 so the swap is not animated.
     */
    public final void reStart() {

        finish();
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }
}
