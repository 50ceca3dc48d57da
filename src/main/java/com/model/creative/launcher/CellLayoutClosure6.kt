package com.model.creative.launcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/** Animator listener shared by several callers; kind 2: a hidden panel leaves its parent when its animation ends. */
internal class CellLayoutClosure6(private val owner: Any, private val target: Any, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            2 -> {
                val panel = target as View
                (panel.parent as ViewGroup?)?.removeView(panel)
            }
        }
    }
}
