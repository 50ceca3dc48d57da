package com.model.creative.launcher.widget

/** The widget types the compose widget's sheet offers: the type names that ComposeWidgetView.updateType builds. */
object ComposeWidgetReqUtil {
    @JvmStatic
    fun getComposeInternalBeans(): ArrayList<String> =
        arrayListOf("internal_widget_1", "internal_widget_2", "internal_widget_3", "internal_widget_4")

    @JvmStatic
    fun getXDroidMDInternal2x2Beans(): ArrayList<String> = ArrayList(ComposeWidgetView.XDROID_WIDGET_2x2_LIST)

    @JvmStatic
    fun getXDroidMDInternal4x2Beans(): ArrayList<String> = ArrayList(ComposeWidgetView.XDROID_WIDGET_4x2_LIST)
}
