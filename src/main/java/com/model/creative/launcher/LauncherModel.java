package com.model.creative.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.launcher.util.LongArrayMap;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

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
     * Called when an item's row is deleted. No gesture is saved per item or folder here, so there
     * is nothing of the item's to drop.
     */
    public static void checkRemoveSmallGuestureSave(Context context, long itemId) {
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

    /** Loads the apps (once) in the background and binds them to the callbacks. */
    public void startLoader() {
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                loadAllApps();
                final Callbacks callbacks = mCallbacks == null ? null : mCallbacks.get();
                if (callbacks == null) {
                    return;
                }
                final ArrayList<AppInfo> apps;
                synchronized (sBgLock) {
                    apps = new ArrayList<>(mBgAllAppsList.data);
                }
                runOnMainThread(LauncherModel.this, new Runnable() {
                    @Override
                    public void run() {
                        if (mCallbacks == null || mCallbacks.get() != callbacks) {
                            return;
                        }
                        callbacks.startBinding();
                        callbacks.bindAllApplications(apps);
                        callbacks.finishBindingItems(false);
                    }
                });
            }
        });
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
        mAllAppsLoaded = true;
    }
}
