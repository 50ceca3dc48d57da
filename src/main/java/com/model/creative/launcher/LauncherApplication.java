package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.reward.ActionCallback;
import app.reward.RewardProvider;
import app.search.card.CardMarker;
import app.shortcut2.ShortcutEntry;
import app.theme.ui.AdApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The application (manifest android:name): holds the app context and starts the launcher's state. */
public class LauncherApplication extends AdApplication implements CardMarker, RewardProvider {
    /** True for the desktop-only mode, which keeps its rows in the desktop_* tables. */
    public static boolean DISABLE_ALL_APPS = false;

    private static Context sContext;
    private final ArrayList<ShortcutEntry> mRecentApps = new ArrayList<>();

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        new Handler(Looper.getMainLooper()).post(new ApplicationInitTask(this));
    }

    /** The start work posted by ApplicationInitTask: creates the launcher's shared state. */
    public static void runInitTask(LauncherApplication app) {
        LauncherAppState.getInstance(app);
    }

    /** The drawer's apps as shortcut entries, for the search screen and the control center. */
    public ArrayList<ShortcutEntry> getAllApps() {
        ArrayList<ShortcutEntry> entries = new ArrayList<>();
        LauncherAppState state = LauncherAppState.getInstanceNoCreate();
        if (state != null) {
            for (AppInfo app : new ArrayList<>(state.getModel().mBgAllAppsList.data)) {
                entries.add(toEntry(app));
            }
        }
        return entries;
    }

    /** An app as the search screen and the control center list it: intent, label, icon, component. */
    public ShortcutEntry toEntry(AppInfo app) {
        ShortcutEntry entry = new ShortcutEntry();
        entry.intent = app.intent;
        entry.label = String.valueOf(app.title);
        entry.name = app.componentName == null ? null : app.componentName.flattenToString();
        entry.icon = new BitmapDrawable(getResources(), app.iconBitmap);
        return entry;
    }

    /** The apps launched last, newest first, as the Launcher last handed them to the search screen. */
    public ArrayList<ShortcutEntry> getRecentApps() {
        return mRecentApps;
    }

    /**
     * The running dock's icons (the page it shows) in their cells' order, keyed 0..n-1 as the dock settings preview
     * reads them by position; a folder as it is drawn.
     */
    public Map<Integer, Drawable> getDockIcons() {
        Map<Integer, Drawable> byCell = new java.util.TreeMap<>();
        Hotseat dock = runningHotseat();
        CellLayout page = dock == null ? null : dock.getCurLayout();
        for (int i = 0; page != null && i < page.getShortcutsAndWidgets().getChildCount(); i++) {
            View cell = page.getShortcutsAndWidgets().getChildAt(i);
            if (!(cell.getTag() instanceof ItemInfo) || cell.getWidth() == 0) continue;
            Bitmap icon;
            if (cell instanceof BubbleTextView && ((BubbleTextView) cell).getIcon() instanceof FastBitmapDrawable) {
                icon = ((FastBitmapDrawable) ((BubbleTextView) cell).getIcon()).getBitmap();
            } else {
                icon = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
                cell.draw(new Canvas(icon));
            }
            byCell.put(((ItemInfo) cell.getTag()).cellX, new BitmapDrawable(getResources(), icon));
        }
        Map<Integer, Drawable> icons = new HashMap<>();
        for (Drawable drawable : byCell.values()) icons.put(icons.size(), drawable);
        return icons;
    }

    /** Whether the running dock holds a folder, on any of its pages. */
    public boolean getHasDockFolder() {
        Hotseat dock = runningHotseat();
        for (int p = 0; dock != null && p < dock.getChildCount(); p++) {
            ViewGroup cells = ((CellLayout) dock.getChildAt(p)).getShortcutsAndWidgets();
            for (int i = 0; i < cells.getChildCount(); i++) {
                if (cells.getChildAt(i) instanceof FolderIcon) return true;
            }
        }
        return false;
    }

    /** The dock of the Launcher that the model binds to, if one runs. */
    private static Hotseat runningHotseat() {
        LauncherAppState state = LauncherAppState.getInstanceNoCreate();
        java.lang.ref.WeakReference<LauncherModel.Callbacks> bound = state == null ? null : LauncherModel.getCallbacksRef(state.getModel());
        return bound != null && bound.get() instanceof Launcher ? ((Launcher) bound.get()).mHotseat : null;
    }

    /** The folder where the launcher keeps its files (cropped icons, …). */
    public static String getRootPath() {
        File dir = sContext == null ? null : sContext.getExternalFilesDir(null);
        return dir != null ? dir.getAbsolutePath() : Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Shows a rewarded-ad dialog before an action (AppUtils.showRewardOrPrime); false: no rewarded ad is ready here. */
    @Override
    public boolean showRewardDialog(Activity activity, ActionCallback callback) {
        return false;
    }
}
