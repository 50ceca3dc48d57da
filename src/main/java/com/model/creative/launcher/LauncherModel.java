package com.model.creative.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Pair;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.launcher.folder.FolderSuperConfigActivity;
import com.model.creative.launcher.hideapps.App;
import com.model.creative.launcher.setting.data.SettingData;

import app.prefs.PrefsManager;
import com.model.creative.launcher.util.LongArrayMap;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Loads the installed apps and the desktop rows in the background and binds them to the Launcher
 * through its Callbacks. The data it holds is shared by the whole process.
 */
public class LauncherModel extends BroadcastReceiver {
    static final String TAG = "Launcher.Model";

    public static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");

    static {
        sWorkerThread.start();
    }

    static final Handler sWorker = new Handler(sWorkerThread.getLooper());

    /** Guards sBgDataModel and the other static maps, which the loader and the UI both change. */
    public static final Object sBgLock = new Object();
    /** The desktop's items as the database holds them. */
    public static final BgDataModel sBgDataModel = new BgDataModel();
    /** Bundled icon resource name -> its colour-adapter counterpart (the icon colour sheet's colour themes). */
    public static final HashMap<String, String> wallAdapterResourceName = new HashMap<>();
    /** The drawer's category folders, by id. */
    public static final HashMap<Long, FolderInfo> sAppsFolders = new HashMap<>();
    /** The App Library's folders, by id. */
    public static final HashMap<Long, FolderInfo> sAppLibraryFolders = new HashMap<>();
    /** The apps placed on the common-apps page at the first start. */
    public static final ArrayList<ComponentName> sCommonAppsCN = new ArrayList<>();
    /** Icons as read from the database, to write back those that changed. */
    public static final HashMap<Object, byte[]> sBgDbIconCache = new HashMap<>();

    /** Other apps' widget providers, by package, as the widget list last read them. */
    public static final HashMap<String, ArrayList<LauncherAppWidgetProviderInfo>> sWidgetCache = new HashMap<>();

    private final LauncherAppState mApp;
    public final IconCache mIconCache;
    public final AllAppsList mBgAllAppsList;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Object mLock = new Object();
    private WeakReference<Callbacks> mCallbacks;
    private boolean mAllAppsLoaded;

    /** The desktop's data: items, folders, widgets and the order of the pages. */
    public static class BgDataModel {
        /** Every item of the desktop and the dock, and in folders, by id. */
        public final LongArrayMap<ItemInfo> itemsIdMap = new LongArrayMap<>();
        /** The items placed directly on the desktop or the dock (not in folders). */
        public final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();
        public final ArrayList<ItemInfo> appWidgets = new ArrayList<>();
        public final LongArrayMap<FolderInfo> folders = new LongArrayMap<>();
        /** The desktop pages' ids in their order. */
        public final ArrayList<Long> workspaceScreens = new ArrayList<>();

        public void clear() {
            itemsIdMap.clear();
            workspaceItems.clear();
            appWidgets.clear();
            folders.clear();
            workspaceScreens.clear();
        }
    }

    /** Picks items (in a folder or not) by their component, e.g. the items of one package. */
    public interface ItemInfoFilter {
        boolean filterItem(FolderInfo parent, ItemInfo info, ComponentName cn);
    }

    /** The Launcher, which shows what the model loads. */
    public interface Callbacks {
        void startBinding();

        void bindScreens(ArrayList<Long> orderedScreenIds);

        void bindItems(ArrayList<ItemInfo> items);

        void bindAllApplications(ArrayList<AppInfo> apps);

        void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
                           ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps);

        void finishBindingItems(boolean upgradePath);

        void bindAppsRemoved(ArrayList<String> packageNames, ArrayList<AppInfo> appInfos);

        void bindWidgetsModel(com.model.creative.launcher.mode.WidgetsModel model);
    }

    LauncherModel(LauncherAppState app, IconCache iconCache) {
        mApp = app;
        mIconCache = iconCache;
        mBgAllAppsList = new AllAppsList(iconCache);
    }

    public void initialize(Callbacks callbacks) {
        synchronized (mLock) {
            mCallbacks = new WeakReference<>(callbacks);
        }
    }

    /** The package changes that the model follows: an app installed, removed or changed. */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        int op;
        if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
            op = PackageUpdatedTask.OP_UPDATE;
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            if (replacing) {
                return;
            }
            op = PackageUpdatedTask.OP_REMOVE;
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            op = replacing ? PackageUpdatedTask.OP_UPDATE : PackageUpdatedTask.OP_ADD;
        } else {
            return;
        }
        runOnWorkerThread(new PackageUpdatedTask(this, op, packageName));
    }

    /** Brings the drawer's apps up to date with one package's change and tells the Launcher. */
    public static class PackageUpdatedTask implements Runnable {
        public static final int OP_ADD = 1;
        public static final int OP_UPDATE = 2;
        public static final int OP_REMOVE = 3;
        public final LauncherModel model;
        final int mOp;
        final String mPackageName;

        public PackageUpdatedTask(LauncherModel model, int op, String packageName) {
            this.model = model;
            mOp = op;
            mPackageName = packageName;
        }

        @Override
        public void run() {
            Context context = model.mApp.getContext();
            final ArrayList<AppInfo> added;
            final ArrayList<AppInfo> removed;
            synchronized (sBgLock) {
                AllAppsList apps = model.mBgAllAppsList;
                if (mOp == OP_REMOVE || mOp == OP_UPDATE) {
                    apps.removePackage(mPackageName);
                }
                if (mOp == OP_ADD || mOp == OP_UPDATE) {
                    apps.addPackage(context, mPackageName);
                }
                added = new ArrayList<>(apps.added);
                removed = new ArrayList<>(apps.removed);
                apps.added.clear();
                apps.removed.clear();
            }
            if (!added.isEmpty() || !removed.isEmpty()) {
                model.refreshAppLibrary(context);
            }
            if (mOp == OP_REMOVE) {
                // The removed app's icons go from the database too.
                for (ItemInfo item : getItemInfoForPackageName(mPackageName)) {
                    deleteItemFromDatabase(context, item);
                }
            }
            final Callbacks callbacks = model.mCallbacks == null ? null : model.mCallbacks.get();
            if (callbacks == null) {
                return;
            }
            runOnMainThread(model, new Runnable() {
                @Override
                public void run() {
                    if (model.mCallbacks == null || model.mCallbacks.get() != callbacks) {
                        return;
                    }
                    if (!removed.isEmpty()) {
                        ArrayList<String> packages = new ArrayList<>();
                        packages.add(mPackageName);
                        callbacks.bindAppsRemoved(packages, removed);
                    }
                    if (!added.isEmpty()) {
                        callbacks.bindAppsAdded(new ArrayList<Long>(), new ArrayList<ItemInfo>(),
                                new ArrayList<ItemInfo>(), added);
                    }
                }
            });
        }
    }

    public static WeakReference<Callbacks> getCallbacksReference(LauncherModel model) {
        return model.mCallbacks;
    }

    public static WeakReference<Callbacks> getCallbacksRef(LauncherModel model) {
        return model.mCallbacks;
    }

    public static LauncherAppState getApp(LauncherModel model) {
        return model.mApp;
    }

    public static Object getLock(LauncherModel model) {
        return model.mLock;
    }

    /** The widgets that can be placed; empty until the first refresh (LauncherModelClosure14). */
    private final com.model.creative.launcher.mode.WidgetsModel mBgWidgetsModel =
            new com.model.creative.launcher.mode.WidgetsModel();

    public com.model.creative.launcher.mode.WidgetsModel getWidgetModel() {
        return mBgWidgetsModel;
    }

    public static com.model.creative.launcher.mode.WidgetsModel getBgWidgetsModel(LauncherModel model) {
        return model.mBgWidgetsModel;
    }

    /** Hands the widget list to the callbacks on the main thread while they are the live ones. */
    public void bindWidgetsModel(Callbacks callbacks, com.model.creative.launcher.mode.WidgetsModel model) {
        runOnMainThread(this, new LauncherModelClosure13(this, callbacks, model));
    }

    /** The desktop, dock and folder icons that start this component. */
    public static ArrayList<ItemInfo> getItemInfoForComponentName(final ComponentName cn) {
        return filterItemInfos(new ItemInfoFilter() {
            @Override
            public boolean filterItem(FolderInfo parent, ItemInfo info, ComponentName c) {
                return c.equals(cn);
            }
        });
    }

    /** The desktop, dock and folder icons of this package's apps. */
    public static ArrayList<ItemInfo> getItemInfoForPackageName(final String packageName) {
        return filterItemInfos(new ItemInfoFilter() {
            @Override
            public boolean filterItem(FolderInfo parent, ItemInfo info, ComponentName c) {
                return c.getPackageName().equals(packageName);
            }
        });
    }

    /** The app icons (in folders or not) that the filter picks, by their component. */
    static ArrayList<ItemInfo> filterItemInfos(ItemInfoFilter filter) {
        ArrayList<ItemInfo> picked = new ArrayList<>();
        synchronized (sBgLock) {
            for (ItemInfo info : sBgDataModel.itemsIdMap) {
                if (!(info instanceof ShortcutInfo)) {
                    continue;
                }
                ComponentName cn = ((ShortcutInfo) info).getTargetComponent();
                if (cn != null && filter.filterItem(sBgDataModel.folders.get(info.container), info, cn)) {
                    picked.add(info);
                }
            }
        }
        return picked;
    }

    /** Every app in the App Library's folders, folder by folder. */
    public static ArrayList<ShortcutInfo> getAppLibraryShortcuts(Context context) {
        ArrayList<ShortcutInfo> items = new ArrayList<>();
        synchronized (sAppLibraryFolders) {
            for (FolderInfo folder : sAppLibraryFolders.values()) {
                items.addAll(folder.contents);
            }
        }
        return items;
    }

    /** Reads the widgets again on the worker thread and binds them, the cached list first when bindFirst. */
    public void refreshAndBindWidgets(Callbacks callbacks, boolean bindFirst) {
        runOnWorkerThread(new LauncherModelClosure14(this, 0, callbacks, bindFirst));
    }

    /**
     * Called when an item's row is deleted: the swipe gestures saved under its id go too (a dock
     * icon's entries in "pref_dock_app_up_and_down", a folder's "super_folder_swipe_gesture_<id>"),
     * so a new item that takes the id later has none.
     */
    public static void checkRemoveSmallGuestureSave(Context context, long itemId) {
        String saved = SettingData.getDockAppUpAndDown(context);
        String[] fields = saved == null ? new String[0] : saved.split("::");
        StringBuilder out = new StringBuilder();
        boolean dropped = false;
        for (int i = 0; i + 4 < fields.length; i += 5) {
            if (fields[i].equals(itemId + "")) {
                dropped = true;
                continue;
            }
            for (int j = 0; j < 5; j++) out.append(fields[i + j]).append("::");
        }
        if (dropped) SettingData.setDockAppUpAndDown(context, out.toString());
        PrefsManager.getInstance(context).removeAsync("super_folder_pref_name",
                FolderSuperConfigActivity.SUPER_FOLDER_SWIPE_GESTURE + "_" + (int) itemId);
    }

    /** Orders items by title (non-Latin titles by their first letter), then by component. */
    public static Comparator<Object> getAppNameComparator() {
        return new LauncherModelClosure18(Collator.getInstance());
    }

    /** Runs the task on the worker thread, or at once when already on it. */
    static void runOnWorkerThread(Runnable r) {
        if (sWorkerThread.getThreadId() == Process.myTid()) {
            r.run();
        } else {
            sWorker.post(r);
        }
    }

    /** Runs the task on the main thread, or at once when already on it. */
    public static void runOnMainThread(LauncherModel model, Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            model.mHandler.post(r);
        }
    }

    public static void postToMainThread(LauncherModel model, Runnable r) {
        model.mHandler.post(r);
    }

    /**
     * Loads the desktop (writing the default layout at the first start) and the apps in the
     * background, then binds the pages, their items and the apps to the callbacks.
     */
    public void startLoader() {
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                loadWorkspace();
                loadAllApps();
                final Callbacks callbacks = mCallbacks == null ? null : mCallbacks.get();
                if (callbacks == null) {
                    return;
                }
                final ArrayList<AppInfo> apps;
                final ArrayList<Long> screens;
                final ArrayList<ItemInfo> items;
                synchronized (sBgLock) {
                    apps = new ArrayList<>(mBgAllAppsList.data);
                    screens = new ArrayList<>(sBgDataModel.workspaceScreens);
                    items = new ArrayList<>(sBgDataModel.workspaceItems);
                    items.addAll(sBgDataModel.appWidgets);
                }
                runOnMainThread(LauncherModel.this, new Runnable() {
                    @Override
                    public void run() {
                        if (mCallbacks == null || mCallbacks.get() != callbacks) {
                            return;
                        }
                        callbacks.startBinding();
                        callbacks.bindScreens(screens);
                        callbacks.bindItems(items);
                        callbacks.bindAllApplications(apps);
                        callbacks.finishBindingItems(false);
                    }
                });
            }
        });
    }

    /**
     * Binds what waited for the first page (the overview is gone): the loader binds every page in one
     * pass, so what is left are the launcher's tasks posted for after the bind.
     */
    public void bindRemainingSynchronousPages() {
        final Callbacks callbacks = mCallbacks == null ? null : mCallbacks.get();
        if (callbacks instanceof Launcher) {
            Launcher.runPostedTask((Launcher) callbacks);
        }
    }

    /** The icon resource name ("package:drawable/name") stored for the item, or null. */
    public static String queryMyWidgetIcon(Context context, long id) {
        try (Cursor c = context.getContentResolver().query(LauncherSettings.Favorites.getContentUri(id),
                new String[]{LauncherSettings.Favorites.ICON_RESOURCE}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Reads the pages and the items of the desktop, the dock and the folders from the provider. */
    void loadWorkspace() {
        Context context = mApp.getContext();
        LauncherProvider provider = LauncherAppState.getLauncherProvider();
        if (provider == null) {
            // The provider is made by the system on the first use of its authority.
            context.getContentResolver().query(LauncherSettings.WorkspaceScreens.CONTENT_URI, null, null, null, null).close();
            provider = LauncherAppState.getLauncherProvider();
        }
        if (provider != null) {
            provider.loadDefaultFavoritesIfNecessary(0, mIconCache);
        }
        synchronized (sBgLock) {
            sBgDataModel.clear();
            sBgDataModel.workspaceScreens.addAll(loadWorkspaceScreensDb(context).values());
            ContentResolver cr = context.getContentResolver();
            try (Cursor c = cr.query(LauncherSettings.Favorites.CONTENT_URI, null, null, null, null)) {
                while (c != null && c.moveToNext()) {
                    ItemInfo item = itemFromCursor(context, c);
                    if (item == null) {
                        continue;
                    }
                    sBgDataModel.itemsIdMap.put(item.id, item);
                    if (item instanceof FolderInfo) {
                        sBgDataModel.folders.put(item.id, (FolderInfo) item);
                    }
                    if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP
                            || item.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
                        if (item instanceof LauncherAppWidgetInfo) {
                            sBgDataModel.appWidgets.add(item);
                        } else {
                            sBgDataModel.workspaceItems.add(item);
                        }
                    }
                    if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP
                            && !sBgDataModel.workspaceScreens.contains(item.screenId)) {
                        sBgDataModel.workspaceScreens.add(item.screenId);
                    }
                }
            }
            // Folder contents go into their folders, in cell order.
            for (ItemInfo item : sBgDataModel.itemsIdMap) {
                FolderInfo folder = sBgDataModel.folders.get(item.container);
                if (folder != null && item instanceof ShortcutInfo) {
                    folder.contents.add((ShortcutInfo) item);
                }
            }
        }
    }

    private ItemInfo itemFromCursor(Context context, Cursor c) {
        int itemType = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.ITEM_TYPE));
        ItemInfo item;
        switch (itemType) {
            case LauncherSettings.Favorites.ITEM_TYPE_APPLICATION:
            case LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT: {
                String uri = c.getString(c.getColumnIndexOrThrow(LauncherSettings.Favorites.INTENT));
                Intent intent;
                try {
                    intent = Intent.parseUri(uri, 0);
                } catch (Exception e) {
                    return null;
                }
                ShortcutInfo info = new ShortcutInfo();
                info.intent = intent;
                info.title = c.getString(c.getColumnIndexOrThrow(LauncherSettings.Favorites.TITLE));
                if (itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION && intent.getComponent() != null) {
                    info.componentName = intent.getComponent();
                    mIconCache.getTitleAndIcon(info, intent.getComponent(), null, info.user, false);
                    if (info.title == null || info.title.length() == 0) {
                        info.title = c.getString(c.getColumnIndexOrThrow(LauncherSettings.Favorites.TITLE));
                    }
                } else {
                    // a shortcut keeps the icon saved with it (ShortcutInfo.onAddToDatabase, the icon editor's save)
                    byte[] saved = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.ICON_TYPE))
                            == LauncherSettings.Favorites.ICON_TYPE_BITMAP
                            ? c.getBlob(c.getColumnIndexOrThrow(LauncherSettings.Favorites.ICON)) : null;
                    android.graphics.Bitmap custom = saved == null ? null : android.graphics.BitmapFactory.decodeByteArray(saved, 0, saved.length);
                    info.customIcon = custom != null;
                    info.setIcon(custom != null ? custom : mIconCache.getIcon(intent, info.user));
                }
                info.itemType = itemType;
                item = info;
                break;
            }
            case LauncherSettings.Favorites.ITEM_TYPE_FOLDER: {
                FolderInfo folder = new FolderInfo();
                folder.title = c.getString(c.getColumnIndexOrThrow(LauncherSettings.Favorites.TITLE));
                item = folder;
                break;
            }
            default:
                item = new LauncherAppWidgetInfo(c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.APPWIDGET_ID)), itemType);
        }
        item.id = c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites._ID));
        item.container = c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CONTAINER));
        item.screenId = c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SCREEN));
        item.cellX = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLX));
        item.cellY = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLY));
        item.spanX = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANX));
        item.spanY = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANY));
        return item;
    }

    /** The pages' ids by rank. */
    public static TreeMap<Integer, Long> loadWorkspaceScreensDb(Context context) {
        TreeMap<Integer, Long> orderedScreens = new TreeMap<>();
        try (Cursor c = context.getContentResolver().query(LauncherSettings.WorkspaceScreens.CONTENT_URI,
                null, null, null, null)) {
            while (c != null && c.moveToNext()) {
                orderedScreens.put(c.getInt(c.getColumnIndexOrThrow(LauncherSettings.WorkspaceScreens.SCREEN_RANK)),
                        c.getLong(c.getColumnIndexOrThrow(LauncherSettings.WorkspaceScreens._ID)));
            }
        }
        return orderedScreens;
    }

    /** Saves the pages' order (rank = position in the list), in the background. */
    public static void updateWorkspaceScreenOrder(Context context, ArrayList<Long> screens) {
        ArrayList<Long> screensCopy = new ArrayList<>(screens);
        screensCopy.remove(-201L);
        runOnWorkerThread(new LauncherModelClosure11(context.getContentResolver(),
                LauncherSettings.WorkspaceScreens.CONTENT_URI, screensCopy));
    }

    /** Adds the item to the database at the given place; it gets a new id. */
    public static void addItemToDatabase(Context context, ItemInfo item, long container, long screenId,
                                         int cellX, int cellY) {
        item.container = container;
        item.cellX = cellX;
        item.cellY = cellY;
        item.screenId = screenId;
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        item.id = LauncherAppState.getLauncherProvider().generateNewItemId();
        values.put(LauncherSettings.Favorites._ID, item.id);
        context.getContentResolver().insert(LauncherSettings.Favorites.CONTENT_URI, values);
        synchronized (sBgLock) {
            sBgDataModel.itemsIdMap.put(item.id, item);
            if (item instanceof FolderInfo) {
                sBgDataModel.folders.put(item.id, (FolderInfo) item);
            }
            if (container == LauncherSettings.Favorites.CONTAINER_DESKTOP
                    || container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
                sBgDataModel.workspaceItems.add(item);
            }
        }
    }

    /** Moves an item in the database, or adds it when it has no row yet. */
    public static void addOrMoveItemInDatabase(Context context, ItemInfo item, long container, long screenId,
                                               int cellX, int cellY) {
        if (item.container == ItemInfo.NO_ID) {
            addItemToDatabase(context, item, container, screenId, cellX, cellY);
        } else {
            item.container = container;
            item.screenId = screenId;
            item.cellX = cellX;
            item.cellY = cellY;
            ContentValues values = new ContentValues();
            item.onAddToDatabase(values);
            updateItemInDatabaseHelper(context, values, item);
        }
    }

    public static void updateItemInDatabase(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        updateItemInDatabaseHelper(context, values, item);
    }

    public static void updateItemInDatabaseHelper(Context context, ContentValues values, ItemInfo item) {
        updateItemInDatabaseHelper(context, values, item.id);
    }

    /** Writes the values to the row of the item with that id. */
    public static void updateItemInDatabaseHelper(Context context, ContentValues values, long itemId) {
        context.getContentResolver().update(LauncherSettings.Favorites.getContentUri(itemId), values, null, null);
    }

    /**
     * After an item's row was rewritten, keeps the in-memory lists in step: the item stands under
     * its id, and in workspaceItems exactly while it lies on the desktop or the dock. The stack
     * trace names the caller in the log when a folder item points at an unknown folder.
     */
    public static void updateItemArrays(long itemId, ItemInfo item, StackTraceElement[] stackTrace) {
        synchronized (sBgLock) {
            ItemInfo modelItem = sBgDataModel.itemsIdMap.get(itemId);
            if (modelItem == null) {
                modelItem = item;
                sBgDataModel.itemsIdMap.put(itemId, item);
            }
            if (item.container != LauncherSettings.Favorites.CONTAINER_DESKTOP
                    && item.container != LauncherSettings.Favorites.CONTAINER_HOTSEAT
                    && !sBgDataModel.folders.containsKey(item.container)) {
                android.util.Log.e(TAG, "item: " + item + " container being set to: " + item.container
                        + ", not in the list of folders; from "
                        + (stackTrace == null || stackTrace.length == 0 ? "?" : stackTrace[0]));
            }
            if (modelItem.container == LauncherSettings.Favorites.CONTAINER_DESKTOP
                    || modelItem.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
                if (!sBgDataModel.workspaceItems.contains(modelItem)) {
                    sBgDataModel.workspaceItems.add(modelItem);
                }
            } else {
                sBgDataModel.workspaceItems.remove(modelItem);
            }
        }
    }

    /** Deletes the item's row and what was saved for it: its gestures, a widget's own data, its multi-user data. */
    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        runOnWorkerThread(new LauncherClosure65(context.getContentResolver(), LauncherSettings.Favorites.getContentUri(item.id),
                context, item, LauncherAppState.getInstance(context).getModel()));
    }

    /**
     * Takes the hidden apps' icons off the desktop and the dock: their rows go, and the Launcher
     * drops their icons. A null list (unreadable setting) changes nothing.
     */
    public static void removeShortcutByHideSystemWide(Context context, ArrayList<App> apps) {
        if (apps == null) {
            return;
        }
        final ArrayList<String> packages = new ArrayList<>();
        ArrayList<ItemInfo> gone = new ArrayList<>();
        synchronized (sBgLock) {
            for (ItemInfo item : sBgDataModel.workspaceItems) {
                for (App app : apps) {
                    if (item instanceof ShortcutInfo && app.equal((ShortcutInfo) item)) {
                        gone.add(item);
                        packages.add(app.getPackageName());
                    }
                }
            }
        }
        for (ItemInfo item : gone) {
            deleteItemFromDatabase(context, item);
        }
        final LauncherModel model = LauncherAppState.getInstance(context).getModel();
        final Callbacks callbacks = model.mCallbacks == null ? null : model.mCallbacks.get();
        if (callbacks != null && !packages.isEmpty()) {
            runOnMainThread(model, new Runnable() {
                @Override
                public void run() {
                    callbacks.bindAppsRemoved(packages, new ArrayList<AppInfo>());
                }
            });
        }
    }

    /**
     * Takes the hidden apps (hide true) or the private folder's apps (hide false) out of the
     * folders: their rows go and the folders drop them.
     */
    public static void removeFoldersByHideOrPfolderSave(Context context, ArrayList<App> apps, boolean hide) {
        if (apps == null) {
            return;
        }
        ArrayList<FolderInfo> folders = new ArrayList<>();
        synchronized (sBgLock) {
            for (FolderInfo folder : sBgDataModel.folders) {
                folders.add(folder);
            }
        }
        for (final FolderInfo folder : folders) {
            for (final ShortcutInfo item : new ArrayList<>(folder.contents)) {
                for (App app : apps) {
                    if (app.equal(item)) {
                        deleteItemFromDatabase(context, item);
                        runOnMainThread(LauncherAppState.getInstance(context).getModel(), new Runnable() {
                            @Override
                            public void run() {
                                folder.remove(item);
                            }
                        });
                        break;
                    }
                }
            }
        }
    }

    /** Forgets what was saved for the deleted folder: its expanded style, background and colour. */
    public static void removeFolderKey(Context context, FolderInfo folder) {
        PrefsManager.getInstance(context).remove("folder_expand_pref", "folder_style_" + folder.id);
        PrefsManager.getInstance(context).remove("folder_expand_pref", "folder_bg_" + folder.id);
        SettingData.removeFolderExpandBgColor(context, (int) folder.id);
    }

    /** Deletes the folder's row and the rows of everything in it. */
    public static void deleteFolderContentsFromDatabase(Context context, FolderInfo info) {
        runOnWorkerThread(new LauncherModelClosure12(context.getContentResolver(), info, context,
                LauncherAppState.getInstance(context).getModel()));
    }

    /** True when the desktop already holds a shortcut of the title and intent. */
    public static boolean shortcutExists(Context context, String title, Intent intent) {
        try (Cursor c = context.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI,
                new String[]{LauncherSettings.Favorites._ID}, "title=? and intent=?",
                new String[]{title, intent.toUri(0)}, null)) {
            return c != null && c.moveToFirst();
        }
    }

    /**
     * The first free 1x1 cell, searched from the page at startIndex on: (screen id, {x, y}), or
     * null when every page is full.
     */
    public static Pair<Long, int[]> findNextAvailableIconSpace(int startIndex, Context context, ArrayList<Long> screens) {
        DeviceProfile grid = LauncherAppState.getInstance(context).getDynamicGrid().getDeviceProfile();
        int countX = (int) grid.numColumns;
        int countY = (int) grid.numRows;
        for (int i = Math.max(0, startIndex); i < screens.size(); i++) {
            long screenId = screens.get(i);
            boolean[][] occupied = new boolean[countX][countY];
            synchronized (sBgLock) {
                for (ItemInfo item : sBgDataModel.itemsIdMap) {
                    if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP && item.screenId == screenId) {
                        for (int x = item.cellX; x < item.cellX + item.spanX && x < countX; x++) {
                            for (int y = item.cellY; y < item.cellY + item.spanY && y < countY; y++) {
                                if (x >= 0 && y >= 0) {
                                    occupied[x][y] = true;
                                }
                            }
                        }
                    }
                }
            }
            for (int y = 0; y < countY; y++) {
                for (int x = 0; x < countX; x++) {
                    if (!occupied[x][y]) {
                        return new Pair<>(screenId, new int[]{x, y});
                    }
                }
            }
        }
        return null;
    }

    /** Places the new apps in free cells (new pages when full), saves them and binds them. */
    public void addAndBindAddedApps(Context context, ArrayList<ItemInfo> workspaceApps, ArrayList<AppInfo> allAppsApps) {
        Callbacks callbacks = mCallbacks == null ? null : mCallbacks.get();
        if (callbacks != null) {
            runOnWorkerThread(new LauncherModelClosure(this, context, allAppsApps, workspaceApps, callbacks));
        }
    }

    private void loadAllApps() {
        if (mAllAppsLoaded) {
            return;
        }
        Context context = mApp.getContext();
        UserHandleCompat user = UserHandleCompat.myUserHandle();
        List<LauncherActivityInfoCompat> apps = LauncherAppsCompat.getInstance(context).getActivityList(null, user);
        synchronized (sBgLock) {
            mBgAllAppsList.clear();
            for (LauncherActivityInfoCompat info : apps) {
                mBgAllAppsList.add(new AppInfo(context, info, user, mIconCache));
            }
            mBgAllAppsList.added.clear();
        }
        loadAppLibraryFolders(context);
        mAllAppsLoaded = true;
    }

    /** The App Library regroups the apps, then reloads (OSAppLibraryLayout's receiver); the drawer reloads too. */
    public void refreshAppLibrary(final Context context) {
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                loadAppLibraryFolders(context);
                context.sendBroadcast(new Intent("action_refresh_library").setPackage(context.getPackageName()));
                Callbacks callbacks = mCallbacks == null ? null : mCallbacks.get();
                if (callbacks instanceof Launcher) {
                    runOnMainThread(LauncherModel.this, new LauncherTask(callbacks, 1)); // the drawer drops the hidden apps
                }
            }
        });
    }

    /** The App Library's folders: the apps but the hidden ones, grouped by category (UIUtil.analyzeApps); "Other" is kept last. */
    void loadAppLibraryFolders(Context context) {
        ArrayList<ComponentName> components = new ArrayList<>();
        HashMap<ComponentName, AppInfo> apps = new HashMap<>();
        ArrayList<App> hidden = SettingData.getHideApps(context);
        synchronized (sBgLock) {
            for (AppInfo app : mBgAllAppsList.data) {
                boolean isHidden = false;
                for (App h : hidden) {
                    isHidden |= h.equal(app);
                }
                if (isHidden) {
                    continue;
                }
                components.add(app.componentName);
                apps.put(app.componentName, app);
            }
        }
        HashMap<String, ArrayList<ComponentName>> groups =
                com.model.creative.launcher.util.UIUtil.analyzeApps(context, components);
        synchronized (sAppLibraryFolders) {
            sAppLibraryFolders.clear();
            long id = -1000; // in memory only: below the ids the provider gives and the library's -111
            for (java.util.Map.Entry<String, ArrayList<ComponentName>> group : groups.entrySet()) {
                FolderInfo folder = new FolderInfo();
                folder.id = --id;
                folder.title = group.getKey();
                for (ComponentName cn : group.getValue()) {
                    ShortcutInfo item = new ShortcutInfo(apps.get(cn));
                    item.container = folder.id;
                    folder.add(item);
                }
                if ("Other".equals(group.getKey())) {
                    SettingData.setAppLibraryOtherFolderId(context, folder.id);
                }
                sAppLibraryFolders.put(folder.id, folder);
            }
        }
    }
}
