/*
 * Shows the progress of a font package scan in a dialog. Each Message carries a
 * UserFonts.WorkerArgs in obj and a step code in arg1. Code 1 shows the package name being
 * examined, code 2 shows a formatted count, and code 3 ends the scan by resetting the font
 * selection list when the result is saved and then dismissing the dialog. Any other code is
 * ignored. LauncherSettingClosure4 builds one handler per scan together with its dialog and passes
 * it to UserFonts.ScanAvailablePkg, so messages are handled on the looper of the thread that built
 * it.
 */
package com.model.creative.launcher;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.model.creative.launcher.data.UserFonts;

final class FontScanHandler extends Handler {
    /**
     * Its owner field is the settings activity, which is used both to format the count string and
     * to reach the font selection preference.
     */
    final LauncherSettingClosure4 owner;
    final TextView pkgnameTextView;
    final TextView countTextView;
    final AlertDialog dialog;

    public FontScanHandler(LauncherSettingClosure4 owner, TextView pkgnameTextView, TextView countTextView, AlertDialog dialog) {
        super();
        this.owner = owner;
        this.pkgnameTextView = pkgnameTextView;
        this.countTextView = countTextView;
        this.dialog = dialog;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // The cast runs before the switch, so every message, including ones with codes that are
        // ignored, must carry WorkerArgs or null in obj.
        UserFonts.WorkerArgs args = (UserFonts.WorkerArgs)message.obj;
        TextView textView;
        switch(message.arg1) {
            case 1:
                String pkgName = args.PkgName;
                textView = this.pkgnameTextView;
                textView.setText(pkgName);
                break;
            case 2:
                // The count fills a format string resource; a PkgCount of 5, for example, yields
                // that template with 5 substituted.
                String countText = this.owner.owner.getString(2131953129, new Object[]{args.PkgCount});
                textView = this.countTextView;
                textView.setText(countText);
                break;
            default:
                break;
            case 3:
                // The list is reset only when the scan is flagged isSave, and the getter is
                // null-checked first because the preference may be absent.
                if (args.isSave && LauncherSetting.getPrefThemeSelectFont(this.owner.owner) != null) {
                    LauncherSettingClosure4 closure = this.owner;
                    LauncherSetting.getPrefThemeSelectFont(closure.owner).resetArrayList();
                }

                AlertDialog scanDialog = this.dialog;
                if (scanDialog != null) {
                    try {
                        // The dialog is dismissed only while it is still showing, so one that was
                        // already cancelled or closed is not dismissed a second time.
                        if (scanDialog.isShowing()) {
                            scanDialog.dismiss();
                        }
                    } catch (Exception e) {
                        ;
                    }
                }
        }

    }
}
