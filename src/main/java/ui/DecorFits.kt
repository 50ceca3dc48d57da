package ui

import android.view.Window
import androidx.core.view.WindowCompat

/** Lets the screen's content run under the status and navigation bars (the toolbox lays out its own insets). */
fun setDecorFitsSystemWindows(window: Window) = WindowCompat.setDecorFitsSystemWindows(window, false)
