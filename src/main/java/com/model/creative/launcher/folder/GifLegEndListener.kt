/*
 * When an animator finishes, stops the view's GIF if it holds a GifDrawable and hands the view and
 * range array to layout.animatorStartToEnd. A cancelled animator also reaches onAnimationEnd, so
 * it still chains on.
 */
package com.model.creative.launcher.folder

import android.animation.Animator

import pl.droidsonroids.gif.GifDrawable

class GifLegEndListener(
    private val layout: FolderSuperLayout,
    private val view: GifView,
    private val rangeArray: FloatArray
): Animator.AnimatorListener{

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (view.drawable is GifDrawable) {
            (view.drawable as GifDrawable).stop()
        }
        layout.animatorStartToEnd(view, rangeArray)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
