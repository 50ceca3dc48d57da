/*
 * A Runnable that runs one of two deferred actions, chosen by arg, and reads its four untyped
 * slots differently in each case. With 0, it passes a transport event to a scheduler. With any
 * other value, it applies a chosen widget type: it hides a progress view, saves the type for the
 * dialog's widget, updates the widget view, and refreshes the list. A slot holding the wrong type
 * makes its cast throw.
 */
package app.widget.async

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.model.creative.launcher.widget.ComposeWidgetBottomDialogFragment
import app.util.AppUtils
import widgetcolor.WidgetColorStore

class DelayedAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val arg: Int
) : Runnable {
    override fun run() {
        when(arg) {
            // Case 0 hands the event in the last three slots to the scheduler in the first.
            0  -> (first as DefaultScheduler).schedule(
                second as TransportContext,
                fourth as EventInternal,
                third as TransportScheduleCallback)
            else -> {
                // In this case the slots are the progress view, the dialog fragment, the type
                // string and the list adapter.
                val progress = first as View
                progress.visibility = View.GONE
                val colors = WidgetColorStore.colorEntries
                val fragment = second as ComposeWidgetBottomDialogFragment
                val type = third as String
                // requireContext throws if the fragment is no longer attached when this runs.
                AppUtils.saveWidgetType(
                    fragment.requireContext(),
                    fragment.composeWidgetView.widgetId,
                    type
                )
                // The type is saved before the view is updated, and then the whole adapter is
                // redrawn so the list shows the new selection.
                fragment.composeWidgetView.updateType(type)
                (fourth as RecyclerView.Adapter<*>).notifyDataSetChanged()
            }
        }
    }
}
