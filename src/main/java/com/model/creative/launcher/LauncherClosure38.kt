/*
 * Click listener whose mode picks the action: mode 0 tidies the current workspace page, but only
 * while the overview drag-page tip is visible, and any other mode schedules a lazily built
 * FolderClosure9 on the window's decor-view handler. Tidying alternates between clicks through the
 * launcher's shared tidy toggle. One click calls tidyByShakeLeftUp. The next moves icons, folder
 * icons and shortcut-style widgets into the last free cells towards the bottom-right, then writes
 * the page's item locations once.
 */
package com.model.creative.launcher

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.model.creative.widget.ShortcutStyleWidgetView

internal class LauncherClosure38(private val launcher: Launcher, val mode: Int) : View.OnClickListener {
    /**
     * Built once, so removeCallbacks below matches the instance posted by an earlier click.
     */
    private val delayedRunnable by lazy { FolderClosure9(this, 7) }
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                if (launcher.mOverviewDragPageTip!!.visibility == View.VISIBLE) {
                    // Alternates between tidying towards the top-left and towards the bottom-right
                    if (Launcher.getTidyToggle(launcher)[0]) {
                        launcher.mWorkspace!!.tidyByShakeLeftUp()
                        Launcher.getTidyToggle(launcher)[0] = false
                    } else {
                        val workspace = launcher.mWorkspace!!
                        val target = workspace.getChildAt(workspace.mCurrentPage) as CellLayout?
                        if (target != null && target.getChildAt(0) is ShortcutAndWidgetContainer) {
                            // When findCellForSpan reports no free 1x1 cell, nothing moves and
                            // only a short toast is shown.
                            if (!target.findCellForSpan(1, 1, null)) {
                                Toast.makeText(workspace.mLauncher, R.string.tidy_failed_erro, Toast.LENGTH_SHORT).show()
                            } else {
                                val allChildInReadingOrder = target.allChildInReadingOrder
                                val destination = IntArray(2) { -1 }
                                var animDuration = 150
                                var delay = 0
                                var delayStep = 30.0f
                                // Children are walked from last to first in reading order, so
                                // items nearest the end claim the bottom-right cells first.
                                var i = allChildInReadingOrder.size - 1
                                while (i >= 0) {
                                    val child = allChildInReadingOrder[i]
                                    if (child is BubbleTextView || child is FolderIcon || child is ShortcutStyleWidgetView) {
                                        // Reset for each child; if no free origin is found it
                                        // stays (-1, -1), which makes hi negative and skips the
                                        // move.
                                        destination[0] = -1
                                        destination[1] = -1
                                        val lp = child.layoutParams as CellLayout.LayoutParams
                                        val info = child.tag as ItemInfo
                                        val hSpan = info.spanX
                                        val vSpan = info.spanY
                                        val occupied = target.mOccupied
                                        var x0 = target.mCountX - (hSpan - 1)
                                        var y0 = target.mCountY - (vSpan - 1) - 1
                                        var found = false
                                        var x = 0
                                        var y = 0
                                        y = y0
                                        // Search for the last free cell, scanning from the bottom-right corner
                                        while (y >= 0 && !found) {
                                            y0 = y
                                            x0 = target.mCountX - (hSpan - 1)
                                            // x1 starts at the largest column where the span still
                                            // fits: with mCountX 4 and hSpan 2 it runs 2, 1, 0,
                                            // while y starts at mCountY - vSpan.
                                            for (x1 in x0 - 1 downTo 0) {
                                                x0 = x1
                                                x = x1
                                                var isValid = true
                                                // Every cell the item would cover must be free; one
                                                // occupied cell rejects this origin.
                                                loop@ for (i2 in 0 until hSpan) {
                                                    for (j in 0 until vSpan) {
                                                        if (occupied[x + i2][y + j]) {
                                                            isValid = false
                                                            break@loop
                                                        }
                                                    }
                                                }
                                                if (isValid) {
                                                    destination[0] = x
                                                    destination[1] = y
                                                    found = true
                                                    break
                                                }
                                            }
                                            y = y0 - 1
                                        }
                                        x = destination[0]
                                        y0 = destination[1]
                                        // Positions are compared as reading-order indices: with
                                        // mCountX 4, a free slot at (3,5) gives 23 and a child at
                                        // (1,2) gives 9, so the child moves; a child already at or
                                        // past the slot stays.
                                        val hi = y0 * target.mCountX + x
                                        val xh = lp.cellX
                                        val yh = lp.cellY
                                        val xy = yh * target.mCountX + xh
                                        if (hi >= 0 && hi > xy) {
                                            target.animateChildToPosition(child, x, y0, animDuration, delay, true, true)
                                            // Each moved item starts later than the previous one
                                            // by a step that shrinks by 10% each time, giving
                                            // delays 0, 30, 57, 81.
                                            delay = (delay + delayStep).toInt()
                                            // Flags the item for a database update, followed by a
                                            // single updateItemLocationsInDatabase call for the
                                            // page after the loop.
                                            info.requiresDbUpdate = true
                                            delayStep = (delayStep.toDouble() * 0.9).toFloat()
                                        }
                                    }
                                    --i
                                }
                                workspace.updateItemLocationsInDatabase(target)
                            }
                        }

                        // Set even when the page is missing or nothing moved, so the next click
                        // tidies towards the top-left.
                        Launcher.getTidyToggle(launcher)[0] = true
                    }
                }
            }
            else -> {
                val activity: Activity = this.launcher
                // Removing before posting makes repeated clicks restart the
                // SCALE_ANIMATION_DELAYED wait instead of queuing several runs.
                activity.window.decorView.handler.removeCallbacks(delayedRunnable)
                activity.window.decorView.handler.postDelayed(delayedRunnable, Launcher.SCALE_ANIMATION_DELAYED)
            }
        }

    }

}
