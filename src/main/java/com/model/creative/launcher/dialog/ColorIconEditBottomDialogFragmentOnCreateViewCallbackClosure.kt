/*
 * Handles a color picked in the fragment's hub by syncing the hue and alpha seekbars, storing the
 * color and notifying any outer callback, then rebuilding the icon theme in the background.
 */
package com.model.creative.launcher.dialog

import android.graphics.Color
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ColorIconEditBottomDialogFragmentOnCreateViewCallbackClosure(val dialogFragment:ColorIconEditBottomDialogFragment):ColorIconEditBottomDialogFragment.ColorPickerHubCallback {

    // Lets only one theme rebuild run at a time.
    private val themeUpdateLock = Mutex()

    override fun onColorSelected(color: Int) {
        val hsv = floatArrayOf(0f, 0f, 0f)
        // colorToHSV gives a hue from 0 to 360, so pure blue gives 240, and toInt truncates 359.6
        // to 359.
        Color.colorToHSV(color, hsv)
        dialogFragment.binding.hueSeekbar.hue = hsv[0].toInt()
        dialogFragment.binding.alphaSeekbar.hsvColor = hsv
        dialogFragment.binding.hueSeekbar.invalidate()
        dialogFragment.binding.alphaSeekbar.invalidate()
        dialogFragment.selectColor = color
        dialogFragment.colorCallback?.onColorSelected(color)
        // Rebuild the icon theme off the main thread
        dialogFragment.launch(Dispatchers.IO) {
            // withLock suspends rather than blocks, so quick picks queue their rebuilds one after
            // another, and each rebuild uses the latest selectColor.
            themeUpdateLock.withLock {
                dialogFragment.updateTheme()
            }
        }.invokeOnCompletion {
            dialogFragment.onThemeUpdated()
        }
    }
}
