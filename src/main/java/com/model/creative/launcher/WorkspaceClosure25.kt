/*
 * Turns a tap on a workspace item's quick-action menu into a launcher operation chosen by the
 * action id, acting on the item captured when the menu was built. onActionClick first tries to
 * read a package name from the item, then runs one branch and returns. Branches reach the Launcher
 * through workspace.mLauncher and often finish the same way: they detach the item's view from its
 * CellLayout, drop its time-tick observer, and call removeItem. Some steps are handed to the
 * WorkspaceClosure25x* listener classes, such as the removal confirm, the undo dismissal, the
 * follow-up menu and the colour pickers. Two drag objects are in play: the dropObject field from
 * construction and the dragObjectExtra passed with each click, and branches differ in which one
 * they read.
 */
package com.model.creative.launcher

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.colorpicker.ColorPickerPreference
import com.nordelor.launcher.folder.FolderExpandBgBean
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ironsource.yx
import com.welrovan.editlib.EditInfoActivity
import com.lib.request.Request
import com.midelor.freestyle.FreeStyleSettingActivity
import com.model.creative.launcher.dialog.MaterialDialog
import com.model.creative.launcher.folder.FolderSuperConfigActivity
import com.model.creative.launcher.hideapps.App
import com.model.creative.launcher.setting.data.SettingData
import com.model.creative.launcher.theme.ThemeUtil
import com.model.creative.launcher.widget.ComposeWidgetBottomDialogFragment
import com.model.creative.launcher.widget.ComposeWidgetView
import com.model.creative.launcher.widget.QuickAction
import com.model.creative.launcher.widget.`QuickAction$onActionListener`
import com.model.creative.widget.FreeStyleWrapView
import com.model.creative.widget.clock.ClockSettingActivity
import com.model.creative.widget.flip.FlipWidgetView
import folder.expand.FolderBgAdapter
import folder.expand.NodeResultCallback
import app.freestyle.FreeStyleWidget
import app.icon.PrimeHelper
import app.util6.AppUtils
import app.widget2.DalnoRioHostView

/**
 * Keeps the workspace, the pressed item's info and view, and its drag object for the life of the
 * menu; action 120 passes this same instance into a follow-up listener, so clicks on that menu
 * still see these fields.
 */
internal class WorkspaceClosure25(
  @JvmField val workspace: Workspace,
  @JvmField val info: ItemInfo?,
  @JvmField val view: View?,
  @JvmField val dropObject: DropTarget.DragObject?
) :
  `QuickAction$onActionListener` {

  /**
   * quickActionView is the item's own view in the workspace, which branches remove from its
   * CellLayout. An id with no matching branch does nothing.
   */
  override fun onActionClick(quickActionView: View?, actionId: Int, dragObjectExtra: Any?) {
    // The extra must be a DragObject or null; any other type throws here, before any action runs.
    val dragObject = dragObjectExtra as DropTarget.DragObject?
    var packageName: String? = null
    // Only AppInfo, ShortcutInfo and PendingAddItemInfo give a package name; for folders, widgets
    // and anything else it stays null, so the details, uninstall and share actions then do
    // nothing.
    try {
      if (info is AppInfo) {
        val cn = (info as AppInfo).componentName
        packageName = cn.packageName
      } else if (info is ShortcutInfo) {
        packageName = (info as ShortcutInfo).packageName
      } else if (info is PendingAddItemInfo) {
        val cn = (info as PendingAddItemInfo).componentName
        packageName = cn.packageName
      }
    } catch (e: Exception) {
      // packageName stays null when it can't be read
    }
    when (actionId) {
      // app details
      101 -> {
        if (packageName != null) {
          workspace.mLauncher.viewAppDetail(packageName)
        }
        return
      }
      // remove, with an undo popup
      102 -> {
        // Only shortcuts for which isAllAppsShortcutRank returns true get a confirmation dialog;
        // every other item takes the undo-popup path below.
        if (info is ShortcutInfo) {
          if (workspace.mLauncher.isAllAppsShortcutRank(info as ShortcutInfo)) {
            val dialog = MaterialDialog(workspace.mLauncher)
            dialog.setTitle(R.string.iconx_remove_dialog_title)
            val textView = TextView(workspace.mLauncher)
            textView.text = workspace.getResources().getString(R.string.iconx_remove_all_apps_dialog_content)
            textView.setTextSize(18f)
            textView.setPadding(20, 10, 10, 20)
            textView.setTextColor(Color.BLACK)
            dialog.setContentView(textView)
            // The positive button gets the item view, the drag object and the dialog, and the
            // removal happens in that listener; the !! makes a null view or drag object throw
            // before the dialog opens.
            dialog.setPositiveButton(R.string.iconx_remove, WorkspaceClosure25x3(this, quickActionView!!, dragObject!!, dialog))
            dialog.setNegativeButton(2131951798, LauncherClosure10(dialog, 2))
            dialog.show()
            return
          }
        }
        // The view is hidden at once, while the real removal is left to the popup's dismiss
        // listener, which receives the shared flag.
        quickActionView!!.visibility = View.GONE
        // A one-element array lets the delete-text click listener and the dismiss listener share
        // one mutable flag; it starts as true.
        val usingUndo = booleanArrayOf(true)
        // Popup width is 80% of the display width, so a 1080 px wide display gives an 864 px
        // popup.
        val width = (workspace.mLauncher.getWindowManager().getDefaultDisplay().getWidth() * 0.8f).toInt()
        val inflaterUndo = LayoutInflater.from(workspace.mLauncher).inflate(R.layout.layout_popup_delete, workspace.mLauncher.mWorkspace, false)
        val popupDeleteText = inflaterUndo.findViewById<TextView>(R.id.tv_popup_delete)!!
        // Before Lollipop, the popup background is tinted with the theme colour using SRC_ATOP.
        if (!Utilities.ATLEAST_LOLLIPOP) {
          val drawable = inflaterUndo.getBackground()
          if (drawable != null) {
            drawable.setColorFilter(ThemeUtil.getColorAttr(workspace.mLauncher), PorterDuff.Mode.SRC_ATOP)
          }
        }
        // The last argument makes the popup focusable.
        val mPopupWindowUndo = PopupWindow(inflaterUndo, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // A non-null background lets touches outside the popup dismiss it on older platforms.
        mPopupWindowUndo.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mPopupWindowUndo.setAnimationStyle(R.style.Animation_DesignDesign_BottomSheetDialog)
        mPopupWindowUndo.isOutsideTouchable = true
        mPopupWindowUndo.isTouchable = true
        // Anchored to the bottom of the workspace, raised 220 px.
        mPopupWindowUndo.showAtLocation(workspace.mLauncher.mWorkspace, Gravity.BOTTOM, 0, 220)
        mPopupWindowUndo.setOnDismissListener(
          WorkspaceClosure25x5(
            this, usingUndo, inflaterUndo, quickActionView,
            dragObject
          )
        )
        // The delete text's listener gets the shared flag, the hidden item view and the popup, so
        // it can act before the popup closes.
        popupDeleteText.setOnClickListener(LauncherClosure47(usingUndo, quickActionView, mPopupWindowUndo))
        // Handler() binds to the current thread's looper; after 3000 ms it runs ClingClosure with
        // this popup.
        Handler().postDelayed(ClingClosure(mPopupWindowUndo, 7), 3000)
        return
      }
      // uninstall
      103 -> {
        if (packageName != null) {
          workspace.mLauncher.uninstallApp(packageName)
        }
        return
      }
      // resize widget
      104 -> {
        // Only the two launcher widget host types get a resize frame, placed against the current
        // drop layout; other views are ignored.
        if (quickActionView is LauncherAppWidgetHostView) {
          workspace.mLauncher.getDragLayer()
            .addResizeFrame(quickActionView, workspace.getCurrentDropLayout())
        } else if (quickActionView is LauncherKKWidgetHostView) {
          workspace.mLauncher.getDragLayer()
            .addResizeFrame(quickActionView, workspace.getCurrentDropLayout())
        }
        return
      }
      // edit icon or widget
      105 -> {
        // info!! throws when there is no item info.
        val itemType = info!!.itemType
        // folder or OS app library folder
        if (itemType == 2 || itemType == -4) {
          val dragView = info as FolderInfo
          var icon: Bitmap? = null
          // A custom folder icon is used as is, with no mask drawn on it.
          if (dragView.customIcon != null) {
            icon = dragView.customIcon
          } else if (itemType == 2) {
            var maskIconRes: Int
            // Styles 1 to 5 choose a matching mask; any other value, including 0, falls to
            // circle_0.
            when (SettingData.getFolderPreviewStyle(workspace.mLauncher)) {
              1 -> {
                maskIconRes = R.drawable.iconx_preview_circle_1
              }
              2 -> {
                maskIconRes = R.drawable.iconx_preview_circle_2
              }
              3 -> {
                maskIconRes = R.drawable.iconx_preview_circle_3
              }
              4 -> {
                maskIconRes = R.drawable.iconx_preview_circle_4
              }
              5 -> {
                maskIconRes = R.drawable.iconx_preview_circle_5
              }
              else -> {
                maskIconRes = R.drawable.iconx_preview_circle_0
              }
            }
            // The mask must be a BitmapDrawable, or the cast below throws.
            val mask = workspace.mLauncher.getResources().getDrawable(maskIconRes)
            val maskBitmap: Bitmap?
            if (mask != null) {
              maskBitmap = (mask as BitmapDrawable).bitmap
            } else {
              maskBitmap = null
            }
            val folderIcon = view!!.findViewById<ImageView>(R.id.preview_background)
            val sourceDrawable = folderIcon!!.drawable
            // The new icon copies the preview background and draws the mask on top at (0,0) at the
            // preview's size; with a 192x192 preview the result is 192x192 and any part of the
            // mask beyond that is clipped.
            if (sourceDrawable != null) {
              val genDrawableBitmap = (sourceDrawable as BitmapDrawable).bitmap
              val newIcon =
                Bitmap.createBitmap(genDrawableBitmap.width, genDrawableBitmap.height, genDrawableBitmap.config!!)
              val canvas = Canvas(newIcon)
              canvas.drawBitmap(genDrawableBitmap, Matrix(), null)
              canvas.drawBitmap(maskBitmap!!, 0f, 0f, null)
              icon = newIcon
            } else {
              // With no preview drawable, the mask bitmap alone becomes the icon.
              icon = maskBitmap
            }
          } else if (itemType == -4) {
            val sourceDrawable = view!!.findViewById<ImageView>(R.id.preview_background)!!
              .drawable
            if (sourceDrawable != null) {
              icon = (sourceDrawable as BitmapDrawable).bitmap
            }
          }
          // The edit dialog opens only for a live bitmap; its EditItemInfo is kept in
          // mLauncher.mEditItemInfo.
          if (icon != null && !icon.isRecycled) {
            val editItemInfo = EditItemInfo(workspace.mLauncher, view!!, Workspace.accessIconCache(workspace))
            workspace.mLauncher.mEditItemInfo = editItemInfo
            editItemInfo.showEditIconDialog(info, icon)
          }
        } else if (info is LauncherAppWidgetInfo) {
          val appWidgetInfo = info as LauncherAppWidgetInfo
          val appWidgetId = appWidgetInfo.appWidgetId
          // Three widget ids get an editor here; any other widget id does nothing. For 8032, the
          // bottom sheet opens only when the view is a ComposeWidgetView.
          if (appWidgetId == 8032) {
            if (view is ComposeWidgetView) {
              val fragment = ComposeWidgetBottomDialogFragment()
              fragment.composeWidgetView = view as ComposeWidgetView
              fragment.show((workspace.mLauncher as AppCompatActivity).supportFragmentManager, "widget_dialog")
            }
          } else if (appWidgetId == 8030) {
            val frameName =
              if (view is DalnoRioHostView) (view as DalnoRioHostView).frameName else ""
            // The item id is narrowed to Int before it is passed on.
            app.util5.AppUtils.openFrameEditor(
              workspace.mLauncher,
              info.id.toInt(), frameName
            )
          } else if (appWidgetId == 8081) {
            var intent: Intent = Intent(workspace.mLauncher, SearchStyleActivity::class.java)
            workspace.mLauncher.startActivity(intent)
          }
        } else {
          // This path reads the dropObject field, not the per-click drag object, and throws if the
          // field is null.
          val originalDragInfo = dropObject!!.dragInfo as ItemInfo?
          var originIntent: ComponentName? = null
          var originDrawable: Bitmap? = null
          var editDrawable: Bitmap? = null
          // Only shortcuts produce icons; for any other type originDrawable stays null and no
          // editor is launched.
          if (originalDragInfo is ShortcutInfo) {
            originIntent = (dropObject!!.dragInfo as ShortcutInfo).intent!!.component
            originDrawable = originalDragInfo.getIcon(Workspace.accessIconCache(workspace))
            // The edit icon tries the theme icon from the cache first, then a custom icon name
            // stored for this item, and finally the original icon.
            editDrawable = Workspace.accessIconCache(workspace).getThemeIconFromIconCache(originIntent)
            if (editDrawable != null) {
              editDrawable = Utilities.createIconBitmap(workspace.mLauncher, editDrawable)
            }
            if (editDrawable == null) {
              val iconName = LauncherModel.queryMyWidgetIcon(workspace.mLauncher, originalDragInfo.id)
              if (!TextUtils.isEmpty(iconName)) {
                // With null type and package, getIdentifier needs a fully qualified resource name
                // and returns 0 when none matches.
                val resIdOfDrawable = workspace.mLauncher.getResources().getIdentifier(iconName, null, null)
                val customDrawable = IconCache.getFullResIcon(
                  workspace.mLauncher.getResources(),
                  resIdOfDrawable
                )
                // Only a BitmapDrawable result is used; any other drawable type is skipped.
                if (customDrawable != null && customDrawable is BitmapDrawable) {
                  editDrawable =
                    Utilities.createIconBitmap(workspace.mLauncher, customDrawable.bitmap)
                }
              }
            }
            if (editDrawable == null) {
              editDrawable = originDrawable
            }
          }
          if (originDrawable != null) {
            // The final flag is true when the shortcut has no component.
            EditInfoActivity.launchEditor(
              workspace.mLauncher, originalDragInfo!!.id, originalDragInfo.title.toString(), originDrawable, editDrawable,
              originIntent, true, originIntent == null
            )
          }
          // This checks the drag info, which may differ from info, against the same widget id
          // handled above.
          if (originalDragInfo is LauncherAppWidgetInfo
            && originalDragInfo.appWidgetId == 8081) {
            var intent: Intent = Intent(workspace.mLauncher, SearchStyleActivity::class.java)
            workspace.mLauncher.startActivity(intent)
          }
        }
        return
      }
      // share
      106 -> {
        if (packageName != null) {
          var title: CharSequence? = null
          if (info is AppInfo) {
            title = (info as AppInfo).title
          } else if (info is ShortcutInfo) {
            title = (info as ShortcutInfo).title
          }
          val context = workspace.mLauncher
          val share = Intent(Intent.ACTION_SEND)
          share.type = "text/plain"
          share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.iconx_quick_action_share_subject))
          share.putExtra(
            Intent.EXTRA_TEXT,
            String.format(
              context.getString(R.string.iconx_quick_action_share_text_format),
              title,
              packageName
            )
          )
          val chooser = Intent.createChooser(share, context.getString(R.string.iconx_quick_action_share_title))
          // If no activity can handle the chooser, the exception is printed and the action just
          // ends.
          try {
            context.startActivity(chooser)
          } catch (ex: Exception) {
            ex.printStackTrace()
          }
        }
        return
      }
      // dock gestures
      107 -> {
        // The dock gestures dialog opens only when openPrimeFeaturesIfLocked returns false.
        if (!PrimeHelper.openPrimeFeaturesIfLocked(workspace.mLauncher)) {
          workspace.mLauncher.createDockGesturesInfo(info).showDockGesturesDialog()
        }
        return
      }
      // folder or widget settings
      108 -> {
        // Settings come from the drag info, not from info.
        val otherDragInfo = dragObject!!.dragInfo
        // The folder is handed over through the static sFolderInfo before the activity starts with
        // request code 24204; runCatching swallows any failure.
        if (otherDragInfo is FolderInfo) {
          val activity: Activity = workspace.mLauncher
          val collageInfo = otherDragInfo
          runCatching {
            FolderSuperConfigActivity.sFolderInfo = collageInfo
            activity.startActivityForResult(Intent(activity, FolderSuperConfigActivity::class.java), 24204)
          }
          return
        }
        val appWidgetInfo = otherDragInfo as LauncherAppWidgetInfo?
        if (appWidgetInfo != null) {
          // The widget is handed over through the static FreeStyleWidget.pending before the
          // setting screen opens; if the view is not a FreeStyleWrapView, the cast failure is
          // caught and nothing opens.
          if (appWidgetInfo.appWidgetId == 8091) {
            try {
              FreeStyleWidget.pending = (view as FreeStyleWrapView).freeStyleWidget
              FreeStyleSettingActivity.start(workspace.mLauncher, appWidgetInfo.id.toInt())
            } catch (e: Exception) {
            }
            return
          }
          // Any other widget opens a config sheet only when its view is a FlipWidgetView.
          if (view is FlipWidgetView) {
            (view as FlipWidgetView).showConfigSheet()
          }
        }
        return
      }
      // clock widget settings
      109 -> {
        // The cast throws when the drag info is neither a LauncherAppWidgetInfo nor null; only
        // widget id 8090 opens clock settings.
        val dragInfoWidget = dragObject!!.dragInfo as LauncherAppWidgetInfo?
        if (dragInfoWidget != null && dragInfoWidget.appWidgetId == 8090) {
          ClockSettingActivity.start(workspace.mLauncher, 102, false, false)
        }
        return
      }
      // remove folder, keep its apps on the workspace
      110 -> {
        // Runs only when DeleteDropTarget sees the dropObject field as a workspace folder;
        // otherwise nothing changes.
        if (DeleteDropTarget.isWorkspaceFolder(dropObject)) {
          // The folder icon leaves its page first, so its cell is free when the loop looks for
          // vacant cells.
          val cl = workspace.getParentCellLayoutForView(quickActionView)
          if (cl != null) {
            cl.removeView(quickActionView)
            workspace.removeTimeTickObserver(workspace.getIdForScreen(cl), quickActionView)
          }
          val folderApps = (info as FolderInfo).contents
          val newViews = ArrayList<View>()
          // After the loop this holds the screen id of the last placed shortcut, which decides the
          // page snapped to below.
          var workspaceScreen = -1L
          for (shortcut in folderApps) {
            // Inside the loop, workspace means mLauncher.mWorkspace, while this.workspace is the
            // field.
            val workspace = this.workspace.mLauncher.mWorkspace
            // Each shortcut starts its search from the page nearest the screen centre; when that
            // is -1, the next page is used instead.
            var currentScreen = workspace.getPageNearestToCenterOfScreen()
            val layout = workspace.getChildAt(
              if (currentScreen == -1) workspace.getNextPage() else currentScreen
            ) as CellLayout?
            workspaceScreen = workspace.getIdForScreen(layout)
            // A negative screen id ends the action before removeItem, so shortcuts placed so far
            // stay and the folder record is not removed.
            if (workspaceScreen < 0) {
              return
            }
            val targetCell = IntArray(2)
            // getVacantCell writes the free cell's column and row into targetCell and returns
            // whether one exists.
            val found = layout!!.getVacantCell(targetCell)
            if (!found) {
              // look for a vacant cell on the following screens, adding a screen when none is left
              var nextPage = workspace.getNextPage() + 1
              var followingPage = currentScreen + 1
              var target = workspace.getChildAt(
                if (currentScreen == -1) nextPage else followingPage
              ) as CellLayout?
              if (target == null) {
                if (!workspace.addExtraEmptyScreen()) {
                  Toast.makeText(this.workspace.getContext(), "fail to add new screen!", Toast.LENGTH_SHORT).show()
                  return
                }
                workspace.commitExtraEmptyScreen()
                target = workspace.getChildAt(
                  if (currentScreen == -1) nextPage else followingPage
                ) as CellLayout?
              }
              var placed = false
              // Each pass either places the shortcut or moves one page further. A missing page is
              // replaced by a new committed screen, which then receives the shortcut. A failed
              // screen add breaks out with placed still false.
              while (true) {
                if (!target!!.getVacantCell(targetCell)) {
                  // currentScreen and followingPage advance together; starting from 2, the checks
                  // go to pages 3, 4 and so on until a page with room or no page at all.
                  currentScreen++
                  followingPage++
                  target = workspace.getChildAt(
                    if (currentScreen == -1) nextPage else followingPage
                  ) as CellLayout?
                  if (target != null) {
                    continue
                  }
                  if (!workspace.addExtraEmptyScreen()) {
                    break
                  }
                  workspace.commitExtraEmptyScreen()
                  if (currentScreen != -1) {
                    nextPage = followingPage
                  }
                  target = workspace.getChildAt(nextPage) as CellLayout?
                }
                workspaceScreen = workspace.getIdForScreen(target)
                newViews.add(
                  workspace.addApplicationShortcutWithReturn(
                    shortcut, target, -100L,
                    workspaceScreen, targetCell[0], targetCell[1]
                  )
                )
                placed = true
                break
              }
              if (!placed) {
                Toast.makeText(this.workspace.getContext(), "fail to add new screen!", Toast.LENGTH_SHORT).show()
                return
              }
            } else {
              val newView = workspace.addApplicationShortcutWithReturn(
                shortcut, layout, -100L,
                workspaceScreen, targetCell[0], targetCell[1]
              )
              newViews.add(newView);
            }
            // New views start invisible at scale 0 and grow to full size with an overshoot over
            // 1000 ms; animation errors are printed and skipped.
            for (view in newViews) {
              try {
                val set = LauncherAnimUtils.createAnimatorSet()
                val anims = ArrayList<Animator>()
                view.setAlpha(0f)
                view.setScaleX(0f)
                view.setScaleY(0f)
                val alpha = LauncherAnimUtils.ofPropertyValuesHolder(
                  view, PropertyValuesHolder.ofFloat("alpha", 1f),
                  PropertyValuesHolder.ofFloat("scaleX", 1f), PropertyValuesHolder.ofFloat("scaleY", 1f)
                )
                alpha.setDuration(1000)
                alpha.setInterpolator(SmoothPagedView.OvershootInterpolator())
                anims.add(alpha)
                set.playTogether(anims)
                set.start()
              } catch (e: Exception) {
                e.printStackTrace()
              }
            }
          }
          // The workspace snaps to the page that got the last shortcut.
          if (workspaceScreen != -1L) {
            val page = workspace.getPageIndexForScreenId(workspaceScreen)
            workspace.snapToPage(page)
          }
          // Removing the folder record uses the dropObject field, which must be non-null here.
          removeItem(workspace.mLauncher, dropObject!!, info)
        }
        return
      }
      // overview mode
      111 -> {
        // The open folder closes first, and overview mode is entered only when the workspace is
        // not already in it.
        if (!workspace.isInOverviewMode()) {
          workspace.mLauncher.closeOpenFolder()
          workspace.enterOverviewMode(false)
        }
        return
      }
      // rename folder
      112 -> {
        if (view is FolderIcon) {
          workspace.mLauncher.removeBlurWorkspace()
          workspace.mLauncher.openFolder(view as FolderIcon)
          // Assumes openFolder has set an open folder, since getOpenFolder() is used without a
          // null check.
          workspace.getOpenFolder().mFolderName.showSoftInputFromWindow(workspace.mLauncher)
        }
        return
      }
      113 -> {
        // info!! throws when there is no item info.
        workspace.mLauncher.showParallelSpaceTipsDialog(
          workspace.getContext(),
          info!!.title.toString()
        )
        return
      }
      // hide app
      114 -> {
        // Hiding assumes info is a ShortcutInfo; any other type fails this cast.
        val shortcutInfo = info as ShortcutInfo
        // Only items with a component are added to the hidden list; items without one are still
        // removed below.
        if (shortcutInfo.intent!!.component != null) {
          val hideApps = SettingData.getHideAppsJson(workspace.getContext())
          val gson = Gson()
          var hideAppsList: ArrayList<App?>? = null
          try {
            // The stored JSON is read as a list of App through the type from WorkspaceClosure25x2;
            // a parse failure or null result starts a new list.
            hideAppsList = gson.fromJson(hideApps, WorkspaceClosure25x2().type)
          } catch (e: Exception) {
            e.printStackTrace()
          }

          if (hideAppsList == null) {
            hideAppsList = ArrayList<App?>()
          }

          val app = App()
          app.setComponentName(shortcutInfo.intent!!.component!!.flattenToString())
          // A null user maps to 0, any other to its hashCode. The list is not checked for
          // duplicates, so hiding the same app again appends a second entry.
          app.setUserHandle(if (info.user == null) 0 else info.user.hashCode())
          hideAppsList.add(app)
          val hideAppsListNew = gson.toJson(hideAppsList)
          SettingData.setHideAppsJson(workspace.getContext(), hideAppsListNew, true)
        }

        // This removal uses the per-click drag object, which must be non-null.
        removeItem(workspace.mLauncher, dragObject!!, info)

        // With an app-library folder open, the item leaves that folder and the database. For
        // container -111, every app-library copy with the same component is removed as well.
        if (Utilities.IS_OS14_LAUNCHER) {
          if (workspace.getOpenFolder() != null
            && workspace.getOpenFolder().mInfo != null
            && workspace.getOpenFolder().isOSAppLibraryFolder
          ) {
            val shortcutInfoTemp = info as ShortcutInfo
            workspace.getOpenFolder().mInfo.remove(shortcutInfoTemp, false)
            LauncherModel.deleteItemFromDatabase(workspace.mLauncher, shortcutInfoTemp)

            if (info.container == -111L) {
              val appLibraryFolders = LauncherModel.sAppLibraryFolders
              val os14AppItems = LauncherModel.getAppLibraryShortcuts(workspace.mLauncher) as ArrayList<ShortcutInfo>
              for (i in os14AppItems.indices) {
                val shortcut = os14AppItems[i]
                if (shortcutInfoTemp.intent != null
                  && shortcutInfoTemp.intent!!
                    .component != null &&
                  shortcut.intent!!.component!!.equals(
                    shortcutInfoTemp.intent!!
                      .component
                  )
                ) {
                  val folderInfo = appLibraryFolders[shortcut.container]
                  if (folderInfo != null) {
                    folderInfo.remove(shortcut, false)

                    // An app-library folder left with no contents is dropped from the map and its
                    // contents are deleted from the database.
                    if (folderInfo.contents.size < 1) {
                      appLibraryFolders.remove(folderInfo.id)
                      LauncherModel.deleteFolderContentsFromDatabase(workspace.mLauncher, folderInfo)
                    }
                  }

                  LauncherModel.deleteItemFromDatabase(workspace.mLauncher, shortcut)
                }
              }
            }

            // Scans a shallow copy of the model's workspace items for the same component, compared
            // with toShortString.
            val workspaceItems = LauncherModel.sBgDataModel.workspaceItems.clone() as ArrayList<ItemInfo>
            for (i in workspaceItems.indices) {
              val appItem = workspaceItems[i]
              if (appItem is ShortcutInfo && appItem.intent
                != null && appItem.intent!!.component != null && shortcutInfoTemp
                  .intent!!.component != null
              ) {
                if (appItem.intent!!.component!!
                    .toShortString() == shortcutInfoTemp.intent!!.component!!.toShortString()
                ) {
                  val v = workspace.mLauncher.mWorkspace.getViewForTag(appItem)
                  if (v != null) {
                    val cl: CellLayout? = workspace.mLauncher.mWorkspace
                      .getParentCellLayoutForView(v)
                    if (cl != null) {
                      cl.removeView(v)
                      workspace.removeTimeTickObserver(workspace.getIdForScreen(cl), v)
                      // This break ends the whole scan after the first matching workspace view is
                      // removed.
                      break
                    }
                  }
                }
              } else if (appItem is FolderInfo) {
                val folderInfo = appItem
                for (j in folderInfo.contents.indices) {
                  val shortcutInfo = folderInfo.contents.get(j)

                  if (shortcutInfo.intent != null && shortcutInfo.intent!!
                      .component != null && shortcutInfoTemp.intent!!.component != null
                  ) {
                    if (shortcutInfo.intent!!.component!!.toShortString() == shortcutInfoTemp.intent!!
                        .component!!.toShortString()
                    ) {
                      LauncherModel.deleteItemFromDatabase(workspace.mLauncher, shortcutInfo)
                      folderInfo.remove(shortcutInfo, false)
                      // This break only leaves the current folder's contents; the scan then goes
                      // on to the next workspace item.
                      break
                    }
                  }
                }
              }
            }
          } else {
            // With no app-library folder open, every app-library shortcut with the same component
            // is deleted from the database and from its folder; empty folders are left in place.
            val shortcutInfo = info as ShortcutInfo
            if (shortcutInfo.intent!!.component != null) {
              val os14AppItems = LauncherModel.getAppLibraryShortcuts(workspace.mLauncher) as ArrayList<ShortcutInfo>
              val appLibraryFolders = LauncherModel.sAppLibraryFolders
              for (i in os14AppItems.indices) {
                val shortcut = os14AppItems[i]
                if (shortcut.intent!!.component != null && shortcut.intent!!
                    .component!!.toShortString() == shortcutInfo.intent!!.component!!.toShortString()
                ) {
                  LauncherModel.deleteItemFromDatabase(workspace.mLauncher, shortcut)

                  if (appLibraryFolders[shortcut.container] != null) {
                    appLibraryFolders[shortcut.container]!!.remove(shortcut, false)
                  }
                }
              }
            }
          }
        }

        // The item view comes off its page if it is on one. Otherwise, an open folder holding
        // exactly one item is closed.
        val deleteFolder: CellLayout? =
          workspace.getParentCellLayoutForView(quickActionView)

        if (deleteFolder != null) {
          deleteFolder.removeView(quickActionView)
          workspace.removeTimeTickObserver(workspace.getIdForScreen(deleteFolder), quickActionView)
        } else if (workspace.getOpenFolder() != null && workspace.getOpenFolder().mInfo.contents.size == 1) {
          workspace.mLauncher.closeOpenFolder()
        }

        if (SettingData.getIsShowHideAppNotice(workspace.getContext())) {
          workspace.mLauncher.showIOSHideAppNotice()
        }
        return
      }
      // move to the first or second screen
      115, 116 -> {
        // 115 targets page 0 and 116 targets page 1.
        var targetScreen: Int
        if (actionId == 115)
          targetScreen = 0
        else
          targetScreen = 1
        var target = workspace.getChildAt(targetScreen) as CellLayout?
        if (target == null) {
          Toast.makeText(workspace.getContext(), "Screen does not exist", Toast.LENGTH_SHORT).show()
        }
        val workspaceScreen = workspace.getIdForScreen(target)
        // A negative screen id for the target page ends the action with no change.
        if (workspaceScreen < 0) {
          return
        }
        val targetCell = IntArray(2)
        var found = target!!.getVacantCell(targetCell)
        // On success the old view is removed and unregistered as a drop target, the record is
        // removed, and a new ShortcutInfo copied from info is added with container -1 at the
        // vacant cell.
        if (found) {
          var from = workspace.getChildAt(workspace.getPageIndexForScreenId(info!!.screenId)) as CellLayout?
          // remove the view from its current screen
          if (from != null) {
            from.removeView(quickActionView)
            workspace.removeTimeTickObserver(workspace.getIdForScreen(from), quickActionView)
          }
          if (quickActionView is DropTarget) {
            val dropTarget = quickActionView as DropTarget
            Workspace.accessDragController(workspace).removeDropTarget(dropTarget)
          }
          removeItem(workspace.mLauncher, dragObject!!, info)

          val addInfo = ShortcutInfo(workspace.getContext(), info as ShortcutInfo)
          addInfo.container = -1L
          val newView = workspace.addApplicationShortcutWithReturn(
            addInfo, target,
            -100L, workspaceScreen, targetCell[0], targetCell[1]
          )
          val set = LauncherAnimUtils.createAnimatorSet()
          val anims = ArrayList<Animator>()
          newView.setAlpha(0f)
          newView.setScaleX(0f)
          newView.setScaleY(0f)
          val alpha = LauncherAnimUtils.ofPropertyValuesHolder(
            newView, PropertyValuesHolder.ofFloat("alpha", 1f),
            PropertyValuesHolder.ofFloat("scaleX", 1f), PropertyValuesHolder.ofFloat("scaleY", 1f)
          )
          alpha.setDuration(1000)
          val fromPage = workspace.getPageIndexForScreenId(info.screenId)
          val toPage = targetScreen
          // The start delay is 100 ms plus 50 ms per page moved back; moving from page 3 to page 0
          // waits 100 + 3 * 50 = 250 ms, and from page 0 to page 1 waits 50 ms.
          alpha.setStartDelay((100 + (fromPage - toPage) * 50).toLong())
          alpha.setInterpolator(SmoothPagedView.OvershootInterpolator())
          anims.add(alpha)
          set.playTogether(anims)
          set.start()
          workspace.snapToPage(toPage)
          return
        } else {
          // A full target page leaves the item where it is.
          Toast.makeText(workspace.getContext(), "No free slot", Toast.LENGTH_SHORT).show()
        }
        return
      }
      // move to the last screen
      117 -> {
        // The last child page is the target; if it is full, a new empty screen is added and
        // committed, and the copy goes on that new last page.
        var target = workspace.getChildAt(workspace.getChildCount() - 1) as CellLayout?
        if (target == null) {
          Toast.makeText(workspace.getContext(), "Screen does not exist", Toast.LENGTH_SHORT).show()
        }
        // copy the item to the last screen
        val addInfo = ShortcutInfo(workspace.getContext(), info as ShortcutInfo)
        var workspaceScreen = workspace.getIdForScreen(target)
        if (workspaceScreen < 0) {
          return
        }
        var targetCell = IntArray(2)
        var found = target!!.getVacantCell(targetCell)
        if (found) {
          workspace.addApplicationShortcutWithReturn(
            addInfo, target, -100L,
            workspaceScreen, targetCell[0], targetCell[1]
          )
        } else {
          found = workspace.addExtraEmptyScreen()
          if (!found) {
            Toast.makeText(workspace.getContext(), "fail to add new screen!", Toast.LENGTH_SHORT).show()
            return
          }
          workspace.commitExtraEmptyScreen()
          target = workspace.getChildAt(workspace.getChildCount() - 1) as CellLayout?
          workspaceScreen = workspace.getIdForScreen(target)
          workspace.addApplicationShortcutWithReturn(
            addInfo, target, -100L,
            workspaceScreen, targetCell[0], targetCell[1]
          )
        }
        // Unlike 115 and 116, the copy is added before the original view and record are removed.
        var from = workspace.getChildAt(workspace.getPageIndexForScreenId(info.screenId)) as CellLayout?
        // remove the view from its current screen
        if (from != null) {
          from.removeView(quickActionView)
          workspace.removeTimeTickObserver(workspace.getIdForScreen(from), quickActionView)
        }
        if (quickActionView is DropTarget) {
          val dropTarget = quickActionView as DropTarget
          Workspace.accessDragController(workspace).removeDropTarget(dropTarget)
        }
        removeItem(workspace.mLauncher, dragObject!!, info)
        return
      }
      // locate the app
      119 -> {
        workspace.mLauncher.closeOpenFolder()
        // info!! throws when there is no item info.
        workspace.mLauncher.positioningApp(true, info!!.toComponentKey())
        return
      }
      // open a second quick action menu with actions 121 and 122
      120 -> {
        // The colour filter and blur view of the current menu are kept and moved onto a new
        // QuickAction, which replaces workspace.mQuickAction and whose clicks go to
        // WorkspaceClosure25x8 built with this instance.
        val colorFilter = workspace.mQuickAction.getColorFilter()
        val blurView = workspace.mQuickAction.getBlurView()
        val context = workspace.getContext()
        val rect = Workspace.accessQuickActionRect(workspace)
        val listener = WorkspaceClosure25x8(this)
        workspace.mQuickAction = QuickAction(context, dropObject, rect, view, listener)
        workspace.mQuickAction.addBlurView(blurView)
        workspace.mQuickAction.updateBackgroundColor(!Utilities.isLiveWallpaper(workspace.getContext()))
        workspace.mQuickAction.setColorFilter(colorFilter)
        workspace.mQuickAction.addItem(121, 2131232814, 2131953237, false)
        workspace.mQuickAction.addItem(122, 2131232815, 2131953238, false)
        workspace.mQuickAction.show()
        return
      }
      // folder color
      124 -> {
        // The cast throws when the view is not a FolderIcon.
        val folderIcon = view as FolderIcon
        val mDrawerPreference = ColorPickerPreference(workspace.mLauncher)
        // The picker opens with colour 0, alpha disabled and hex input enabled; its change
        // listener is set after showDialog.
        mDrawerPreference.setKey("pref_search_bar_color")
        mDrawerPreference.alphaSliderEnabled = false
        mDrawerPreference.hexValueEnabled = true
        mDrawerPreference.setColor(0)
        mDrawerPreference.showDialog()
        mDrawerPreference.setOnPreferenceChangeListener(WorkspaceClosure25x9(0, this, folderIcon))
        return
      }
      // folder background picker
      125 -> {
        // The folder background list is filled asynchronously: the progress view shows, a 2-column
        // grid is set, and bgList is shared by the adapter and the request callback.
        val folderIcon = view as FolderIcon
        val context = workspace.mLauncher

        val materialAlertDialogBuilder = MaterialAlertDialogBuilder(context, R.style.theme_NX_MaterialAlertDialog2)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_folder_bg_expand, workspace, false)

        materialAlertDialogBuilder.setTitle("Select folder background")
          .setView(view)

        val background = materialAlertDialogBuilder.background
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        val pbLoadBg = view.findViewById<View>(R.id.pb_load_bg)!!
        pbLoadBg.visibility = View.VISIBLE
        recyclerView.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)

        val bgList = ArrayList<Any>()
        if (background is MaterialShapeDrawable) {
          background.setCornerSize(context.resources.getDimension(R.dimen.iconx_folder_bg_expand_rounded))
        }
        // postDelayed with 0 runs yx on a later pass of the UI loop, after show() and the adapter
        // assignment below.
        workspace.postDelayed(yx(12, recyclerView, bgList), 0)

        val dialog: AlertDialog = materialAlertDialogBuilder.show()

        recyclerView.adapter = FolderBgAdapter(context, folderIcon, bgList, dialog)

        // The callback gets the workspace, the shared list, the progress view and the grid, so it
        // can update them when the request returns.
        val nodeResultCallback = NodeResultCallback(workspace, bgList, pbLoadBg, recyclerView)

        // The TypeToken tells the request what type to parse each result into.
        val typeToken = TypeToken.get(FolderExpandBgBean::class.java).type
        Request.newRetrofitReqData(
          context, "https://assets.example/folder-expand-bg/",
          "folder_expand", "xmode", nodeResultCallback, typeToken
        )
        return;
      }
      // reset the free style widget
      126 -> {
        // Only a ComposeWidgetView with a non-null freeStyleWidgetView is reset.
        val view = this.view
        if (view is ComposeWidgetView) {
          if (view.freeStyleWidgetView != null) {
            view.freeStyleWidgetView!!.recycleStyle()
          }
        }
        return
      }
      // widget color
      127 -> {
        // The colour sheet reports through WorkspaceClosure25x1, which receives nothing about this
        // item.
        AppUtils.showColorPickerHubSheet(workspace.mLauncher, WorkspaceClosure25x1())
        return
      }
      // expand the folder: 121 the 3x3 card, 122 the 4x1 one
      121, 122 -> {
        (view as FolderIcon).expandFolder(actionId - 121)
        return
      }
      // collapse folder
      123 -> {
        // The cast throws when the view is not a FolderIcon.
        val folder = view as FolderIcon
        folder.collapseFolder()
        return
      }
    }
  }
}
