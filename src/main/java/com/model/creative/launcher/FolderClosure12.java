/*
 * Implements five unrelated callback interfaces on one Object owner. Each method casts the owner
 * to the type it needs: an EditItemInfo for the picker, a String package name for the item filter,
 * a Folder for the alarm, an AppsCustomizeTabHost for onComplete() and a LauncherLoadingTermsView
 * for the ripple. Only the method that fits the owner's real type can be called without a
 * ClassCastException.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import app.task.CompleteCallback;
import app.widget.RippleCompleteListener;
import picker.PickerItem;
import picker.PickerListener;
import com.example.search.view.RippleView;
import com.welrovan.editlib.ChangeIconSelectActivity;
import com.model.creative.launcher.guide.QuickSettingActivity;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.Themes;
import executors.ExecutorHolder;

final class FolderClosure12 implements CompleteCallback, PickerListener, OnAlarmListener, RippleCompleteListener, LauncherModel.ItemInfoFilter {
    final Object owner;

    public FolderClosure12(Object owner) {
        this.owner = owner;
    }

    @Override
    public void event(Object picked) {
        Intent intent;
        PickerItem item = (PickerItem) picked;
        // A pick of the launcher's own package resets the icon type. Any other package opens the
        // icon chooser for that app.
        boolean equals = item.packageName.equals("com.model.creative.launcher");
        EditItemInfo editItemInfo = (EditItemInfo) this.owner;
        if (equals) {
            EditItemInfo.resetIconType(editItemInfo);
        } else {
            intent = new Intent(EditItemInfo.getLauncher(editItemInfo), ChangeIconSelectActivity.class);
            intent.putExtra("package_name", item.packageName);
            intent.putExtra("app_name", item.appName);
            // The intent is built either way, but it is only started when the context is a
            // Launcher. Otherwise the pick is dropped.
            if (EditItemInfo.getLauncher(editItemInfo) instanceof Launcher) {
                EditItemInfo.getLauncher(editItemInfo).startActivityForResult(intent, 16);
            }
        }
    }

    @Override
    public boolean filterItem(FolderInfo folderInfo, ItemInfo itemInfo, ComponentName componentName) {
        // The owner here is a package name. An item matches when its component comes from exactly
        // that package.
        String str = (String) this.owner;
        return componentName.getPackageName().equals(str);
    }

    /**
     * Shifts folder items one step toward the drop target so the empty cell ends up at the target.
     * A paged view does this by rank in one call. A plain grid walks cell by cell, moving each
     * child into the current empty cell, which then becomes that child's old cell.
     */
    @Override
    public void onAlarm() {
        Folder folder = (Folder) this.owner;
        FolderPagedView mFolderPagedView = folder.mFolderPagedView;
        if (mFolderPagedView == null) {
            int[] emptyCell = Folder.getEmptyCell(folder);
            int[] targetCell = Folder.getTargetCell(folder);
            int targetRow = targetCell[1];
            int row = emptyCell[1];
            float delayStep = 30.0f;
            // This branch runs when the target comes before the empty cell in row-major order (an
            // earlier row, or the same row at or left of it). Children are then walked backward
            // and each moves one cell forward.
            if (targetRow <= row && (targetRow != row || targetCell[0] <= emptyCell[0])) {
                // With the empty cell in column 0, nothing on its own row lies to its left, so the
                // walk starts on the row above.
                if (emptyCell[0] == 0) {
                    row--;
                }
                int delay = 0;
                while (true) {
                    int i4 = targetCell[1];
                    if (row < i4) {
                        return;
                    }
                    // On the empty cell's own row the walk starts just left of it. On earlier rows
                    // it starts at the last column.
                    int column = (row == emptyCell[1] ? emptyCell[0] : folder.mContent.mCountX) - 1;
                    // Rows above the target's row are scanned down to column 0. The target's row
                    // stops at the target column.
                    i4 = row > i4 ? 0 : targetCell[0];
                    while (column >= i4) {
                        View childAt = ((CellLayout) folder.mContent).mShortcutsAndWidgets.getChildAt(column, row);
                        // The empty cell moves, and the stagger grows, only when the child
                        // actually animates, for example when a cell is empty.
                        if (folder.mContent.animateChildToPosition(childAt, emptyCell[0], emptyCell[1], 230, delay, true, true)) {
                            emptyCell[0] = column;
                            emptyCell[1] = row;
                            // Each stagger step is 90% of the one before and is cut to int.
                            // Successive delays run 0, 30, 57, 81, 102.
                            delay = (int) (delay + delayStep);
                            delayStep = (float) (delayStep * 0.9d);
                        }
                        column--;
                    }
                    row--;
                }
            } else {
                // The target comes after the empty cell. If the empty cell is in the last column,
                // nothing on its row lies to its right, so the walk starts on the next row.
                if (emptyCell[0] >= folder.mContent.mCountX - 1) {
                    row++;
                }
                int delay = 0;
                while (true) {
                    int i8 = targetCell[1];
                    if (row > i8) {
                        return;
                    }
                    // Example with 4 columns, empty (1,0) and target (2,1). Row 0 moves (2,0) and
                    // (3,0) back one cell each. Row 1 moves (0,1) to (3,0), then (1,1) and (2,1),
                    // which leaves the empty cell at (2,1).
                    int column = (row == emptyCell[1] ? emptyCell[0] + 1 : 0);
                    i8 = row < i8 ? folder.mContent.mCountX - 1 : targetCell[0];
                    while (column <= i8) {
                        View childAt2 = ((CellLayout) folder.mContent).mShortcutsAndWidgets.getChildAt(column, row);
                        if (folder.mContent.animateChildToPosition(childAt2, emptyCell[0], emptyCell[1], 230, delay, true, true)) {
                            emptyCell[0] = column;
                            emptyCell[1] = row;
                            delay = (int) (delay + delayStep);
                            delayStep = (float) (delayStep * 0.9d);
                        }
                        column++;
                    }
                    row++;
                }
            }
        } else {
            // The paged view reorders by linear rank. Afterwards the empty rank is recorded as the
            // target, so the next alarm starts from there.
            mFolderPagedView.realTimeReorder(folder.mEmptyCellRank, folder.mTargetRank);
            folder.mEmptyCellRank = folder.mTargetRank;
        }
    }

    @Override
    public void onComplete() {
        int i2;
        AppsCustomizeTabHost appsCustomizeTabHost = (AppsCustomizeTabHost) this.owner;
        // i is 0 when the sort was 5, so it becomes 0. It is 1 for any other value, which becomes
        // 5.
        int i = SettingData.getAppsSort(appsCustomizeTabHost.getContext()) == 5 ? 0 : 1;
        Context context = AppsCustomizeTabHost.getLauncherContext(appsCustomizeTabHost);
        if (i != 0) {
            i2 = 5;
        } else {
            i2 = 0;
        }
        SettingData.setAppsSort(context, i2);
        if (i != 0) {
            appsCustomizeTabHost.mColorSortView.clearColorFilter();
        } else {
            Themes.updateViewThemeColor(AppsCustomizeTabHost.getLauncherContext(appsCustomizeTabHost), appsCustomizeTabHost.mColorSortView);
        }
        appsCustomizeTabHost.mColorSortView.setImageResource(i != 0 ? R.drawable.ic_sort_normal : R.drawable.ic_sort_color);
        // i2 now holds the new sort value. From here on it is reused as a flag that is 1 only when
        // the orientation was just forced to "N Style".
        if (i == 0 || SettingData.getLauncherModel(appsCustomizeTabHost.getContext()).equals("com.model.creative.launcher.s10.plugin") ||
                SettingData.getLauncherModel(appsCustomizeTabHost.getContext()).equals("com.model.creative.launcher.os.plugin")) {
            AppsCustomizeTabHost.setNavBarEnabled(appsCustomizeTabHost, false);
            i2 = 0;
        } else {
            String drawerOrientation = SettingData.getDrawerOrientation(AppsCustomizeTabHost.getLauncherContext(appsCustomizeTabHost));
            // "N Style" and "Horizontal" are kept as they are. Any other orientation is rewritten
            // to "N Style", with i2 set to 1.
            if ("N Style".equals(drawerOrientation) || "Horizontal".equals(drawerOrientation)) {
                i2 = 0;
            } else {
                SettingData.setDrawerOrientation(AppsCustomizeTabHost.getLauncherContext(appsCustomizeTabHost), "N Style");
                i2 = 1;
            }
            AppsCustomizeTabHost.setNavBarEnabled(appsCustomizeTabHost, true);
        }
        // The inset is only adjusted when both the nav bar and the apps view exist. Otherwise only
        // the settings and the icon changed.
        if (appsCustomizeTabHost.mNavBar != null && AppsCustomizeTabHost.getAppsView(appsCustomizeTabHost) != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) appsCustomizeTabHost.mNavBar.getLayoutParams();
            DisplayMetrics displayMetrics = appsCustomizeTabHost.getContext().getResources().getDisplayMetrics();
            int pxFromDp;
            // The nav bar adds no inset, and is disabled, unless the orientation was just forced
            // or the new sort is 5 with "N Style" in effect. Otherwise it adds 50 dp and is
            // enabled.
            if (i2 == 0 && (i == 0 || !SettingData.getDrawerOrientation(appsCustomizeTabHost.getContext()).equals("N Style"))) {
                pxFromDp = DynamicGrid.pxFromDp(0.0f, displayMetrics);
                AppsCustomizeTabHost.setNavBarEnabled(appsCustomizeTabHost, false);
            } else {
                pxFromDp = DynamicGrid.pxFromDp(50.0f, displayMetrics);
                AppsCustomizeTabHost.setNavBarEnabled(appsCustomizeTabHost, true);
            }
            // The inset is the nav bar's layout height plus the extra 0 or 50 dp converted to
            // pixels.
            AppsCustomizeTabHost.getAppsView(appsCustomizeTabHost).setInsert(layoutParams.height + pxFromDp);
        }
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // After the terms ripple, work is split three ways: background tasks on the executor,
        // activity launches on the current thread, and one runnable posted to this thread's
        // looper.
        ExecutorHolder.execute(new DeferredLauncherTask(this, 1));
        LauncherLoadingTermsView termsView = (LauncherLoadingTermsView) this.owner;
        // The launcher-flavour flags decide the first screen. The three flavours open the
        // quick-setting activity, the iOS flavour binds its common apps, and any other flavour
        // does neither.
        if (Utilities.IS_XDROID_LAUNCHER || Utilities.IS_LOVER_LAUNCHER || Utilities.IS_OS14_LAUNCHER) {
            Activity activity = LauncherLoadingTermsView.getLauncher(termsView);
            int state = QuickSettingActivity.sState;
            Intent intent = new Intent(activity, QuickSettingActivity.class);
            activity.startActivity(intent);
        } else if (Utilities.IS_IOS_LAUNCHER) {
            ((Launcher) LauncherLoadingTermsView.getLauncher(termsView)).bindIOSCommonApps();
        }
        // A Handler built with no argument uses the current thread's looper, so a 0 ms post still
        // runs only after the current callback returns.
        new Handler().postDelayed(new DragViewClosure3(this, 6), 0);
        // Clearing the first-run welcome flag makes this path run once per install, as long as the
        // flag is read elsewhere.
        SettingData.setIsFirstRunWelcome(termsView.getContext(), false);
        ExecutorHolder.execute(new FolderClosure7(this, 12));
    }
}
