/*
 * Handles the end-time picker result for the eye-protection screen. It formats the chosen time,
 * shows it in the end-time row, saves it as pref_protection_end_time and redraws the overlay, then
 * turns the desktop switch on when timing is enabled and the activity reports that now falls
 * inside the schedule.
 */
package talvadex.listeners;

import android.app.TimePickerDialog;
import android.preference.PreferenceManager;
import android.widget.TimePicker;

import com.welrovan.sidebar.EyeProtectionActivity;
import com.welrovan.sidebar.R;

public final class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final EyeProtectionActivity activity;

    public EndTimeSetListener(EyeProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        EyeProtectionActivity context = (EyeProtectionActivity) activity;
        // Minutes 0 to 9 are padded by hand, so 7 and 5 give "7:05"; other minutes go through the
        // stop_time string resource.
        String time = minute >= 0 && minute <= 9 ? hour + ":0" + minute
                : String.format(context.getResources().getString(R.string.stop_time), hour, minute);
        context.endTimeSwitch.summaryView.setText(time);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_protection_end_time", time).commit();
        context.showOverlay();
        if (context.isWithinSchedule() && context.timingSwitch.checked) {
            context.desktopSwitch.setChecked(true);
        }
    }
}
