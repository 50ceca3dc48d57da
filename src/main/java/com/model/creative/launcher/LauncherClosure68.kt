/*
 * Runs one small launcher follow-up task, chosen by mCode, with other and payload cast to whatever
 * that case needs. The cases start a pending state animation, bind a widget, detach a view, prune
 * a system folder and then open settings, play animators together, notify that widget providers
 * changed, or add a bitmap to a loader's mUnusedBitmaps. The default case reveals a view and runs
 * a callback. Since both fields are untyped, the caller must pass the pair that matches the code.
 */
package com.model.creative.launcher

import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup

internal class LauncherClosure68 : Runnable {
    val mCode: Int
    private val other: Any?
    private val payload: Any?

    constructor(mCode: Int, other: Any?, payload: Any?) {
        this.mCode = mCode
        this.other = other
        this.payload = payload
    }

    /**
     * Fills the same fields as the three-argument constructor but takes payload first. The Boolean
     * only selects this overload.
     */
    constructor(payload: Any?, mCode: Int, other: Any?, flag: Boolean) {
        this.mCode = mCode
        this.payload = payload
        this.other = other
    }

    override fun run() {
        when (mCode) {
            0 -> {
                val launcher = other as Launcher
                // Uses an identity check plus a null check: a null payload never matches a null
                // current animation, and an animation that has been replaced is not started.
                if (Launcher.getStateAnimation(launcher) === payload as AnimatorSet? && Launcher.getStateAnimation(launcher) != null) {
                    Launcher.getStateAnimation(launcher).start()
                }
            }
            1 -> {
                (other as Launcher).bindAppWidget(mInfo)
            }
            2 -> {
                (payload as ViewGroup).removeView(other as View)
            }
            3 -> {
                val that = other as Launcher
                val sysFolder = that.mWorkspace.getFolderIconForId(LauncherProvider.S_SYSTEM_FOLDER_ID)
                if (sysFolder != null) {
                    val folderInfo = sysFolder.mInfo
                    if (folderInfo != null) {
                        var i = 0
                        // For each shortcut in payload that has an intent, removes the first
                        // folder entry whose intent string matches. Intents are compared by
                        // toString, so if the folder holds two equal entries, only one is removed
                        // per list entry.
                        while (i < infoList.size) {
                            val info = infoList[i] as ShortcutInfo
                            if (info.intent != null) {
                                var j = 0
                                while (j < folderInfo.contents.size) {
                                    val shortcutInfo = folderInfo.contents.get(j)
                                    val itemIntent = shortcutInfo.intent
                                    if (itemIntent != null && itemIntent.toString().equals(info.intent.toString())) {
                                        sysFolder.mInfo.remove(shortcutInfo, false)
                                        break
                                    }
                                    ++j
                                }
                            }
                            ++i
                        }
                    }
                }
                // Settings open after the pruning step, even when the folder icon or its info is
                // missing.
                Launcher.gotoSettings(that, ClingClosure(this, 3))
            }
            4 -> {
                val collection = other as Collection<Animator>
                val set = payload as AnimatorSet
                // Every animator in other starts at the same time within payload's set.
                set.playTogether(collection)
                set.start()
            }
            5 -> {
                // Notifies only when the model's current callbacks are the very object held in
                // payload. A replaced launcher, or a cleared reference, gets no call.
                val callbacks = LauncherModel.getCallbacksReference((other as LauncherModel.PackageUpdatedTask).model)
                        .get() as LauncherModel.Callbacks?
                val callbacks1 = payload as LauncherModel.Callbacks?
                if (callbacks1 === callbacks && callbacks != null) {
                    (callbacks1 as Launcher).notifyWidgetProvidersChanged()
                }
            }
            6 -> {
                // Locks on the list itself, so adds do not interleave with other code that
                // synchronizes on mUnusedBitmaps.
                synchronized((other as WidgetPreviewLoader.PreviewLoadTask).loader.mUnusedBitmaps) {
                    (other as WidgetPreviewLoader.PreviewLoadTask).loader.mUnusedBitmaps
                            .add(payload as Bitmap)
                }
            }
            else -> {
                // In the default case either value may be null; a null view or runnable is simply
                // skipped.
                val view = payload as View?
                if (view != null) {
                    view.visibility = View.VISIBLE
                }
                val runnable = other as Runnable?
                runnable?.run()
            }
        }
    }

    /**
     * Typed views of payload for codes 1 and 3. They throw a ClassCastException if payload holds
     * another type.
     */
    private val mInfo: LauncherAppWidgetInfo?
        get() = payload as LauncherAppWidgetInfo?

    private val infoList: ArrayList<*>
        get() = payload as ArrayList<*>
}
