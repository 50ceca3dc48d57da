package com.model.creative.launcher.widget

import androidx.annotation.Keep

/**
 * A compose widget's config as parsed from its JSON: the name its resources are filed under,
 * its layers and its size in cells.
 */
@Keep
class ClockFreeStyleBean {
    var name: String = ""
    var version: Int = 0
    var layer: List<ClockFreeStyleLayerBean>? = null
    var span_x: Int = 0
    var span_y: Int = 0
}
