/*
 * Color picker callback that ignores the selected color.
 */
package com.model.creative.launcher

import com.model.creative.launcher.dialog.ColorIconEditBottomDialogFragment

internal class WorkspaceClosure25x1 : ColorIconEditBottomDialogFragment.ColorPickerHubCallback {

    override fun onColorSelected(color: Int) {
    }
}
