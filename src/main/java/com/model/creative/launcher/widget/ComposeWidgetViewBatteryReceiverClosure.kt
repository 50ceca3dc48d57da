/*
 * Broadcast receiver that copies the battery level from each intent to the host ComposeWidgetView
 * as a percent label and a ClipDrawable fill, then calls configBatteryList. A missing level extra
 * counts as 100.
 */
package com.model.creative.launcher.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ClipDrawable
import android.os.BatteryManager

class ComposeWidgetViewBatteryReceiverClosure(private val view: ComposeWidgetView) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100)
        if (view.batteryTextView != null) {
            view.batteryTextView!!.text = level.toString() + "%"
        }
        // ClipDrawable levels range from 0 to 10000
        if (view.batteryClipView != null && view.batteryClipView!!.drawable is ClipDrawable) {
            (view.batteryClipView!!.drawable as ClipDrawable).level = (level * 100)
        }
        // Runs even when both battery views are null.
        view.configBatteryList()
    }
}
