package com.model.creative.launcher;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.app.Activity;
import android.view.WindowManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.creative.launcher.data.DrawerSortByFavoriteManager;
import com.model.creative.launcher.hideapps.App;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.widget.OSBasicWidget;
import app.freestyle.FreeStyleWidget;
import app.widget2.GalleryPhotoWidget;
import app.widget2.GallerySlideshowWidget;

import com.model.creative.launcher.util.AppUtil;
import blur.BlurManager;

import java.util.ArrayList;
import java.util.List;

/** The HOME activity: shows the desktop pages, the dock and the drawer that the model loads. */
public class Launcher extends com.model.creative.slidingmenu.BaseActivity implements LauncherModel.Callbacks, View.OnClickListener,
        ActivityContext {
    static final String TAG = "Launcher";
    public static final String SHARED_PREFS_NAME = "com.model.creative.launcher.prefs";

    public enum State {NONE, WORKSPACE, APPS_CUSTOMIZE, APPS_CUSTOMIZE_SPRING_LOADED}

    /** A screen under 4.7 inches: the first-run layout then uses the small default layouts. */
    public static boolean isSmallPhone;
    /** The theme's backdrop drawn under each icon, or null without one. */
    public static BitmapDrawable sBackgroundIconBelow;
    /** Set while the teaching overlay shows: the home screen and the sidebar then take no touches. */
    public static boolean isShowTeachingView;
    /** The drawer opens by pulling the dock up rather than by an upward fling. */
    public static final boolean ALL_APPS_PULL_UP = false;
    /** Guest mode is on: the apps chosen for guests stay hidden. */
    public static boolean isGuestMode;
    /** The drawer is drawn dark (night mode); read when the Launcher starts. */
    public static boolean DRAWER_NIGHT_MODE;
    /** How apps open from the launcher (SettingData.APP_OPEN_ANIMATION_*: 0 system, 1 slide up, 2 circle, 3 ripple). */
    public static int appOpenAnimationStyle;
    /** Set when a gesture sends the desktop back to its default page, so the page indicator resets. */
    public static boolean isAllResetIndicator;
    /** What last opened the notification shade (1008: the shade's old expand call). */
    public int mNotificationBarStatue;
    /** The desktop page that a shortcut picked in ShortcutActivity is added to. */
    private long mPendingAddScreenId = -1;
    /** Dock icons take up/down swipes (the dock gestures of the settings). */
    public static boolean isGuesturesDock;
    /** The blurred wallpaper behind the dock, folders and widgets. */
    public BlurManager mBlurWallpaperProvider;

    State mState = State.WORKSPACE;
    /** The drawer's pages, once the drawer is in the layout. */
    public AppsCustomizePagedView mAppsCustomizeContent;
    private LauncherModel mModel;
    private IconCache mIconCache;
    private SharedPreferences mSharedPrefs;
    DragLayer mDragLayer;
    private DragController mDragController;
    /** The desktop pages. */
    public Workspace mWorkspace;
    SearchDropTargetBar mSearchDropTargetBar;
    /** The overview (edit mode) panel and its delete panel, laid out by DeviceProfile. */
    public View mOverviewPanel;
    private View mOverviewDelePanel;
    private LauncherAppWidgetHost mAppWidgetHost;
    /** The drawer's apps as last bound. */
    private final ArrayList<AppInfo> mApps = new ArrayList<>();
    /** Tasks to run once the first bind has finished, see runPostedTask. */
    private final ArrayList<Runnable> mPostedTasks = new ArrayList<>();
    private boolean mFirstBindDone;
    /** The drawer's apps in the order they were last launched, newest first. */
    private final ArrayList<AppInfo> mRecentApps = new ArrayList<>();
    /** The first-run tips on the desktop: "add app icon" and the toolbox (LauncherClosure3). */
    public View mAddIconView;
    public View mToolboxView;

    /** The Launcher that the context belongs to (the activity itself or a wrapper of it). */
    public static Launcher getLauncher(Context context) {
        if (context instanceof Launcher) {
            return (Launcher) context;
        }
        return (Launcher) ((ContextWrapper) context).getBaseContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        galleryPick = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new GalleryResultCallback(this));
        osPhotoPick = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(), new PhotoResultCallback(this));
        isSmallPhone = Utilities.isSmallPhone(this);
        DRAWER_NIGHT_MODE = SettingData.getNightModeEnable(this);
        LauncherAppState app = LauncherAppState.getInstance(this);
        mModel = app.setLauncher(this);
        mIconCache = app.getIconCache();
        mSharedPrefs = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        mBlurWallpaperProvider = BlurManager.getInstance(this);
        mAppWidgetHost = new LauncherAppWidgetHost(this, LauncherAppWidgetHost.APPWIDGET_HOST_ID);
        mAppWidgetHost.startListening();
        setContentView(R.layout.launcher);
        setupViews();
        registerLauncherReceiver();
        mBuiltSettings = builtSettings();
        mBuiltDockIconNum = SettingData.getDockIconNum(this);
        mModel.startLoader();
    }

    /** The settings that the home reads as it is built, as they stood then (see builtSettings). */
    private String mBuiltSettings;
    /** The dock's icon count as the home was built, or as its own drag last wrote it (SettingData.setDockIconNum). */
    public int mBuiltDockIconNum;

    /**
     * What the home reads of the settings as it is built: the desktop grid (the live profile that its dialog sets), the
     * drawer's grid, background and style, the folder preview style, the desktop and folder label colours,
     * the desktop's icon and label sizes, margins, search bar and hidden status bar, the dock's background, icon size and
     * labels, the folders' icon and label sizes and preview background, the labels' font, when the folders' custom
     * preview picture was saved, and the drawer's Quick A-Z bar and two-line labels.
     */
    private String builtSettings() {
        DeviceProfile grid = getDeviceProfile();
        return grid.numRows + "x" + grid.numColumns + " " + SettingData.getDrawerGridRow(this) + "x"
                + SettingData.getDrawerGridColumn(this) + " " + SettingData.getDrawerBgColor(this) + " "
                + SettingData.getDrawerOrientation(this) + " "
                + SettingData.getFolderPreviewStyle(this) + " " + SettingData.getDesktopIconLabelColor(this) + " "
                + SettingData.getFolderIconLabelColor(this) + " "
                + SettingData.getDesktopIconScale(this) + " " + SettingData.getDesktopTextSize(this) + " "
                + SettingData.getDesktopHorizontalMargin(this) + " " + SettingData.getDesktopVerticalMargin(this) + " "
                + SettingData.getShowSearchBar(this) + " " + SettingData.getDesktopHideNotificationBar(this) + " "
                + SettingData.getDockBgEnable(this) + " " + SettingData.getDockBgShape(this) + " "
                + SettingData.getDockBgColor(this) + " " + SettingData.getDockBgAlpha(this) + " "
                + SettingData.getDockIconSize(this) + " " + SettingData.getShowDockAppLabel(this) + " "
                + SettingData.getFolderIconScale(this) + " " + SettingData.getFolderTextSize(this) + " "
                + SettingData.getFolderPreviewBackground(this) + " " + SettingData.getThemeSelectFont(this) + " "
                + new java.io.File(com.model.creative.launcher.util.UIUtil.getWallpaperFile(), "temp.png").lastModified()
                + " " + SettingData.getDrawerEnableQuickAZBar(this) + " "
                + SettingData.getDrawerDisplayLabelAsTwoLines(this);
    }

    /** Joins the views of the layout: the drag layer, the desktop pages and the drop target bar share one DragController. */
    private void setupViews() {
        mDragController = new DragController(this);
        mDragLayer = findViewById(R.id.drag_layer);
        mDragLayer.setup(mDragController);
        mDragController.setDragLayer(mDragLayer);
        mWorkspace = findViewById(R.id.workspace);
        mWorkspace.setup(mDragController);
        mAppsCustomizeContent = findViewById(R.id.apps_customize_pane_content);
        mSearchDropTargetBar = findViewById(R.id.search_drop_target_bar);
        if (mSearchDropTargetBar != null) {
            if (SettingData.getShowSearchBar(this)) { // the desktop's search bar: styled by Settings > Search bar style, a tap opens the search
                View qsb = new searchwidget.SearchWidgetView(this);
                qsb.setId(R.id.qsb_bar);
                mSearchDropTargetBar.addView(qsb, 0); // under the drop targets
            }
            mSearchDropTargetBar.setup(mDragController);
        }
        mOverviewPanel = findViewById(R.id.overview_panel);
        mOverviewDelePanel = findViewById(R.id.overview_dele_panel);
        mOverviewDragPageTip = findViewById(R.id.overview_drag_page_tip);
        mEditModePagedView = findViewById(R.id.edit_mode_paged_view);
        mEditModePagedView.setup(this, mDragController);
        findViewById(R.id.overview_widgets_button).setOnClickListener(new LauncherClosure39(this, 1));
        findViewById(R.id.overview_tidy_button).setOnClickListener(new LauncherClosure38(this, 0));
        mHotseat = findViewById(R.id.hotseat);
        if (mHotseat != null) {
            mHotseat.setScreenNum(SettingData.getDockPages(this));
            mHotseat.setup(this);
            mWorkspace.setHotseat(mHotseat); // which edit mode hides under its Add panel
        }
        getDeviceProfile().layout(this);
        setNotificationBar(!SettingData.getDesktopHideNotificationBar(this));
        // the hidden status bar's transparent clone, in the room DeviceProfile keeps for it at the top
        if (SettingData.getDesktopHideNotificationBar(this) && SettingData.getDesktopTransparentStatusBarClone(this)) {
            mStatusBarView = (com.model.creative.launcher.notificationbadge.StatusBarView)
                    getLayoutInflater().inflate(R.layout.status_bar, mDragLayer, false);
            mDragLayer.addView(mStatusBarView);
        }
        isGuesturesDock = SettingData.getDockIsGuesturesDock(this);
        isShowNotification = SettingData.getDesktopShowNotification(this);
    }

    public View getOverviewDelePanel() {
        return mOverviewDelePanel;
    }

    /** The quick search box in the search bar, if the bar holds one (the search widget, where the desktop's search bar is on). */
    public View getQsbBar() {
        return mSearchDropTargetBar == null ? null : mSearchDropTargetBar.findViewById(R.id.qsb_bar);
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    public DragController getDragController() {
        return mDragController;
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    public LauncherAppWidgetHost getAppWidgetHost() {
        return mAppWidgetHost;
    }

    /** The id of the desktop page shown. */
    public long getCurrentWorkspaceScreen() {
        return mWorkspace.getScreenIdForPageIndex(mWorkspace.getCurrentPage());
    }

    /** Tells that there is no room left on the desktop page (or in the dock). */
    public void showOutOfSpaceMessage(boolean isHotseatLayout) {
        Toast.makeText(this, isHotseatLayout ? R.string.hotseat_out_of_space : R.string.out_of_space,
                Toast.LENGTH_SHORT).show();
    }

    /** Tells whether app lock is on and the app is among the apps chosen to lock. */
    public static boolean isAppLock(Context context, ComponentName cn) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return cn != null && sp.getBoolean("pref_common_enable_app_lock", false)
                && AppUtil.getComponentNameList(sp.getString("pref_common_select_application", "")).contains(cn);
    }

    /** Closes a settings screen that runs under another package name than this launcher's. */
    public static void checkPkg(Activity activity) {
        AppUtil.closeIfPackageMismatch(activity);
    }

    /** The opening animation of a screen started from the launcher (settings, …). */
    public static void setAppOpenAnimationIn(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /** Opens the drawer over the desktop. */
    public void showAllApps(boolean animated, boolean resetPage) {
        mState = State.APPS_CUSTOMIZE;
        if (mAppsCustomizeContent != null) {
            mAppsCustomizeContent.setVisibility(View.VISIBLE);
            mAppsCustomizeContent.getTabHost().setVisibility(View.VISIBLE);
            if (resetPage) {
                mAppsCustomizeContent.snapToPage(0, 0, true);
            }
            // the App Library's pull (with the drawer as its panel) leaves the drawer aside, faded with its content and background
            mAppsCustomizeContent.getTabHost().setTranslationX(0f);
            mAppsCustomizeContent.getTabHost().setAlpha(1f);
            mAppsCustomizeContent.getTabHost().getContent().setAlpha(1f);
            mAppsCustomizeContent.getTabHost().mAppsCustomizeBg.setAlpha(1f);
            if (SettingData.isAutoShowQuickKeyboard(this)) {
                // the search field takes the focus and the A-Z keyboard; the apps stay in view until something is typed
                AppsCustomizeTabHost.getSearchView(mAppsCustomizeContent.getTabHost()).enterSearch(0);
            }
            if (animated) {
                // the open transition: the drawer stands at its start for the next frame, and its progress runs from 0 to 1
                // once that has drawn (LauncherClosure69-71), in the open animation of the settings (dispatchTransitionStep);
                // a circle reveal ends as LauncherClosure67 says
                AppsCustomizeTabHost tabHost = mAppsCustomizeContent.getTabHost();
                mDrawerOpenAnimation = SettingData.getDrawerTransitionAnimation(this);
                isCircle = SettingData.TRANSITION_ANIMATION_CIRCLE_NORMAL.equals(mDrawerOpenAnimation);
                drawerTransition(tabHost, false, new LauncherClosure70(this, tabHost, mWorkspace, true));
                dispatchTransitionStep(this, tabHost, 0f);
                if (isCircle) {
                    mStateAnimation.addListener(new LauncherClosure67(this, mWorkspace, tabHost, tabHost.mAppsCustomizeBg.getBackground(),
                            tabHost.findViewById(R.id.reveal_view), mWorkspace, tabHost.getContent(), mAppsCustomizeContent));
                }
                tabHost.post(new LauncherClosure71(this, mStateAnimation, mWorkspace, true, tabHost));
            }
        }
    }

    /** Redraws the drawer's icons after they changed (icon editor, icon colours). */
    public void refreshAllAppsView() {
        if (mAppsCustomizeContent != null) {
            mAppsCustomizeContent.refreshAppsView();
        }
    }

    /**
     * The drawer's state animation, made ready but not started: a progress from 0 to 1 (open) or 1 to 0
     * (toWorkspace) that LauncherClosure69 turns into the drawer's and the desktop's looks, with the given end.
     */
    private void drawerTransition(AppsCustomizeTabHost tabHost, boolean toWorkspace, android.animation.Animator.AnimatorListener end) {
        mStateAnimation = LauncherAnimUtils.createAnimatorSet();
        android.animation.ValueAnimator progress = toWorkspace ? LauncherAnimUtils.ofFloat(1f, 0f) : LauncherAnimUtils.ofFloat(0f, 1f);
        progress.addUpdateListener(new LauncherClosure69(this, mWorkspace, tabHost, toWorkspace ? 1 : 0));
        mStateAnimation.play(progress);
        mStateAnimation.addListener(end);
        dispatchOnLauncherTransitionPrepare(tabHost, true, toWorkspace);
    }

    /** Closes the drawer and shows the desktop. */
    public void showWorkspace(boolean animated) {
        boolean fromDrawer = isAllAppsVisible();
        mState = State.WORKSPACE;
        if (mAppsCustomizeContent != null) {
            // the keyboard that the drawer's opening brought goes with it, and its query, as the search field's label comes back
            AppsCustomizeTabHost.getSearchView(mAppsCustomizeContent.getTabHost()).removeSearch();
        }
        if (mAppsCustomizeContent != null && animated && fromDrawer) {
            // the close transition: its progress runs from 1 to 0, then the drawer goes (LauncherClosure69 mode 1, LauncherClosure66)
            AppsCustomizeTabHost tabHost = mAppsCustomizeContent.getTabHost();
            drawerTransition(tabHost, true, new LauncherClosure66(this, tabHost, mWorkspace));
            tabHost.post(new LauncherClosure68(0, this, mStateAnimation));
        } else if (mAppsCustomizeContent != null) {
            mAppsCustomizeContent.getTabHost().setVisibility(View.INVISIBLE);
        }
        if (getQsbBar() != null) {
            mSearchDropTargetBar.showSearchBar(); // the desktop's search bar, which the open drawer hid
        }
        if (mLibraryController != null) {
            mLibraryController.finishPullRight(); // the App Library's panel (or the drawer as it) goes back aside for the next pull
        }
    }

    /** Leaves edit mode, or closes the drawer, an open folder, the App Library or the sidebar; false when the plain desktop is in front. */
    private boolean closeWhatIsOpen() {
        if (mWorkspace.isInOverviewMode()) {
            mWorkspace.exitOverviewMode(-1, true);
        } else if (isAllAppsVisible()) {
            showWorkspace(true);
        } else if (getOpenFolder() != null) {
            closeOpenFolder();
        } else if (mLibraryController != null && mLibraryController.mIsOpen) {
            // the App Library slides back aside, as a right swipe takes it
            android.animation.AnimatorSet close = LauncherAnimUtils.createAnimatorSet();
            mLibraryController.animateToWorkspace(close, 150);
            close.start();
        } else if (getSlidingMenu().viewAbove.isMenuOpen()) {
            getSlidingMenu().viewAbove.setCurrentItemInternal(1, true, false, 0); // the sidebar slides back aside, as a swipe takes it
        } else {
            return false;
        }
        return true;
    }

    /** Back leaves edit mode, or closes the drawer, an open folder, the App Library or the sidebar, for the normal desktop; on the plain desktop, the bottom of everything, it leaves the desktop as it is, on its page. */
    @Override
    public void onBackPressed() {
        closeWhatIsOpen();
    }

    /** HOME pressed with the desktop in front leaves edit mode, closes the drawer or an open folder, or enters edit mode from the desktop as the setting says. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // a HOME that brings the desktop back from another app has FLAG_ACTIVITY_BROUGHT_TO_FRONT
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0
                && !closeWhatIsOpen() && mState == State.WORKSPACE && SettingData.getIsHomeButtonToEditMode(this)) {
            mWorkspace.enterOverviewMode(true);
        }
    }

    /** Set once the desktop-lock dialog has shown, so it shows once (UIUtil.showDesktopLockDialog). */
    public final boolean[] isAlreadyOpenLockDialog = new boolean[1];

    /** The dock's microphone: starts the system's voice search. */
    public void startVoice() {
        Intent intent = new Intent(android.speech.RecognizerIntent.ACTION_WEB_SEARCH)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /** The colour of an icon, its pixels averaged (tints the menus drawn over it). */
    public static int getIconColor(android.graphics.Bitmap icon) {
        android.graphics.Bitmap one = android.graphics.Bitmap.createScaledBitmap(icon, 1, 1, true);
        return one.getPixel(0, 0) | 0xFF000000;
    }

    /** An app hidden from the desktop stays in the App Library: says so. */
    public void showIOSHideAppNotice() {
        Toast.makeText(this, R.string.ios_hide_app_notice, Toast.LENGTH_LONG).show();
    }

    /** A drag out of the drawer: the drawer steps aside so the desktop takes the drop. */
    public void enterSpringLoadedDragMode() {
        if (isAllAppsVisible()) {
            if (mAppsCustomizeContent != null) {
                mAppsCustomizeContent.getTabHost().setVisibility(View.INVISIBLE);
            }
            mState = State.APPS_CUSTOMIZE_SPRING_LOADED;
        }
    }

    /** The drag is over: the drawer that stepped aside for it comes back. */
    public void exitSpringLoadedDragMode() {
        if (mState == State.APPS_CUSTOMIZE_SPRING_LOADED) {
            showAllApps(true, false);
        }
    }

    /** Shows the status bar over the desktop, before the notification shade is pulled down. */
    public void showNotificationBar() {
        setNotificationBar(true);
    }

    /** Shows or hides the status bar over the desktop (the "hide notification bar" setting). */
    public void setNotificationBar(boolean show) {
        if (show) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Forgets what opened the notification shade once it has been pulled down. */
    public void clearStatusBarCloneNotification() {
        mNotificationBarStatue = 0;
    }

    /** Remembers the desktop page that the shortcut about to be picked goes to. */
    public void preparePendingAddInfo(long screenId) {
        mPendingAddScreenId = screenId;
    }

    /** The search widget, the dock's search and the store's search button open the launcher's search screen. */
    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        com.example.search.SearchActivity.startSearch(this, false, false);
    }

    /** Hands the apps launched from the launcher to the search screen as its recent apps, newest first. */
    public void setRecentAppsToSearchPage() {
        LauncherApplication app = (LauncherApplication) getApplication();
        app.getRecentApps().clear();
        for (AppInfo recent : mRecentApps) {
            app.getRecentApps().add(app.toEntry(recent));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLauncherReceiver != null) {
            unregisterReceiver(mLauncherReceiver);
            mLauncherReceiver = null;
        }
        try {
            mAppWidgetHost.stopListening();
        } catch (NullPointerException ex) {
            Log.w(TAG, "problem while stopping AppWidgetHost during Launcher destruction", ex);
        }
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    public SharedPreferences getSharedPrefs() {
        return mSharedPrefs;
    }

    public boolean isAllAppsVisible() {
        return mState == State.APPS_CUSTOMIZE || mState == State.APPS_CUSTOMIZE_SPRING_LOADED;
    }

    /** Runs the tasks posted for after the first bind. */
    public static void runPostedTask(Launcher launcher) {
        ArrayList<Runnable> tasks = new ArrayList<>(launcher.mPostedTasks);
        launcher.mPostedTasks.clear();
        for (Runnable r : tasks) {
            r.run();
        }
    }

    public boolean startActivitySafely(View v, Intent intent, Object tag) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isAppLock(this, intent.getComponent())) { // a locked app: the pattern screen starts it once the right pattern is drawn
            com.model.creative.launcher.locker.UnlockPatternActivity.startUnlockActivity(this,
                    intent.getComponent().getPackageName(), intent, 1103);
            return true;
        }
        try {
            startActivity(intent);
            if (intent.getComponent() != null) {
                DrawerSortByFavoriteManager.getInstance(this).insertOrUpdate(intent.getComponent());
            }
            for (AppInfo app : mApps) {
                if (app.componentName != null && app.componentName.equals(intent.getComponent())) {
                    mRecentApps.remove(app);
                    mRecentApps.add(0, app);
                }
            }
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (v instanceof FolderIcon) {
            onClick((FolderIcon) v);
        } else if (tag instanceof ShortcutInfo) {
            Intent intent = ((ShortcutInfo) tag).intent;
            // the App Library's own Settings and Themes entries (its Suggestions folder) open as its folder's tile opens them
            String own = intent != null && intent.getComponent() != null ? intent.getComponent().getClassName() : "";
            if (own.equals("launcher_setting")) {
                LauncherSetting.startLauncherSetting(this);
            } else if (own.equals("theme")) {
                com.welrovan.theme.store.KKStoreTabHostActivity.startTab(this, null, 0, false);
            } else if (intent != null) {
                startActivitySafely(v, new Intent(intent), tag);
            }
        } else if (tag instanceof AppInfo) {
            startActivitySafely(v, new Intent(((AppInfo) tag).intent), tag);
        }
    }

    /** A tap on a folder icon opens its folder, or closes it when open. */
    public void onClick(FolderIcon folderIcon) {
        Folder folder = folderIcon.getFolder();
        if (folder.getParent() == mDragLayer) {
            closeFolder(folder);
        } else {
            closeOpenFolder();
            openFolder(folderIcon);
        }
    }

    /** Shows the folder of the icon over the desktop. */
    public void openFolder(FolderIcon folderIcon) {
        openFolder(folderIcon.getFolder());
    }

    /** Opens the folder over the desktop (an App Library folder has no icon on the desktop). */
    public void openFolder(Folder folder) {
        if (folder.getParent() == null) {
            mDragLayer.addView(folder);
        }
        folder.animateOpen();
    }

    public void closeFolder(Folder folder) {
        folder.animateClosed();
    }

    /** The folder open over the desktop, or null. */
    public Folder getOpenFolder() {
        for (int i = 0; i < mDragLayer.getChildCount(); i++) {
            if (mDragLayer.getChildAt(i) instanceof Folder) {
                return (Folder) mDragLayer.getChildAt(i);
            }
        }
        return null;
    }

    public void closeOpenFolder() {
        Folder folder = getOpenFolder();
        if (folder != null) {
            closeFolder(folder);
        }
    }

    @Override
    public void startBinding() {
        mWorkspace.removeAllWorkspaceScreens();
    }

    @Override
    public void bindScreens(ArrayList<Long> orderedScreenIds) {
        mWorkspace.bindScreens(orderedScreenIds);
    }

    @Override
    public void bindItems(ArrayList<ItemInfo> items) {
        for (ItemInfo item : items) {
            if (item instanceof FolderInfo && item.container == Workspace.CONTAINER_DESKTOP) {
                if (mWorkspace.getScreenWithId(item.screenId) == null) {
                    mWorkspace.insertNewWorkspaceScreen(item.screenId, -1);
                }
                FolderIcon icon = FolderIcon.fromXml(R.layout.folder_icon, this,
                        mWorkspace.getScreenWithId(item.screenId), (FolderInfo) item, mIconCache);
                mWorkspace.addInScreen(icon, item.screenId, item.cellX, item.cellY, item.spanX, item.spanY);
            } else {
                mWorkspace.bindItem(item);
            }
        }
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        mApps.clear();
        mApps.addAll(apps);
        if (mAppsCustomizeContent != null) {
            mAppsCustomizeContent.setApps(new ArrayList<>(apps));
        }
        mEditModePagedView.setApps(new ArrayList<>(apps));
    }

    @Override
    public void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
                              ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps) {
        for (Long screenId : newScreens) {
            if (mWorkspace.getScreenWithId(screenId) == null) {
                mWorkspace.insertNewWorkspaceScreen(screenId, -1);
            }
        }
        bindItems(addNotAnimated);
        bindItems(addAnimated);
        if (addedApps != null) {
            mApps.addAll(addedApps);
            if (mAppsCustomizeContent != null) {
                mAppsCustomizeContent.setApps(new ArrayList<>(mApps));
            }
        }
    }

    /** The widgets the pickers offer, as the model last bound them. */
    public com.model.creative.launcher.mode.WidgetsModel mWidgetsModel;

    @Override
    public void bindWidgetsModel(com.model.creative.launcher.mode.WidgetsModel model) {
        mWidgetsModel = model;
    }

    /** Drops the removed apps from the drawer, and their icons from the desktop. */
    @Override
    public void bindAppsRemoved(ArrayList<String> packageNames, ArrayList<AppInfo> appInfos) {
        mApps.removeAll(appInfos);
        for (int i = 0; i < mWorkspace.getChildCount(); i++) {
            CellLayout page = (CellLayout) mWorkspace.getChildAt(i);
            ShortcutAndWidgetContainer container = page.getShortcutsAndWidgets();
            for (int j = container.getChildCount() - 1; j >= 0; j--) {
                View v = container.getChildAt(j);
                if (v.getTag() instanceof ShortcutInfo
                        && packageNames.contains(((ShortcutInfo) v.getTag()).getPackageName())) {
                    mWorkspace.removeWorkspaceItem(v);
                }
            }
        }
        if (mAppsCustomizeContent != null) {
            mAppsCustomizeContent.setApps(new ArrayList<>(mApps));
        }
    }

    /** The drawer's apps as last bound. */
    public ArrayList<AppInfo> getApps() {
        return mApps;
    }

    // Members the home screen's closures and the edit-mode panel call

    /** Lets the screen turn again once a drag from the edit-mode panel is over. */
    public void unlockScreenOrientation(boolean immediate) {
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /** Puts an app (the intent's component) on a free cell of a desktop page (edit-mode panel). */
    public void completeAddApplication(Intent intent, long container, long screenId, int cellX, int cellY) {
        if (intent == null || intent.getComponent() == null) {
            return;
        }
        CellLayout layout = (CellLayout) mWorkspace.getChildAt(mWorkspace.getPageIndexForScreenId(screenId));
        if (layout == null) {
            return;
        }
        ShortcutInfo info = new ShortcutInfo(intent.getComponent(), mIconCache);
        mWorkspace.addApplicationShortcutWithReturn(info, layout, container, screenId, cellX, cellY);
    }

    /** The "most used apps" folder of the edit-mode panel, at a cell of a page. */
    public FolderIcon addMostUseFolder(CellLayout layout, long container, long screenId, int cellX, int cellY) {
        FolderIcon icon = mWorkspace.addFolder(layout, container, screenId, cellX, cellY);
        icon.mInfo.title = getString(R.string.drawer_most_used_apps);
        icon.mInfo.isMostusefolder = true; // the add panel offers it only while none is on the desktop
        icon.onTitleChanged(icon.mInfo.title);
        LauncherModel.updateItemInDatabase(this, icon.mInfo);
        return icon;
    }

    /** The toolbox folder of the edit-mode panel, with its tools, on a free cell of the current page. */
    public FolderIcon addToolboxFolder(ArrayList<ShortcutInfo> tools) {
        CellLayout layout = (CellLayout) mWorkspace.getChildAt(mWorkspace.getCurrentPage());
        int[] cell = new int[2];
        if (layout == null || !layout.getVacantCell(cell)) {
            showOutOfSpaceMessage(false);
            return null;
        }
        FolderIcon icon = mWorkspace.addFolder(layout, Workspace.CONTAINER_DESKTOP,
                mWorkspace.getIdForScreen(layout), cell[0], cell[1]);
        icon.mInfo.title = getString(R.string.toolbox);
        icon.onTitleChanged(icon.mInfo.title);
        LauncherModel.updateItemInDatabase(this, icon.mInfo);
        addAppsToFolder(icon.mInfo, tools, false);
        return icon;
    }

    /** The cell a widget added by broadcast (ACTION_ADD_CUSTOM_WIDGET_EVENT) goes to. */
    public int[] mPendingDropCell;

    /** Forgets the page and cell of an add that did not finish. */
    public void resetPendingAddInfo() {
        mPendingAddScreenId = -1;
        mPendingDropCell = null;
    }

    /** A built-in widget dropped from the widget list: it goes to the drop cell of the page, with the dropped span. */
    public void addKKWidgetFromDrop(PendingAddKKWidgetInfo info, long container, long screenId, int[] cell, int[] span) {
        if (info.info == null || cell == null) {
            return;
        }
        int spanX = span != null ? span[0] : info.spanX;
        int spanY = span != null ? span[1] : info.spanY;
        mWorkspace.addKKWidget(info.info.appWidgetId, spanX, spanY, container, screenId, cell[0], cell[1]);
    }

    /**
     * A shortcut maker dropped from the widget list: its activity is asked for the shortcut (request 1,
     * see onActivityResult), which goes to the page of the drop.
     */
    public void processShortcutFromDrop(ComponentName componentName, long container, long screenId, int[] cell) {
        resetPendingAddInfo();
        preparePendingAddInfo(screenId);
        mPendingDropCell = cell == null ? null : cell.clone();
        Intent createShortcutIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        createShortcutIntent.setComponent(componentName);
        Utilities.startActivityForResultSafely(this, createShortcutIntent, 1);
    }

    /** The swipe up / down actions of the dock icon whose dialog is open (AppChooserActivity writes the choice here). */
    public DockGesturesInfo dockGesturesInfo;

    public DockGesturesInfo createDockGesturesInfo(ItemInfo info) {
        dockGesturesInfo = new DockGesturesInfo(this, info);
        return dockGesturesInfo;
    }

    /** Item menu "run a second copy": tells how the system runs a second account of the app. */
    public void showParallelSpaceTipsDialog(Context context, String title) {
        new android.app.AlertDialog.Builder(context)
                .setTitle(R.string.parallel_space_tips_title)
                .setMessage(context.getString(R.string.parallel_space_tips_message, title))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The loading overlay raised over the desktop while it is rearranged (LauncherClosure18, mode 3). */
    public View mChayeLoadingLayout;

    /** The blurred wallpaper laid over the desktop behind an open panel or menu. */
    private android.widget.ImageView mBlurWorkspaceView;

    /**
     * Lays the blurred wallpaper over the desktop, under the panel or menu that opens next (control
     * center, app library, item menu); without a blurred wallpaper yet a dark veil is used.
     */
    public void addBlurWorkspace(int type) {
        if (mDragLayer == null || mBlurWorkspaceView != null) {
            return;
        }
        mBlurWorkspaceView = new android.widget.ImageView(this);
        mBlurWorkspaceView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        android.graphics.Bitmap blur = mBlurWallpaperProvider != null ? mBlurWallpaperProvider.cachedBlur : null;
        if (blur != null && !blur.isRecycled()) {
            mBlurWorkspaceView.setImageBitmap(blur);
        } else {
            mBlurWorkspaceView.setBackgroundColor(0x99000000);
        }
        mDragLayer.addView(mBlurWorkspaceView, new DragLayer.LayoutParams(
                DragLayer.LayoutParams.MATCH_PARENT, DragLayer.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows where an app sits on the desktop: the desktop turns to its page and its icon (or the
     * folder holding it) pulses; an app that is on no page only closes the drawer.
     */
    public void positioningApp(boolean fromDrawer, com.midelor.compat.ComponentKey key) {
        showWorkspace(false);
        if (key == null || key.componentName == null) {
            return;
        }
        for (int page = 0; page < mWorkspace.getChildCount(); page++) {
            ShortcutAndWidgetContainer container = ((CellLayout) mWorkspace.getChildAt(page)).getShortcutsAndWidgets();
            for (int i = 0; i < container.getChildCount(); i++) {
                View v = container.getChildAt(i);
                Object tag = v.getTag();
                boolean match = tag instanceof ShortcutInfo && ((ShortcutInfo) tag).intent != null
                        && key.componentName.equals(((ShortcutInfo) tag).intent.getComponent());
                if (!match && tag instanceof FolderInfo) {
                    for (ShortcutInfo item : ((FolderInfo) tag).contents) {
                        if (item.intent != null && key.componentName.equals(item.intent.getComponent())) {
                            match = true;
                            break;
                        }
                    }
                }
                if (match) {
                    mWorkspace.snapToPage(page);
                    v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200)
                            .withEndAction(() -> v.animate().scaleX(1f).scaleY(1f).setDuration(200).start())
                            .start();
                    return;
                }
            }
        }
    }

    /** The host of the widgets set on gestures ("KEY_GESTURE_WIDGET_CN_ID"), apart from the desktop's. */
    private android.appwidget.AppWidgetHost mGestureWidgetHost;
    /** The widget ids that the gesture widgets hold. */
    public final ArrayList<Integer> mGestureWidgetIds = new ArrayList<>();

    public android.appwidget.AppWidgetHost getGestureWidgetHost() {
        if (mGestureWidgetHost == null) {
            mGestureWidgetHost = new android.appwidget.AppWidgetHost(this, 2048);
        }
        return mGestureWidgetHost;
    }

    /** Offers to make this the home app: the system's home settings open. */
    public void showDefaultLauncherDialog(Context context) {
        com.model.creative.launcher.dialog.MaterialDialog dialog = new com.model.creative.launcher.dialog.MaterialDialog(context);
        dialog.setTitle(R.string.set_default_launcher_title);
        dialog.setMessage(R.string.set_default_launcher_message);
        dialog.setPositiveButton(R.string.set_default_launcher_action, v -> {
            dialog.dismiss();
            try {
                startActivity(new Intent(android.provider.Settings.ACTION_HOME_SETTINGS));
            } catch (ActivityNotFoundException e) {
                // no home settings screen on this device
            }
        });
        dialog.show();
    }

    /** True for the shortcut that opens the app drawer; removing it asks first (item menu). */
    public boolean isAllAppsShortcutRank(ShortcutInfo info) {
        return info != null && info.intent != null
                && "com.model.creative.launcher.ACTION_ALL_APPS".equals(info.intent.getAction());
    }

    /** Takes the blurred wallpaper off the desktop again. */
    public void removeBlurWorkspace() {
        if (mBlurWorkspaceView != null) {
            if (mBlurWorkspaceView.getParent() != null) {
                ((android.view.ViewGroup) mBlurWorkspaceView.getParent()).removeView(mBlurWorkspaceView);
            }
            mBlurWorkspaceView = null;
        }
    }

    /** Hides the status bar over the desktop again. */
    public void hideNotificationBar() {
        setNotificationBar(false);
    }

    @Override
    public void finishBindingItems(boolean upgradePath) {
        if (!mFirstBindDone) {
            // The start work that waits for the desktop: the ad set-up, and an upgraded user's settings clean-up.
            mDragLayer.postDelayed(new LauncherTask(this, 0), 1000);
            mDragLayer.postDelayed(new DelayedLauncherTask(this, 1), 1000);
        }
        mFirstBindDone = true;
        // the first tips (LauncherClosure3), until each is tapped: "add app icon" by its shortcut, one under the toolbox
        boolean addIconTip = mSharedPrefs.getBoolean("first_show_add_icon_tip", true);
        boolean toolboxTip = mSharedPrefs.getBoolean("first_show_toolbox_tip", true);
        for (int i = 0; i < mWorkspace.getChildCount(); i++) {
            CellLayout page = (CellLayout) mWorkspace.getChildAt(i);
            mDragLayer.post(new LauncherClosure3(this, page.getShortcutsAndWidgets(), addIconTip, page, toolboxTip));
        }
        if (mLibraryController == null) {
            // The App Library past the last page, made once its folders are loaded (LibraryController.init adds it).
            mLibraryController = new com.model.creative.launcher.library.LibraryController(this);
            mLibraryController.init(new OSAppLibraryLayout(this),
                    mAppsCustomizeContent == null ? null : mAppsCustomizeContent.getTabHost());
            mDragLayer.setTouchController(mLibraryController);
        }
        mModel.refreshAndBindWidgets(this, false);
        mDragLayer.post(new LauncherClosure19(this, 0));
    }

    /** Drops from the list the apps the user hid and those kept in the private folder. */
    public static void hideAndPfolderAppIfNeeds(Context context, ArrayList<AppInfo> apps) {
        removeApps(apps, SettingData.getHideAndPFolderApps(context));
    }

    /** Drops the private folder's apps from the list (the private folder's own picker keeps the hidden ones). */
    public static void folderAppIfNeeds(ArrayList<AppInfo> apps) {
        ArrayList<App> folderApps = null;
        try {
            folderApps = new Gson().fromJson(SettingData.getPrivateFolderAppsJson(LauncherApplication.getContext()),
                    new TypeToken<ArrayList<App>>() { }.getType());
        } catch (Exception e) {
            // an unreadable setting hides nothing
        }
        if (folderApps != null) {
            removeApps(apps, folderApps);
        }
    }

    private static void removeApps(ArrayList<AppInfo> apps, ArrayList<App> gone) {
        for (int i = apps.size() - 1; i >= 0; i--) {
            for (App app : gone) {
                if (app.equal(apps.get(i))) {
                    apps.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Adds the apps (shortcuts, drawer apps or components) to the folder, after its last item, and
     * saves them in it (AddAppsToFolderTask, for the hide-apps change broadcast).
     */
    public void addAppsToFolder(FolderInfo folder, List apps, boolean animate) {
        if (folder == null || apps == null) {
            return;
        }
        for (Object o : apps) {
            ShortcutInfo info = o instanceof ShortcutInfo ? (ShortcutInfo) o
                    : o instanceof AppInfo ? ((AppInfo) o).makeShortcut()
                    : o instanceof ComponentName ? new ShortcutInfo((ComponentName) o, mIconCache) : null;
            ComponentName cn = info == null ? null : info.getTargetComponent();
            boolean isNew = info != null; // an app already in the folder is not added again
            for (ShortcutInfo item : folder.contents) {
                isNew &= cn == null || !cn.equals(item.getTargetComponent());
            }
            if (!isNew) {
                continue;
            }
            int rank = folder.contents.size();
            LauncherModel.addOrMoveItemInDatabase(this, info, folder.id, 0, rank % 4, rank / 4);
            folder.add(info);
        }
    }

    /** The teaching overlay (TeachingView) while it shows. */
    public View mTeachView;

    /** At the first run, lays the teaching overlay over the desktop. */
    public void showTeachingView() {
        if (!SettingData.getIsShowTeachingView(this) || mTeachView != null) {
            return;
        }
        mTeachView = getLayoutInflater().inflate(R.layout.teaching_view, mDragLayer, false);
        mDragLayer.addView(mTeachView);
        isShowTeachingView = true;
        com.model.creative.blurfilter.TeachingView teach = (com.model.creative.blurfilter.TeachingView) mTeachView;
        teach.showStep(R.string.teach_title);
        teach.postDelayed(teach.startHandAnimationRunnable, 1000);
    }

    /** Takes the teaching overlay away for good. */
    public void removeTeachingView() {
        if (mTeachView != null) {
            mDragLayer.removeView(mTeachView);
            mTeachView = null;
        }
        isShowTeachingView = false;
        SettingData.setIsShowTeachingView(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isGuestMode = SettingData.getCommonEnableGuestMode(this);
        isGuesturesDock = SettingData.getDockIsGuesturesDock(this); // as the dock settings' row left it
        com.model.creative.launcher.util.UIUtil.setDarkStatusIcon(this, SettingData.getDesktopStatusDarkIcon(this)); // Settings > Desktop > dark status bar icons
        if (SettingData.getLauncherControlCenterEnable(this)) {
            startService(new Intent(this, services.ControlCenterService.class));
        }
        if (SettingData.getThemeApplyFinish(this)) { // a theme or icon pack applied from the store (LauncherClosure4)
            SettingData.setThemeApplyFinish(this, false);
            applyThemeIcons();
        }
        if (SettingData.getNightModeRegularEnable(this)) { // the night schedule (Settings > Display): on inside its window, unless turned off in that window, off outside it
            boolean night = com.model.creative.launcher.setting.pref.DisplayPreActivity.isEffectiveTime(SettingData.getNightModeStartTime(this),
                    SettingData.getNightModeEndTime(this)) && SettingData.getNightModeRegularTag(this) != com.model.creative.launcher.setting.pref.DisplayPreActivity.getEffectiveDay(SettingData.getNightModeStartTime(this));
            if (night != SettingData.getNightModeEnable(this)) {
                SettingData.setNightModeEnable(this, night);
                app.prefs.PrefsManager.getInstance(this).getEditor(app.prefs.PrefsManager.getPreferencesName(this)).apply(); // its colours, so the home is built again with them below
            }
        }
        if (LauncherSetting.mRestartLauncher) { // a launcher style switched in the settings: restarted as More's restart does
            LauncherSetting.mRestartLauncher = false;
            new LauncherClosure18(this, 0).run();
        } else if (!builtSettings().equals(mBuiltSettings) || SettingData.getDockIconNum(this) != mBuiltDockIconNum) {
            LauncherAppState.getInstance(this).resetDynamicGrid(); // its profile reads the settings as it is made
            recreate(); // built again with what was chosen in the settings
        }
    }

    /**
     * The saved theme comes into the icon cache, and the desktop's, dock's, drawer's and App Library's icons are drawn from it
     * again, as the icon colour editor does (ColorIconEditBottomDialogFragment); an icon of its own stays.
     */
    private void applyThemeIcons() {
        mIconCache.setThemePackage(SettingData.getThemePackageName(this));
        mIconCache.updateIconConfig();
        mIconCache.flush();
        ArrayList<ShortcutAndWidgetContainer> pages = mWorkspace.getAllShortcutAndWidgetContainers();
        for (int i = 0; mHotseat != null && i < mHotseat.getChildCount(); i++) {
            pages.add(((CellLayout) mHotseat.getChildAt(i)).getShortcutsAndWidgets());
        }
        for (ShortcutAndWidgetContainer items : pages) {
            for (int i = 0; i < items.getChildCount(); i++) {
                View v = items.getChildAt(i);
                if (v instanceof FolderIcon) {
                    for (View app : ((FolderIcon) v).getFolder().getItemsInReadingOrder()) applyThemeIcon(app);
                    ((FolderIcon) v).onItemsChanged(); // its preview draws its apps' icons
                }
                applyThemeIcon(v);
            }
        }
        for (AppInfo app : mApps) app.iconBitmap = mIconCache.getIcon(app.intent, app.user);
        refreshAllAppsView();
        mModel.refreshAppLibrary(this); // the App Library's folders are built again from them
    }

    private void applyThemeIcon(View v) {
        if (v instanceof BubbleTextView && v.getTag() instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) v.getTag();
            if (!info.customIcon) info.setIcon(mIconCache.getIcon(info.intent, info.user));
            ((BubbleTextView) v).applyFromShortcutInfo(info, mIconCache);
        }
    }

    /** The grid and icon sizes of this device (Hotseat, EditItemInfo, LauncherClosure29, WorkspaceClosure25x3). */
    @Override
    public DeviceProfile getDeviceProfile() {
        return LauncherAppState.getInstance(this).getDynamicGrid().getDeviceProfile();
    }

    /** The folder takes spanX x spanY cells where it is, or else the first free area of its page that big. */
    void resizeFolder(long folderId, int spanX, int spanY) {
        FolderInfo info = LauncherModel.sBgDataModel.folders.get(folderId);
        View icon = info == null ? null : mWorkspace.getViewForTag(info);
        CellLayout layout = icon == null ? null : mWorkspace.getParentCellLayoutForView(icon);
        if (layout == null) {
            return;
        }
        int[] cell = {info.cellX, info.cellY};
        layout.markCellsAsUnoccupiedForView(icon);
        if (!layout.isRegionVacant(cell[0], cell[1], spanX, spanY) && !layout.findCellForSpan(spanX, spanY, cell)) {
            layout.markCellsAsOccupiedForView(icon);
            showOutOfSpaceMessage(false);
            return;
        }
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) icon.getLayoutParams();
        lp.cellX = info.cellX = cell[0];
        lp.cellY = info.cellY = cell[1];
        lp.cellHSpan = info.spanX = spanX;
        lp.cellVSpan = info.spanY = spanY;
        layout.markCellsAsOccupiedForView(icon);
        LauncherModel.updateItemInDatabase(this, info);
        icon.requestLayout();
    }

    /** The edit item dialog that is open (EditItemInfo); its picked pictures come back in onActivityResult. */
    public EditItemInfo mEditItemInfo;

    /** Closes the edit item dialog's state (EditItemInfo$1, cancel). */
    public void destoryIconEditor() {
        mEditItemInfo = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4001 && resultCode == RESULT_OK && data != null && FreeStyleWidget.pending != null) {
            FreeStyleWidget.pending.setApps(data.getParcelableArrayListExtra("intent_key_apps"));
            return;
        }
        if (requestCode == 301) { // the drawer's custom sort screen (LauncherClosure4, customSort)
            if (resultCode == RESULT_OK) {
                mAppsCustomizeContent.refreshAppsViewAfterChangeSort();
            }
            return;
        }
        if (requestCode == 24204) { // the folder's settings (FolderSuperConfigActivity): it takes the size picked there
            if (resultCode == RESULT_OK && data != null) {
                resizeFolder(data.getIntExtra("folder_id", -1), data.getIntExtra("spanX", 1), data.getIntExtra("spanY", 1));
                FolderIcon icon = mWorkspace.getFolderIconForId(data.getIntExtra("folder_id", -1));
                if (icon != null && icon.mInfo.spanX * icon.mInfo.spanY > 1) {
                    app.prefs.PrefsManager.getInstance(this).removeAsync("folder_expand_pref", "folder_style_" + icon.mInfo.id);
                    icon.showSuperLayout(); // it shows as the super folder alone, with the background picked, and comes back as one
                }
            }
            return;
        }
        if (requestCode == 72) { // the App Library's menu (OSAppLibraryLayout, item 201): the apps picked are hidden
            if (resultCode == RESULT_OK && data != null && data.getParcelableArrayListExtra("extra_selected") != null) {
                hideApps(data.getParcelableArrayListExtra("extra_selected"));
            }
            return;
        }
        if (requestCode == 69) { // the edit mode's private folder by hand (EditModePagedView): its apps, kept as HideAppsShowActivity keeps them
            if (resultCode == RESULT_OK && data != null) {
                SettingData.setPrivateFolderAppsJson(this, data.getStringExtra("intent_key_apps"));
            }
            return;
        }
        if (requestCode == 1105 || requestCode == 1106) { // the guest-mode pattern (LauncherClosure4, ACTION_UNLOCK_GUEST_MODE): 1105 turns it on, 1106 off
            if (resultCode == RESULT_OK) {
                isGuestMode = requestCode == 1105;
                SettingData.setCommonEnableGuestMode(this, isGuestMode);
            }
            return;
        }
        if (requestCode == REQUEST_ADD_APPS_TO_FOLDER) { // also the edit mode's hide-apps tool (EditModePagedView), which names no folder
            if (resultCode == RESULT_OK && data != null) {
                if (mAddAppsFolder == null) {
                    hideApps(data.getParcelableArrayListExtra("intent_key_apps"));
                } else {
                    onAppsForFolderPicked(data);
                }
            }
            mAddAppsFolder = null;
            return;
        }
        if (requestCode == REQUEST_BIND_APPWIDGET) {
            if (resultCode == RESULT_OK && mPendingAddWidget != null) {
                completeAddAppWidget();
            } else if (mPendingAddWidget != null) {
                mAppWidgetHost.deleteAppWidgetId((Integer) mPendingAddWidget[0]);
                mPendingAddWidget = null;
            }
            return;
        }
        if (mEditItemInfo != null && resultCode == RESULT_OK && data != null) {
            if (requestCode == 13) { // gallery
                mEditItemInfo.changeIconResultFirst(data.getData());
                return;
            }
            if (requestCode == 14) { // camera
                mEditItemInfo.changeIconResultSecond(null, (android.graphics.Bitmap) data.getParcelableExtra("data"));
                return;
            }
            if (requestCode == 15) { // crop
                mEditItemInfo.changeIconResultSecond(data.getData(), null);
                return;
            }
        }
        // request 1: the launcher action picked in ShortcutActivity (UIUtil.showKKAction) becomes a desktop
        // shortcut on the page that preparePendingAddInfo kept
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Intent action = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            CellLayout layout = (CellLayout) mWorkspace.getChildAt(mWorkspace.getPageIndexForScreenId(mPendingAddScreenId));
            int[] cell = new int[2];
            if (action != null && layout != null && layout.getVacantCell(cell)) {
                ShortcutInfo info = new ShortcutInfo();
                info.intent = action;
                info.title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                info.itemType = 1;
                mWorkspace.addApplicationShortcutWithReturn(info, layout, Workspace.CONTAINER_DESKTOP, mPendingAddScreenId, cell[0], cell[1]);
            }
            resetPendingAddInfo();
        }
    }

    /** The widget that asked for a permission; the result is handed back to it. */
    public OSBasicWidget mPermissionReqBaseView;
    /** The gallery photo widget waiting for its picked image, and the picker that brings it. */
    public GalleryPhotoWidget osGalleryWidget;
    public ActivityResultLauncher<PickVisualMediaRequest> galleryPick;
    /** The slideshow widget waiting for its picked photos, and the picker that brings them. */
    public GallerySlideshowWidget osPhotoWidget;
    public ActivityResultLauncher<PickVisualMediaRequest> osPhotoPick;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionReqBaseView != null) {
            mPermissionReqBaseView.updateData();
            mPermissionReqBaseView = null;
        }
    }

    // ---- State transitions between the desktop and the drawer (LauncherClosure65-71) ----

    /** How long the overview's pages take to scale (Workspace animates them in 300 ms). */
    public static final long SCALE_ANIMATION_DELAYED = 300;
    /** The drawer opens with a circular reveal. */
    public static boolean isCircle;
    /** The state animation running now; a deferred start checks that it was not replaced. */
    private android.animation.AnimatorSet mStateAnimation;
    /** False while a transition runs, so leaving the launcher then is not taken as the user's. */
    private boolean mFiresUserLeaveEvent = true;
    /** How far the running transition is, from 0 to 1. */
    private float mTransitionProgress = 1f;

    public static android.animation.AnimatorSet getStateAnimation(Launcher launcher) {
        return launcher.mStateAnimation;
    }

    /** Allows user-leave events again once a transition has ended. */
    public static void setFiresUserLeaveEvent(Launcher launcher) {
        launcher.mFiresUserLeaveEvent = true;
    }

    public void dispatchOnLauncherTransitionPrepare(View v, boolean animated, boolean toWorkspace) {
        mFiresUserLeaveEvent = false;
        v.setVisibility(View.VISIBLE);
    }

    public void dispatchOnLauncherTransitionStart(View v, boolean animated, boolean toWorkspace) {
        mFiresUserLeaveEvent = false;
        dispatchTransitionStep(this, v, 0f);
    }

    public void dispatchOnLauncherTransitionEnd(View v, boolean animated, boolean toWorkspace) {
        dispatchTransitionStep(this, v, 1f);
    }

    /** The drawer's open animation of the settings (SettingData.TRANSITION_ANIMATION_*), as the drawer last opened. */
    private String mDrawerOpenAnimation;

    /**
     * The running transition has reached t (0 to 1) for the view v: the drawer, zoomed in, slid up or revealed in a
     * circle as its open animation says, stands whole at 1.
     */
    public static void dispatchTransitionStep(Launcher launcher, View v, float t) {
        launcher.mTransitionProgress = t;
        if (v instanceof AppsCustomizeTabHost) {
            AppsCustomizeTabHost drawer = (AppsCustomizeTabHost) v;
            boolean zoom = SettingData.TRANSITION_ANIMATION_ZOOM.equals(launcher.mDrawerOpenAnimation);
            boolean revealing = isCircle && t < 1f;
            drawer.setScaleX(zoom ? 0.6f + 0.4f * t : 1f);
            drawer.setScaleY(drawer.getScaleX());
            drawer.setAlpha(zoom ? t : 1f);
            // from below its parent (the drawer itself is not laid out before its first opening)
            drawer.setTranslationY(SettingData.TRANSITION_ANIMATION_SLIDE_UP.equals(launcher.mDrawerOpenAnimation)
                    ? (1f - t) * ((View) drawer.getParent()).getHeight() : 0f);
            // the circle of the drawer's colour grows behind its apps, which fade in, in place of its background;
            // none of the drawer stands outside it: the reveal's mask, over the drawer's layer, clears what lies there
            drawer.getContent().setAlpha(revealing ? t : 1f);
            drawer.mAppsCustomizeBg.getBackground().setAlpha(revealing ? 0 : 255);
            com.reveal.widget.RevealBackgroundView reveal = drawer.findViewById(R.id.reveal_view);
            reveal.setVisibility(revealing ? View.VISIBLE : View.INVISIBLE);
            reveal.setReveal(SettingData.getDrawerBgColor(launcher), t);
            drawer.setLayerType(revealing ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
            drawer.setForeground(revealing ? reveal.mOutside : null);
        }
        v.invalidate();
    }

    // ---- The overview panel (LauncherClosure38/39) ----

    /** The tip "drag pages to sort them" of the overview; tidying runs only while it shows. */
    public View mOverviewDragPageTip;
    /** The overview's add panel: tools and apps to put on the desktop. */
    public EditModePagedView mEditModePagedView;
    /** Tidy towards the top-left next time (else towards the bottom-right). */
    private final boolean[] mTidyToggle = {true};

    public static boolean[] getTidyToggle(Launcher launcher) {
        return launcher.mTidyToggle;
    }

    // ---- Widgets ----

    /** The widget list that showWidgetsView shows. */
    public View mWidgetsView;
    private boolean mAddedCustomWidget;

    /** The word the app holds for a built-in widget that the list offers (its code where it holds none). */
    private String kkWidgetTitle(int widgetId) {
        switch (widgetId) {
            case 8100: return getString(R.string.widget_wifi_tool);
            case 8081: return getString(R.string.sidebar_search);
            case 8094: return getString(R.string.widget_title_clock); // the weather clock
            case 8095:
            case 8103: return getString(R.string.widget_weather);
            default: return String.valueOf(widgetId);
        }
    }

    /** Shows the list of other apps' widgets; a pick places the widget on the current page. */
    public void showWidgetsView(boolean animated) {
        final ArrayList<com.model.creative.launcher.mode.WidgetItem> items = new ArrayList<>();
        if (mWidgetsModel != null) {
            for (com.model.creative.launcher.mode.WidgetItem item : mWidgetsModel.rawList) {
                if (item.widgetInfo != null) {
                    items.add(item);
                }
            }
        }
        // The built-in widgets come first, as the KK widget host lists them.
        final ArrayList<ItemInfo> builtIn = LauncherKKWidgetHost.getKKWidgetInfo();
        String[] labels = new String[builtIn.size() + items.size()];
        for (int i = 0; i < builtIn.size(); i++) {
            labels[i] = kkWidgetTitle(((LauncherAppWidgetInfo) builtIn.get(i)).appWidgetId) + " (" + builtIn.get(i).spanX + "x"
                    + builtIn.get(i).spanY + ")";
        }
        for (int i = 0; i < items.size(); i++) {
            labels[builtIn.size() + i] = items.get(i).label + " (" + items.get(i).spanX + "x" + items.get(i).spanY + ")";
        }
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this)
                .setTitle(R.string.widget_list_title)
                .setItems(labels, (d, which) -> {
                    if (which < builtIn.size()) {
                        addKKWidgetToCurrentPage((LauncherAppWidgetInfo) builtIn.get(which));
                    } else {
                        addWidgetToCurrentPage(items.get(which - builtIn.size()));
                    }
                })
                .create();
        dialog.show();
        mWidgetsView = dialog.getListView();
    }

    /** A built-in widget picked from the list goes, as a drop does, to the first cells of the current page that fit it. */
    public void addKKWidgetToCurrentPage(LauncherAppWidgetInfo kkWidget) {
        if (!Workspace.hasSpaceForWidget(mWorkspace, kkWidget.spanX, kkWidget.spanY, kkWidget.minSpanX, kkWidget.minSpanY)) {
            showOutOfSpaceMessage(false);
            return;
        }
        com.model.creative.launcher.widget.PendingAddWidgetInfo info =
                new com.model.creative.launcher.widget.PendingAddWidgetInfo(this, kkWidget);
        new WorkspaceClosure19(mWorkspace, info, info, Workspace.CONTAINER_DESKTOP,
                mWorkspace.getScreenIdForPageIndex(mWorkspace.getCurrentPage())).run();
    }

    private void addWidgetToCurrentPage(com.model.creative.launcher.mode.WidgetItem item) {
        CellLayout layout = (CellLayout) mWorkspace.getChildAt(mWorkspace.getCurrentPage());
        int[] cell = new int[2];
        if (layout == null || !layout.findCellForSpan(item.spanX, item.spanY, cell)) {
            showOutOfSpaceMessage(false);
            return;
        }
        com.model.creative.launcher.widget.PendingAddWidgetInfo info =
                new com.model.creative.launcher.widget.PendingAddWidgetInfo(this,
                        LauncherAppWidgetProviderInfo.fromProviderInfo(this, item.widgetInfo));
        addAppWidgetFromDrop(info, Workspace.CONTAINER_DESKTOP,
                mWorkspace.getScreenIdForPageIndex(mWorkspace.getCurrentPage()), cell,
                new int[]{item.spanX, item.spanY});
    }

    /** Binds a new widget id to another app's widget and places it at the cell; asks the user first when needed. */
    public void addAppWidgetFromDrop(com.model.creative.launcher.widget.PendingAddWidgetInfo info, long container,
                                     long screenId, int[] cell, int[] span) {
        if (info.info == null || cell == null || span == null) {
            return;
        }
        int appWidgetId = mAppWidgetHost.allocateAppWidgetId();
        mPendingAddWidget = new Object[]{appWidgetId, info.componentName, container, screenId,
                cell.clone(), span.clone()};
        if (android.appwidget.AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(appWidgetId, info.componentName)) {
            completeAddAppWidget();
        } else {
            Intent intent = new Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_BIND);
            intent.putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.componentName);
            startActivityForResult(intent, REQUEST_BIND_APPWIDGET);
        }
    }

    private static final int REQUEST_BIND_APPWIDGET = 11;
    /** The widget waiting for the user's leave to bind: id, provider, container, screen, cell, span. */
    private Object[] mPendingAddWidget;

    private void completeAddAppWidget() {
        Object[] p = mPendingAddWidget;
        mPendingAddWidget = null;
        int[] cell = (int[]) p[4];
        int[] span = (int[]) p[5];
        LauncherAppWidgetInfo item = new LauncherAppWidgetInfo((Integer) p[0], (ComponentName) p[1]);
        item.spanX = span[0];
        item.spanY = span[1];
        LauncherModel.addItemToDatabase(this, item, (Long) p[2], (Long) p[3], cell[0], cell[1]);
        bindAppWidget(item);
        mAddedCustomWidget = true;
        resetPendingAddInfo();
    }

    /** Shows a widget of another app on its page. */
    public void bindAppWidget(LauncherAppWidgetInfo item) {
        if (item != null) {
            mWorkspace.bindItem(item);
        }
    }

    /** Whether a widget was placed since the last call (an add-widget broadcast otherwise sends the user to the store). */
    public static boolean hasAddedCustomWidget(Launcher launcher) {
        boolean added = launcher.mAddedCustomWidget;
        launcher.mAddedCustomWidget = false;
        return added;
    }

    /** The installed widget providers changed: the model reads them again. */
    public void notifyWidgetProvidersChanged() {
        mModel.refreshAndBindWidgets(this, false);
    }

    // ---- Broadcasts handled by LauncherClosure4 ----

    private LauncherClosure4 mLauncherReceiver;
    /** The status bar drawn over the desktop, when one is shown. */
    public com.model.creative.launcher.notificationbadge.StatusBarView mStatusBarView;
    /** The choice that the open confirm dialog applies (LauncherClosure27). */
    public Runnable mPendingDialogChoice;

    private void registerLauncherReceiver() {
        android.content.IntentFilter filter = new android.content.IntentFilter();
        String[] actions = {"com.model.creative.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT",
                "com.model.creative.launcher.ACTION_HIDE_APPS_CHANGE",
                Intent.ACTION_WALLPAPER_CHANGED,
                "com.model.creative.launcher.ACTION_GESTURE_COVER_WIDGET_EVENT",
                "com.model.creative.launcher.ACTION_ADD_CUSTOM_WIDGET_EVENT",
                "com.model.creative.launcher.ACTION_APPLY_THEME",
                "com.model.creative.launcher.ACTION_UNLOCK_GUEST_MODE",
                "com.model.creative.launcher.ACTION_UNREAD_UPDATE_APP",
                "com.model.creative.launcher.ACTION_GROUPS_CHANGE",
                "com.model.creative.launcher.ACTION_ALL_APPS",
                "_editinfo_action",
                "com.model.creative.launcher.action_register_notification_listener",
                "com.model.creative.launcher.wallpaper_save_w_h_ACTION",
                getPackageName() + ".ACTION_SEND_TO_DESKTOP",
                getPackageName() + ".ACTION_PISITIONING",
                "com.model.creative.launcher.refreshwallpaper1",
                "com.model.creative.launcher.themerefresh",
                "com.model.creative.launcher.refreshwallpaper2",
                "com.model.creative.launcher.remove_control_center_panel",
                "com.model.creative.launcher.open_control_center",
                "com.model.creative.launcher.open_control_center_setting",
                "com.model.creative.launcher.show_set_default_dialog_ios",
                "com.model.creative.launcher.customSort",
                "com.model.creative.launcher.control_center_change_dark_mode",
                "action_update_color_wallpaper"};
        for (String action : actions) {
            filter.addAction(action);
        }
        mLauncherReceiver = new LauncherClosure4(this, 0);
        androidx.core.content.ContextCompat.registerReceiver(this, mLauncherReceiver, filter,
                androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /** With the automatic colour mode on (and night mode off), labels and bars follow the new wallpaper's lightness. */
    public void autoColorModeByWallpaperChange() {
        if (!SettingData.getColorModeAuto(this) || SettingData.getNightModeEnable(this)) {
            return;
        }
        Utilities.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                android.graphics.drawable.Drawable d = android.app.WallpaperManager.getInstance(this).getDrawable();
                if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
                    com.model.creative.launcher.util.AutoChangeColorUtil.mWallpaperPalette =
                            androidx.palette.graphics.Palette.from(((BitmapDrawable) d).getBitmap()).clearFilters().generate();
                }
            } catch (Exception e) {
                Log.w(TAG, "cannot read the wallpaper's colours", e);
            }
            runOnUiThread(() -> new LauncherClosure35(this).back(null));
        });
    }

    /** The status bar's icons turn dark or light with the wallpaper (LauncherClosure35). */
    public static com.model.creative.launcher.notificationbadge.StatusBarView getStatusColorHelper(Launcher launcher) {
        return launcher.mStatusBarView;
    }

    /** Applies the choice that the confirm dialog offered. */
    public static void applyDialogChoice(Launcher launcher) {
        Runnable choice = launcher.mPendingDialogChoice;
        launcher.mPendingDialogChoice = null;
        if (choice != null) {
            choice.run();
        }
    }

    /**
     * Sets the wallpaper that a theme brings: the built-in "wallpaper_adapterN" themes use this
     * app's drawable theme_adapater_wallpaper_N, a theme package names its drawable in the string
     * theme_wallpaper. A theme without one leaves the wallpaper as it is.
     */
    public static void applyThemeWallpaper(Launcher launcher, Context context, String themePkgName) {
        Utilities.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                String adapter = "com.model.creative.launcher.wallpaper_adapter";
                android.content.res.Resources res;
                int id;
                if (themePkgName.startsWith(adapter) && themePkgName.length() > adapter.length()) {
                    res = context.getResources();
                    id = res.getIdentifier("theme_adapater_wallpaper_" + themePkgName.substring(adapter.length()),
                            "drawable", context.getPackageName());
                } else {
                    res = context.createPackageContext(themePkgName, Context.CONTEXT_IGNORE_SECURITY).getResources();
                    int nameId = res.getIdentifier("theme_wallpaper", "string", themePkgName);
                    id = nameId > 0 ? res.getIdentifier(res.getString(nameId), "drawable", themePkgName) : 0;
                }
                if (id > 0) {
                    AppUtil.setWallpaperByResId(LauncherApplication.getContext(), res, id);
                }
            } catch (Exception e) {
                Log.w(TAG, "theme " + themePkgName + " brings no wallpaper", e);
            }
        });
    }

    /** The wallpaper-adapter theme colours the icons after the wallpaper: the icon colours are read again. */
    public static void applyThemeAdapter(Launcher launcher, Context context, String themePkgName) {
        Utilities.THREAD_POOL_EXECUTOR.execute(() -> launcher.getIconCache().updateColorAdapter());
    }

    /** The unread count of an app changed: its icons on the desktop are drawn again. */
    public static void updateUnreadApp(Launcher launcher, String component) {
        ComponentName cn = component == null ? null : ComponentName.unflattenFromString(component);
        if (cn == null || launcher.mWorkspace == null) {
            return;
        }
        for (int i = 0; i < launcher.mWorkspace.getChildCount(); i++) {
            ShortcutAndWidgetContainer container = ((CellLayout) launcher.mWorkspace.getChildAt(i)).getShortcutsAndWidgets();
            for (int j = 0; j < container.getChildCount(); j++) {
                View child = container.getChildAt(j);
                if (child.getTag() instanceof ShortcutInfo && ((ShortcutInfo) child.getTag()).intent != null
                        && cn.equals(((ShortcutInfo) child.getTag()).intent.getComponent())) {
                    child.invalidate();
                }
            }
        }
    }

    /** Asks the system to bind the badge listener again (after the user allowed notification access). */
    public static void registerNotificationListener(Launcher launcher) {
        if (Utilities.ATLEAST_NOUGAT) {
            android.service.notification.NotificationListenerService.requestRebind(new ComponentName(launcher,
                    com.model.creative.launcher.notificationbadge.ShowBadgeListenerService.class));
        }
    }

    /** Opens the launcher's settings, then runs what the caller leaves for afterwards. */
    public static void gotoSettings(Launcher launcher, Runnable then) {
        LauncherSetting.startLauncherSetting(launcher);
        if (then != null) {
            then.run();
        }
    }

    // ---- Members other parts call (dialogs, folders, search, App Library, blur) ----

    /** The status bar over the desktop lists notification icons (the "show notification" setting). */
    public boolean isShowNotification;
    /** The dock; the layout holds it once Hotseat is in it. */
    public Hotseat mHotseat;
    private LauncherKKWidgetHost mKKWidgetHost;
    private com.model.creative.launcher.util.AlphabeticIndexCompat mIndexer;
    /** The folder that the apps picked in the chooser go to. */
    private FolderInfo mAddAppsFolder;
    private static final int REQUEST_ADD_APPS_TO_FOLDER = 35;

    public Hotseat getHotseat() {
        return mHotseat;
    }

    /** The host of the launcher's own widgets. */
    public LauncherKKWidgetHost getKKWidgetHost() {
        if (mKKWidgetHost == null) {
            mKKWidgetHost = new LauncherKKWidgetHost(this);
        }
        return mKKWidgetHost;
    }

    /** Sorts titles by their first letter in this locale (the drawer's A-Z sections). */
    public com.model.creative.launcher.util.AlphabeticIndexCompat getAlphabeticIndexCompat() {
        if (mIndexer == null) {
            mIndexer = new com.model.creative.launcher.util.AlphabeticIndexCompat(this);
        }
        return mIndexer;
    }

    /** The apps launched from the launcher, newest last (the search screen shows them as recent). */
    public ArrayList<AppInfo> getStats() {
        return mRecentApps;
    }

    /** A long press on a folder icon inside another view acts as one on the desktop. */
    public boolean onLongClick(FolderIcon folderIcon) {
        View.OnLongClickListener listener = mWorkspace.getItemLongClickListener();
        return listener != null && listener.onLongClick(folderIcon);
    }

    /** Lets the user pick apps in the chooser; they are added to the folder when it returns. */
    public void requestAddAppsToFolder(FolderInfo folder) {
        mAddAppsFolder = folder;
        ArrayList<ComponentName> inFolder = new ArrayList<>();
        for (ShortcutInfo item : folder.contents) { // the chooser opens with the folder's apps checked
            if (item.getTargetComponent() != null) {
                inFolder.add(item.getTargetComponent());
            }
        }
        ABCChoseAppsActivity.startActivityForComponentNameResult(this, inFolder, "",
                folder.title == null ? "" : folder.title.toString(), REQUEST_ADD_APPS_TO_FOLDER);
    }

    /** The picked apps (the chooser's list of components for request 35) go into the folder. */
    private void onAppsForFolderPicked(Intent data) {
        addAppsToFolder(mAddAppsFolder, data.getParcelableArrayListExtra("intent_key_apps"), true);
    }

    /** The apps picked join the hidden ones; they leave the drawer and, once reloaded, the App Library. */
    private void hideApps(ArrayList<?> picked) {
        if (picked == null) {
            return;
        }
        ArrayList<App> hidden = SettingData.getHideApps(this);
        for (Object cn : picked) {
            App app = new App();
            app.setComponentName(((ComponentName) cn).flattenToString());
            app.setUserHandle(com.model.creative.launcher.compat.UserHandleCompat.myUserHandle().hashCode());
            hidden.add(app);
        }
        SettingData.setHideAppsJson(this, new Gson().toJson(hidden), true); // the library and the drawer reload
    }

    /** The blurred wallpaper under a tint of the given colour (the App Library's and folders' backdrop). */
    public android.graphics.Bitmap getLauncherBlur(int color) {
        android.graphics.Bitmap blur = mBlurWallpaperProvider != null ? mBlurWallpaperProvider.cachedBlur : null;
        android.graphics.Bitmap out = blur != null && !blur.isRecycled()
                ? blur.copy(android.graphics.Bitmap.Config.ARGB_8888, true)
                : android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(out).drawColor(color);
        return out;
    }

    /** Takes away the blur shown behind an open folder (the same backdrop as the desktop's). */
    public void removeBlurFolder() {
        removeBlurWorkspace();
    }

    /** Opens the search of the drawer with its keyboard. */
    public void showQuickSearch() {
        showAllApps(true, false);
        if (mAppsCustomizeContent != null && mAppsCustomizeContent.getTabHost() != null) {
            AppsCustomizeTabHost.getSearchView(mAppsCustomizeContent.getTabHost()).enterSearch(0);
        }
    }

    /** The App Library's sideways panel (made after the first bind). */
    public com.model.creative.launcher.library.LibraryController mLibraryController;

    /** Opens the App Library (its panel once made, the drawer before). */
    public void openAppLibrary() {
        if (mLibraryController != null) {
            mLibraryController.openAppLibrary();
        } else {
            showAllApps(true, true);
        }
    }

    /** Puts the apps that are not on the desktop yet in its first free cells. */
    public void bindCommonItems(ArrayList<ComponentName> components) {
        ArrayList<ItemInfo> items = new ArrayList<>();
        for (ComponentName cn : components) {
            if (LauncherModel.getItemInfoForComponentName(cn).isEmpty()) {
                items.add(new ShortcutInfo(cn, mIconCache));
            }
        }
        if (!items.isEmpty()) {
            mModel.addAndBindAddedApps(this, items, new ArrayList<AppInfo>());
        }
    }

    /** The iOS style's common apps (those the first-run layout chose) join the desktop. */
    public void bindIOSCommonApps() {
        bindCommonItems(new ArrayList<>(LauncherProvider.mCommonFavorite));
    }

    /** The user confirmed the dialog: its choice applies. */
    public static void onDialogConfirmed(Launcher launcher, android.content.DialogInterface dialog) {
        applyDialogChoice(launcher);
        dialog.dismiss();
    }

    /** The user cancelled the dialog: its choice is dropped. */
    public static void onDialogCanceled(Launcher launcher, android.content.DialogInterface dialog) {
        launcher.mPendingDialogChoice = null;
        dialog.dismiss();
    }

    public static void handleDialogClick(Launcher launcher, android.content.DialogInterface dialog) {
        onDialogConfirmed(launcher, dialog);
    }

    public static void handleDialogButtonClick(Launcher launcher, android.content.DialogInterface dialog, int which) {
        if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
            onDialogConfirmed(launcher, dialog);
        } else {
            onDialogCanceled(launcher, dialog);
        }
    }

    /** "Remove the desktop search bar?" confirmed: the bar is no longer shown. */
    public static void onDesktopSearchConfirm(Launcher launcher, android.content.DialogInterface dialog) {
        SettingData.setShowSearchBar(launcher, false);
        dialog.dismiss();
    }

    /** Desktop icons that stand for the same app: the oldest (lowest id) is the one kept, so it sorts last. */
    public static class DuplicateAppComparator implements java.util.Comparator<ShortcutInfo> {
        @Override
        public int compare(ShortcutInfo a, ShortcutInfo b) {
            return Long.compare(b.id, a.id);
        }
    }
}
