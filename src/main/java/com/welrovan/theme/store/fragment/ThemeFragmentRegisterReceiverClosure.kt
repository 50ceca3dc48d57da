/*
 * Listens for theme install and uninstall broadcasts and, on either one, asks the store fragment's
 * latest, category and feed views to reload, skipping any view that is null.
 */
package com.welrovan.theme.store.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.pager2.ThemeStoreFragment

class ThemeFragmentRegisterReceiverClosure(val fragment: ThemeStoreFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with a null action or any other action are ignored.
        intent.action?.let { action ->
            if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme")
                || TextUtils.equals(action, "com.welrovan.themeaction_installed_theme")) {
                fragment.latestView?.reloadThemes()
                fragment.categoryView?.refresh()
                fragment.feedView?.refresh()
            }
        }
    }
}
