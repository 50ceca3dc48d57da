/*
 * For mode 0, builds the blurred wallpaper from the application context and reports any exception
 * to analytics with its stack trace, prefixed "ljh_"; every other mode does nothing.
 */
package com.model.creative.launcher

import android.util.Log

import com.welrovan.theme.store.util.WallpaperUtils
import com.umeng.analytics.MobclickAgent

internal class LauncherClosure2(val mode: Int) : Runnable {
    private fun runNoOp() {

    }

    override fun run() {
        when (mode) {
            0 -> {
                try {
                    WallpaperUtils.buildWallpaperBlur(LauncherApplication.getContext())
                } catch (e: Exception) {
                    MobclickAgent.reportError(LauncherApplication.getContext(),
                            "ljh_" + Log.getStackTraceString(e))
                }
            }
            else -> return
        }
    }
}
