/*
 * Animator listener that acts only when an animation starts. Built with show true, it makes
 * colorPickerView VISIBLE before the first frame, so the picker is seen while it animates in.
 */
package com.model.creative.launcher.dialog

import android.animation.Animator
import android.view.View

// Shows the color picker as soon as its show animation starts
class ColorIconEditBottomDialogFragmentAnimeShowColorPickLambdaInlinedDoOnStartClosure16x1(val fragment : ColorIconEditBottomDialogFragment,val show:Boolean):Animator.AnimatorListener{

    override fun onAnimationStart(animation: Animator) {
        // With show false the start does nothing, because the end listener does the hiding.
        if(show){
            fragment.binding.colorPickerView.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
