/*
 * Shows the widget types in `types` as single-choice rows. `types` starts empty and is handed,
 * together with the list and the progress view, to a task posted on the list. A click on a row
 * shows the progress view and posts a second task that gets the row's type. The row whose type
 * equals the widget's current `widgetType` is drawn checked.
 */
package com.model.creative.launcher.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.widget.async.DelayedAction
import app.widget5.WidgetRefreshTask
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.model.creative.launcher.R

/**
 * Sheet opened on a compose widget (8032) from its edit action: lists the widget types its size can
 * take; picking one saves it for the widget and rebuilds the widget with it.
 */
class ComposeWidgetBottomDialogFragment : BottomSheetDialogFragment(R.layout.compose_widget_dialog) {
    /**
     * Must be set before any row binds, because `onBindViewHolder` reads its `widgetType`; an
     * unset lateinit throws on that read.
     */
    lateinit var composeWidgetView: ComposeWidgetView
    /**
     * Starts empty; `getItemCount` reads its size, so the list shows no rows until entries are
     * added and the adapter is notified.
     */
    private val types = ArrayList<String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.findViewById<View>(R.id.compose_progress)!!
        val list = view.findViewById<RecyclerView>(R.id.compose_type_list)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(android.R.layout.simple_list_item_single_choice, parent, false)
                ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val type = types[position]
                val text = holder.itemView as TextView
                text.text = type
                (text as? android.widget.Checkable)?.isChecked = type == composeWidgetView.widgetType
                text.setOnClickListener {
                    progress.visibility = View.VISIBLE
                    // The progress view shows at once. The task goes through `list.post`, so it
                    // runs on the main thread after this click handler returns.
                    list.post(DelayedAction(progress, this@ComposeWidgetBottomDialogFragment, type, this, 1))
                }
            }

            override fun getItemCount() = types.size
        }
        // Posted rather than run here, so it runs on the main thread after `onViewCreated` has
        // returned.
        list.post(WidgetRefreshTask(types, this, list, progress, 1))
    }
}
