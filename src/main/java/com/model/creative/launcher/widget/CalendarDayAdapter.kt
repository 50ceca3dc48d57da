/*
 * RecyclerView adapter that shows each string in the host ComposeWidgetView's calendarDayList as a
 * square TextView cell. Cell size, text size, typeface and colour are read from the host on every
 * bind, so changes there appear at the next bind. The cell whose text matches calendarDayOfMonth
 * is selected and gets calendarDayBgDrawable.
 */
package com.model.creative.launcher.widget

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.model.creative.launcher.databinding.CustomWidgetTextViewChildBinding

class CalendarDayAdapter(private val view: ComposeWidgetView, private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CalendarHolder
        // The WRAP_CONTENT values are overwritten at once, so width and height both equal
        // calendarItemSize and the cell is square.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.width = view.calendarItemSize
        layoutParams.height = view.calendarItemSize

        viewHolder.view.layoutParams = layoutParams
        viewHolder.view.setTextSize(TypedValue.COMPLEX_UNIT_SP, view.calendarItemTextSize)
        viewHolder.view.text = view.calendarDayList.get(position)
        // A null typeface or colour skips the call, so a recycled holder keeps whatever an earlier
        // bind or the layout set.
        if (view.calendarDayTypeface != null) {
            viewHolder.view.setTypeface(view.calendarDayTypeface)
        }
        if (view.calendarDayTextColor != null) {
            viewHolder.view.setTextColor(view.calendarDayTextColor)
        }

        // Highlight the cell of the current day of the month
        if (TextUtils.equals("" + view.calendarDayOfMonth, view.calendarDayList.get(position))) {
            viewHolder.view.isSelected = true
            viewHolder.view.background = view.calendarDayBgDrawable
        } else {
            // Clearing selection and background here stops a recycled holder from keeping another
            // day's highlight.
            viewHolder.view.isSelected = false
            viewHolder.view.background = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without a parent; bind sets the real layout params.
        val view = CustomWidgetTextViewChildBinding.inflate(LayoutInflater.from(context)).root as TextView
        return CalendarHolder(view)
    }

    override fun getItemCount(): Int {
        // onBindViewHolder indexes calendarDayList by position, so the count must come from the
        // same list.
        return view.calendarDayList.size
    }
}
