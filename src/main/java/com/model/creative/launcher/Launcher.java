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
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
public class Launcher extends AppCompatActivity implements LauncherModel.Callbacks, View.OnClickListener,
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        galleryPick = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new GalleryResultCallback(this));
        osPhotoPick = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(), new PhotoResultCallback(this));
        isSmallPhone = Utilities.isSmallPhone(this);
        LauncherAppState app = LauncherAppState.getInstance(this);
        mModel = app.setLauncher(this);
        mIconCache = app.getIconCache();
        mSharedPrefs = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        mBlurWallpaperProvider = BlurManager.getInstance(this);
        mAppWidgetHost = new LauncherAppWidgetHost(this, LauncherAppWidgetHost.APPWIDGET_HOST_ID);
        mAppWidgetHost.startListening();
        setContentView(R.layout.launcher);
        setupViews();
        mModel.startLoader();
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
            mSearchDropTargetBar.setup(mDragController);
        }
        mOverviewPanel = findViewById(R.id.overview_panel);
        mOverviewDelePanel = findViewById(R.id.overview_dele_panel);
    }

    public View getOverviewDelePanel() {
        return mOverviewDelePanel;
    }

    /** The quick search box in the search bar, if the bar holds one. */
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
        }
    }

    /** Redraws the drawer's icons after they changed (icon editor, icon colours). */
    public void refreshAllAppsView() {
        if (mAppsCustomizeContent != null) {
            mAppsCustomizeContent.refreshAppsView();
        }
    }

    /** Closes the drawer and shows the desktop. */
    public void showWorkspace(boolean animated) {
        mState = State.WORKSPACE;
        if (mAppsCustomizeContent != null) {
            mAppsCustomizeContent.getTabHost().setVisibility(View.INVISIBLE);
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

    /** Hands the apps launched from the launcher to the search screen as its recent apps, newest first. */
    public void setRecentAppsToSearchPage() {
        LauncherApplication app = (LauncherApplication) getApplication();
        app.getRecentApps().clear();
        app.getRecentApps().addAll(mRecentApps);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        try {
            startActivity(intent);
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
            if (intent != null) {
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

    // P2: members the home screen's closures and the edit-mode panel call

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
        icon.onTitleChanged(icon.mInfo.title);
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
        for (ShortcutInfo tool : tools) {
            icon.mInfo.add(tool);
        }
        return icon;
    }

    /** The cell a widget added by broadcast (ACTION_ADD_CUSTOM_WIDGET_EVENT) goes to. */
    public int[] mPendingDropCell;

    /** Forgets the page and cell of an add that did not finish. */
    public void resetPendingAddInfo() {
        mPendingAddScreenId = -1;
        mPendingDropCell = null;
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
        mFirstBindDone = true;
        mModel.refreshAndBindWidgets(this, false);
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
            if (info == null) {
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
        if (SettingData.getLauncherControlCenterEnable(this)) {
            startService(new Intent(this, services.ControlCenterService.class));
        }
    }

    /** The grid and icon sizes of this device (Hotseat, EditItemInfo, LauncherClosure29, WorkspaceClosure25x3). */
    @Override
    public DeviceProfile getDeviceProfile() {
        return LauncherAppState.getInstance(this).getDynamicGrid().getDeviceProfile();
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
}
