/*
 * Animator listener that acts only when an animation ends. Built with show false, it sets the
 * fragment's colorPickerView to GONE, so the picker stays on screen while it animates away.
 */
package com.model.creative.launcher.dialog

import android.animation.Animator
import android.view.View

// Hides the color picker once its hide animation has finished
class ColorIconEditBottomDialogFragmentAnimeShowColorPickLambdaInlinedDoOnEndClosure16x1(
    val fragment: ColorIconEditBottomDialogFragment,
    val show: Boolean
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled hide still ends at
        // GONE.
        if(!show){
            fragment.binding.colorPickerView.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
