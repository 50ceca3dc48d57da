/*
 * Feeds a single-choice list in a MaterialAlertDialogBuilder dialog: one row per key shows the
 * title at the same index and is checked when its key equals selected. The builder only supplies
 * the context for inflating rows.
 */
package app.pager2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.model.creative.launcher.R

class ChoiceAdapter(
    private val builder: MaterialAlertDialogBuilder,
    private val keys: IntArray,
    private val selected: Int,
    private val titles: Array<String>
) : BaseAdapter() {
    /**
     * titles must hold at least keys.size entries, because the row count comes from keys but each
     * row reads titles at the same index.
     */
    override fun getCount(): Int = keys.size

    override fun getItem(position: Int): Any {
        return titles[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(builder.context).inflate(R.layout.single_choice_item, parent, false)
        val title = view.findViewById<TextView>(R.id.title)!!
        val checkView = view.findViewById<CheckedTextView>(R.id.check)!!

        title.text = titles[position]
        // Compares keys, not positions: with keys [4, 7] and selected 7, only row 1 is checked.
        checkView.isChecked = keys[position] == selected
        return view
    }
}
