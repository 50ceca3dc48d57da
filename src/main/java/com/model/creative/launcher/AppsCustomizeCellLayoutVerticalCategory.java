/*
 * Shows the app drawer's apps page as one vertically scrolling list with pinned section headers
 * instead of a grid of cells. syncPageItems collects the parent paged view's apps and the model's
 * app folders, groups them into titled sections in a fresh CategoryAdapter by first letter or by
 * install age according to the tab host's sort style, and binds that adapter to the list. The
 * scroll listener installed by the constructor reads the current adapter's sections to light the
 * ruler for the visible range and passes the scroll offset to the parent's elevation controller.
 * Because mCategoryAdapter is replaced on every sync, scroll callbacks and jumpToPosition always
 * work against the latest one.
 */
package com.model.creative.launcher;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ironsource.adapters.ironsource.DeviceProfileProvider;
import com.model.creative.launcher.allapps.HeaderElevationController;
import com.model.creative.launcher.list.PinnedHeaderListView;
import com.model.creative.launcher.util.AlphabeticIndexCompat;
import com.model.creative.launcher.util.WordLocaleUtils;
import com.model.creative.launcher.widget.RulerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class AppsCustomizeCellLayoutVerticalCategory extends AppsCustomizeCellLayout {
    private final Launcher mLauncher;
    /**
     * The only child of this layout, added in the constructor, which is why getPageChildCount
     * reports 1.
     */
    private final PinnedHeaderListView mShortcutsAndWidgets;
    private final DeviceProfile grid;
    /**
     * Rebuilt by each syncPageItems call; stays null until the first sync, so the scroll listener
     * checks it before use.
     */
    private CategoryAdapter mCategoryAdapter;
    private final HeaderElevationController mElevationController;
    /**
     * Stays null when the parent had no tab host at construction time; the scroll listener skips
     * the ruler then.
     */
    private RulerView rulerView;

    /**
     * Drops the list's hardware layer (type 0 is none) or the child drawing cache before clearing
     * rows; removeAllViewsInLayout clears without requesting a new layout pass.
     */
    @Override
    public final void removeAllViewsOnPage() {
        if (this.mShortcutsAndWidgets.isHardwareAccelerated()) {
            this.mShortcutsAndWidgets.setLayerType(0, null);
        } else {
            this.setChildrenDrawnWithCacheEnabled(false);
        }
        this.mShortcutsAndWidgets.removeAllViewsInLayout();
        this.setLayerType(0, null);
    }

    @Override
    public final void syncPageItems() {
        // The list is final and assigned in the constructor, so it is null only if this runs
        // before the constructor assigns it.
        if (this.mShortcutsAndWidgets == null) {
            return;
        }
        {
            this.removeAllViewsOnPage();
            System.gc();
            AppsCustomizePagedView appsCustomizePagedView = (AppsCustomizePagedView) this.mParent;
            ArrayList<AppInfo> arrayList = new ArrayList<>();
            ArrayList<FolderInfo> arrayList2 = new ArrayList<>();
            // Only the "APPS" tab gets items; other tabs leave both lists empty and end up with at
            // most an empty "#" category.
            if (TextUtils.equals(mTabtag, "APPS")) {
                arrayList.addAll(appsCustomizePagedView.mApps);
                arrayList2 = new ArrayList<>();
                for (FolderInfo folderInfo : LauncherModel.sAppsFolders.values()) {
                    arrayList2.add(folderInfo);
                }
                Collections.sort(arrayList2, new AppsCustomizePagedView$3(1));
            }
            PinnedHeaderListView pinnedHeaderListView = this.mShortcutsAndWidgets;
            Launcher launcher = this.mLauncher;
            this.mCategoryAdapter = new CategoryAdapter(launcher, pinnedHeaderListView);
            // Sort style 1 lists newest installs first, 2 oldest first, and any other value sorts
            // alphabetically.
            int n = appsCustomizePagedView.getTabHost().mSortStyle;
            // Cell dimensions are set before any category is added.
            this.mCategoryAdapter.setCellDimensions(this.grid);
            switch (n) {
                default: {
                    CategoryAdapter categoryAdapter = this.mCategoryAdapter;
                    ArrayList<FolderInfo> list = arrayList2;
                    // In alphabetical mode all folders form one "#" category placed first, added
                    // even when there are no folders.
                    categoryAdapter.addCategory("#", new ArrayList<ItemInfo>(list));
                    WordLocaleUtils wordLocaleUtils = WordLocaleUtils.getIntance();
                    AlphabeticIndexCompat alphabeticIndexCompat = launcher.getAlphabeticIndexCompat();
                    Iterator<AppInfo> iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        AppInfo appInfo = iterator.next();
                        if (appInfo == null) continue;
                        String sectionName;
                        CharSequence title = appInfo.title;
                        if (TextUtils.isEmpty(title)) {
                            sectionName = "#";
                        } else {
                            String sortKey;
                            // The alphabetic index is preferred when the launcher provides one;
                            // otherwise the locale sort key supplies the leading letter.
                            if (alphabeticIndexCompat != null) {
                                sortKey = alphabeticIndexCompat.computeSectionName(title.toString());
                            } else {
                                sortKey = wordLocaleUtils.getSortKey(title.toString());
                            }
                            // An app with a title but an empty sort key is left out of every
                            // section, unlike an empty title, which goes to "#".
                            if (TextUtils.isEmpty(sortKey)) continue;
                            String string2 = sortKey.substring(0, 1);
                            int codePointAt = string2.codePointAt(0);
                            // Digits and non-breaking spaces are grouped under "#"
                            if (!(TextUtils.isEmpty(string2) || '0' > string2.charAt(0) || '9' < string2.charAt(0))) {
                                string2 = "#";
                            } else if (codePointAt == 160) {
                                string2 = "#";
                            }
                            sectionName = string2.toUpperCase();
                        }
                        categoryAdapter.addCategory(sectionName, appInfo);
                    }
                    break;
                }
                case 2: {
                    this.bindAdapterbyTime(this.mCategoryAdapter, arrayList, arrayList2, 2);
                    break;
                }
                case 1: {
                    this.bindAdapterbyTime(this.mCategoryAdapter, arrayList, arrayList2, 1);
                }
            }
            // Called only after every category has been added, so the section index covers all of
            // them.
            this.mCategoryAdapter.makeSections();
            TextView textView = (TextView) LayoutInflater.from(launcher).inflate(R.layout.all_apps_header, this.mShortcutsAndWidgets, false);
            this.mShortcutsAndWidgets.setPinnedHeaderView(textView);
            textView.setWidth(this.grid.cellWidthPx);
            // The pinned header is one cell wide and 40 px taller than a cell.
            textView.setHeight(40 + this.grid.cellHeightPx);
            // The adapter is attached after the header view is set, so the list has its pinned
            // header when it first lays out rows.
            this.mShortcutsAndWidgets.setAdapter(this.mCategoryAdapter);
            this.mShortcutsAndWidgets.setEnableHeaderTransparencyChanges();
            // With hardware acceleration, row drawing caches are built; otherwise the list gets a
            // hardware layer (type 2).
            if (this.mShortcutsAndWidgets.isHardwareAccelerated()) {
                this.setChildrenDrawnWithCacheEnabled(true);
                this.setChildrenDrawingCacheEnabled(true);
                return;
            }
            this.mShortcutsAndWidgets.setLayerType(2, null);
            return;
        }
    }

    @Override
    public final int getPageChildCount() {
        return 1;
    }

    /**
     * Relies on syncPageItems having set the adapter; the child index is mapped to its section and
     * that value is passed to setSelection.
     */
    @Override
    public final void jumpToPosition(int index) {
        CategoryAdapter categoryAdapter = (CategoryAdapter) this.mShortcutsAndWidgets.getAdapter();
        int section = categoryAdapter.getSectionForChild(index);
        this.mShortcutsAndWidgets.setSelection(section);
    }

    /**
     * Splits apps into four buckets by time since first install: up to 1 day (86400000 ms), up to
     * 7 days, up to 30 days (2592000000 ms), and older. Each bucket becomes a category only when
     * non-empty, and folders, when present, come first in either order.
     */
    private void bindAdapterbyTime(CategoryAdapter categoryAdapter, ArrayList<AppInfo> arrayList, ArrayList<FolderInfo> sFolderList, int n) {
        Resources resources = this.mLauncher.getResources();
        if (sFolderList.size() > 0) {
            categoryAdapter.addCategory(resources.getString(R.string.appdrawer_title_folder), new ArrayList<ItemInfo>(sFolderList));
        }
        ArrayList<ItemInfo> arrayList2 = new ArrayList<>();
        ArrayList<ItemInfo> arrayList3 = new ArrayList<>();
        ArrayList<ItemInfo> arrayList4 = new ArrayList<>();
        ArrayList<ItemInfo> arrayList5 = new ArrayList<>();
        for (AppInfo appInfo : arrayList) {
            if (appInfo == null) continue;
            // An app installed 3 days ago gives about 259200000 ms, which fails the 1-day test and
            // passes the 7-day test, so it goes to the one-week bucket.
            long millis = System.currentTimeMillis() - appInfo.firstInstallTime;
            if (millis <= 86400000L) {
                arrayList2.add(appInfo);
                continue;
            }
            if (millis <= 604800000L) {
                arrayList3.add(appInfo);
                continue;
            }
            if (millis <= 2592000000L) {
                arrayList4.add(appInfo);
                continue;
            }
            arrayList5.add(appInfo);
        }
        // Style 2 adds buckets oldest first; every other style, meaning 1 here, falls through to
        // newest first.
        if (n == 2) {
            if (arrayList5.size() > 0) {
                categoryAdapter.addCategory(resources.getString(R.string.appdrawer_title_long_ago), arrayList5);
            }
            if (arrayList4.size() > 0) {
                categoryAdapter.addCategory(resources.getString(R.string.appdrawer_title_one_month), arrayList4);
            }
            if (arrayList3.size() > 0) {
                categoryAdapter.addCategory(resources.getString(R.string.appdrawer_title_one_week), arrayList3);
            }
            if (arrayList2.size() > 0) {
                categoryAdapter.addCategory(resources.getString(R.string.appdrawer_title_today), arrayList2);
            }
            return;
        }
        if (arrayList2.size() > 0) {
            categoryAdapter.addCategory(resources.getString(R.string.appdrawer_title_today), arrayList2);
        }
        if (arrayList3.size() > 0) {
            categoryAdapter.addCategory(resources.getString(R.string.appdrawer_title_one_week), arrayList3);
        }
        if (arrayList4.size() > 0) {
            categoryAdapter.addCategory(resources.getString(R.string.appdrawer_title_one_month), arrayList4);
        }
        if (arrayList5.size() > 0) {
            categoryAdapter.addCategory(resources.getString(R.string.appdrawer_title_long_ago), arrayList5);
        }
    }

    public AppsCustomizeCellLayoutVerticalCategory(Launcher launcher, AppsCustomizePagedView appsCustomizePagedView) {
        super(launcher, appsCustomizePagedView, "APPS");
        this.mLauncher = launcher;
        // Reads mParent, which the super constructor has already set from the passed paged view.
        AppsCustomizeTabHost appsCustomizeTabHost = ((AppsCustomizePagedView)this.mParent).getTabHost();
        if (appsCustomizeTabHost != null) {
            this.rulerView = appsCustomizeTabHost.mRulerView;
        }
        this.mLauncher.getAlphabeticIndexCompat();
        // Clears whatever the super constructor added so the list becomes the sole child.
        this.removeAllViews();
        this.grid = DeviceProfileProvider.getDeviceProfile(LauncherAppState.INSTANCE);
        this.mShortcutsAndWidgets = new PinnedHeaderListView(launcher);
        this.mShortcutsAndWidgets.setDivider(null);
        appsCustomizePagedView = (AppsCustomizePagedView)this.mParent;
        this.mElevationController = appsCustomizePagedView.getElevationController();
        // Besides tracking elevation, the listener lights the ruler between the sections of the
        // first and last visible rows and, in the creative launcher build, asks the tab host to
        // remove the search keyboard view when the list is not scrolled to row 0.
        this.mShortcutsAndWidgets.setOnScrollListener(new AbsListView.OnScrollListener(){

            @Override
            public final void onScroll(AbsListView absListView, int n, int n2, int n3) {
                AppsCustomizeCellLayoutVerticalCategory appsCustomizeCellLayoutVerticalCategory = AppsCustomizeCellLayoutVerticalCategory.this;
                appsCustomizeCellLayoutVerticalCategory.mElevationController.onScroll(appsCustomizeCellLayoutVerticalCategory.mShortcutsAndWidgets.computeVerticalScrollOffset());
                // n is the first visible row and n2 the visible count; n2 is turned into the last
                // visible row, e.g. first 10 with 5 visible gives 14, and both must be inside the
                // adapter's count.
                if (appsCustomizeCellLayoutVerticalCategory.mCategoryAdapter != null && n < appsCustomizeCellLayoutVerticalCategory.mCategoryAdapter.getCount() && (n2 += n - 1) < appsCustomizeCellLayoutVerticalCategory.mCategoryAdapter.getCount()) {
                    // n3, the total item count, is no longer needed and is reused for the first
                    // row's section.
                    n3 = appsCustomizeCellLayoutVerticalCategory.mCategoryAdapter.getSectionForPosition(n);
                    n2 = appsCustomizeCellLayoutVerticalCategory.mCategoryAdapter.getSectionForPosition(n2);
                    // Both section indexes must be inside the section array before their titles
                    // are looked up.
                    if (n3 >= 0 && n3 < appsCustomizeCellLayoutVerticalCategory.mCategoryAdapter.getSections().length && n2 >= 0 && n2 < appsCustomizeCellLayoutVerticalCategory.mCategoryAdapter.getSections().length) {
                        String string = appsCustomizeCellLayoutVerticalCategory.mCategoryAdapter.getSectionTitle(n3);
                        String string2 = appsCustomizeCellLayoutVerticalCategory.mCategoryAdapter.getSectionTitle(n2);
                        if (appsCustomizeCellLayoutVerticalCategory.rulerView != null) {
                            appsCustomizeCellLayoutVerticalCategory.rulerView.lightRuler(string, string2, false);
                        }
                    }
                    if (Utilities.IS_CREATIVE_LAUNCHER) {
                        PagedView pagedView = AppsCustomizeCellLayoutVerticalCategory.this.mParent;
                        if (pagedView != null) {
                            AppsCustomizeTabHost appsCustomizeTabHost = ((AppsCustomizePagedView)pagedView).getTabHost();
                            if (appsCustomizeTabHost != null && n != 0) {
                                appsCustomizeTabHost.tryRemoveSearchKBView();
                            }
                        }
                    }
                }
            }

            @Override
            public final void onScrollStateChanged(AbsListView absListView, int n) {
            }
        }
        );
        // Scrollbar style 0 overlays the bar inside the padding and position 2 puts it on the
        // right; fast scroll stays off.
        this.addView(this.mShortcutsAndWidgets);
        this.mShortcutsAndWidgets.setFastScrollEnabled(false);
        this.mShortcutsAndWidgets.setFastScrollAlwaysVisible(false);
        this.mShortcutsAndWidgets.setScrollBarStyle(0);
        this.mShortcutsAndWidgets.setVerticalScrollbarPosition(2);
    }

    public final PinnedHeaderListView getCategoryListView() {
        return this.mShortcutsAndWidgets;
    }

    @Override
    @Deprecated
    public final void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
        // Only a nine-patch background supplies padding; its top and bottom are applied to the
        // list and to the elevation controller, while horizontal padding stays 0.
        if (drawable instanceof NinePatchDrawable) {
            Rect rect = new Rect();
            drawable.getPadding(rect);
            // The list can still be null if the background is set before the constructor assigns
            // it.
            if (this.mShortcutsAndWidgets != null) {
                this.mShortcutsAndWidgets.setPadding(0, rect.top, 0, rect.bottom);
                this.mElevationController.updateBackgroundPadding(rect);
            }
        }
    }

    /**
     * Applies to the list's rows rather than this layout's direct children; enabling also builds
     * each row's cache at once.
     */
    @Override
    public final void setChildrenDrawingCacheEnabled(boolean toPress) {
        int n = this.mShortcutsAndWidgets.getChildCount();
        for (int i = 0; i < n; ++i) {
            View view = this.mShortcutsAndWidgets.getChildAt(i);
            view.setDrawingCacheEnabled(toPress);
            if (!toPress) continue;
            view.buildDrawingCache(true);
        }
    }

    /**
     * Horizontal padding is always forced to 0 so the list spans the full width; only top and
     * bottom pass through.
     */
    @Override
    public final void setPadding(int n, int n2, int n3, int n4) {
        super.setPadding(0, n2, 0, n4);
    }
}
