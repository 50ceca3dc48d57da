package app.widget.async

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.model.creative.launcher.widget.ComposeWidgetBottomDialogFragment
import app.util.AppUtils
import widget.WidgetColorStore

/**
 * The four slots are untyped; arg picks what they must hold, and a wrong type throws on cast.
 */
class DelayedAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val arg: Int
) : Runnable {
    override fun run() {
        when(arg) {
            // Case 0 forwards all four slots, each of which may be null, to the scheduler.
            0  -> DefaultScheduler.b(
                first as DefaultScheduler?,
                second as TransportContext?,
                third as TransportScheduleCallback?,
                fourth as EventInternal?)
            else -> {
                // Otherwise the slots hold a view, a dialog fragment, a type string and an
                // adapter, in that order.
                val progress = first as View
                progress.visibility = View.GONE
                val colors = WidgetColorStore.colors
                val fragment = second as ComposeWidgetBottomDialogFragment
                val type = third as String
                // The type is saved before the widget is updated, so the stored type and the
                // displayed one match even if the update fails.
                AppUtils.saveWidgetType(
                    fragment.requireContext(),
                    fragment.composeWidgetView.widgetId,
                    type
                )
                fragment.composeWidgetView.updateType(type)
                (fourth as RecyclerView.Adapter<*>).notifyDataSetChanged()
            }
        }
    }
}
