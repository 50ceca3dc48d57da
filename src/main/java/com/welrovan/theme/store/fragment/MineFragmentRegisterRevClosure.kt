/*
 * Handles broadcasts for the mine screen by action string. Wallpaper data arrives as a string
 * extra and is saved through AppUtils. A mine-data change also reloads the fragment's wallpaper
 * list, while a favourite-data change is only saved.
 */
package com.welrovan.theme.store.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.pager2.MineFragment
import app.util5.AppUtils

class MineFragmentRegisterRevClosure(val mFragment: MineFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // An intent without an action is dropped before any action is matched.
        val action = intent.action ?: return
        when {
            TextUtils.equals(action, "action_download_and_apply_theme") -> {
                // Ignored here
            }
            TextUtils.equals(action, "action_mine_data_change") -> {
                // If the extra is missing, handling stops, so nothing is saved and the list is not
                // reloaded.
                val wallpaperData = intent.getStringExtra("extra_wallpaper_data") ?: return
                AppUtils.saveMineWallpaperData(context, wallpaperData, false)
                mFragment.wallpaperList?.loadWallpapers()
            }
            TextUtils.equals(action, "action_favorite_data_change") -> {
                // The favourite list has no view refresh here; only the stored data changes.
                val wallpaperData = intent.getStringExtra("extra_wallpaper_data") ?: return
                AppUtils.saveFavoriteWallpaperData(context, wallpaperData, false)
            }
        }
    }

}
