/*
 * Edits and stores the swipe-up and swipe-down actions of a single dock icon in one flat
 * "::"-separated preference string. setRestartDockUporDonw parses that string into the up and down
 * fields for mInfo.id. showDockGesturesDialog builds the two labels, and onDialogClick rewrites
 * the string with this icon's two entries replaced. The label setters work only after the dialog
 * has created the TextViews.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.gesture.AppChooserActivity;
import com.model.creative.launcher.setting.data.SettingData;

/**
 * The swipe up / swipe down actions of one dock icon: a dialog shows both, a tap on either opens the
 * AppChooserActivity (fling gesture 3 up, 4 down), which writes the choice back here; OK stores them in
 * "pref_dock_app_up_and_down" as entries of 5 fields (icon id, direction, action, app, shortcut uri),
 * the form Hotseat.runFlingAction reads when the icon is flung.
 */
public class DockGesturesInfo {
    /**
     * This placeholder is written when no app or shortcut is chosen, so no stored field is ever
     * empty. String.split drops trailing empty strings, which would leave the last entry short of
     * five fields.
     */
    private static final String NULL_STRING = "null_string";

    public final Launcher mLauncher;
    public final ItemInfo mInfo;
    public AlertDialog mAlertDialog;

    /**
     * Holds an index into R.array.guesture_list; a value outside that array shows its first name.
     */
    public int upSpinnerSwitch;
    public String upLauncherApp = NULL_STRING;
    public String upShortcutIntent = NULL_STRING;
    public int downSpinnerSwitch;
    public String downLauncherApp = NULL_STRING;
    public String downShortcutIntent = NULL_STRING;
    /**
     * Stays null until showDockGesturesDialog builds the rows. The setters below dereference it,
     * so they must not be called before the dialog exists.
     */
    public TextView dockSwipeUpSpinner;
    public TextView dockSwipeDownSpinner;

    public DockGesturesInfo(Launcher launcher, ItemInfo info) {
        mLauncher = launcher;
        mInfo = info;
        setRestartDockUporDonw();
    }

    public static Activity getActivity(DockGesturesInfo info) {
        return info.mLauncher;
    }

    /** Takes both directions back to what is stored for this icon ("do nothing" when none is). */
    public void setRestartDockUporDonw() {
        // Both directions are reset first, so an icon with no stored entries ends with action 0
        // and placeholder strings.
        upSpinnerSwitch = downSpinnerSwitch = 0;
        upLauncherApp = upShortcutIntent = downLauncherApp = downShortcutIntent = NULL_STRING;
        String saved = SettingData.getDockAppUpAndDown(mLauncher);
        // For example, "12::3::5::a::null_string::12::4::0::null_string::null_string" splits into
        // ten fields, which make two five-field entries.
        String[] fields = saved == null ? new String[0] : saved.split("::");
        // The i + 4 bound skips a trailing entry with fewer than five fields.
        for (int i = 0; i + 4 < fields.length; i += 5) {
            if (!fields[i].equals(mInfo.id + "")) continue;
            int action;
            try {
                action = Integer.parseInt(fields[i + 2]);
            } catch (NumberFormatException e) {
                // An entry whose action field is not a number is skipped, leaving the values read
                // so far.
                continue;
            }
            // "3" is the up direction and "4" the down direction, and other values are ignored. If
            // an icon appears twice for one direction, the later entry wins.
            if (fields[i + 1].equals("3")) {
                upSpinnerSwitch = action;
                upLauncherApp = fields[i + 3];
                upShortcutIntent = fields[i + 4];
            } else if (fields[i + 1].equals("4")) {
                downSpinnerSwitch = action;
                downLauncherApp = fields[i + 3];
                downShortcutIntent = fields[i + 4];
            }
        }
        // The labels are refreshed only if the dialog has already created them.
        if (dockSwipeUpSpinner != null) setDockSwipeUpSpinner(upSpinnerSwitch);
        if (dockSwipeDownSpinner != null) setDockSwipeDownSpinner(downSpinnerSwitch);
    }

    private String actionName(int action) {
        String[] names = mLauncher.getResources().getStringArray(R.array.guesture_list);
        // With six names, an action of 9 or -1 falls back to names[0].
        return action >= 0 && action < names.length ? names[action] : names[0];
    }

    public void setDockSwipeUpSpinner(int action) {
        dockSwipeUpSpinner.setText(actionName(action));
    }

    public void setDockSwipeDownSpinner(int action) {
        dockSwipeDownSpinner.setText(actionName(action));
    }

    private TextView addRow(LinearLayout root, int title) {
        // Sixteen dp is converted to pixels, so a density of 2.0 gives 32 px.
        int pad = (int) (16 * mLauncher.getResources().getDisplayMetrics().density);
        TextView label = new TextView(mLauncher);
        label.setText(title);
        label.setPadding(pad, pad, pad, 0);
        root.addView(label);
        TextView value = new TextView(mLauncher);
        value.setPadding(pad * 2, pad / 2, pad, pad / 2);
        root.addView(value);
        return value;
    }

    public void showDockGesturesDialog() {
        LinearLayout root = new LinearLayout(mLauncher);
        root.setOrientation(LinearLayout.VERTICAL);
        dockSwipeUpSpinner = addRow(root, R.string.pref_guesture_swipe_up_title);
        dockSwipeDownSpinner = addRow(root, R.string.pref_guesture_swipe_down_title);
        setDockSwipeUpSpinner(upSpinnerSwitch);
        setDockSwipeDownSpinner(downSpinnerSwitch);
        dockSwipeUpSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppChooserActivity.showAppChooserAcivity(mLauncher, null, 3);
            }
        });
        dockSwipeDownSpinner.setOnClickListener(new FolderClosure3(this, 2));
        // Cancel has no listener, so choices made through the chooser stay in these fields until
        // setRestartDockUporDonw reloads them.
        mAlertDialog = new AlertDialog.Builder(mLauncher)
                .setTitle(R.string.dock_gestures_title)
                .setView(root)
                .setPositiveButton(android.R.string.ok, new OverlayPermissionClickListener(this, 0))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** OK of the dialog: this icon's entries replace the ones stored before. */
    public static void onDialogClick(DockGesturesInfo info, DialogInterface dialog) {
        String saved = SettingData.getDockAppUpAndDown(info.mLauncher);
        String[] fields = saved == null ? new String[0] : saved.split("::");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i + 4 < fields.length; i += 5) {
            // Every entry of this icon is dropped in both directions; other icons' entries are
            // copied unchanged, each followed by "::".
            if (fields[i].equals(info.mInfo.id + "")) continue;
            for (int j = 0; j < 5; j++) out.append(fields[i + j]).append("::");
        }
        // The new up entry and then the down entry are appended. The last field gets no trailing
        // separator; for id 12, up action 5 with app "a", and down 0, the tail is
        // "12::3::5::a::null_string::12::4::0::null_string::null_string".
        out.append(info.mInfo.id).append("::3::").append(info.upSpinnerSwitch).append("::")
                .append(info.upLauncherApp).append("::").append(info.upShortcutIntent).append("::");
        out.append(info.mInfo.id).append("::4::").append(info.downSpinnerSwitch).append("::")
                .append(info.downLauncherApp).append("::").append(info.downShortcutIntent);
        SettingData.setDockAppUpAndDown(info.mLauncher, out.toString());
        dialog.dismiss();
        info.mAlertDialog = null;
    }
}
