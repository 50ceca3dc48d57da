package com.model.creative.launcher

/**
 * Runnable posted after the overview's scale animation; kind 1: the overview's widgets button
 * opens the widget list.
 */
internal class DelayedRunnable(private val kind: Int, private val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (owner as LauncherClosure39).launcher.showWidgetsView(true)
        }
    }
}
