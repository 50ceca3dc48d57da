/*
 * Placement of a widget view as x, y, width, height and dim_ratio.
 */
package com.lib.dalnorio.clockcalenderwidget.data

import androidx.annotation.Keep

@Keep()
class ViewPosition {
    var x = 0f
    var y = 0f
    var width = 1f
    var height = 1f
    var dim_ratio = ""
}
