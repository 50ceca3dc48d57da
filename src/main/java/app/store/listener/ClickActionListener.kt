/*
 * Handles a click by finishing the activity (type 0) or launching the clock app found by ClockView
 * (type 1); any other type calls Utilities.startBatterySys, and type 0 needs an Activity as its
 * context.
 */
package app.store.listener

import android.app.Activity
import android.content.Context
import android.view.View
import com.model.creative.launcher.Utilities
import com.model.creative.widget.clock.ClockView

class ClickActionListener : View.OnClickListener {
    val type: Int
    val context: Context
    
    constructor(context: Context, type: Int) {
        this.context = context
        this.type = type
    }
    
    override fun onClick(view: View) {
        when (type) {
            0 -> (context as Activity).finish()
            1 -> {
                val clockIntent = ClockView.findClockAppIntent(context)
                // A failed launch, such as no app handling the intent, is swallowed, so the click
                // does nothing.
                try {
                    context.startActivity(clockIntent)
                } catch (e: java.lang.Exception) {
                }
            }
            else -> Utilities.startBatterySys(context)
        }
    }
}
