/*
 * Builds the App Library screen: a two-column grid of category folders headed by a suggestions
 * folder and, when it has entries, a recently installed folder, plus a search bar that swaps the
 * grid for a full app list and an overflow menu. A refresh takes a snapshot of the model's library
 * folders and shortcuts on the calling thread and hands them to a background executor task.
 * buildFolderList turns such data into mTempFolderInfos, and applyFolderInfos must run after it,
 * because it moves that list into mFolderInfos, reuses or creates one Folder view per entry and
 * updates the adapter. The inRefreshing flag makes refresh requests do nothing until
 * applyFolderInfos clears it.
 */
package com.model.creative.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.select.activities.SelectAppsActivity;
import com.model.creative.launcher.allapps.AppListContainerView;
import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.launcher.data.DrawerSortByFavoriteManager;
import com.model.creative.launcher.drawable.BezierRoundCornerDrawable;
import com.model.creative.launcher.gesture.FlingGesture;
import com.model.creative.launcher.hideapps.App;
import com.model.creative.launcher.library.LibraryController$LibraryLayoutImpl;
import com.model.creative.launcher.mode.LoaderTask;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.pref.LibrarySettingActivity;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.launcher.widget.SimpleDropDownAdapter;
import com.model.creative.launcher.widget.SimpleSpinner;

import executors.ExecutorHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;

/**
 * App Library主布局.
 */
public final class OSAppLibraryLayout extends FrameLayout implements FlingGesture.FlingListener, SimpleSpinner.OnDropDownListener, LibraryController$LibraryLayoutImpl, Insettable {
    /**
     * 主布局.
     */
     final View libraryLayout;
    /**
     * 分类列表.
     */
    final RecyclerView recyclerView;
    /**
     * 右上角菜单.
     */
    final SimpleSpinner libraryMore;
    /**
     * Search bar pieces: tapping searchBarBg runs a WorkspaceClosure8 listener, and searchDivider
     * starts fully transparent.
     */
    final View searchBarBg;
    final View searchBar;
    final View searchDivider;
    final TextView searchBarSummary;
    /**
     * Starts a reload on the "action_refresh_library" broadcast; it is registered as not exported,
     * so other apps cannot deliver that action to it.
     */
    final BroadcastReceiver receiver;
    /**
     * Created by the first applyFolderInfos run; later runs only call notifyDataSetChanged on it.
     */
    OSAppLibraryFolderListAdapter adapter;
    private final AppListContainerView mAppListContainerView;
    private final Launcher mLauncher;
    private final View mAppLibrary;
    /**
     * Read once in the constructor, so the colors chosen there stay as they are if the night-mode
     * setting changes later.
     */
    boolean isDark = false;
    /*后台线程构建的临时分类列表.*/
    private final ArrayList<FolderInfo> mTempFolderInfos = new ArrayList<FolderInfo>();
    /**
     * Caches one Folder view per category so a rebuild reuses existing views; applyFolderInfos
     * drops keys no longer shown and adds views for new ones, so lookups depend on FolderInfo
     * equality and hashing.
     */
    private final HashMap<FolderInfo, Folder> mFolderMap = new HashMap<FolderInfo, Folder>();
    /**
     * Categories currently shown, in display order; refilled in place by applyFolderInfos, which
     * keeps the same instance that was passed to the adapter.
     */
    private final ArrayList<FolderInfo> mFolderInfos = new ArrayList<FolderInfo>();
    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructed this
     * view; postOnHandler uses it.
     */
    private final Handler mHandler = new Handler();
    /**
     * Sets the order in which installed shortcuts are scanned when the recently installed folder
     * picks its first eight qualifying entries.
     */
    private final Comparator<ShortcutInfo> comparator = new LauncherModelClosure20(1);
    private final FlingGesture mFlingGesture;

    /**
     * 是否正在刷新.
     */
    private boolean inRefreshing = false;
    /**
     * Swipe threshold in pixels: a move must exceed it on one axis while staying under it on the
     * other to count as a vertical or horizontal swipe.
     */
    private final int mTouchSlop;

    private float mInitialMotionX;
    private float mInitialMotionY;
    /**
     * Position of the previous event; onInterceptTouchEvent measures a move from the down point to
     * here, so each decision lags one event behind.
     */
    private float mLastMotionX;
    private float mLastMotionY;
    /**
     * Set by every buildFolderList run so the search list is reloaded from the model the next time
     * it is shown; showSearch clears it after reloading.
     */
    private boolean needRefreshAppList;

    /**
     * 构造方法.
     *
     * @param context 上下文环境
     */
    public OSAppLibraryLayout(Launcher context) {
        super(context);
        mLauncher = context;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The paging touch slop, not the plain one, is what onInterceptTouchEvent compares swipe
        // distances against.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        isDark = SettingData.getNightModeEnable(context);
        LayoutInflater inflater = (LayoutInflater) this.mLauncher.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.app_library, this);

        libraryLayout = this.findViewById(R.id.library_layout);
        // Giving the layout a click listener makes it clickable, so taps on its empty area are
        // consumed here instead of reaching views behind it.
        libraryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        recyclerView = this.findViewById(R.id.app_library_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        libraryMore = this.findViewById(R.id.library_more);
        searchBar = this.findViewById(R.id.library_search_bar);
        searchBarBg = this.findViewById(R.id.library_search_bar_bg);
        searchBarBg.setOnClickListener(new WorkspaceClosure8(this, 9));
        searchBarSummary = this.findViewById(R.id.library_search_bar_summary);
        BezierRoundCornerDrawable drawable = new BezierRoundCornerDrawable();
        drawable.setRadius(getResources().getDimension(R.dimen.bezier_corner_radius));
        Drawable searchIcon = getResources().getDrawable(R.drawable.ic_search);
        ImageView searchClose = findViewById(R.id.library_search_bar_close);

        // The close button is shown and wired only in this launcher variant; in every variant a
        // left swipe handled in onInterceptTouchEvent also closes the search list.
        if (Utilities.IS_IOS_REAL_LAUNCHER) {
            if (searchClose != null) {
                searchClose.setVisibility(VISIBLE);
                searchClose.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSearch(false);
                    }
                });
            }
        }
        // Dark mode tints the search background, summary text, search icon, menu and close icon;
        // light mode only sets the background, text and search icon.
        if (isDark) {
            drawable.setColor(getResources().getColor(R.color.app_search_bg_dark));
            searchBarSummary.setTextColor(0xAAFFFFFF);
            searchIcon.setColorFilter(0xB3FFFFFF, PorterDuff.Mode.SRC_IN);
            libraryMore.setColorFilter(0xAAFFFFFF, PorterDuff.Mode.SRC_IN);
            if (searchClose != null) {
                searchClose.setColorFilter(0xAAFFFFFF, PorterDuff.Mode.SRC_IN);
            }
        } else {
            drawable.setColor(getResources().getColor(R.color.app_search_bg));
            searchBarSummary.setTextColor(0xFFFFFFFF);
            searchIcon.setColorFilter(0xB3FFFFFF, PorterDuff.Mode.SRC_IN);
        }
        // The search icon is drawn at its intrinsic size to the left of the summary text.
        searchBarSummary.setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null);
        searchBarBg.setBackgroundDrawable(drawable);

        recyclerView.addItemDecoration(new LibraryGridItemDecoration(this));
        mFlingGesture = new FlingGesture();
        mFlingGesture.setListener(this);

        searchDivider = this.findViewById(R.id.library_search_divider);
        searchDivider.setAlpha(0f);

        // 20dp converted to pixels for the recycler's scroll listener.
        float maxY = Utilities.pxFromDp(20f, getResources().getDisplayMetrics());
        recyclerView.addOnScrollListener(new SearchDividerFadeListener(this, maxY));

        //用以显示搜索布局
        mAppListContainerView = this.findViewById(R.id.loosen_at_will);
        mAppListContainerView.setOsAppLibraryLayout(this);
        mAppLibrary = this.findViewById(R.id.library);

        // Item 201 is always present and item 202 is added only for the OS14 variant;
        // onDropDownItemClick dispatches on these ids.
        if (this.libraryMore != null) {
            ArrayList<SimpleDropDownAdapter.DropDownItem> dropDownItems = new ArrayList<>();
            dropDownItems.add(new SimpleDropDownAdapter.DropDownItem(201, getResources().getString(R.string.title_included_in_library), R.drawable.ic_library_hidden));
            if (Utilities.IS_OS14_LAUNCHER) {
                dropDownItems.add(new SimpleDropDownAdapter.DropDownItem(202, getResources().getString(R.string.style_settings_title), R.drawable.ic_library_settings));
            }
            SimpleDropDownAdapter dropDownAdapter = new SimpleDropDownAdapter(context, dropDownItems);
            this.libraryMore.setSpinnerAdapter(dropDownAdapter);
            this.libraryMore.setOnDropDownListener(this);
        }
        // The first load starts as soon as the views are built.
        initUIOnThread();

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(), "action_refresh_library")) {
                    reloadLibrary(OSAppLibraryLayout.this);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_refresh_library");
        ContextCompat.registerReceiver(getContext(), receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Opens the library settings screen from the launcher activity, the same action as the non-201
     * menu item.
     */
    public static void openLibrarySettings(OSAppLibraryLayout library) {
        int defaultMode = LibrarySettingActivity.DEFAULT_MODE;
        library.mLauncher.startActivity(new Intent(library.mLauncher, LibrarySettingActivity.class));
    }

    /**
     * Fills mTempFolderInfos from the folder map and the installed shortcuts. Final order:
     * suggestions folder first, the recently installed folder next if it has entries, then the
     * non-empty categories sorted by name, with the Other folder moved last. Example: categories
     * Social, Other, Games become Games, Social, Other Apps, then Recent, Games, Social, Other
     * Apps, then Suggested, Recent, Games, Social, Other Apps.
     */
    public static void buildFolderList(OSAppLibraryLayout library, HashMap<Long, FolderInfo> infos, ArrayList<ShortcutInfo> shortcutInfos) {
        long start = System.currentTimeMillis();
        /**
         * 对于分类文件夹列表的变化直接刷新处理.
         */
        library.needRefreshAppList = true;
        // The temp list is cleared first so a rerun does not duplicate entries, and empty
        // categories are left out.
        library.mTempFolderInfos.clear();
        for (FolderInfo folderInfo : infos.values()) {
            if (folderInfo.contents.size() > 0) {
                library.mTempFolderInfos.add(folderInfo);
            }
        }
        /**分类名称的排序.*/
        Collections.sort(library.mTempFolderInfos, LauncherModel.getAppNameComparator());
        /*其他分类放到最后面 加个id是为了判断是不是Other*/
        long otherId = SettingData.getAppLibraryOtherFolderId(library.getContext());
        // Index of the folder whose id matches the stored Other id; it stays -1 when none matches,
        // and the sorted order is then kept as is.
        int foundFirstNotInstallApp = -1;
        for (int i = 0; i < library.mTempFolderInfos.size(); i++) {
            if (otherId == library.mTempFolderInfos.get(i).id) {
                foundFirstNotInstallApp = i;
                break;
            }
        }
        if (foundFirstNotInstallApp >= 0) {
            FolderInfo tmp = library.mTempFolderInfos.remove(foundFirstNotInstallApp);
            // Only the exact title "Other" is renamed; any other title on that folder stays.
            if (TextUtils.equals(tmp.title, "Other")) {
                tmp.title = "Other Apps";
            }
            library.mTempFolderInfos.add(tmp);
        }

        /*最近安装的应用*/
        FolderInfo carouselFolder = new FolderInfo();
        carouselFolder.title = library.getResources().getString(R.string.title_carousel_quickaction_panel);
        // The suggestions folder uses the same id, and applyFolderInfos makes any folder with this
        // id read-only.
        carouselFolder.id = -111L;
        Context mContext = library.mLauncher;
        /**
         * 最近使用的应用包名黑名单.
         */
        ArrayList<String> pkgBlackList = DrawerSortByFavoriteManager.getInstance(mContext).getRecentsFavoriteList(-1);
        // Each entry is followed by ';' and a ';' is prefixed later, so every entry has ';' on
        // both sides for the containment test below.
        StringBuilder blackListStringBuilder = new StringBuilder();
        for (int i = 0; i < pkgBlackList.size(); i++) {
            blackListStringBuilder.append(pkgBlackList.get(i)).append(";");
        }
        // Stays 0 if the lookup fails, which makes every app with a positive install time count as
        // recent.
        long firstInstallTime = 0;
        try {
            firstInstallTime = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
        // Cutoff for recent apps: the launcher's own install time, but never later than six hours
        // ago. Example: installed 2 hours ago gives now minus 6 hours; installed 3 days ago gives
        // that install time.
        long deviation = 6 * 60 * 60 * 1000L;
        firstInstallTime = Math.min(firstInstallTime, System.currentTimeMillis() - deviation);
        String blackList = ";" + blackListStringBuilder;
        Collections.sort(shortcutInfos, library.comparator);
        // Scans shortcuts in comparator order and stops once eight qualify or the list ends; each
        // match goes in as a new ShortcutInfo built from it.
        for (int i = 0; i < shortcutInfos.size() && carouselFolder.contents.size() < 8; i++) {
            ShortcutInfo shortcutInfo = shortcutInfos.get(i);
            // The exclusion test matches the whole package name, between ';' and '/', in the
            // ';'-joined list of flattened components.
            if (!blackList.contains(";" + shortcutInfo.intent.getComponent().getPackageName() + "/") && shortcutInfo.firstInstallTime > firstInstallTime) {
                carouselFolder.add(new ShortcutInfo(mContext, shortcutInfo));
            }
        }
        // An empty recent folder is not shown at all.
        if (carouselFolder.contents.size() != 0) {
            library.mTempFolderInfos.add(0, carouselFolder);
        }

        /*CarouselView Suggestion*/
        /**
         * 猜你想要列表.
         */
        ArrayList<ShortcutInfo> suggestionContents = new ArrayList<>();
        ArrayList<String> strings = DrawerSortByFavoriteManager.getInstance(library.getContext()).getRecentsFavoriteList(16);
        IconCache iconCache = LauncherAppState.getInstance(library.getContext()).getIconCache();
        FolderInfo folderInfo = new FolderInfo();
        folderInfo.title = library.getResources().getString(R.string.title_suggested_quickaction_panel);
        folderInfo.id = -111L;
        // Each entry is a flattened component name; empty, unparsable and already-added entries
        // are skipped.
        if (strings.size() > 0) {
            LauncherAppsCompat launcherAppsCompat = LauncherAppsCompat.getInstance(library.getContext());
            for (int i = 0; i < strings.size(); i++) {
                Intent mMainIntent = new Intent(Intent.ACTION_MAIN, null);
                mMainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                if (TextUtils.isEmpty(strings.get(i))) {
                    continue;
                }
                ComponentName componentName = ComponentName.unflattenFromString(strings.get(i));
                if (componentName == null) {
                    continue;
                }
                boolean isContain = false;
                // Duplicates are found by component; any exception while comparing, such as from a
                // shortcut whose intent has no component, counts as no match.
                for (ShortcutInfo shortcutInfo : suggestionContents) {
                    try {
                        if (shortcutInfo.intent.getComponent().equals(componentName)) {
                            isContain = true;
                            break;
                        }
                    } catch (Exception e) {

                    }

                }
                if (isContain) {
                    continue;
                }
                ShortcutInfo tmpInfo = new ShortcutInfo();
                mMainIntent.setComponent(componentName);
                // Title and icon come from the icon cache for the component, resolved as a
                // launcher activity for the current user.
                iconCache.getTitleAndIcon(tmpInfo, componentName, launcherAppsCompat.resolveActivity(mMainIntent, UserHandleCompat.myUserHandle()), UserHandleCompat.myUserHandle(), false);
                mMainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                tmpInfo.intent = mMainIntent;
                // An entry is kept only while fewer than eight are collected and its package
                // matches some installed shortcut; otherwise it is dropped even though its title
                // and icon were already loaded.
                if (suggestionContents.size() < 8) {
                    //添加最近应用里面的，必须在安装App列表有
                    for (ShortcutInfo info : shortcutInfos) {
                        if (info.intent.getComponent().getPackageName().equals(tmpInfo.intent.getComponent().getPackageName())) {
                            suggestionContents.add(tmpInfo);
                            break;
                        }
                    }
                }
            }
        }

        // Fewer than eight suggestions are topped up in a fixed order: launcher settings, theme,
        // then gallery, calendar, camera, email, music and store apps when they resolve. Each add
        // checks the limit, so with six recents only settings and theme get in and the later ones
        // are resolved but dropped.
        if (suggestionContents.size() < 8) {
            ShortcutInfo settingInfo = new ShortcutInfo();
            settingInfo.isUriShortcut = true;
            settingInfo.title = library.getContext().getResources().getString(R.string.launcher_setting_title);
            settingInfo.intent = AppUtil.getIntent("com.model.creative.launcher", "launcher_setting");
            // Uses the loader's prebuilt icon when present; otherwise the icon is drawn from a
            // resource.
            Bitmap settingBitmap = LoaderTask.sSettingBitmap;
            if (settingBitmap == null) {
                Drawable settingDrawable = library.getContext().getResources().getDrawable(R.drawable.ic_recommend_settings);
                settingBitmap = Utilities.createIconBitmap(library.getContext(), settingDrawable);
            }
            settingInfo.mIcon = settingBitmap;
            if (suggestionContents.size() < 8) {
                suggestionContents.add(settingInfo);
            }

            ShortcutInfo themeInfo = new ShortcutInfo();
            themeInfo.isUriShortcut = true;
            themeInfo.title = library.getContext().getResources().getString(2131953541);
            themeInfo.intent = AppUtil.getIntent("com.model.creative.launcher", "theme");
            Bitmap themeBitmap = LoaderTask.sThemeBitmap;
            if (themeBitmap == null) {
                Drawable themeDrawable = library.getContext().getResources().getDrawable(R.drawable.ic_recommend_theme);
                themeBitmap = Utilities.createIconBitmap(library.getContext(), themeDrawable);
            }
            themeInfo.mIcon = themeBitmap;
            if (suggestionContents.size() < 8) {
                suggestionContents.add(themeInfo);
            }

            PackageManager pm = library.getContext().getPackageManager();
            Intent intent = AppUtil.getGalleryIntent(pm);
            if (intent != null) {
                library.addCommonSuggest(suggestionContents, iconCache, intent);
            }
            intent = AppUtil.getCalenderIntent(pm);
            if (intent != null) {
                library.addCommonSuggest(suggestionContents, iconCache, intent);
            }
            intent = AppUtil.getCameraIntent(pm);
            if (intent != null) {
                library.addCommonSuggest(suggestionContents, iconCache, intent);
            }
            intent = AppUtil.getEmailIntent(pm);
            if (intent != null) {
                library.addCommonSuggest(suggestionContents, iconCache, intent);
            }
            // Unlike the helpers above, the music intent is always passed on; addCommonSuggest
            // skips it if nothing resolves.
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_APP_MUSIC);
            library.addCommonSuggest(suggestionContents, iconCache, intent);

            intent = AppUtil.getGPIntent();
            library.addCommonSuggest(suggestionContents, iconCache, intent);
        }

        // Insert the suggestions folder ahead of the recent folder. It is added even when it has
        // no contents.
        folderInfo.contents.clear();
        for (int i = 0; i < suggestionContents.size(); i++) {
            folderInfo.add(suggestionContents.get(i));
        }
        library.mTempFolderInfos.add(0, folderInfo);

        long end = System.currentTimeMillis();
    }

    /**
     * Publishes the list built by buildFolderList and must run after it. It moves mTempFolderInfos
     * into mFolderInfos and clears the temp list, prunes cached Folder views whose key is gone and
     * creates views for new entries. Then it creates the adapter or notifies it, and clears
     * inRefreshing so the next refresh can start.
     */
    public static void applyFolderInfos(OSAppLibraryLayout library) {
        long start = System.currentTimeMillis();
        library.mFolderInfos.clear();
        library.mFolderInfos.addAll(library.mTempFolderInfos);
        library.mTempFolderInfos.clear();
        // Stale keys are collected first and removed after the loop, because removing from the key
        // set while iterating it would throw ConcurrentModificationException.
        ArrayList<FolderInfo> removedFolderInfoList = new ArrayList<FolderInfo>();
        Set<FolderInfo> keySet = library.mFolderMap.keySet();
        for (FolderInfo folderInfo : keySet) {
            boolean isFound = false;
            for (FolderInfo modelFolderInfo : library.mFolderInfos) {
                if (folderInfo.equals(modelFolderInfo)) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                removedFolderInfoList.add(folderInfo);
            }
        }
        for (FolderInfo info : removedFolderInfoList) {
            // Removing a key from the key set also removes its mapping from the map.
            library.mFolderMap.keySet().remove(info);
        }
        for (int i = 0; i < library.mFolderInfos.size(); i++) {
            Folder folderUi = library.mFolderMap.get(library.mFolderInfos.get(i));
            if (folderUi == null) {
                FolderInfo folderInfo = library.mFolderInfos.get(i);
                if (folderInfo == null) {
                    folderUi = null;
                } else {
                    // Each new Folder is inflated, marked as a library folder, given the
                    // launcher's drag controller and bound to its info.
                    folderUi = Folder.fromXml(LayoutInflater.from(library.mLauncher));
                    folderUi.isOSAppLibraryFolder = true;
                    // 最近安装与建议文件夹只读
                    if (folderInfo.id == -111L) {
                        folderUi.isOnlyRead = true;
                    }
                    folderUi.mDragController = library.mLauncher.getDragController();
                    folderUi.bind(folderInfo);
                }
            }
            if (folderUi != null) {
                library.mFolderMap.put(library.mFolderInfos.get(i), folderUi);
            }
        }

        if (library.adapter == null) {
            library.adapter = new OSAppLibraryFolderListAdapter(library.mFolderMap, library.mFolderInfos);
            library.recyclerView.setAdapter(library.adapter);
        } else {
            library.adapter.notifyDataSetChanged();
        }

        library.inRefreshing = false;
        long end = System.currentTimeMillis();
    }

    /**
     * Used by the broadcast receiver; it is subject to the same pending check as refresh.
     */
    public static void reloadLibrary(OSAppLibraryLayout library) {
        library.initUIOnThread();
    }

    public static void postOnHandler(OSAppLibraryLayout library, Runnable runnable) {
        library.mHandler.post(runnable);
    }

    /**
     * Hides the keyboard for whichever view holds focus in the launcher window; does nothing if no
     * view has focus.
     */
    public void hideSoftInput() {
        View view = mLauncher.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
        }
    }

    @Override
    public void onDropDownItemClick(SimpleDropDownAdapter.DropDownItem item) {
        if (item.id == 201) {
            ArrayList<App> appList = SettingData.getHideApps(mLauncher);
            StringBuilder checkedKeys = new StringBuilder();

            for (int i = 0; i < appList.size(); i++) {
                checkedKeys.append(appList.get(i).getPackageName()).append(";");
            }
            // The hidden apps' package names, each followed by ';', are passed as the preselected
            // keys.
            SelectAppsActivity.start(mLauncher, mLauncher.getString(2131953357), null, checkedKeys.toString(), 72, false);
        } else {
            // Any other id, which can only be 202, opens the library settings.
            int defaultMode = LibrarySettingActivity.DEFAULT_MODE;
            mLauncher.startActivity(new Intent(mLauncher, LibrarySettingActivity.class));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the rest of the gesture keeps arriving here after a down event,
        // and each event is fed to the fling detector.
        super.onTouchEvent(event);
        mFlingGesture.ForwardTouchEvent(event);
        return true;
    }

    /**
     * Resolves a generic intent to a launcher activity for the current user and adds it as a
     * suggestion unless it is a hidden app or eight are already collected. The passed intent is
     * changed in place by setting the resolved component. Nothing is added when resolution fails
     * or gives no component.
     */
    private void addCommonSuggest(ArrayList<ShortcutInfo> suggestionContents, IconCache iconCache, Intent intent) {
        LauncherAppsCompat launcherAppsCompat = LauncherAppsCompat.getInstance(getContext());
        LauncherActivityInfoCompat info = launcherAppsCompat.resolveActivity(intent, UserHandleCompat.myUserHandle());
        if (info != null && info.getComponentName() != null) {
            ShortcutInfo shortcutInfo = new ShortcutInfo();
            intent.setComponent(info.getComponentName());
            shortcutInfo.intent = intent;
            shortcutInfo.user = info.getUser();
            ArrayList<App> hiddenList = SettingData.getHideApps(getContext());
            for (App app : hiddenList) {
                if (app.equal(shortcutInfo)) {
                    return;
                }
            }
            iconCache.getTitleAndIcon(shortcutInfo, info.getComponentName(), info, UserHandleCompat.myUserHandle(), false);
            if (suggestionContents.size() < 8) {
                suggestionContents.add(shortcutInfo);
            }
        }
    }

    /**
     * Starts a rebuild only if none is pending. A call made while a rebuild runs is ignored, not
     * queued. The folder map is shallow-copied under its lock so the background task sees a stable
     * key set, and app shortcuts are fetched on the calling thread.
     */
    private void initUIOnThread() {
        if (!inRefreshing) {
            inRefreshing = true;
            HashMap<Long, FolderInfo> loadedFolderInfos;
            synchronized (LauncherModel.sAppLibraryFolders) {
                loadedFolderInfos = (HashMap<Long, FolderInfo>) LauncherModel.sAppLibraryFolders.clone();
            }
            ArrayList<ShortcutInfo> shortcutInfos = mLauncher.getModel().getAppLibraryShortcuts(mLauncher);
            ExecutorHolder.execute(new IconCacheClosure(this, 3, loadedFolderInfos, shortcutInfos));
            return;
        }

    }

    @Override
    public void OnFling(int direction) {
        // 4: 向下滑动时显示搜索
        if (direction == 4 && mAppListContainerView.getVisibility() != View.VISIBLE) {
            showSearch(true);
        }
    }

    @Override
    public View getContent() {
        return null;
    }

    /**
     * Decides whether to take a gesture away from the children. A mainly downward swipe beyond the
     * slop is intercepted only when the search list is hidden and the grid is already at its top,
     * so it reaches onTouchEvent and the fling detector; otherwise the grid scrolls. A mainly
     * leftward swipe closes an open search list and hides the keyboard but is never intercepted.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        boolean fling = false;
        boolean result = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionX = ev.getX();
                mInitialMotionY = ev.getY();
                // Record the first motion position.
                break;
            case MotionEvent.ACTION_MOVE: {
                // Example: down at y=100 and the previous event at y=140, with a slop of 16 and
                // little sideways movement, gives diffY 40, a downward swipe.
                float diffY = mLastMotionY - mInitialMotionY;
                float diffX = mLastMotionX - mInitialMotionX;
                float dx = Math.abs(diffX);
                float dy = Math.abs(diffY);
                if (dy > mTouchSlop && diffY > 0 && dx < mTouchSlop) {
                    fling = true;
                } else if (dx > mTouchSlop && diffX < 0 && dy < mTouchSlop) {
                    if (mAppListContainerView.getVisibility() == View.VISIBLE) {
                        hideSoftInput();
                        showSearch(false);
                    }
                    fling = false;
                }
                if (fling && (mAppListContainerView.getVisibility() == View.VISIBLE || recyclerView.canScrollVertically(-1))) {
                    result = false;
                } else {
                    result = fling;
                }
                break;
            }
            default:
                break;
        }
        // Stored for every action, including down, so the next move is measured against this
        // event.
        mLastMotionX = ev.getX();
        mLastMotionY = ev.getY();
        return result;
    }

    public void refresh() {
        initUIOnThread();
    }

    @Override
    public void setInsets(Rect insets) {
        // Only the bottom inset is applied; the top and side padding are set to zero.
        setPadding(0, 0, 0, insets.bottom);
    }

    /**
     * Showing the search list first reloads it if a library rebuild has happened since it was last
     * shown; hiding leaves the list unchanged.
     */
    public void showSearch(boolean show) {
        if (show) {
            if (needRefreshAppList) {
                updateAppList();
                needRefreshAppList = false;
            }
        }
        if (show) {
            mAppLibrary.setVisibility(GONE);
            mAppListContainerView.setVisibility(VISIBLE);
            mAppListContainerView.show();
        } else {
            mAppLibrary.setVisibility(VISIBLE);
            mAppListContainerView.setVisibility(GONE);
        }
    }

    public void updateAppList() {
        LauncherAppState launcherAppState = LauncherAppState.getInstance(getContext());
        LauncherModel model = launcherAppState.getModel();
        // The model's full app list is cloned and set on the container, which then refreshes from
        // the apps it now holds.
        mAppListContainerView.setApps((ArrayList) model.mBgAllAppsList.data.clone());
        mAppListContainerView.refresh(mAppListContainerView.getApps());
    }
}
