/*
 * View whose background is a vertical gradient, running from fully transparent white at the top to
 * partly opaque white at the bottom. It is set once, at construction.
 */
package com.welrovan.theme.store.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

class MaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet?,
                                            defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    init {
        // Alpha 0xa0 is 160 out of 255, so the bottom edge is about 63% opaque.
        val colors = intArrayOf(0x00ffffff, 0xa0ffffff.toInt())
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        setBackgroundDrawable(gradientDrawable)
    }

}
