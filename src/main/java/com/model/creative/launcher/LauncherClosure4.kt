/*
 * Handles the launcher's broadcasts for one activity and turns each one into a change to the
 * model, the database, the settings or the views. The constructor's mode chooses the handler: mode
 * 0 expects the activity to be a Launcher and dispatches on the intent action, and any other mode
 * expects a LauncherSetting and reacts to a single sidebar action. Most branches read extras,
 * write through LauncherModel, SettingData or CustomIconManager, and then refresh the views. Some
 * work is handed back to the UI thread by posting to views or a Handler, or is given to
 * ExecutorHolder to run elsewhere. Two actions end the whole process.
 */
package com.model.creative.launcher

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Parcelable
import android.preference.CheckBoxPreference
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import app.prefs.PrefsManager
import app.widget.TaskRunnable
import customicon.CustomIconManager
import com.welrovan.controlcenter.ControlCenterPanel
import com.welrovan.theme.store.util.WallpaperUtils
import com.model.creative.draggablegridviewpager.DraggableGridViewPagerTestActivity
import com.model.creative.launcher.compat.UserHandleCompat
import com.model.creative.launcher.dialog.MaterialDialog
import com.model.creative.launcher.hide.HideAppsShowActivity
import com.model.creative.launcher.locker.UnlockPatternActivity
import com.model.creative.launcher.setting.data.SettingData
import com.model.creative.launcher.util.AppUtil
import com.midelor.compat.ComponentKey
import com.model.creative.launcher.widget.PendingAddWidgetInfo
import com.model.creative.notificationtoolbar.OverlayService
import com.umeng.analytics.MobclickAgent
import executors.ExecutorHolder

/**
 * Receiver bound to one activity. Mode 0 casts that activity to Launcher on every broadcast, so
 * registering it with mode 0 from any other activity type fails at the first cast.
 */
internal class LauncherClosure4(val activity: Activity, val mode: Int) : BroadcastReceiver() {

    /**
     * A null intent is ignored in both modes. In mode 0 all work runs inside onReceive, except for
     * the tasks it posts or schedules.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        when (this.mode) {
            0 -> if (intent != null) {
                val action = intent.action
                // The cast happens before the action is checked, so even an action no branch
                // matches needs a Launcher here.
                val launcher = this.activity as Launcher
                if (TextUtils.equals(action, "com.model.creative.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT")) {
                    // Extras hold the chosen apps as ComponentNames and an optional folder title.
                    // Null entries are skipped, so the folder may hold fewer apps than were sent.
                    val parcelableArrayListExtra = intent.getParcelableArrayListExtra<Parcelable>("intent_key_apps") as ArrayList<ComponentName>
                    val currentFolderName = intent.getStringExtra("intent_key_title")
                    val junkInfoList = ArrayList<ShortcutInfo>()
                    for (jj in parcelableArrayListExtra) {
                        if (jj != null) {
                            junkInfoList.add(ShortcutInfo(jj, launcher.iconCache))
                        }
                    }
                    val size = junkInfoList.size
                    // If no app is left, nothing is written: no empty folder is created and the
                    // view is not refreshed.
                    if (size > 0) {
                        val folder = FolderInfo()
                        if (currentFolderName == null) {
                            // A missing title is stored as an empty string, never as null.
                            folder.title = ""
                        } else {
                            folder.title = currentFolderName
                        }
                        // The folder row is written before the loop below, which uses folder.id as
                        // the container of each app.
                        LauncherModel.addItemToDatabase(launcher, folder, -200L, 0, 0, 0)
                        // The column count grows with the app count: 3 apps give 2 columns, 7 give
                        // 3, and 12 give 4.
                        var columns = if (size < 5) {
                            2
                        } else if (size < 10) {
                            3
                        } else {
                            4
                        }
                        for (index in 0 until size) {
                            // Items are laid out row by row, so with 7 apps and 3 columns index 5
                            // lands at cellX 2, cellY 1: the column is the remainder, the row the
                            // quotient.
                            val cellX = index % columns
                            val cellY = index / columns
                            val info = junkInfoList[index]
                            // Each app is written into the folder at its computed cell on screen 0
                            // and is also added to the in-memory folder, so the database and the
                            // FolderInfo hold the same items.
                            LauncherModel.addOrMoveItemInDatabase(this.activity as Launcher, info, folder.id, 0, cellX, cellY)
                            folder.add(info)
                        }
                        // Registering the folder in sAppsFolders under its id lets other code find
                        // it by id.
                        LauncherModel.sAppsFolders.put(folder.id, folder)
                        // The sender picks the refresh: a full rebuild of the all-apps view, or a
                        // targeted refresh that gets the moved components and an empty second
                        // list.
                        if (intent.getBooleanExtra("extra_refresh_allapps_view", false)) {
                            launcher.refreshAllAppsView()
                        } else {
                            launcher.mAppsCustomizeContent.refreshAfterChangeFolderItem(parcelableArrayListExtra, ArrayList<Any>())
                        }
                    }
                } else if (action == "com.model.creative.launcher.ACTION_HIDE_APPS_CHANGE") {
                    val integerArrayListExtra = intent.getIntegerArrayListExtra("extra_hide_apps_change_folder_ids")
                    // With no folder ids, or an empty list, nothing is posted.
                    if (!(integerArrayListExtra == null || integerArrayListExtra.size == 0)) {
                        val parcelableArrayListExtra2 = intent.getParcelableArrayListExtra<Parcelable>("extra_hide_apps_change_folder_contents")
                        for (index in 0 until integerArrayListExtra.size) {
                            // One task is posted for each folder id. Each task gets its index plus
                            // both full lists, so it can match its own entry. The tasks run later
                            // on the UI thread, and if mWorkspace is null the safe call posts none
                            // of them.
                            launcher.mWorkspace?.post(AddAppsToFolderTask(this, integerArrayListExtra, index, parcelableArrayListExtra2))
                        }
                    }
                } else if (action == "android.intent.action.WALLPAPER_CHANGED") {
                    // The background task is queued first. The steps after it run on this thread
                    // without waiting for it.
                    ExecutorHolder.execute(FolderClosure9(this, 6))
                    // The color wallpaper setting is written before setDesktopColorWallpaper,
                    // which follows right after.
                    SettingData.setDesktopKKColorWallpaper(launcher, 16777215)
                    launcher.setDesktopColorWallpaper()
                    // Blur is refreshed only when a blur provider exists. The auto color mode is
                    // then adjusted for the new wallpaper.
                    val blurManager = launcher.mBlurWallpaperProvider
                    if (blurManager != null) {
                        blurManager.refreshBlur()
                    }
                    launcher.autoColorModeByWallpaperChange()
                    if (Utilities.ATLEAST_KITKAT) {
                        // The overlay is updated only when both its instance and its root view
                        // exist. Any Throwable from it is swallowed, so the steps above are not
                        // undone and the receiver does not crash.
                        try {
                            if (OverlayService.instance != null && OverlayService.instance.rootView != null) {
                                OverlayService.instance.rootView.post(TaskRunnable(OverlayService.instance.rootView, 18))
                            }
                        } catch (th: Throwable) {
                        }
                    }
                } else if (action == "com.model.creative.launcher.ACTION_GESTURE_COVER_WIDGET_EVENT") {
                    val cn = intent.getParcelableExtra<Parcelable>("extra_widget_componentname") as ComponentName
                    // The preference holds entries of the form "flattenedComponent:widgetId;". The
                    // indexOf check is a plain substring test that skips the rewrite when the
                    // component does not appear at all.
                    val gestureCn_id = PreferenceManager.getDefaultSharedPreferences(launcher).getString("KEY_GESTURE_WIDGET_CN_ID", "")
                    val gestureCnStr = cn.flattenToString()
                    if (gestureCn_id!!.indexOf(gestureCnStr) > -1) {
                        val newGestureCn_id = StringBuilder()
                        // The list is rebuilt without the matching entries. Given "a/b:5;c/d:7;"
                        // and component a/b, widget id 5 is deleted from the host and from
                        // mGestureWidgetIds, and "c/d:7;" is saved. Entries that do not split into
                        // exactly two parts are dropped as well.
                        val nArr = gestureCn_id.split(";".toRegex()).toTypedArray()
                        for (i in nArr.indices) {
                            val arr = nArr[i].split(":".toRegex()).toTypedArray()
                            if (arr.size == 2) {
                                if (arr[0] != gestureCnStr) {
                                    newGestureCn_id.append(nArr[i]).append(";")
                                } else {
                                    val id = Integer.parseInt(arr[1])
                                    launcher.gestureWidgetHost.deleteAppWidgetId(id)
                                    launcher.mGestureWidgetIds.remove(Integer.valueOf(id))
                                }
                            }
                        }
                        // The rebuilt string replaces the old value through PrefsManager's tracked
                        // setter, even when it becomes empty.
                        PrefsManager.getInstance(launcher).setStringTracked(PrefsManager.getPreferencesName(launcher), "KEY_GESTURE_WIDGET_CN_ID", newGestureCn_id.toString())
                    }
                } else if (action == "com.model.creative.launcher.ACTION_ADD_CUSTOM_WIDGET_EVENT") {
                    val cn = intent.getParcelableExtra<Parcelable>("extra_widget_componentname") as ComponentName?
                    if (cn != null) {
                        // Cached widget providers are grouped by package. The first one whose
                        // provider string equals the component's string is chosen.
                        val box = LauncherModel.sWidgetCache.get(cn.packageName)
                        if (box != null) {
                            val info = box.firstOrNull { TextUtils.equals(cn.toString(), it.provider.toString()) } as LauncherAppWidgetProviderInfo?
                            if (info != null) {
                                val p = PendingAddWidgetInfo(launcher, info)
                                val screenIndex = intent.getLongExtra("extra_widget_screen", -1)
                                val cellXY = intent.getIntArrayExtra("extra_widget_cell")
                                val spanXY = intent.getIntArrayExtra("extra_widget_span")
                                // The widget is added only when the sender gave a screen and
                                // two-element cell and span arrays. The pending add state is reset
                                // and the drop cell set before the add, so the add uses this cell.
                                if (screenIndex != -1L && spanXY!!.size == 2 && cellXY!!.size == 2) {
                                    launcher.resetPendingAddInfo()
                                    launcher.mPendingDropCell = cellXY
                                    (this.activity as Launcher).addAppWidgetFromDrop(p, -100, screenIndex, cellXY, spanXY)
                                }
                            }
                        }
                        // This check runs whether or not the widget was added. When
                        // Launcher.hasAddedCustomWidget is false, the user is sent to
                        // AppUtil.gotoGooglePlay for the widget's package.
                        if (!Launcher.hasAddedCustomWidget(launcher)) {
                            AppUtil.gotoGooglePlay(launcher, cn.packageName)
                        }
                    }
                } else if (action == "com.model.creative.launcher.ACTION_APPLY_THEME") {
                    var themePkgName = intent.getStringExtra("EXTRA_THEME_PKG")
                    val themeAppName = intent.getStringExtra("EXTRA_THEME_NAME")
                    // This theme package also switches the drawer transition to "SlideUp".
                    if (TextUtils.equals("com.model.creative.launcher.androidL", themePkgName)) {
                        SettingData.setDrawerTransitionAnimation(launcher, "SlideUp")
                    }
                    // The folder background color comes from the first matching case, in this
                    // order: the named theme, then night mode, then the IS_S10 build, then a
                    // resource value.
                    if (TextUtils.equals(themeAppName, "Ocean World")) {
                        SettingData.setFolderBackgroundColor(launcher, -13407359)
                    } else if (SettingData.getNightModeEnable(LauncherApplication.getContext())) {
                        SettingData.setFolderBackgroundColor(context, context.resources.getColor(2131100700))
                    } else if (Utilities.IS_S10_LAUNCHER) {
                        SettingData.setFolderBackgroundColor(context, Color.WHITE)
                    } else {
                        SettingData.setFolderBackgroundColor(context, launcher.resources.getInteger(2131427473))
                    }
                    // Each launcher build flag allows its own set of theme packages to set a
                    // wallpaper. Themes outside that set change only the settings stored below.
                    if (Utilities.IS_LOVER_LAUNCHER) {
                        if (TextUtils.equals(themePkgName, "com.model.creative.launcher.androidL") || TextUtils.equals(themePkgName, "com.welrovan.theme.Nature love") || TextUtils.equals(themePkgName, "com.welrovan.theme.Neon love") || TextUtils.equals(themePkgName, "com.welrovan.theme.Pink love")) {
                            Launcher.applyThemeWallpaper(launcher, launcher, themePkgName!!)
                        }
                    } else if (Utilities.IS_OS14_LAUNCHER) {
                        if (TextUtils.equals(themePkgName, "com.model.creative.launcher.ios") || TextUtils.equals(themePkgName, "com.welrovan.theme.Black & purple gradient") || TextUtils.equals(themePkgName, "com.welrovan.theme.Black & color") || TextUtils.equals(themePkgName, "com.welrovan.theme.Black & white")) {
                            Launcher.applyThemeWallpaper(launcher, launcher, themePkgName!!)
                        }
                    } else if (Utilities.IS_XDROID_LAUNCHER && themePkgName != null && themePkgName.contains("com.model.creative.launcher.wallpaper_adapter")) {
                        Launcher.applyThemeWallpaper(launcher, launcher, themePkgName!!)
                        Launcher.applyThemeAdapter(launcher, launcher, themePkgName!!)
                        themePkgName = "com.model.creative.launcher.wallpaper_adapter"
                    }
                    val themeFileName = intent.getStringExtra("EXTRA_THEME_FILE_NAME")
                    // Whatever branch ran, the package, file and app names are stored, and the
                    // apply-finished and theme-changed flags are set to true.
                    SettingData.setThemePackageName(launcher, themePkgName)
                    SettingData.setThemeFileName(context, themeFileName)
                    SettingData.setThemeAppName(launcher, themeAppName)
                    SettingData.setThemeApplyFinish(launcher, true)
                    SettingData.setPrefHadChangeTheme(launcher, true)
                } else {
                    if (action == "com.model.creative.launcher.ACTION_UNLOCK_GUEST_MODE") {
                        val bg = Launcher.sBackgroundIconBelow
                        // The launcher's own launch intent is started only if it exists and is not
                        // app-locked. It gets the LAUNCHER category, a new task and task reset.
                        val launchIntent = launcher.packageManager.getLaunchIntentForPackage("com.model.creative.launcher")
                        if (!(launchIntent == null || Launcher.isAppLock(launcher, launchIntent.component))) {
                            launchIntent.addCategory("android.intent.category.LAUNCHER")
                            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                            launcher.startActivity(launchIntent)
                        }
                        val jj = SettingData.getCommonSetHiddenAppsForGuestMode(launcher)
                        // With no hidden apps set up for guest mode, a dialog is shown and its
                        // positive button runs LauncherClosure5 in mode 0. Otherwise the pattern
                        // unlock screen opens, and its request code depends on whether guest mode
                        // is enabled.
                        if (jj == null || jj.isEmpty()) {
                            val jjSwitcherDialog = MaterialDialog(launcher)
                            jjSwitcherDialog.setTitle(2131952731)
                            jjSwitcherDialog.setMessage(2131953379)
                            jjSwitcherDialog.setPositiveButton(2131952752, LauncherClosure5(launcher, jjSwitcherDialog, 0))
                            jjSwitcherDialog.show()
                        } else {
                            UnlockPatternActivity.startUnlockActivity(launcher, null, null, if (SettingData.getCommonEnableGuestMode(launcher)) 1106 else 1105)
                        }
                    } else if (action == "com.model.creative.launcher.ACTION_UNREAD_UPDATE_APP") {
                        // The component extra is passed as sent and may be null.
                        Launcher.updateUnreadApp(launcher, intent.getStringExtra("extra_app_componentname"))
                    } else if (action == "com.model.creative.launcher.ACTION_GROUPS_CHANGE") {
                        // The static flag is set before setApps, which gets a new ArrayList copied
                        // from the model's list. The drawer then snaps to its first page.
                        if (!(launcher.mAppsCustomizeContent?.tabHost == null || launcher.mAppsCustomizeContent == null)) {
                            Launcher.isAllResetIndicator = true
                            launcher.mAppsCustomizeContent.setApps(ArrayList(launcher.model.mBgAllAppsList.data))
                            launcher.mAppsCustomizeContent.snapToPage(0, 0, true)
                        }
                    } else if (action == "com.model.creative.launcher.ACTION_ALL_APPS") {
                        launcher.showAllApps(true, true)
                    } else if (action == "_editinfo_action") {
                        // The long extra is narrowed to Int, and the default -1 selects the drawer
                        // path below instead of a workspace item.
                        val iconId = intent.getLongExtra("icon_id", -1L).toInt()
                        val user_title = intent.getStringExtra("icon_title")
                        val user_icon_bitmap = intent.getParcelableExtra<Bitmap>("icon_bitmap")
                        val applyInDrawer = intent.getBooleanExtra("isApplyInDrawer", false)
                        val isReset = intent.getBooleanExtra("isReset", false)
                        // Nothing changes unless a bitmap was sent, so even a reset needs one. The
                        // bitmap is first turned into a launcher icon bitmap.
                        if (user_icon_bitmap != null) {
                            val bg2 = Utilities.createIconBitmap(launcher, BitmapDrawable(user_icon_bitmap))
                            if (iconId == -1) {
                                val cn = intent.getParcelableExtra<Parcelable>("component_name") as ComponentName?
                                if (cn != null) {
                                    // A drawer-only edit updates the drawer entry and refreshes
                                    // it. It then saves the title, plus a mutable ARGB_8888 copy
                                    // of the icon, under the component's package and class name.
                                    launcher.mAppsCustomizeContent.resetComponentNameAppInfo(cn, bg2, user_title)
                                    launcher.refreshAllAppsView()
                                    CustomIconManager.getInstance(launcher)
                                    CustomIconManager.saveCustomTitle(launcher, cn.packageName, cn.className, user_title)
                                    CustomIconManager.saveCustomIcon(bg2.copy(Bitmap.Config.ARGB_8888, true), cn.packageName, cn.className)
                                }
                            } else {
                                val v = launcher.mWorkspace.getViewForId(iconId.toLong())
                                // If no workspace view has this id, no row is updated and the
                                // drawer is not touched.
                                if (v != null) {
                                    val updates = ContentValues()
                                    updates.put("title", user_title)
                                    // A reset with a component removes its custom icon and sets
                                    // itemType 0. A reset without one clears the stored icon and
                                    // keeps itemType 1. Both set iconType 0 and, 200 ms later, run
                                    // LauncherClosure18 in mode 2.
                                    if (isReset) {
                                        val cn = intent.getParcelableExtra<Parcelable>("component_name") as ComponentName?
                                        if (cn != null) {
                                            CustomIconManager.getInstance(launcher).removeCustomIcon(cn.packageName, cn.className)
                                            updates.put("itemType", 0)
                                        } else {
                                            updates.putNull("icon")
                                            updates.put("itemType", 1)
                                        }
                                        updates.put("iconType", 0)
                                        Handler().postDelayed(LauncherClosure18(launcher, 2), 200)
                                    } else {
                                        // Without a reset, the icon is flattened into the "icon"
                                        // column with itemType 1 and iconType 1.
                                        updates.put("icon", ItemInfo.flattenBitmap(bg2))
                                        updates.put("itemType", 1)
                                        updates.put("iconType", 1)
                                    }
                                    // Each case changes the title column, and the row is written
                                    // once after the branch above has filled in updates.
                                    LauncherModel.updateItemInDatabaseHelper(launcher, updates, iconId.toLong())
                                    // With "isApplyInDrawer" the same title and icon are also
                                    // applied to the drawer entry.
                                    if (applyInDrawer) {
                                        val cn = intent.getParcelableExtra<Parcelable>("component_name") as ComponentName?
                                        if (!(cn == null || cn.packageName == null)) {
                                            launcher.mAppsCustomizeContent.resetComponentNameAppInfo(cn, bg2, user_title)
                                            launcher.refreshAllAppsView()
                                            // Unlike the drawer-only path, the icon is saved here
                                            // only when it still exists and is not recycled. The
                                            // title is saved under the same rule.
                                            if (bg2 != null && !bg2.isRecycled) {
                                                CustomIconManager.getInstance(launcher)
                                                CustomIconManager.saveCustomTitle(launcher, cn.packageName, cn.className, user_title)
                                                CustomIconManager.saveCustomIcon(bg2.copy(Bitmap.Config.ARGB_8888, true), cn.packageName, cn.className)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (TextUtils.equals(action, "com.model.creative.launcher.action_register_notification_listener")) {
                        Launcher.registerNotificationListener(launcher)
                    } else if (TextUtils.equals(action, "com.model.creative.launcher.wallpaper_save_w_h_ACTION")) {
                        WallpaperUtils.clearWallpaperCache()
                    } else if (TextUtils.equals(action, launcher.packageName + ".ACTION_SEND_TO_DESKTOP")) {
                        // Both actions in this part are built from the runtime package name, so
                        // they match only broadcasts that use this app's package as prefix.
                        InstallShortcutReceiver.sendToDeskTop(launcher, intent)
                    } else if (TextUtils.equals(action, launcher.packageName + ".ACTION_PISITIONING")) {
                        val cn = intent.getParcelableExtra<Parcelable>("componentName") as ComponentName?
                        if (cn != null) {
                            val packageName = cn.packageName
                            // If the app's package is in the hidden list, the hidden apps screen
                            // opens with request code 1001. The method returns without
                            // positioning.
                            if (SettingData.getHideApps(launcher).any { TextUtils.equals(packageName, it.packageName) }) {
                                HideAppsShowActivity.startActivity(launcher, 1001)
                                return
                            }
                        }
                        if (cn != null) {
                            // Positioning gets the IS_OS14 build flag and a key for the current
                            // user.
                            launcher.positioningApp(Utilities.IS_OS14_LAUNCHER, ComponentKey(cn, UserHandleCompat.myUserHandle()))
                        }
                    } else if (TextUtils.equals(action, "com.model.creative.launcher.refreshwallpaper1") || TextUtils.equals(action, "com.model.creative.launcher.themerefresh")) {
                        // Either action recreates the activity, which rebuilds its views.
                        launcher.recreate()
                    } else if (TextUtils.equals(action, "com.model.creative.launcher.refreshwallpaper2")) {
                        // The analytics library is told before the process ends. killProcess then
                        // ends this app's own process, which drops all in-memory state.
                        MobclickAgent.onKillProcess(launcher.applicationContext)
                        android.os.Process.killProcess(android.os.Process.myPid())
                    } else if (TextUtils.equals(action, "com.model.creative.launcher.remove_control_center_panel")) {
                        // Control center work runs only on the IS_IOS build. The panel is found by
                        // its fixed view id in the drag layer.
                        if (Utilities.IS_IOS_LAUNCHER) {
                            val cp = launcher.dragLayer.findViewById<View>(R.id.view_control_center_panel) as ControlCenterPanel?
                            if (cp != null && cp.isShowing) {
                                launcher.removeBlurWorkspace()
                                val animator = cp.createHideAnimator()
                                animator.addListener(CellLayoutClosure6(this, cp, 2))
                                cp.startAnimator(animator)
                            }
                            // When control center is enabled, the show-button broadcast is limited
                            // to this package. It pairs with the hide-button broadcast sent when
                            // the panel opens.
                            if (SettingData.getControlCenterEnable(LauncherApplication.getContext())) {
                                val intent2 = Intent(launcher.packageName + ".show_control_center_button")
                                intent2.setPackage("com.model.creative.launcher")
                                launcher.sendBroadcast(intent2)
                            }
                        }
                    } else if (TextUtils.equals(action, "com.model.creative.launcher.open_control_center")) {
                        if (Utilities.IS_IOS_LAUNCHER) {
                            // A new panel gets the fixed id so the lookup above can find it later.
                            // An existing panel is taken off the drag layer first, because Android
                            // does not allow adding a view that already has a parent.
                            var cp = launcher.dragLayer.findViewById<View>(R.id.view_control_center_panel) as ControlCenterPanel?
                            if (cp == null) {
                                launcher.removeBlurWorkspace()
                                launcher.addBlurWorkspace(0)
                                cp = ControlCenterPanel(context, false)
                                cp.id = R.id.view_control_center_panel
                            } else {
                                launcher.removeBlurWorkspace()
                                launcher.dragLayer.removeView(cp)
                                launcher.addBlurWorkspace(0)
                            }
                            // The panel is added fully transparent before showPanel. The blur was
                            // rebuilt at level 0 in both cases.
                            cp.alpha = 0.0f
                            launcher.dragLayer.addView(cp)
                            cp.showPanel()
                            if (SettingData.getControlCenterEnable(LauncherApplication.getContext())) {
                                val intent2 = Intent(launcher.packageName + ".hide_control_center_button")
                                intent2.setPackage("com.model.creative.launcher")
                                launcher.sendBroadcast(intent2)
                            }
                        }
                    } else if (TextUtils.equals(action, "com.model.creative.launcher.open_control_center_setting")) {
                        LauncherSetting.startLauncherSetting(launcher, "pref_control_center", true)
                    } else if (TextUtils.equals(action, "com.model.creative.launcher.show_set_default_dialog_ios")) {
                        launcher.showDefaultLauncherDialog(launcher)
                    } else if (TextUtils.equals(action, "com.model.creative.launcher.customSort")) {
                        // startActivityForResult returns at once, so the sort refresh below runs
                        // right away, before the sort screen reports its result under request code
                        // 301.
                        launcher.startActivityForResult(Intent(LauncherApplication.getContext(), DraggableGridViewPagerTestActivity::class.java), 301)
                        launcher.mAppsCustomizeContent.refreshAppsViewAfterChangeSort()
                    } else if (TextUtils.equals(action, "com.model.creative.launcher.control_center_change_dark_mode")) {
                        SettingData.setNightModeEnable(context, SettingData.getNightModeEnable(context))
                        // As above, the analytics library is told before the process ends itself.
                        MobclickAgent.onKillProcess(launcher.applicationContext)
                        android.os.Process.killProcess(android.os.Process.myPid())
                    } else if (TextUtils.equals(action, "action_update_color_wallpaper")) {
                        // The color extra defaults to -1 when missing. Its alpha byte becomes
                        // tempAlpha, so 0x80FF0000 gives 128, and the full color paints the
                        // sliding menu and is stored.
                        val color = intent.getIntExtra("action_update_color_wallpaper_intent_key", -1)
                        val bg3 = launcher.slidingMenu
                        SettingData.setDesktopKKColorWallpaper(launcher, color)
                        launcher.tempAlpha = Color.alpha(color)
                        bg3.setBackgroundColor(color)
                    }
                }
            }
            else -> if (intent != null && TextUtils.equals(intent.action, "com.model.creative.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW")) {
                if (intent.getBooleanExtra("extra_boolean", false)) {
                    val missedCallCount: CheckBoxPreference = LauncherSetting.mMissedCallCount
                    activity as LauncherSetting
                }
            }
        }
    }
}
