/*
 * Plain data holder for one widget view: its id, type, background, text styling, text and optional
 * placement.
 */
package com.lib.dalnorio.clockcalenderwidget.data

import androidx.annotation.Keep

@Keep()
class ViewInfo {
    var view_id: String = ""
    var view_type: String = ""
    var bg: String = ""
    var text_color: String = "#FFFFFF"
    var text_size: Int = 16
    var position: ViewPosition? = null
    var text: String = ""
    var text_font: String = ""
}
