/*
 * Shows one wallpaper preview cell. Its layout is inflated straight into this frame, and a
 * progress bar runs from 0 to 100 with its percent text drawn in the binding's title view.
 */
package com.welrovan.theme.store.view

import com.model.creative.launcher.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.binding.ProgressItemBinding
import model.WallpaperItem2

class WallpaperPreviewItemView : FrameLayout {

    var wallpaper: WallpaperItem2? = null
    var progressValue: Int? = null
    var checked = false
    val binding: ProgressItemBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.layout_wp_preview_item,
        this,
        true
    )

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The binding property is declared above this block, so it is already inflated when this runs.
     */
    init {
        binding.progress.setMax(100)
        binding.progress.progress = 0
        binding.progress.percentText = binding.title
    }
}
