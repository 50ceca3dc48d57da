/*
 * Shows themes as a list inside a widget frame. The property initializers run before the
 * constructor body, so the ThemeAdapter, built with this view, already exists when the body
 * inflates the recycler layout. The body then takes its layout manager and item decoration from
 * that adapter.
 */
package com.welrovan.toolboxlib.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.ui.adapter.ThemeAdapter
import com.welrovan.toolboxlib.R
import app.databinding.RecyclerBinding

class ToolboxThemeView : ToolboxWidgetView {

    val items = arrayListOf<Any>()
    val spanCount = 2
    val spacing = context.resources.getDimension(R.dimen.grid_spacing).toInt()
    val adapter = ThemeAdapter(this)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Passing this view with attach set to true adds the inflated layout as a child of this
        // frame, so nothing else has to add it.
        val binding: RecyclerBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.recycler,
            this,
            true
        )

        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = adapter.layoutManager
        binding.recycler.addItemDecoration(adapter.decoration)

    }
}
