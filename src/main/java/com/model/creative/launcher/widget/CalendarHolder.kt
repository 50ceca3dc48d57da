/*
 * Holds the single TextView cell that CalendarDayAdapter binds each day into.
 */
package com.model.creative.launcher.widget

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class CalendarHolder(val view: TextView) : RecyclerView.ViewHolder(view)
