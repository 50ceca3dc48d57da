/*
 * Adds one-time tip views next to matching icons in a cell layout. Each child's tag is tested. A
 * ShortcutInfo whose intent data URI has scheme com.model.creative.launcher and host add_app_icon
 * gets the add-icon tip when addIconTip is set. An item titled with the toolbox string gets the
 * toolbox tip when finalToolboxTip is set. Both tip views are stored on the launcher and reused
 * across runs.
 */
package com.model.creative.launcher

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

internal class LauncherClosure3(
        internal val launcher: Launcher,
        shortcutAndWidgetContainer: ShortcutAndWidgetContainer,
        internal val addIconTip: Boolean,
        internal val layoutParent: CellLayout,
        internal val finalToolboxTip: Boolean
) : Runnable {
    /**
     * The constructor argument is kept only as a ViewGroup, since only child access is needed.
     */
    internal val shortcutAndWidgetContainer: ViewGroup = shortcutAndWidgetContainer

    public override fun run() {
        val countX = shortcutAndWidgetContainer.getChildCount()
        for (j in 0 until countX) {
            val cv = shortcutAndWidgetContainer.getChildAt(j)
            val info = cv.getTag()
            // A tag that fails this test, including a ShortcutInfo when addIconTip is false, is
            // still tried against the toolbox test.
            if ((info is ShortcutInfo) and addIconTip) {
                val item = info as ShortcutInfo
                if ((item.intent != null) && (item.intent.getData() != null)) {
                    val uri = item.intent.getData()!!
                    val host = uri.getHost()
                    val scheme = uri.getScheme()
                    if ((host != null) && (scheme != null)) {
                        // Scheme and host are lowercased, so the match ignores case.
                        val realScheme = scheme.lowercase()
                        if (TextUtils.equals(realScheme, "com.model.creative.launcher")) {
                            val realHost = host.lowercase()
                            if (TextUtils.equals(realHost, "add_app_icon")) {
                                //创建图标的layout
                                if (launcher.mAddIconView == null) {
                                    launcher.mAddIconView = LayoutInflater.from(launcher).inflate(R.layout.add_app_icon_tip, null)
                                }
                                launcher.mAddIconView!!.setOnClickListener(FolderClosure2(this, 3))
                                //给指定描点添加桌面上
                                if (launcher.mAddIconView!!.getParent() == null) {
                                    // Adding only while the view has no parent keeps one copy. It
                                    // goes one row above the icon with a 3x2 span, and
                                    // first_show_add_icon_tip is set to false.
                                    layoutParent.addViewToCellLayout(launcher.mAddIconView!!, -1, -1, CellLayout.LayoutParams(item.cellX, item.cellY - 1, 3, 2), false)
                                    launcher.sharedPrefs.edit().putBoolean("first_show_add_icon_tip", false).apply()
                                }
                            }
                        }
                    }
                }
            } else if ((info is ItemInfo) and finalToolboxTip) {
                val item = info as ItemInfo

                //创建图标的layout
                if (TextUtils.equals(launcher.getResources().getString(R.string.toolbox), item.title)) {
                    if (launcher.mToolboxView == null) {
                        launcher.mToolboxView = LayoutInflater.from(launcher).inflate(R.layout.toolbox_tip, null)
                    }
                    // The listener gets this closure and the icon view, so a tap can open the icon
                    // and remove the tip through TipClickListener code 0.
                    launcher.mToolboxView!!.setOnClickListener(TipClickListener(this, cv, 0))
                    if (launcher.mToolboxView!!.getParent() == null) {
                        // Placed two columns left of and one row below the icon, spanning 3x1.
                        layoutParent.addViewToCellLayout(launcher.mToolboxView!!, -1, R.id.cell_layout, CellLayout.LayoutParams(item.cellX - 2, item.cellY + 1, 3, 1), false)
                    }
                }
            }
        }
    }
}
