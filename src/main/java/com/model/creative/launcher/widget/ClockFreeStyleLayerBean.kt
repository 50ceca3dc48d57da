package com.model.creative.launcher.widget

import androidx.annotation.Keep
import com.lib.dalnorio.clockcalenderwidget.data.ViewInfo
import com.lib.dalnorio.clockcalenderwidget.data.ViewPosition

/**
 * One layer of a compose widget's config: its type, its views and where it sits.
 */
@Keep
class ClockFreeStyleLayerBean {
    var type: String = ""
    var views: List<ViewInfo>? = null
    var position: ViewPosition? = null
}
