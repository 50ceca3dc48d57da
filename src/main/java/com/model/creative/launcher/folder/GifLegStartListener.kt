/*
 * Starts the view's GIF when its animator begins and mirrors the view about its Y axis to match
 * its heading; the other callbacks do nothing.
 */
package com.model.creative.launcher.folder

import android.animation.Animator

import pl.droidsonroids.gif.GifDrawable

class GifLegStartListener(
    private val view: GifView,
    private val length: Float,
    private val endTranslationY: Float
) : Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {
        if (view.drawable is GifDrawable) {
            (view.drawable as GifDrawable).start()
        }
        // Flip the view so it faces its direction of travel
        view.rotationY =
            if (length > 0) {
                // The sign of endTranslationY minus translationX picks the side, and a negative
                // length inverts it: a target below the current value gives 180 with length 10 but
                // 0 with length -10.
                if (endTranslationY - view.translationX < 0) {
                    180f
                } else {
                    0f
                }
            } else {
                if (endTranslationY - view.translationX < 0) {
                    0f
                } else {
                    180f
                }
            }
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
