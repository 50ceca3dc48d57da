/*
 * Handles a checked-state change in one of two ways, chosen by mode. Mode 0 treats the owner as
 * the RGB light settings activity: it switches the marquee border's notch on or off and shows or
 * hides the notch settings. Every other mode treats the owner as the control center panel and
 * drives its eye-protection switch. Turning that switch on first passes a brand-specific app-op
 * check and an overlay-permission check; a failed check shows a dialog, unchecks the box and
 * stops. A passing change is saved to preferences, checked against the protection timing window,
 * and then shows or removes the filter overlay.
 */
package app.lighting;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.model.creative.launcher.DismissDialogClickListener;
import com.model.creative.launcher.NegativeButtonHandler;
import com.model.creative.launcher.R;

import app.util.IntentLauncher;
import dialog.ConfirmListener;
import app.event.PermissionClickListener;
import permission.OpenSettingsClickListener;
import app.prefs.PrefsManager;
import app.util3.CommonUtils;

import java.util.Calendar;

/**
 * The owner is typed Object and cast per mode, so the owner's type must match the mode it is
 * paired with or the cast throws ClassCastException.
 */
public final class ControlToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object owner;

    public ControlToggleListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // app op code passed to AppOpsManager.checkOp
        int appOp = 24;
        Object obj = this.owner;
        // It becomes View.VISIBLE below when the notch is enabled.
        int notchVisibility = View.GONE;
        switch (this.mode) {
            case 0:
                // The activity keeps its own copy of the flag as well as pushing it to the effect,
                // so the two stay in step for the notch settings layout below.
                RGBLightSettingActivity settingActivity = (RGBLightSettingActivity) obj;
                settingActivity.notchEnabled = isChecked;
                MarqueeBorder effect = settingActivity.lightView.getEffect();
                // The path is rebuilt only when the effect's flag actually changes, so repeated
                // events with the same value cost nothing.
                if (effect.notchEnabled != isChecked) {
                    effect.notchEnabled = isChecked;
                    effect.updatePath();
                }
                if (settingActivity.notchEnabled) {
                    notchVisibility = View.VISIBLE;
                }
                settingActivity.notchSettingsLayout.setVisibility(notchVisibility);
                return;
            default:
                ControlCenterPanel controlCenterPanel = (ControlCenterPanel) obj;
                // The permission gate applies only when turning on; turning off always goes
                // straight to saving and removing the overlay.
                if (isChecked && TextUtils.equals("Xiaomi", Build.BRAND) && (IntentLauncher.getRomVersion() > 8 || IntentLauncher.isMiui)) {
                    Context context = controlCenterPanel.context;
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= Build.VERSION_CODES.KITKAT) {
                        boolean allowed = false;
                        if (sdkInt >= Build.VERSION_CODES.KITKAT) {
                            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                            try {
                                // checkOp is called by reflection and its int result is compared
                                // with 0, which is AppOpsManager.MODE_ALLOWED. Any exception (a
                                // missing method, a failed invoke, a null result) leaves allowed
                                // false, so the dialog is shown.
                                allowed = ((Integer) AppOpsManager.class.getDeclaredMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class).invoke(appOpsManager, appOp, Integer.valueOf(Binder.getCallingUid()), context.getPackageName())).intValue() == 0;
                            } catch (Exception unused) {
                            }
                        }
                        if (!allowed) {
                            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(controlCenterPanel.context, R.style.AlertDialogTheme);
                            materialAlertDialogBuilder.setTitle(R.string.permission_required).setMessage(R.string.permission_do_not_show_lock_app).setNegativeButton(R.string.cancel_action, new DismissDialogClickListener(3)).setPositiveButton(R.string.got_it, new ConfirmListener(this, 2));
                            materialAlertDialogBuilder.show();
                            // Resetting the box before returning means the true value is never
                            // written to preferences on this path.
                            controlCenterPanel.eyeProtectionCheckBox.setChecked(false);
                            return;
                        }
                    }
                }
                // Same reflective app-op check as the block above, but its dialog is not
                // cancelable and its positive button opens settings through
                // OpenSettingsClickListener.
                if (isChecked && TextUtils.equals("Meizu", Build.BRAND)) {
                    Context context = controlCenterPanel.getContext();
                    Class<?> listenerClass = ControlCenterPanel.notificationListenerClass;
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= Build.VERSION_CODES.KITKAT) {
                        boolean allowed = false;
                        if (sdkInt >= Build.VERSION_CODES.KITKAT) {
                            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                            try {
                                allowed = ((Integer) AppOpsManager.class.getDeclaredMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class).invoke(appOpsManager, appOp, Integer.valueOf(Binder.getCallingUid()), context.getPackageName())).intValue() == 0;
                            } catch (Exception unused) {
                            }
                        }
                        if (!allowed) {
                            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(controlCenterPanel.context, R.style.AlertDialogTheme);
                            materialAlertDialogBuilder.setTitle(R.string.permission_required).setMessage(R.string.permission_manage_notifications).setNegativeButton(R.string.cancel_action, new DismissDialogClickListener(1)).setCancelable(false).setPositiveButton(R.string.got_it, new OpenSettingsClickListener(this, 1));
                            materialAlertDialogBuilder.show();
                            controlCenterPanel.eyeProtectionCheckBox.setChecked(false);
                            return;
                        }
                    }
                }
                // Overlay permission is checked last, after both brand checks. Without it the
                // panel cannot draw its filter, so the switch is reverted the same way.
                if (isChecked && IntentLauncher.isMiui && !IntentLauncher.canDrawOverlays(controlCenterPanel.context)) {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(controlCenterPanel.context, R.style.AlertDialogTheme);
                    materialAlertDialogBuilder.setTitle(R.string.permission_required).setMessage(R.string.permission_control_center_eyeshield_permission_msg).setNegativeButton(R.string.cancel_action, new NegativeButtonHandler(3)).setPositiveButton(R.string.got_it, new PermissionClickListener(this, 1)).setCancelable(false);
                    materialAlertDialogBuilder.show();
                    controlCenterPanel.eyeProtectionCheckBox.setChecked(false);
                    return;
                }
                // commit() writes synchronously, so the stored value is in place before the timing
                // check and the overlay update run. This happens for both on and off.
                PreferenceManager.getDefaultSharedPreferences(controlCenterPanel.context).edit().putBoolean("pref_eye_protection", isChecked).commit();
                if (CommonUtils.isProtectionTimingEnabled(controlCenterPanel.getContext())) {
                    String protectionStartTime = CommonUtils.getProtectionStartTime(controlCenterPanel.getContext());
                    String protectionEndTime = CommonUtils.getProtectionEndTime(controlCenterPanel.getContext());
                    Calendar instance = Calendar.getInstance();
                    int hour = instance.get(Calendar.HOUR_OF_DAY);
                    int minute = instance.get(Calendar.MINUTE);
                    // Start and end times must be "H:M" strings. A missing colon or a non-numeric
                    // part throws here and ends the handler before the overlay is changed.
                    String[] split = protectionStartTime.split(":");
                    int startHour = Integer.valueOf(split[0]).intValue();
                    int startMinute = Integer.valueOf(split[1]).intValue();
                    String[] endSplit = protectionEndTime.split(":");
                    int endHour = Integer.valueOf(endSplit[0]).intValue();
                    int endMinute = Integer.valueOf(endSplit[1]).intValue();
                    // The result of comparing start with end picks which of two tests is applied
                    // to the current time. In the second test, equal start and end times count as
                    // in range, so no toast is shown.
                    boolean isAfter = ControlCenterPanel.isAfter(startHour, startMinute, endHour, endMinute);
                    if (isAfter ? !ControlCenterPanel.isAfter(hour, minute, startHour, startMinute) && ControlCenterPanel.isAfter(hour, minute, endHour, endMinute) : !((startHour == endHour && startMinute == endMinute) || (ControlCenterPanel.isAfter(hour, minute, startHour, startMinute) && !ControlCenterPanel.isAfter(hour, minute, endHour, endMinute)))) {
                        // DAY_OF_MONTH is stored under the regular-mode tag.
                        int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                        Context context = controlCenterPanel.getContext();
                        // The day of the month is stored with setIntTracked under the preferences
                        // file named by getPreferencesName, and then the timing tip toast is
                        // shown.
                        PrefsManager.getInstance(context).setIntTracked(dayOfMonth, PrefsManager.getPreferencesName(context), "pref_eye_protection_mode_regular_tag");
                        controlCenterPanel.showToast(R.string.protection_mode_regular_tips_timing_set, false);
                    }
                }
                // The panel's legacyMode flag decides which overlay is used, both here when
                // switching on and below when switching off.
                if (isChecked) {
                    // Only one of the two filters is used, chosen by legacyMode, for both show and
                    // hide.
                    if (controlCenterPanel.legacyMode) {
                        controlCenterPanel.toastOverlay.show();
                    } else {
                        controlCenterPanel.overlayWindow.applyIfEnabled();
                    }
                    Context context = controlCenterPanel.getContext();
                    // Switching eye protection on also stores 0 for the desktop color layer
                    // preference.
                    PrefsManager.getInstance(context).setIntTracked(0, PrefsManager.getPreferencesName(context), "pref_desktop_color_layer");
                    return;
                }
                if (controlCenterPanel.legacyMode) {
                    controlCenterPanel.toastOverlay.hide();
                    return;
                }
                controlCenterPanel.overlayWindow.removeOverlay();
                return;
        }
    }
}
