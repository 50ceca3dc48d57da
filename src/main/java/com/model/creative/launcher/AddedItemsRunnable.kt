/*
 * Runs one of three jobs on its fields, chosen by type. Type 0 is posted by LauncherModelClosure
 * once new desktop items have been written. It splits those items by screen and hands them, with
 * the new screen ids, to the launcher callbacks. Type 1 takes a shortcut out of a library folder,
 * deletes the folder when it becomes empty, and deletes the shortcut row. Any other type writes a
 * label into one of four buttons of a PrimeSubsectionActivity.
 */
package com.model.creative.launcher

import android.content.Context
import android.content.Intent
import com.android.billingclient.api.v_2
import java.io.Serializable

class AddedItemsRunnable : Runnable {
    /**
     * The three untyped fields change meaning with type, and run casts them to exactly these
     * types. For type 0 they hold the LauncherModelClosure, its added items and its new screen
     * ids. For type 1 they hold the Context, the library FolderInfo (which may be null) and the
     * ShortcutInfo. For any other type they hold a PrimeSubsectionActivity, a v_2 object and a
     * label string.
     */
    var wait: Any?
    var noShowItems: Any?
    var addNoShowItems: Any?
    var type = 0 // 0: bind the items added by LauncherModelClosure, 1: remove an item from its library folder, other: show a product price

    /**
     * This constructor always sets type 1, so run takes the folder-removal branch with these
     * arguments.
     */
    constructor(oldInfo: FolderInfo?, itemInfo: ShortcutInfo, context: Context) {
        wait = context
        noShowItems = oldInfo
        addNoShowItems = itemInfo
        type = 1
    }
    /**
     * The caller picks the type; LauncherModelClosure passes 0, itself, its added items and its
     * new screen ids.
     */
    constructor(owner: Any?, items: Any?, extra: Serializable?, type: Int) {
        wait = owner
        noShowItems = items
        addNoShowItems = extra
        this.type = type
    }

    override fun run() {
        when (type) {
            0 -> {
                // If getCallbacksRef gives null, oldCallbacks is null and nothing is bound.
                val oldCallbacks: LauncherModel.Callbacks? = LauncherModel.getCallbacksRef((this@AddedItemsRunnable.wait as LauncherModelClosure).launcherModel)?.get()
                // Items are bound only when the closure's callbacks are the same instance that is
                // still registered, so a result computed for replaced callbacks is dropped.
                if ((this@AddedItemsRunnable.wait as LauncherModelClosure).callbacks === oldCallbacks && oldCallbacks != null) {
                    val addAnimated = ArrayList<ItemInfo>()
                    val addNotAnimated = ArrayList<ItemInfo>()
                    if (!(this@AddedItemsRunnable.noShowItems as ArrayList<ItemInfo>?)!!.isEmpty()) {
                        // Items on the same screen as the last item go to addAnimated and the rest
                        // go to addNotAnimated. For example, screens 3, 5, 5 give target 5, with
                        // two animated items and one not. An empty list leaves both lists empty,
                        // and bindAppsAdded is still called.
                        val targetScreen = (this@AddedItemsRunnable.noShowItems as ArrayList<ItemInfo>).last().screenId
                        val it = (this@AddedItemsRunnable.noShowItems as ArrayList<ItemInfo>).iterator()
                        while (it.hasNext()) {
                            val info = it.next()
                            if (info.screenId == targetScreen) {
                                addAnimated.add(info)
                            } else {
                                addNotAnimated.add(info)
                            }
                        }
                    }
                    (wait as LauncherModelClosure).callbacks.bindAppsAdded(this@AddedItemsRunnable.addNoShowItems as ArrayList<Long>, addNotAnimated, addAnimated, (wait as LauncherModelClosure).allAppsApps as ArrayList<AppInfo>?)
                }
            }
            1 -> {
                val context = this@AddedItemsRunnable.wait as Context
                val newItemInfo = this@AddedItemsRunnable.addNoShowItems as ShortcutInfo
                val oldInfo = this@AddedItemsRunnable.noShowItems as FolderInfo?
                if (oldInfo != null) {
                    oldInfo.remove(newItemInfo, false)
                    android.support.v4.media.Outlines.ignore(newItemInfo.title)
                    android.support.v4.media.Outlines.ignore(oldInfo.title)
                    // Once the folder has no contents left, it is dropped from sAppLibraryFolders
                    // and its rows are deleted.
                    if (oldInfo.contents.size < 1) {
                        LauncherModel.sAppLibraryFolders.remove(oldInfo.id)
                        LauncherModel.deleteFolderContentsFromDatabase(context, oldInfo)
                    }
                    // The refresh broadcast is sent only when a folder was given, and setPackage
                    // limits it to this app's own receivers.
                    val updateAppLibraryIntent = Intent("action_refresh_library")
                    updateAppLibraryIntent.setPackage(context.packageName)
                    context.sendBroadcast(updateAppLibraryIntent)
                }
                // The shortcut row is deleted whether or not a folder was given.
                LauncherModel.deleteItemFromDatabase(context, newItemInfo)
                android.support.v4.media.Outlines.ignore(newItemInfo.title)
            }
            else -> {
                // The string from a() is mapped to a button index; any value not listed returns
                // without touching the screen.
                val titleType = (noShowItems as v_2).a()
                val titleTyperStr = addNoShowItems as String?
                var titleTyperj = 0
                when(titleType) {
                    "creative_launcher_pro_onetime_buy" ->{
                        titleTyperj = 0
                    }
                    "os14_prime_remove_ad" ->{
                        titleTyperj = 1
                    }
                    "os14_prime_theme_wp" ->{
                        titleTyperj = 2
                    }
                    "os14_prime_settings" ->{
                        titleTyperj = 3
                    }
                    else -> return
                }

                // Each index sets one button's text to the string from addNoShowItems followed by
                // a fixed label. A null string is written as "null", because Kotlin's nullable
                // plus converts it that way.
                when (titleTyperj) {
                    0 ->{
                        (this@AddedItemsRunnable.wait as PrimeSubsectionActivity).activityPrimeSubSectionBinding.primeSubAll.primeSubAll.setText(titleTyperStr+"  VIP forever")
                    }
                    1 ->{
                        (this@AddedItemsRunnable.wait as PrimeSubsectionActivity).activityPrimeSubSectionBinding.primeSubRemoveAd.primeSubRemoveAd.setText(titleTyperStr+"  Remove AD forever")
                    }
                    2 ->{
                        (this@AddedItemsRunnable.wait as PrimeSubsectionActivity).activityPrimeSubSectionBinding.primeSubUnlockTheme.primeSubUnlockTheme.setText(titleTyperStr+"  Themes &amp; Live WP")
                    }
                    3 ->{
                        (this@AddedItemsRunnable.wait as PrimeSubsectionActivity).activityPrimeSubSectionBinding.primeSubUnlockFeature.primeSubUnlockFeature.setText(titleTyperStr+"  Unlock pro settings")
                    }
                }
            }
        }
    }

}
