package com.model.creative.launcher

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Edge-to-edge system bars for a window (the settings' sub-screen dialogs): the content runs under
 * the bars, each bar gets its scrim for day or night and icons that stay readable on it.
 */
object EdgeToEdgeCompat {
    @JvmField
    val version = 1

    /** The navigation bar's scrims under day and night themes. */
    @JvmField
    val DefaultLightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)

    @JvmField
    val DefaultDarkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

    /** The implementation of the API levels before Marshmallow, kept once made. */
    internal var Impl: LauncherClosure23? = null

    /** A bar's scrim colours for day and night; night follows the resources' night mode. */
    class SystemBarStyle(val lightScrim: Int, val darkScrim: Int) {
        fun detectDarkMode(resources: Resources): Boolean =
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        fun getScrim(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim

        companion object {
            @JvmStatic
            fun auto(lightScrim: Int, darkScrim: Int) = SystemBarStyle(lightScrim, darkScrim)
        }
    }

    /** Lollipop: both bars turn translucent; their icons can't change colour. */
    internal class EdgeToEdgeApi21 : LauncherClosure23() {
        @Suppress("DEPRECATION")
        override fun setUp(authStatusBarStyle: SystemBarStyle?, authNavBarStyle: SystemBarStyle?, dialogWindow: Window,
                           contentView: View?, isLightStatusBars: Boolean, isLightNavBars: Boolean) {
            WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    /** Marshmallow: the bars take their scrims; the status bar's icons go dark on a light scrim. */
    internal open class EdgeToEdgeApi23 : LauncherClosure23() {
        @Suppress("DEPRECATION")
        override fun setUp(authStatusBarStyle: SystemBarStyle?, authNavBarStyle: SystemBarStyle?, dialogWindow: Window,
                           contentView: View?, isLightStatusBars: Boolean, isLightNavBars: Boolean) {
            WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
            dialogWindow.statusBarColor = authStatusBarStyle?.getScrim(isLightStatusBars) ?: Color.TRANSPARENT
            dialogWindow.navigationBarColor = authNavBarStyle?.getScrim(isLightNavBars) ?: Color.TRANSPARENT
            val controller = WindowInsetsControllerCompat(dialogWindow, contentView ?: dialogWindow.decorView)
            controller.isAppearanceLightStatusBars = !isLightStatusBars
            setNavigationBarIcons(controller, isLightNavBars)
        }

        open fun setNavigationBarIcons(controller: WindowInsetsControllerCompat, isDark: Boolean) {
        }
    }

    /** Oreo: the navigation bar's icons follow its scrim too. */
    internal open class EdgeToEdgeApi26 : EdgeToEdgeApi23() {
        override fun setNavigationBarIcons(controller: WindowInsetsControllerCompat, isDark: Boolean) {
            controller.isAppearanceLightNavigationBars = !isDark
        }
    }

    /** Android 10: the system adds no contrast scrim of its own over the transparent status bar. */
    internal class EdgeToEdgeApi29 : EdgeToEdgeApi26() {
        override fun setUp(authStatusBarStyle: SystemBarStyle?, authNavBarStyle: SystemBarStyle?, dialogWindow: Window,
                           contentView: View?, isLightStatusBars: Boolean, isLightNavBars: Boolean) {
            super.setUp(authStatusBarStyle, authNavBarStyle, dialogWindow, contentView, isLightStatusBars, isLightNavBars)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                dialogWindow.isStatusBarContrastEnforced = false
                dialogWindow.isNavigationBarContrastEnforced = authNavBarStyle?.darkScrim == Color.TRANSPARENT
            }
        }
    }
}
