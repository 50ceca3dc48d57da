/*
 * A lazily created, process-wide singleton that owns the icon cache and the model built on it, and
 * registers that model for package added, removed and changed broadcasts. The launcher is bound to
 * the model through setLauncher. It also keeps a weak static link to the desktop provider. A
 * device grid is cached and rebuilt whenever the orientation no longer matches it.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

import com.model.creative.launcher.util.MainThreadInitializedObject;

/** The launcher's state shared by its activities: the model, the icon cache and the desktop provider. */
public class LauncherAppState {
    public static final MainThreadInitializedObject<LauncherAppState> INSTANCE =
            new MainThreadInitializedObject<>(LauncherAppState::new);


    private final Context mContext;
    private final IconCache mIconCache;
    private final LauncherModel mModel;

    private LauncherAppState(Context context) {
        mContext = context;
        mIconCache = new IconCache(context);
        // The model takes the icon cache, so the cache has to exist first.
        mModel = new LauncherModel(this, mIconCache);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry the package name as a "package:" data URI, and an intent with
        // data matches no filter that lacks a data scheme.
        filter.addDataScheme("package");
        context.registerReceiver(mModel, filter);
    }

    public static LauncherAppState getInstance(Context context) {
        return INSTANCE.get(context);
    }

    public static LauncherAppState getInstanceNoCreate() {
        return INSTANCE.getNoCreate();
    }

    public Context getContext() {
        return mContext;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    private final WidgetPreviewLoader mWidgetCache = new WidgetPreviewLoader();

    public WidgetPreviewLoader getWidgetCache() {
        return mWidgetCache;
    }

    /**
     * Makes the launcher the model's callbacks and hands the model back for the caller's use.
     */
    LauncherModel setLauncher(Launcher launcher) {
        mModel.initialize(launcher);
        return mModel;
    }

    public boolean isScreenLarge() {
        // The size bits are masked out and compared by rank, so LARGE and XLARGE layouts count as
        // large while SMALL and NORMAL do not.
        return (mContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Weak, so this static field does not keep the provider alive; the getter yields null before
     * it is set or once it is collected.
     */
    private static java.lang.ref.WeakReference<LauncherProvider> sLauncherProvider;
    private DynamicGrid mDynamicGrid;

    static void setLauncherProvider(LauncherProvider provider) {
        sLauncherProvider = new java.lang.ref.WeakReference<>(provider);
    }

    public static LauncherProvider getLauncherProvider() {
        return sLauncherProvider == null ? null : sLauncherProvider.get();
    }

    /** The grid of this screen, made on first use, and again for the home built after the screen has turned. */
    public DynamicGrid getDynamicGrid() {
        boolean landscape = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // For example, a grid cached while in portrait, read again after turning to landscape, no
        // longer matches and is replaced.
        if (mDynamicGrid == null || mDynamicGrid.getDeviceProfile().isLandscape != landscape) {
            mDynamicGrid = new DynamicGrid(mContext);
        }
        return mDynamicGrid;
    }

    /** The grid is made again on its next use, from the settings as they are then. */
    void resetDynamicGrid() {
        mDynamicGrid = null;
    }
}
