/*
 * Dialog button handler with two modes chosen by kind. Kind 0 backs up launcher data under the
 * name typed into the dialog's edtName field. Any other value sends the user to the system screen
 * that grants this package the overlay permission.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.model.creative.launcher.util.FileUtil;
import com.model.creative.launcher.util.UIUtil;

public final class BackupOrOverlayClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Activity activity;

    public BackupOrOverlayClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        switch (kind) {
            case 0:
                CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
                View view = ((Dialog) dialog).getWindow().getDecorView();
                // With no decor view nothing is saved, but the dialog is still dismissed below.
                if (view != null) {
                    EditText edtName = (EditText) view.findViewById(R.id.edtName);
                    if (TextUtils.isEmpty(edtName.getText() + "")) {
                        // Keep the dialog open so a name can be entered.
                        Toast.makeText(activity, activity.getString(2131953024), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        UIUtil.backupData(activity, edtName.getText() + "");
                    } catch (Exception ex) {
                        String des = activity.getString(2131953023);
                        Toast.makeText(activity, des, Toast.LENGTH_SHORT).show();
                        // A failed backup deletes the directory named after it under the base
                        // backup path, so no partial copy is left; for example, the name home
                        // removes <base>/home.
                        UIUtil.deleteDirectory(FileUtil.getBaseBackupPath() + "/" + edtName.getText());
                    }
                }
                dialog.dismiss();
                break;
            default: {
                CheckBoxPreference cb = LauncherSetting.mMissedCallCount;
                try {
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + activity.getPackageName()));
                    // Request code 2112 is what the activity's result callback receives when the
                    // user comes back from the settings screen.
                    activity.startActivityForResult(intent, 2112);
                } catch (Exception e) {
                    // If no activity can handle the intent, a long toast is shown instead; the
                    // dialog is dismissed either way.
                    Toast.makeText(activity,
                            2131952250,
                            Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
