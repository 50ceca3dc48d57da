package com.model.creative.launcher

import android.view.View
import android.view.Window

import com.model.creative.launcher.dialog.ColorIconEditBottomDialogFragment

/**
 * Both members do nothing, so choosing a colour has no effect unless a subclass overrides
 * onColorSelected.
 */
internal open class LauncherClosure23 : ColorIconEditBottomDialogFragment.ColorPickerHubCallback {
    fun setUp(
            authStatusBarStyle: EdgeToEdgeCompat.SystemBarStyle?,
            authNavBarStyle: EdgeToEdgeCompat.SystemBarStyle?,
            dialogWindow: Window,
            contentView: View?,
            isLightStatusBars: Boolean,
            isLightNavBars: Boolean
    ) {

    }

    override fun onColorSelected(color: Int) {
        return
    }
}
