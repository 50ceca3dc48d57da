package com.model.creative.launcher

import android.view.View
import android.view.Window

import com.model.creative.launcher.dialog.ColorIconEditBottomDialogFragment

/**
 * Both members do nothing: the edge-to-edge set-up of the API levels before Lollipop, which the
 * EdgeToEdgeCompat implementations override, and a colour callback that ignores the colour.
 */
internal open class LauncherClosure23 : ColorIconEditBottomDialogFragment.ColorPickerHubCallback {
    open fun setUp(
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
