/*
 * Shows wallpapers as a list inside a widget frame, set up the same way as the theme view. The
 * property initializers create the WallpaperAdapter first. The constructor then inflates the base
 * recycler layout and wires the adapter, its layout manager and its decoration. The binding is
 * kept as a field for later access.
 */
package com.welrovan.toolboxlib.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.ui.adapter.WallpaperAdapter
import com.welrovan.toolboxlib.R
import app.databinding.RecyclerBaseBinding

class ToolboxWallpaperView : ToolboxWidgetView {
    val items = arrayListOf<Any>()
    val spacing = context.resources.getDimension(R.dimen.grid_spacing).toInt()
    val adapter = WallpaperAdapter(this)
    /**
     * Assigned once in the constructor body, which Kotlin requires for this uninitialized val.
     */
    val binding: RecyclerBaseBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.recycler_base,
            this,
            true
        )

        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = adapter.layoutManager
        binding.recycler.addItemDecoration(adapter.decoration)

    }
}
