/*
 * Shows a paged grid of launcher entries in edit mode: a fixed set of tool entries built in the
 * constructor followed by the app entries given to setApps, or the apps alone when mContentType is
 * 3. setup must supply the Launcher before use, since clicks, drags and page creation all go
 * through it. setApps recomputes the page counts and either requests a layout, so that the first
 * onMeasure fixes the grid size and loads page data, or reloads page data directly. syncPages
 * creates one empty cell layout per page and syncPageItems fills a page from its slice of the
 * list. Tapping an app places it on a free cell of the desktop page nearest the screen center,
 * tapping a tool runs the action chosen by its specialTag, and dragging an icon hands it to the
 * workspace drag. Page moves switch hardware layers or drawing caches around the visible pages and
 * report the final page to the RowSelector.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.HandlerThread;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.pager.PageSnapper;
import app.pager.RowSelector;
import app.prefs.PrefsManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.select.activities.SelectAppsActivity;
import com.model.creative.launcher.data.DrawerSortByFavoriteManager;
import com.model.creative.launcher.hideapps.App;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Pages are held as children in reverse order, so page indices must go through getPageAt or
 * indexToPage, while enableChildrenCache and onPageEndMoving work on raw child indices.
 */
public class EditModePagedView extends PagedViewWithDraggableItems implements DragSource, View.OnClickListener, PagedViewIcon.PressedCallback, View.OnKeyListener, PageSnapper {
    /**
     * Selects what the pages show: 5 is tools then apps, 3 is apps alone, and 4 only changes the
     * grid to 3 by 2 in onMeasure. Any other value makes syncPages and getCurrentPageDescription
     * throw and makes syncPageItems return without filling the page.
     */
    int mContentType = 5;
    protected final IconCache mIconCache;
    private Launcher mLauncher;
    /**
     * Item index whose page the first data load opens on; -1 means none. onMeasure ignores it when
     * it is outside the app list, and every finished page move resets it to -1.
     */
    private int mSaveInstanceStateItemIndex = -1;
    /**
     * Tool entries built once in the constructor; onClick tells them apart by specialTag. The list
     * stays empty when Utilities.IS_IOS_LAUNCHER is set, so content type 5 then shows only apps.
     */
    final ArrayList<AppInfo> mTools;
    /**
     * Receives the current page each time a page move ends; may stay null, in which case nothing
     * is reported.
     */
    RowSelector pageChangeCallback;
    private final LayoutInflater mLayoutInflater;
    /**
     * Last icon that reported a press; its drawable state is reset when a different icon is
     * pressed.
     */
    private PagedViewIcon mPressedIcon;
    public static final int DEFAULT_STATE;
    private int mContentWidth;
    private int mContentHeight;
    /**
     * App entries shown after the tools; setApps replaces its contents in place.
     */
    ArrayList<AppInfo> mApps;
    /**
     * Pages needed for the apps alone (content type 3).
     */
    private int mNumAppsPages;
    /**
     * Pages needed for tools plus apps (content type 5).
     */
    private int mNumToolsAndAppsPages;

    @Override
    public final void onFlingToDeleteCompleted() {
    }

    /**
     * Fling-to-delete is not offered, and onDropCompleted returns at once when a drop reports a
     * fling.
     */
    public final boolean supportsFlingToDelete() {
        return false;
    }

    /**
     * Builds the tool list before any apps arrive, so tools always take the first cells of page 0
     * under content type 5.
     */
    public EditModePagedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContentType = 5;
        this.mSaveInstanceStateItemIndex = -1;
        new Rect();
        new HashMap<View, Runnable>();
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mIconCache = LauncherAppState.getInstance(context).getIconCache();
        new Canvas();
        this.mTools = new ArrayList<>();
        this.mApps = new ArrayList<>();
        // Tools are added only when Utilities.IS_IOS_LAUNCHER is false.
        if (!Utilities.IS_IOS_LAUNCHER) {
            AppInfo appInfo = new AppInfo();
            appInfo.title = getResources().getString(R.string.pref_hidden);
            appInfo.iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tool_hide_apps);
            // Each specialTag set here is the key onClick compares to pick the action; this entry,
            // titled from R.string.pref_hidden, is handled by the 256 branch.
            appInfo.specialTag = 256;
            this.mTools.add(appInfo);
            AppInfo appInfo2 = new AppInfo();
            appInfo2.title = getResources().getString(R.string.drawer_tools);
            appInfo2.iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tool_toolbox);
            appInfo2.specialTag = 261;
            this.mTools.add(appInfo2);
            AppInfo appInfo3 = new AppInfo();
            appInfo3.title = getResources().getString(R.string.drawer_most_used_apps);
            appInfo3.iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tool_most_used);
            appInfo3.specialTag = 259;
            this.mTools.add(appInfo3);
            AppInfo appInfo4 = new AppInfo();
            appInfo4.title = getResources().getString(R.string.drawer_smartfolder);
            appInfo4.iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tool_super_folder);
            appInfo4.specialTag = 257;
            this.mTools.add(appInfo4);
            AppInfo appInfo5 = new AppInfo();
            appInfo5.title = getResources().getString(R.string.drawer_privatefolder);
            appInfo5.iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tool_private_folder);
            appInfo5.specialTag = 258;
            this.mTools.add(appInfo5);
            // The themed-icon tool (tag 262) joins the list only when these two package-name
            // strings are equal.
            if (TextUtils.equals("com.model.creative.launcher", "com.one.s20.launcher")) {
                AppInfo appInfo6 = new AppInfo();
                appInfo6.iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_themed_icon);
                appInfo6.title = getResources().getString(R.string.themed_icon);
                appInfo6.specialTag = 262;
                this.mTools.add(appInfo6);
            }
        }
        this.mContentType = 5;
        // 0 and 1 are the platform's IMPORTANT_FOR_ACCESSIBILITY_AUTO and
        // IMPORTANT_FOR_ACCESSIBILITY_YES, so an unset value becomes an explicit yes and any value
        // already chosen is kept.
        if (getImportantForAccessibility() == 0) {
            setImportantForAccessibility(1);
        }
    }

    /**
     * Starts SelectAppsActivity with request code 36 and the night-mode setting, passing the
     * hidden packages as one string where each name ends in a semicolon, for example "a.b;c.d;".
     * mLauncher must already be set through setup.
     */
    public static void openHiddenAppsPicker(EditModePagedView editModePagedView) {
        Launcher launcher = editModePagedView.mLauncher;
        CheckBoxPreference checkBoxPreference = LauncherSetting.mMissedCallCount;
        ArrayList<App> excludes = SettingData.getHideApps(launcher);
        StringBuilder excludesBuilder = new StringBuilder();
        // With no hidden apps the loop adds nothing and an empty string is passed.
        for (int i = 0; i < excludes.size(); i++) {
            excludesBuilder.append(excludes.get(i).getPackageName());
            excludesBuilder.append(";");
        }
        Launcher launcher2 = editModePagedView.mLauncher;
        String string = launcher2.getString(R.string.hide_apps);
        SelectAppsActivity.start(launcher2, string, new ArrayList(), excludesBuilder.toString(), 36, SettingData.getNightModeEnable(editModePagedView.mLauncher));
    }

    /**
     * Stores KEY_EVER_INTRO_SUPER_FOLDER as true through PrefsManager, closes the intro dialog,
     * then runs the deferred task. The flag is written before the task runs, so the intro is
     * recorded even if the task fails.
     */
    public static void confirmIntroAndRun(EditModePagedView editModePagedView, DeferredLauncherTask deferredLauncherTask, DialogInterface dialogInterface) {
        PrefsManager.getInstance(editModePagedView.mLauncher).setBooleanTracked(PrefsManager.getPreferencesName(editModePagedView.mLauncher), "KEY_EVER_INTRO_SUPER_FOLDER", true);
        dialogInterface.dismiss();
        deferredLauncherTask.run();
    }

    /** The smart (super) folder of the tools, once its intro is confirmed (DeferredLauncherTask kind 2): a folder on a free cell of the current page, then its settings. */
    public static void runPendingAction(EditModePagedView editModePagedView) {
        // Unlike onClick, this uses the workspace's current page rather than the page nearest the
        // screen center.
        Launcher launcher = editModePagedView.mLauncher;
        Workspace workspace = launcher.mWorkspace;
        CellLayout layout = (CellLayout) workspace.getChildAt(workspace.getCurrentPage());
        int[] cell = new int[2];
        // A missing page or a page with no vacant cell ends with the out-of-space message and no
        // folder is made.
        if (layout == null || !layout.getVacantCell(cell)) {
            launcher.showOutOfSpaceMessage(false);
            return;
        }
        // The folder goes to the first vacant cell found, on the desktop container of that page's
        // screen id.
        FolderIcon icon = workspace.addFolder(layout, Workspace.CONTAINER_DESKTOP, workspace.getIdForScreen(layout), cell[0], cell[1]);
        // The title is set on the info, pushed to the icon, and then saved, so the stored row
        // carries the smart-folder name.
        icon.mInfo.title = launcher.getString(R.string.drawer_smartfolder);
        icon.onTitleChanged(icon.mInfo.title);
        LauncherModel.updateItemInDatabase(launcher, icon.mInfo);
        // its settings open as from the item menu (request 24204)
        com.model.creative.launcher.folder.FolderSuperConfigActivity.sFolderInfo = icon.mInfo;
        // The folder info is handed over through a static field of the settings activity rather
        // than through the intent.
        launcher.startActivityForResult(new android.content.Intent(launcher, com.model.creative.launcher.folder.FolderSuperConfigActivity.class), 24204);
    }

    /**
     * Static accessor for the Launcher; returns null until setup has run.
     */
    public static Launcher getLauncher(EditModePagedView editModePagedView) {
        return editModePagedView.mLauncher;
    }

    /**
     * Pages are laid out from the top instead of being centered vertically.
     */
    public final void init() {
        super.init();
        this.mCenterPagesVertically = false;
    }

    public final void onFinishInflate() {
        super.onFinishInflate();
        // Padding comes from the device profile's edge margin, doubled at top and bottom; with a
        // 16 px margin this gives 16, 32, 16, 32.
        int bounds = LauncherAppState.getInstance(getContext()).getDynamicGrid().getDeviceProfile().edgeMarginPx;
        setPadding(bounds, bounds * 2, bounds, bounds * 2);
    }

    /**
     * Returns false when the superclass refuses the drag; only PagedViewIcon children are passed
     * to the workspace, with this view as the drag source.
     */
    public final boolean beginDragging(View view) {
        if (!super.beginDragging(view)) {
            return false;
        }
        if (view instanceof PagedViewIcon) {
            this.mLauncher.mWorkspace.onDragStartedWithItem(view);
            this.mLauncher.mWorkspace.beginDragShared(view, this, null);
        }
        return true;
    }

    public final void onChildViewAdded(View view, View view2) {
        super.onChildViewAdded(view, view2);
    }

    /**
     * Runs after a drag from this view ends, for success or failure.
     */
    public final void onDropCompleted(View view, DropTarget.DragObject dragObject, boolean isFlingToDelete, boolean success) {
        // Fling drops need no handling here since this view reports no fling-to-delete support.
        if (isFlingToDelete) {
            return;
        }
        // Spring-loaded mode is left after a failed drop or after a drop on anything other than
        // the workspace or the delete target; a good drop on those two keeps it.
        if (!success || (view != this.mLauncher.mWorkspace && !(view instanceof DeleteDropTarget))) {
            this.mLauncher.exitSpringLoadedDragMode();
        }
        // Orientation is unlocked for every drop that reaches this point.
        this.mLauncher.unlockScreenOrientation(false);
        if (!success) {
            boolean showOutOfSpace = false;
            // The out-of-space message is only considered when the drop target was the workspace.
            if (view instanceof Workspace) {
                int currentWorkspaceScreen = ((Workspace) view).getCurrentPage();
                CellLayout cellLayout = (CellLayout) ((Workspace) view).getChildAt(currentWorkspaceScreen);
                ItemInfo itemInfo = (ItemInfo) dragObject.dragInfo;
                if (cellLayout != null) {
                    // The item's span is computed first so the free-space check uses the right
                    // size.
                    CellLayout.calculateSpans(itemInfo);
                    // XOR with true negates the result: the message is shown only when the current
                    // page has no room for a span of spanX by spanY.
                    showOutOfSpace = true ^ cellLayout.findCellForSpan(itemInfo.spanX, itemInfo.spanY, null);
                }
                if (showOutOfSpace) {
                    this.mLauncher.showOutOfSpaceMessage(false);
                }
            }
            // A failed drop clears the deferred cleanup so the drag view is not kept for a later
            // animation.
            dragObject.deferDragViewCleanupPostAnimation = false;
        }
    }

    /**
     * The grid setup inside runs once, on the first measure after apps are present; later measures
     * go straight to the superclass.
     */
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // With no apps yet, the setup waits; setApps requests a layout while data is not ready,
        // which brings the next measure back here.
        if (!this.mIsDataReady && !this.mApps.isEmpty()) {
            this.mIsDataReady = true;
            // The size is recorded first so getMeasuredWidth and getMeasuredHeight below already
            // read this measure's values.
            setMeasuredDimension(widthSize, heightSize);
            // Screens with a height-to-width ratio under 1.78 get 3 rows; 1920 by 1080 gives 1.777
            // and takes 3 rows, while 2340 by 1080 gives 2.17 and keeps the current value. The row
            // count is a static field, so the change is seen by every user of it.
            if (((float) getResources().getDisplayMetrics().heightPixels) / ((float) getResources().getDisplayMetrics().widthPixels) < 1.78f) {
                EditModeTabHost.APPS_ROW_NUMS = 3;
            }
            // Content size is the measured size minus padding; setupPage measures every page
            // against it.
            this.mContentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            this.mContentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            this.mCellCountX = 4;
            this.mCellCountY = EditModeTabHost.APPS_ROW_NUMS;
            // Content type 4 replaces the grid with 3 columns and 2 rows.
            if (this.mContentType == 4) {
                this.mCellCountX = 3;
                this.mCellCountY = 2;
            }
            // Page counts depend on the grid size, so they are recomputed after it is set.
            updatePageCounts();
            // Holds a page index: with a 4 by 4 grid, item 13 is on page 0 and item 20 on page 1;
            // a negative or out-of-range index gives page 0.
            int numCellsPerPage = (this.mSaveInstanceStateItemIndex < 0 || this.mSaveInstanceStateItemIndex >= this.mApps.size()) ? 0 : this.mSaveInstanceStateItemIndex / (this.mCellCountX * this.mCellCountY);
            invalidatePageData(Math.max(0, numCellsPerPage), false);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Page 0 is the last child, so page indices must pass through this mapping.
     */
    public final View getPageAt(int i) {
        return getChildAt(indexToPage(i));
    }

    /**
     * Reverses the order: with 3 children, page 0 is child 2 and page 2 is child 0.
     */
    public final int indexToPage(int i) {
        return getChildCount() - i - 1;
    }

    /**
     * Ceiling division by cells per page. With 16 cells, 30 apps need 2 pages and 30 apps plus 5
     * tools need 3; an empty app list gives 0 app pages.
     */
    private void updatePageCounts() {
        this.mNumAppsPages = (int) Math.ceil((double) (((float) this.mApps.size()) / ((float) (this.mCellCountX * this.mCellCountY))));
        this.mNumToolsAndAppsPages = (int) Math.ceil((double) (((float) (this.mApps.size() + this.mTools.size())) / ((float) (this.mCellCountX * this.mCellCountY))));
    }

    /**
     * Sets the page's grid size and measures it at most the content size, with its minimum width
     * set to the full content width.
     */
    private void setupPage(AppsCustomizeCellLayout layout) {
        layout.setGridSize(this.mCellCountX, this.mCellCountY);
        int childCount = layout.getChildCount();
        // All children are GONE during this measure and are made VISIBLE again right after.
        for (int i = 0; i < childCount; i++) {
            layout.getChildAt(i).setVisibility(View.GONE);
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(this.mContentWidth, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(this.mContentHeight, View.MeasureSpec.AT_MOST);
        layout.setMinimumWidth(this.mContentWidth);
        layout.measure(widthSpec, heightSpec);
        int childCount2 = layout.getChildCount();
        for (int i = 0; i < childCount2; i++) {
            layout.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the page views only; items are placed later by syncPageItems.
     */
    public final void syncPages() {
        // Page animations are off while every page is removed and recreated, and are turned back
        // on at the end.
        disablePagedViewAnimations();
        removeAllViews();
        Context context = getContext();
        // The number of pages made comes from updatePageCounts, so it must have run since the app
        // list or grid last changed.
        if (this.mContentType == 3) {
            for (int i = 0; i < this.mNumAppsPages; i++) {
                AppsCustomizeCellLayout layout = createAppsCustomizeCellLayout();
                setupPage(layout);
                addView(layout, new PagedView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        } else if (this.mContentType == 5) {
            for (int i = 0; i < this.mNumToolsAndAppsPages; i++) {
                AppsCustomizeCellLayout layout = createAppsCustomizeCellLayout();
                setupPage(layout);
                addView(layout, new PagedView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        } else {
            // Only content types 3 and 5 have pages.
            throw new RuntimeException("Invalid ContentType");
        }
        enablePagedViewAnimations();
    }

    public final AppsCustomizeCellLayout createAppsCustomizeCellLayout() {
        // Needs mLauncher, so setup must have run before pages are created.
        return new AppsCustomizeCellLayout(this.mLauncher, this, null);
    }

    /**
     * Fills one page from the list that matches the content type; other types leave the page as it
     * is.
     */
    public final void syncPageItems(int page, boolean immediate) {
        ArrayList<AppInfo> arrayList;
        int contentType = this.mContentType;
        if (contentType == 3) {
            arrayList = this.mApps;
        } else if (contentType == 5) {
            // Built fresh on each call with tools first: with 5 tools and 16 cells, page 0 holds
            // the 5 tools and the first 11 apps.
            ArrayList<AppInfo> toolsAndApps = new ArrayList<>();
            toolsAndApps.addAll(this.mTools);
            toolsAndApps.addAll(this.mApps);
            arrayList = toolsAndApps;
        } else {
            return;
        }
        syncAppsPageItems(page, arrayList);
    }

    /**
     * Keeps one pressed icon at a time: the previous one's drawable state is reset before the new
     * one is stored.
     */
    public final void iconPressed(PagedViewIcon pagedViewIcon) {
        PagedViewIcon pagedViewIcon2 = this.mPressedIcon;
        if (pagedViewIcon2 != null) {
            pagedViewIcon2.resetDrawableState();
        }
        this.mPressedIcon = pagedViewIcon;
    }

    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Key navigation is delegated to FocusHelper.
        return FocusHelper.handleAppsCustomizeKeyEvent(view, keyCode, keyEvent);
    }

    /**
     * Places a page's slice of the list as icons on a cell grid, left to right and then down,
     * mirrored for right-to-left layouts.
     */
    private void syncAppsPageItems(int page, ArrayList<AppInfo> arrayList) {
        boolean isLayoutRtl = isLayoutRtl();
        int numCellsPerPage = this.mCellCountX * this.mCellCountY;
        // First item of the page. With 12 cells per page, page 2 starts at item 24 and stops at
        // min(36, size).
        int firstIndex = page * numCellsPerPage;
        int min = Math.min(firstIndex + numCellsPerPage, arrayList.size());
        if (page > 0) {
            min = Math.min(firstIndex + numCellsPerPage, arrayList.size());
        }
        // The page view is found through the reversed mapping in getPageAt.
        AppsCustomizeCellLayout appsCustomizeCellLayout = (AppsCustomizeCellLayout) getPageAt(page);
        // Old icons are cleared so a page that is filled again does not keep stale items.
        appsCustomizeCellLayout.removeAllViewsOnPage();
        Resources resources = this.mLauncher.getResources();
        for (int index = firstIndex; index < min; index++) {
            AppInfo appInfo = null;
            // A failed read leaves appInfo null, and that slot is skipped with no icon.
            try {
                appInfo = arrayList.get(index);
            } catch (Exception unused) {
            }
            if (appInfo != null) {
                PagedViewIcon pagedViewIcon = (PagedViewIcon) this.mLayoutInflater.inflate(R.layout.apps_customize_application, appsCustomizeCellLayout, false);
                // Icons report presses back here through the PressedCallback, and clicks and keys
                // come back to onClick and onKey.
                pagedViewIcon.applyFromApplicationInfo(appInfo, false, this);
                pagedViewIcon.setOnClickListener(this);
                pagedViewIcon.setOnKeyListener(this);
                pagedViewIcon.setTextColor(resources.getColor(17170443));
                // Cell position from the offset within the page: offset 6 with 4 columns gives
                // cellX 2 and cellY 1; in right-to-left layout cellX becomes 4 - 2 - 1 = 1.
                int offset = index - firstIndex;
                int countX = this.mCellCountX;
                int cellX = offset % countX;
                int cellY = offset / countX;
                if (isLayoutRtl) {
                    cellX = (this.mCellCountX - cellX) - 1;
                }
                // Each icon takes a single 1 by 1 cell, and its index in the whole list is passed
                // along.
                appsCustomizeCellLayout.addViewToCellLayout(pagedViewIcon, -1, index, new CellLayout.LayoutParams(cellX, cellY, 1, 1), false);
            }
        }
        // Layers are refreshed after filling so visible pages get their hardware layer.
        enableHwLayersOnVisiblePages();
    }

    /**
     * Gives hardware layers to the visible pages plus one neighbour and removes them from all
     * other pages; removal runs before addition.
     */
    private void enableHwLayersOnVisiblePages() {
        int childCount = getChildCount();
        int[] visibleRange = this.mTempVisiblePagesRange;
        getVisiblePages(visibleRange);
        int leftPage = visibleRange[0];
        int rightPage = visibleRange[1];
        // One page next to the visible range also gets a hardware layer
        int preloadPage;
        // When one page is visible, the range is widened to the next page, or to the previous one
        // if it is the last; with 3 pages and only page 2 visible, leftPage becomes 1 and so does
        // preloadPage. With a single page, nothing is added.
        if (leftPage == rightPage) {
            if (rightPage < childCount - 1) {
                rightPage++;
                preloadPage = rightPage;
            } else if (leftPage > 0) {
                leftPage--;
                preloadPage = leftPage;
            } else {
                preloadPage = -1;
            }
        } else {
            // With two or more visible pages, preloadPage lies inside the range.
            preloadPage = leftPage + 1;
        }
        for (int index = 0; index < childCount; index++) {
            View page = getPageAt(index);
            // Pages outside the range, or inside it but neither the preload page nor drawn, lose
            // their layer.
            if (leftPage > index || index > rightPage || (index != preloadPage && !shouldDrawChild(page))) {
                page.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
        for (int index = 0; index < childCount; index++) {
            View page = getPageAt(index);
            // The check avoids resetting a page that already has
            // a hardware layer.
            if (leftPage <= index && index <= rightPage && (index == preloadPage || shouldDrawChild(page)) && page.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                page.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
    }

    /**
     * With hardware acceleration, layers are managed by page; otherwise drawing caches are
     * switched on from the current page to the target.
     */
    public final void onPageBeginMoving() {
        if (isHardwareAccelerated()) {
            enableHwLayersOnVisiblePages();
        } else {
            int toPage = this.mNextPage;
            // With no target page (-1), the cache spans one page on each side of the current one;
            // current page 2 gives 1 to 3, clamped in enableChildrenCache.
            int fromPage = toPage != -1 ? this.mCurrentPage : this.mCurrentPage - 1;
            if (toPage == -1) {
                toPage = this.mCurrentPage + 1;
            }
            enableChildrenCache(fromPage, toPage);
        }
    }

    /**
     * Undoes what onPageBeginMoving set up, then records the end of the move.
     */
    public final void onPageEndMoving() {
        if (isHardwareAccelerated()) {
            // If another move is already under way, the layers are recalculated instead of being
            // turned off.
            if (this.mIsPageMoving) {
                enableHwLayersOnVisiblePages();
            } else {
                for (int i = 0; i < getChildCount(); i++) {
                    View childAt = getChildAt(i);
                    if (childAt instanceof CellLayout) {
                        ((CellLayout) childAt).enableHardwareLayer(false);
                    }
                }
            }
        } else {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                if (childAt instanceof CellLayout) {
                    CellLayout cellLayout = (CellLayout) childAt;
                    cellLayout.setChildrenDrawnWithCacheEnabled(false);
                    if (!isHardwareAccelerated()) {
                        cellLayout.setChildrenDrawingCacheEnabled(false);
                    }
                }
            }
        }
        // All children are drawn on the next frame, since layers or caches were just changed.
        this.mForceDrawAllChildrenNextFrame = true;
        // After any move, a later first load no longer jumps to the saved item's page.
        this.mSaveInstanceStateItemIndex = -1;
        RowSelector rowSelector = this.pageChangeCallback;
        if (rowSelector != null) {
            // The RowSelector gets the page the move ended on.
            rowSelector.selectRow(this.mCurrentPage);
        }
    }

    /**
     * Turns on child drawing caches for the cell layouts between two child indices, both
     * inclusive.
     */
    public final void enableChildrenCache(int fromPage, int toPage) {
        // The bounds may come in either order and are swapped so the loop runs upward.
        if (fromPage > toPage) {
            int swap = fromPage;
            fromPage = toPage;
            toPage = swap;
        }
        int childCount = getChildCount();
        // Bounds are clamped to existing children: (3, 1) with 3 children covers 1 to 2, and (-1,
        // 1) covers 0 to 1.
        int max = Math.max(fromPage, 0);
        int min = Math.min(toPage, childCount - 1);
        for (int index = max; index <= min; index++) {
            View childAt = getChildAt(index);
            if (childAt instanceof CellLayout) {
                CellLayout cellLayout = (CellLayout) childAt;
                cellLayout.setChildrenDrawnWithCacheEnabled(true);
                cellLayout.setChildrenDrawingCacheEnabled(true);
            }
        }
    }

    /**
     * Together with the upper bound, keeps a window of up to five pages around page i. With 10
     * pages, i = 0 gives 0, i = 5 gives 3 and i = 9 gives 5.
     */
    public final int getAssociatedLowerPageBound(int i) {
        int childCount = getChildCount();
        return Math.max(Math.min(i - 2, childCount - Math.min(childCount, 5)), 0);
    }

    /**
     * Matching upper end of the window: with 10 pages, i = 0 gives 4, i = 5 gives 7 and i = 9
     * gives 9; with 3 pages every i gives 2, so all pages are kept.
     */
    public final int getAssociatedUpperPageBound(int i) {
        int childCount = getChildCount();
        return Math.min(Math.max(i + 2, Math.min(childCount, 5) - 1), childCount - 1);
    }

    public final void snapToPageImmediately(int page) {
        // Passes a duration of 750 and true to snapToPage.
        snapToPage(page, 750, true);
    }

    /**
     * Describes the page for accessibility as a one-based number out of the page count for the
     * content type.
     */
    public final String getCurrentPageDescription() {
        int page = this.mNextPage;
        // During a move the target page is described; otherwise the current page. Page 1 of 3
        // pages passes 2 and 3 to the format string.
        if (page == -1) {
            page = this.mCurrentPage;
        }
        int contentType = this.mContentType;
        String str = "Invalid ContentType";
        int pageCount = 0;
        if (contentType == 3) {
            pageCount = this.mNumAppsPages;
        } else if (contentType == 5) {
            pageCount = this.mNumToolsAndAppsPages;
        } else {
            // Only content types 3 and 5 have a page count, like syncPages.
            throw new RuntimeException(str);
        }
        return String.format(getContext().getString(R.string.apps_customize_apps_scroll_format), Integer.valueOf(page + 1), Integer.valueOf(pageCount));
    }

    /**
     * Entries with itemType 1 go to the tool branches chosen by specialTag; any other entry is
     * added to the desktop as an app.
     */
    public final void onClick(View view) {
        boolean folderExists;
        if (view instanceof PagedViewIcon) {
            // Every PagedViewIcon here was filled from an AppInfo, which is read back from the
            // tag.
            AppInfo appInfo = (AppInfo) view.getTag();
            if (appInfo.itemType != 1) {
                Intent intent = appInfo.intent;
                Workspace workspace = this.mLauncher.mWorkspace;
                int pageNearestToCenterOfScreen = workspace.getPageNearestToCenterOfScreen();
                // The target is the desktop page nearest the screen center, or the next page when
                // that lookup returns -1.
                CellLayout cellLayout = (CellLayout) workspace.getChildAt(pageNearestToCenterOfScreen == -1 ? workspace.getNextPage() : pageNearestToCenterOfScreen);
                long idForScreen = workspace.getIdForScreen(cellLayout);
                // A negative screen id ends the tap with no message.
                if (idForScreen < 0) {
                    return;
                }
                int[] cell = new int[2];
                // The app goes to the first vacant cell; a full page shows the out-of-space
                // message instead.
                if (cellLayout.getVacantCell(cell)) {
                    this.mLauncher.completeAddApplication(intent, Workspace.CONTAINER_DESKTOP, idForScreen, cell[0], cell[1]);
                    return;
                }
                this.mLauncher.showOutOfSpaceMessage(false);
                return;
            }
            // Hidden-apps tool: builds the same semicolon-ended package list as
            // openHiddenAppsPicker but opens ABCChoseAppsActivity with an empty component list and
            // request code 35.
            if (appInfo.specialTag == 256) {
                ArrayList<App> arrayList = SettingData.getHideApps(this.mLauncher);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < arrayList.size(); i++) {
                    sb.append(arrayList.get(i).getPackageName());
                    sb.append(";");
                }
                ABCChoseAppsActivity.startActivityForComponentNameResult(this.mLauncher, new ArrayList<ComponentName>(), sb.toString(), this.mLauncher.getString(R.string.hide_apps), 35);
            } else if (appInfo.specialTag == 257) {
                // Smart-folder tool: the task is built first so it can run right away or be passed
                // to the intro dialog's OK button.
                final DeferredLauncherTask deferredLauncherTask = new DeferredLauncherTask(this, 2);

                // Once the intro flag is set, the task runs with no dialog.
                if (PreferenceManager.getDefaultSharedPreferences(this.mLauncher).getBoolean("KEY_EVER_INTRO_SUPER_FOLDER", false)) {
                    deferredLauncherTask.run();
                    return;
                }
                final MaterialAlertDialogBuilder materialAlertDialogBuilder = Utilities.generateMDBuilder(this.mLauncher);
                materialAlertDialogBuilder.setTitle(R.string.drawer_smartfolder).setMessage(R.string.super_folder_to_add).setPositiveButton(R.string.dialog_ok, new PrefDialogClickListener(1, this, deferredLauncherTask));
                // The dialog cannot be cancelled and has only a positive button, so leaving it
                // goes through that button's listener.
                materialAlertDialogBuilder.setCancelable(false);
                materialAlertDialogBuilder.show();
            } else if (appInfo.specialTag == 258) {
                // Private-folder tool: while the feature is off, a dialog offers to enable it and
                // nothing else happens.
                boolean commonEnablePrivateFolder = SettingData.getCommonEnablePrivateFolder(this.mLauncher);

                if (!commonEnablePrivateFolder) {
                    final MaterialAlertDialogBuilder materialAlertDialogBuilder = Utilities.generateMDBuilder(this.mLauncher);

                    materialAlertDialogBuilder.setTitle(R.string.private_folder).setMessage(R.string.private_folder_not_enable).setPositiveButton(R.string.enable_rightnow, new PrivateFolderEnableClickListener(this));
                    materialAlertDialogBuilder.show();
                } else {
                    HandlerThread sWorkerThread = LauncherModel.sWorkerThread;
                    LauncherAppState noCreate = LauncherAppState.INSTANCE.getNoCreate();
                    folderExists = false;
                    // The folder list is only checked once the model exists
                    if (noCreate != null && noCreate.getModel() != null) {
                        // The scan looks for a folder whose itemType is -4 and stops at the first
                        // match.
                        Iterator<FolderInfo> it = LauncherModel.sBgDataModel.folders.clone().iterator();
                        while (true) {
                            if (it.hasNext()) {
                                if (it.next().itemType == -4) {
                                    folderExists = true;
                                    break;
                                }
                            } else {
                                folderExists = false;
                                break;
                            }
                        }
                    }
                    // Only one such folder is made: an existing one shows a notice, otherwise the
                    // app picker opens with the stored private-folder apps as JSON and request
                    // code 69.
                    if (folderExists) {
                        final MaterialAlertDialogBuilder materialAlertDialogBuilder = Utilities.generateMDBuilder(this.mLauncher);

                        materialAlertDialogBuilder.setTitle(R.string.private_folder).setMessage(R.string.private_folder_has_created).setPositiveButton(R.string.dialog_ok, null);

                        materialAlertDialogBuilder.show();
                    } else {
                        ABCChoseAppsActivity.startActivityForJsonResult(this.mLauncher, SettingData.getPrivateFolderAppsJson(this.mLauncher), this.mLauncher.getString(R.string.apps_customize_private_folder_by_hand), 69);
                    }
                }
            } else if (appInfo.specialTag == 259) {
                // Most-used tool: same scan as the private folder, but it matches folders flagged
                // isMostusefolder.
                HandlerThread sWorkerThread = LauncherModel.sWorkerThread;
                LauncherAppState noCreate = LauncherAppState.INSTANCE.getNoCreate();
                folderExists = false;
                if (noCreate != null && noCreate.getModel() != null) {
                    Iterator<FolderInfo> it = LauncherModel.sBgDataModel.folders.clone().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (it.next().isMostusefolder) {
                                folderExists = true;
                                break;
                            }
                        } else {
                            folderExists = false;
                            break;
                        }
                    }
                }

                // An existing most-used folder shows a notice and stops.
                if (folderExists) {
                    final MaterialAlertDialogBuilder materialAlertDialogBuilder = Utilities.generateMDBuilder(this.mLauncher);

                    materialAlertDialogBuilder.setTitle(R.string.drawer_most_used_apps).setMessage(R.string.drawer_created_hint).setPositiveButton(R.string.dialog_ok, null);
                    materialAlertDialogBuilder.show();
                    return;
                }
                // Favourites are flattened component-name strings.
                ArrayList sortFavoriteList = DrawerSortByFavoriteManager.getInstance(this.mLauncher).getSortFavoriteList();
                final Workspace workspace = this.mLauncher.mWorkspace;
                int pageNearestToCenterOfScreen = workspace.getPageNearestToCenterOfScreen();
                CellLayout cellLayout = (CellLayout) workspace.getChildAt(pageNearestToCenterOfScreen == -1 ? workspace.getNextPage() : pageNearestToCenterOfScreen);
                long idForScreen = workspace.getIdForScreen(cellLayout);
                if (idForScreen < 0) {
                    return;
                }
                int[] cell = new int[2];
                // The folder needs a free area as wide as the page and 2 rows high; on a 4-column
                // page that is 4 by 2, and it is placed at the area's first cell.
                if (cellLayout.findCellForSpan(cellLayout.mCountX, 2, cell)) {
                    FolderIcon folderIcon = this.mLauncher.addMostUseFolder(cellLayout, Workspace.CONTAINER_DESKTOP, idForScreen, cell[0], cell[1]);
                    ArrayList<App> hideAndPFolderApps = SettingData.getHideAndPFolderApps(this.mLauncher);
                    ArrayList addedApps = new ArrayList();
                    // Favourites are walked from last to first; empty entries are skipped and any
                    // entry matching a hidden or private-folder app is left out.
                    for (int size = sortFavoriteList.size() - 1; size >= 0; size--) {
                        if (!((String) sortFavoriteList.get(size)).isEmpty()) {
                            ComponentName unflattenFromString = ComponentName.unflattenFromString((String) sortFavoriteList.get(size));
                            ShortcutInfo shortcutInfo = new ShortcutInfo(unflattenFromString, this.mIconCache);
                            boolean notHidden = true;
                            Iterator<App> it = hideAndPFolderApps.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    if (it.next().equal(shortcutInfo)) {
                                        notHidden = false;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (notHidden) {
                                folderIcon.addItem(shortcutInfo);
                                addedApps.add(unflattenFromString);
                            }
                        }
                    }
                    // Fill up with common apps when fewer than four favorites remain
                    if (addedApps.size() < 4) {
                        // When fewer than four favourites were added, every common app not already
                        // added is appended, not just enough to reach four.
                        ArrayList<ComponentName> commonApps = LauncherModel.sCommonAppsCN;
                        if (commonApps.size() > 0) {
                            // The list is read while holding its lock.
                            synchronized (commonApps) {
                                for (int i = 0; i < commonApps.size(); i++) {
                                    if (!addedApps.contains(commonApps.get(i))) {
                                        ComponentName componentName = commonApps.get(i);
                                        folderIcon.addItem(new ShortcutInfo(componentName, this.mIconCache));
                                        addedApps.add(componentName);
                                    }
                                }
                            }
                        }
                    }

                    // A tip bubble is shown under the new folder icon with a transparent
                    // background and outside touches allowed.
                    final PopupWindow popupWindow = new PopupWindow(this.mLauncher);
                    popupWindow.setContentView(this.mLauncher.getLayoutInflater().inflate(R.layout.popup_bubble_tips_folder_shortcut, this, false));
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.showAsDropDown(folderIcon, 0, folderIcon.getBottom());
                    return;
                }
                // Reached only when no full-width 2-row area is free.
                this.mLauncher.showOutOfSpaceMessage(false);
            } else if (appInfo.specialTag == 261) {
                // Toolbox tool: builds a fixed set of shortcuts, each opening an in-app screen
                // through AppUtil.getIntentURI with this package name and a key, and hands them to
                // addToolboxFolder in the order added.
                Resources resources = this.mLauncher.getResources();
                ArrayList<ShortcutInfo> toolboxShortcuts = new ArrayList<ShortcutInfo>();
                ShortcutInfo shortcutInfo2 = new ShortcutInfo();
                Drawable drawable = resources.getDrawable(R.drawable.ic_battery_usage);

                shortcutInfo2.mIcon = Utilities.createIconBitmap(this.mLauncher, drawable);

                shortcutInfo2.title = resources.getString(R.string.battery_usage);
                shortcutInfo2.intent = AppUtil.getIntentURI(this.mLauncher.getPackageName(), "battery");
                toolboxShortcuts.add(shortcutInfo2);
                ShortcutInfo shortcutInfo3 = new ShortcutInfo();
                shortcutInfo3.mIcon = Utilities.createIconBitmap(this.mLauncher, resources.getDrawable(R.drawable.ic_hide_apps));
                shortcutInfo3.title = resources.getString(R.string.drawer_hide_apps);
                shortcutInfo3.intent = AppUtil.getIntentURI(this.mLauncher.getPackageName(), "hide_app");
                toolboxShortcuts.add(shortcutInfo3);
                ShortcutInfo shortcutInfo4 = new ShortcutInfo();
                shortcutInfo4.mIcon = Utilities.createIconBitmap(this.mLauncher, resources.getDrawable(R.drawable.ic_apps_manager));
                shortcutInfo4.title = resources.getString(R.string.apps_manager);
                shortcutInfo4.intent = AppUtil.getIntentURI(this.mLauncher.getPackageName(), "apps_manager");
                toolboxShortcuts.add(shortcutInfo4);
                ShortcutInfo shortcutInfo5 = new ShortcutInfo();
                shortcutInfo5.mIcon = Utilities.createIconBitmap(this.mLauncher, resources.getDrawable(R.drawable.ic_app_usage));
                shortcutInfo5.title = resources.getString(R.string.app_usage);
                shortcutInfo5.intent = AppUtil.getIntentURI(this.mLauncher.getPackageName(), "usage_data");
                toolboxShortcuts.add(shortcutInfo5);
                ShortcutInfo shortcutInfo6 = new ShortcutInfo();
                shortcutInfo6.mIcon = Utilities.createIconBitmap(this.mLauncher, resources.getDrawable(R.drawable.ic_t9_search));
                shortcutInfo6.title = resources.getString(R.string.t9search);
                shortcutInfo6.intent = AppUtil.getIntentURI(this.mLauncher.getPackageName(), "t9_search");
                toolboxShortcuts.add(shortcutInfo6);
                ShortcutInfo shortcutInfo7 = new ShortcutInfo();
                shortcutInfo7.mIcon = Utilities.createIconBitmap(this.mLauncher, resources.getDrawable(R.drawable.ic_edit_desktop));
                shortcutInfo7.title = resources.getString(R.string.edit_desktop);
                shortcutInfo7.intent = AppUtil.getIntentURI(this.mLauncher.getPackageName(), "launcher_edit_mode");
                toolboxShortcuts.add(shortcutInfo7);
                ShortcutInfo shortcutInfo8 = new ShortcutInfo();
                shortcutInfo8.mIcon = Utilities.createIconBitmap(this.mLauncher, resources.getDrawable(R.drawable.ic_gestures));
                shortcutInfo8.title = resources.getString(R.string.gestures);
                shortcutInfo8.intent = AppUtil.getIntentURI(this.mLauncher.getPackageName(), "gestures");
                toolboxShortcuts.add(shortcutInfo8);
                ShortcutInfo shortcutInfo9 = new ShortcutInfo();
                shortcutInfo9.mIcon = Utilities.createIconBitmap(this.mLauncher, resources.getDrawable(R.drawable.ic_setting_switch));
                shortcutInfo9.title = resources.getString(R.string.setting_switch);
                shortcutInfo9.intent = AppUtil.getIntentURI(this.mLauncher.getPackageName(), "setting_switch");
                toolboxShortcuts.add(shortcutInfo9);
                ShortcutInfo shortcutInfo10 = new ShortcutInfo();
                shortcutInfo10.mIcon = Utilities.createIconBitmap(this.mLauncher, resources.getDrawable(R.drawable.ic_desktop_lock));
                shortcutInfo10.title = resources.getString(R.string.desktop_lock);
                shortcutInfo10.intent = AppUtil.getIntentURI(this.mLauncher.getPackageName(), "desktop_lock_switch");
                toolboxShortcuts.add(shortcutInfo10);
                ShortcutInfo shortcutInfo11 = new ShortcutInfo();
                shortcutInfo11.mIcon = Utilities.createIconBitmap(this.mLauncher, resources.getDrawable(R.drawable.ic_feedback));
                shortcutInfo11.title = resources.getString(R.string.feedback);
                shortcutInfo11.intent = AppUtil.getIntentURI(this.mLauncher.getPackageName(), "feedback");
                toolboxShortcuts.add(shortcutInfo11);
                ShortcutInfo shortcutInfo12 = new ShortcutInfo();
                shortcutInfo12.mIcon = Utilities.createIconBitmap(this.mLauncher, resources.getDrawable(R.drawable.ic_eye_protection));
                shortcutInfo12.title = resources.getString(R.string.eye_protection);
                shortcutInfo12.intent = AppUtil.getIntentURI(this.mLauncher.getPackageName(), "desktop_eye_protection");
                toolboxShortcuts.add(shortcutInfo12);
                ShortcutInfo shortcutInfo13 = new ShortcutInfo();
                shortcutInfo13.mIcon = Utilities.createIconBitmap(this.mLauncher, resources.getDrawable(R.drawable.ic_classify_folder));
                shortcutInfo13.title = resources.getString(R.string.classify_folder);
                shortcutInfo13.intent = AppUtil.getIntentURI(this.mLauncher.getPackageName(), "classify_folder");
                toolboxShortcuts.add(shortcutInfo13);
                // The themed-icon shortcut is included under the same package-string check as the
                // themed-icon tool.
                if (TextUtils.equals("com.model.creative.launcher", "com.one.s20.launcher")) {
                    ShortcutInfo shortcutInfo14 = new ShortcutInfo();
                    shortcutInfo14.mIcon = Utilities.createIconBitmap(this.mLauncher, resources.getDrawable(R.drawable.ic_themed_icon));
                    shortcutInfo14.title = resources.getString(R.string.themed_icon);
                    shortcutInfo14.intent = AppUtil.getIntentURI(this.mLauncher.getPackageName(), "themed_icon");
                    toolboxShortcuts.add(shortcutInfo14);
                }

                this.mLauncher.addToolboxFolder(toolboxShortcuts);


            } else if (appInfo.specialTag == 262) {
                // Themed-icon tool: builds a 1 by 1 shortcut and places it like an app tap.
                ShortcutInfo shortcutInfo15 = new ShortcutInfo();
                shortcutInfo15.title = this.mLauncher.getString(R.string.themed_icon);
                shortcutInfo15.spanX = 1;
                shortcutInfo15.spanY = 1;
                // A failure here is printed and skipped; the shortcut is still placed with
                // whatever fields were set before the failure.
                try {
                    shortcutInfo15.iconResource = Intent.ShortcutIconResource.fromContext(this.mLauncher, R.drawable.ic_themed_icon);
                    Drawable fullResIcon = this.mIconCache.getFullResIcon(this.mLauncher.getResources(), R.drawable.ic_themed_icon);
                    Drawable attachBelowUponBitmapDrawable = this.mIconCache.attachBelowUponBitmapDrawable(fullResIcon, "", null);

                    shortcutInfo15.mIcon = Utilities.createIconBitmap(this.mLauncher, attachBelowUponBitmapDrawable);
                    // The intent is parsed from "<package>://themed_icon/" and is flagged to start
                    // in a new task.
                    Intent themedIconIntent = Intent.parseUri(this.mLauncher.getPackageName() + "://themed_icon/", 0);
                    themedIconIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shortcutInfo15.intent = themedIconIntent;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Workspace workspace = this.mLauncher.mWorkspace;
                int pageNearestToCenterOfScreen = workspace.getPageNearestToCenterOfScreen();
                // Same page choice and screen-id check as the app branch.
                CellLayout cellLayout = (CellLayout) workspace.getChildAt(pageNearestToCenterOfScreen == -1 ? workspace.getNextPage() : pageNearestToCenterOfScreen);
                long idForScreen = workspace.getIdForScreen(cellLayout);
                if (idForScreen < 0) {
                    return;
                }
                int[] cell = new int[2];
                // Placed at the first vacant cell, or the out-of-space message is shown.
                if (cellLayout.getVacantCell(cell)) {
                    workspace.addApplicationShortcut(shortcutInfo15, cellLayout, Workspace.CONTAINER_DESKTOP, idForScreen, false, cell[0], cell[1]);
                    return;
                }
                this.mLauncher.showOutOfSpaceMessage(false);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the page reports.
     */
    public final void setOnChangeListener(RowSelector rowSelector) {
        this.pageChangeCallback = rowSelector;
    }

    public final void overScroll(float f) {
        // Over-scroll uses the superclass's accelerated effect.
        acceleratedOverScroll(f);
    }

    /**
     * Scrolling needs no per-page effect here.
     */
    public final void screenScrolled(int i) {
    }

    /**
     * Stores the Launcher that clicks, drags and page creation depend on; the drag controller is
     * not kept.
     */
    public final void setup(Launcher launcher, DragController dragController) {
        this.mLauncher = launcher;
    }

    /**
     * A null list is ignored and keeps the current apps.
     */
    public final void setApps(ArrayList<AppInfo> arrayList) {
        if (arrayList == null) {
            return;
        }
        ArrayList<AppInfo> arrayList2 = this.mApps;
        // The entries are copied into the existing list, so later changes to the caller's list do
        // not reach this view.
        if (arrayList2 != null) {
            arrayList2.clear();
            this.mApps.addAll(arrayList);
        } else {
            this.mApps = new ArrayList<>(arrayList);
        }
        // Page counts are updated before any reload so pages match the new list.
        updatePageCounts();
        // Before the first data load a layout is requested so onMeasure sets up the grid;
        // afterwards page data is reloaded at once.
        if (!this.mIsDataReady) {
            requestLayout();
        } else {
            invalidatePageData(-1, false);
        }
    }

    @Override
    public final void setPageIndicator() {
        super.setPageIndicator();
        // When an indicator exists, its type is forced to 0 after the superclass setup.
        PageIndicator pageIndicator = this.mPageIndicator;
        if (pageIndicator != null) {
            int i = PageIndicator.TYPE_DEFAULT;
            pageIndicator.setmIndicatorType(0);
        }
    }

    static {
        // Set once when the class loads.
        DEFAULT_STATE = 0;
    }
}
