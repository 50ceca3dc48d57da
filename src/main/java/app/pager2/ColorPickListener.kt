/*
 * Saves a picked color as the stroke color, turns off stroke auto-fit, then has the fragment
 * refresh its shapes.
 */
package app.pager2

import colorpicker2.ColorSelectedListener

class ColorPickListener(private val fragment: ShapePickerFragment) : ColorSelectedListener {
    override fun onColorSelected(i: Int) {
        val themeData = fragment.themeData!!
        themeData.strokeColor = i
        themeData.strokeAutoFit = false
        fragment.observeShapes()
    }
}
