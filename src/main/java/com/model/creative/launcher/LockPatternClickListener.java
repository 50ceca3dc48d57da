/*
 * Dialog click handler that opens the lock-pattern chooser with a code picked by kind, then
 * dismisses the dialog.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

import com.model.creative.launcher.locker.ChooseLockPattern;

public final class LockPatternClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Activity activity;

    public LockPatternClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CheckBoxPreference cb = LauncherSetting.mMissedCallCount;
        int target;
        // 101 maps to 1108 when Utilities.IS_IOS_LAUNCHER is set and to 1102 otherwise. 102 maps
        // to 1107. Any other kind dismisses without starting the chooser.
        switch (kind) {
            case 101:
                target = Utilities.IS_IOS_LAUNCHER ? 1108 : 1102;
                break;
            case 102:
                target = 1107;
                break;
            default:
                dialog.dismiss();
                return;
        }
        ChooseLockPattern.startChooseLockActivity(activity, target);
        dialog.dismiss();
    }
}
