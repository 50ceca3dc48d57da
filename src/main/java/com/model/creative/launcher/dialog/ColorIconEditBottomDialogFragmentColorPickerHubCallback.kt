/*
 * Single-method callback that reports a picked color as a color int.
 */
package com.model.creative.launcher.dialog

interface ColorIconEditBottomDialogFragmentColorPickerHubCallback{
    fun onColorSelected(color: Int)
}
