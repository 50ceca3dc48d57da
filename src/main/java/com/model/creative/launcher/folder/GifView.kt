/*
 * A GifImageView whose constructors both end in the three-argument super constructor, the
 * two-argument one passing 0 as the style attribute; its attach and detach overrides only call the
 * superclass.
 */
package com.model.creative.launcher.folder

import android.content.Context
import android.os.Handler
import android.util.AttributeSet

import pl.droidsonroids.gif.GifImageView

class GifView : GifImageView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        Handler()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
