package com.model.creative.launcher

import android.view.View
import com.model.creative.launcher.dialog.MaterialDialog
import com.model.creative.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity

/**
 * Dialog button shared by the launcher's dialogs; kind 0: guest mode has no apps to hide yet, so
 * the privacy settings (where they are picked) open.
 */
internal class LauncherClosure5(private val launcher: Launcher, private val dialog: MaterialDialog, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                ABCCommonSecurityAndPrivacyPrefActivity.startPrefActivity(launcher)
            }
        }
    }
}
