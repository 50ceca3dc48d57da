/*
 * Handles two panel switches, chosen by mode. Mode 0 acts as do-not-disturb. Without
 * notification-policy access on Android N and later, it unchecks the box, opens the access
 * settings and closes the panel. Otherwise checking it saves the system volume and silences the
 * ringer, unchecking restores that volume, and a toast reports the result. Any other mode stores
 * the night-mode choice in the default preferences, marks a pending night-mode change in the
 * control-center preferences and sets the panel's darkModeChanged flag.
 */
package app.controlcenter.tiles;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.util.IntentLauncher;

import com.welrovan.controlcenter.ControlCenterPanel;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final ControlCenterPanel panel;

    public ToggleCheckedListener(ControlCenterPanel panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences.Editor edit;
        switch (mode) {
            case 0:
                ControlCenterPanel controlCenterPanel = this.panel;
                AudioManager audiomanager =
                        (AudioManager) controlCenterPanel.context.getSystemService(Context.AUDIO_SERVICE);
                NotificationManager notificationManager =
                        (NotificationManager) controlCenterPanel.context.getSystemService(Context.NOTIFICATION_SERVICE);
                // From Android N, switching the ringer to silent needs notification-policy access;
                // the version check comes first, so the access check is not reached on older
                // versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        && !notificationManager.isNotificationPolicyAccessGranted()) {
                    controlCenterPanel.doNotDisturbCheckBox.setChecked(false);
                    Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    IntentLauncher.launch(controlCenterPanel.context, intent);
                    controlCenterPanel.sendCloseBroadcast();
                    Toast.makeText(controlCenterPanel.context,
                            2131952053,
                            Toast.LENGTH_LONG).show();
                    return;
                } else {
                    int i;
                    if (isChecked) {
                        // commit writes synchronously, so the flag is stored before the ringer is
                        // changed.
                        controlCenterPanel.context.getSharedPreferences("pref_control_center_prefernce",
                                        Context.MODE_PRIVATE).edit()
                                .putBoolean("pref_not_disturb_ios", isChecked)
                                .commit();
                        // The system volume is saved only when leaving a
                        // non-silent mode, so toggling again does not overwrite the saved value
                        // with a silenced one.
                        if (audiomanager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                            int streamVolume = audiomanager.getStreamVolume(AudioManager.STREAM_SYSTEM);
                            controlCenterPanel.context.getSharedPreferences("pref_control_center_prefernce",
                                            Context.MODE_PRIVATE).edit()
                                    .putInt("pref_system_volume_ios", streamVolume)
                                    .commit();
                            audiomanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                            // Ringer vibration is switched off as well, so silent mode does not
                            // vibrate.
                            audiomanager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
                        }
                        i = 2131951621;
                    } else {
                        controlCenterPanel.context.getSharedPreferences("pref_control_center_prefernce",
                                        Context.MODE_PRIVATE).edit()
                                .putBoolean("pref_not_disturb_ios", isChecked)
                                .commit();
                        // The saved system volume is restored with no flags, so no volume UI is
                        // shown; if nothing was ever saved, 0 is used.
                        audiomanager.setStreamVolume(AudioManager.STREAM_SYSTEM,
                                controlCenterPanel.context.getSharedPreferences("pref_control_center_prefernce",
                                        Context.MODE_PRIVATE)
                                        .getInt("pref_system_volume_ios", 0),
                                0);
                        i = 2131951620;
                    }
                    // i holds the message resource picked for the direction just applied.
                    controlCenterPanel.showToast(i, true);
                    return;
                }
            default:
                ControlCenterPanel panel = this.panel;
                if (isChecked) {
                    // Both branches write pref_need_to_enable_night_mode as true; only
                    // pref_night_mode_enable carries the checked state.
                    panel.context.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE).edit().putBoolean("pref_need_to_enable_night_mode",
                            true)
                            .commit();
                    edit = PreferenceManager.getDefaultSharedPreferences(panel.context)
                            .edit()
                            .putBoolean("pref_night_mode_enable", true);
                } else {
                    panel.context.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE).edit().putBoolean("pref_need_to_enable_night_mode",
                            true)
                            .commit();
                    edit = PreferenceManager.getDefaultSharedPreferences(panel.context)
                            .edit()
                            .putBoolean("pref_night_mode_enable", false);
                }
                // commit stores the night-mode choice synchronously, before the panel is marked as
                // changed.
                edit.commit();
                // The flag is only set here, never cleared.
                panel.darkModeChanged = true;
        }
    }
}
