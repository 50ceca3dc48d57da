/*
 * ConstraintLayout for a picture-style search bar that binds its child views once inflation
 * finishes and recolours them through applyStyle. applyStyle reads the lateinit binding, so it
 * must not be called before onFinishInflate.
 */
package com.model.creative.widget.search

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.model.creative.launcher.databinding.SearchBarPictureLayoutBinding

class SearchPictureView : ConstraintLayout {
    lateinit var binding: SearchBarPictureLayoutBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Styles 6 and 7 pick a background image and, when argColor is -1 (opaque white), a default
     * colour; so white cannot be passed as a real colour. Any other style keeps the images and the
     * given colour but still applies the gradient and tint.
     */
    fun applyStyle(style: Int, argColor: Int) {
        var color = argColor
        when (style) {
            6 -> {
                if (color == -1) {
                    color = Color.parseColor("#D6A799")
                }

                // Style 6 leaves searchG untinted, while style 7 tints it with the colour.
                binding.searchG.clearColorFilter()
                binding.searchPicBg.setImageResource(2131233020)
            }
            7 -> {
                if (color == -1) {
                    color = Color.parseColor("#5BE0E4")
                }

                binding.searchG.setColorFilter(color)
                binding.searchPicBg.setImageResource(2131233022)
            }
        }

        val gradientDrawable = resources.getDrawable(2131233024)
            as GradientDrawable
        // The gradient runs from white to the colour at alpha 102 of 255, about 40 percent;
        // #5BE0E4 gives argb(102, 91, 224, 228).
        gradientDrawable.colors = intArrayOf(Color.WHITE, Color.argb(102, Color.red(color),
            Color.green(color), Color.blue(color)))
        binding.searchGradientBg.background = gradientDrawable
        binding.searchIv.setColorFilter(color)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SearchBarPictureLayoutBinding.bind(this)
    }
}
