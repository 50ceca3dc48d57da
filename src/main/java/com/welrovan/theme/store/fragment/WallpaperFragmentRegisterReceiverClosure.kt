/*
 * Listens for theme install and uninstall broadcasts and refreshes the wallpaper fragment's
 * latest, feed and category views, skipping any that are null.
 */
package com.welrovan.theme.store.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.pager2.WallpaperFragment

class WallpaperFragmentRegisterReceiverClosure(val mFragment: WallpaperFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action, or a null action, leaves the views as they are.
        intent.action?.let { action ->
            if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme")
                || TextUtils.equals(action, "com.welrovan.themeaction_installed_theme")) {

                mFragment.latestView?.refresh()
                mFragment.feedView?.refresh()
                mFragment.categoryView?.refresh()
            }
        }
    }

}
