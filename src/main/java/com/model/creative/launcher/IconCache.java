package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.UserHandleCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.icon.IconStroke;
import app.state.ThemeState;
import scheme.ColorOverlayGroup;

/** Titles and icon bitmaps of the installed apps' activities, kept once loaded. */
public class IconCache {
    private com.model.creative.launcher.theme.ThemeUtil mThemeUtil;
    private String mThemeUtilPackage;

    /** The icon parts (backgrounds, masks, calendar) of this cache's theme (setThemePackage), else the saved theme's, loaded on first use. */
    public com.model.creative.launcher.theme.ThemeUtil getThemeUtil() {
        String pkg = mThemePkgName != null ? mThemePkgName
                : com.model.creative.launcher.setting.data.SettingData.getThemePackageName(mContext);
        if (mThemeUtil == null || !pkg.equals(mThemeUtilPackage)) {
            mThemeUtil = new com.model.creative.launcher.theme.ThemeUtil();
            mThemeUtilPackage = pkg;
            try {
                mThemeUtil.setThemePackage(mContext, pkg);
            } catch (Exception e) {
                // an unreadable theme leaves the icons unthemed
            }
        }
        return mThemeUtil;
    }

    /** A view or holder that shows an item's icon and redraws it once the icon is loaded. */
    public interface ItemInfoUpdateReceiver {
        void reapplyItemInfo(ItemInfo info);
    }

    private static final HashMap<ComponentName, CacheEntry> sCache = new HashMap<>();
    /** Entries of a temporary (preview) cache, kept apart from the shared ones. */
    private final HashMap<ComponentName, CacheEntry> mTempCache = new HashMap<>();

    public final Context mContext;
    private final PackageManager mPackageManager;
    private Bitmap mDefaultIcon;

    /** Theme package whose icons this cache serves; the colour-adapter theme also uses colorSchemes. */
    public String mThemePkgName;
    public ArrayList<ColorOverlayGroup> colorSchemes = new ArrayList<>();
    /** Theme settings; its settings hold the icon stroke. */
    public ThemeState iconPackConfig;
    public boolean mHadChangeTheme;
    private boolean mTempIconCache;

    private static final String THEME_PREFS = "com.model.creative.launcher.prefs";
    private static final String WALLPAPER_ADAPTER = "com.model.creative.launcher.wallpaper_adapter";

    public static class CacheEntry {
        public Bitmap icon;
        public CharSequence title;
        /** Dominant colour of the source icon, for colour themes. */
        public int color;
    }

    public IconCache(Context context) {
        mContext = context;
        mPackageManager = context.getPackageManager();
        iconPackConfig = new ThemeState(context);
    }

    /** A cache for the given theme package (used to preview themes). */
    public IconCache(Context context, String themePkgName) {
        this(context);
        mThemePkgName = themePkgName;
        mTempIconCache = true;
    }

    public void setThemePackage(String themePkgName) {
        mThemePkgName = themePkgName;
    }

    public void setTempIconCache(boolean temp) {
        mTempIconCache = temp;
    }

    /** Drops the loaded icons so they are built again with the current theme. */
    public void flush() {
        clear();
        synchronized (sCache) {
            mTempCache.clear();
        }
        mDefaultIcon = null;
    }

    public void clearIconStroke() {
        iconPackConfig.setSettings(new IconStroke());
    }

    public ColorOverlayGroup getColorScheme() {
        return colorSchemes.isEmpty() ? null : colorSchemes.get(0);
    }

    private SharedPreferences themePrefs() {
        return mContext.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE);
    }

    /** Reads the saved icon stroke ("theme_icon_stroke"). */
    public void updateIconConfig() {
        IconStroke stroke = null;
        String json = themePrefs().getString("theme_icon_stroke", null);
        if (json != null) {
            try {
                stroke = new Gson().fromJson(json, IconStroke.class);
            } catch (RuntimeException ignored) {
            }
        }
        iconPackConfig.setSettings(stroke != null ? stroke : new IconStroke());
    }

    /** Reads the saved colour schemes ("theme_customization_overlay_packages") for the colour-adapter theme. */
    public void updateColorAdapter() {
        colorSchemes.clear();
        if (!WALLPAPER_ADAPTER.equals(mThemePkgName)) return;
        String json = themePrefs().getString("theme_customization_overlay_packages", null);
        if (json == null) return;
        try {
            List<ColorOverlayGroup> saved = new Gson().fromJson(json, new TypeToken<ArrayList<ColorOverlayGroup>>() {}.getType());
            if (saved != null) colorSchemes.addAll(saved);
        } catch (RuntimeException ignored) {
        }
    }

    /** The colour schemes as saved text, read back by updateColorAdapter. */
    public static String recoveryCustomCfg(List<ColorOverlayGroup> schemes) {
        return new Gson().toJson(schemes);
    }

    /** Foreground colour of the colour-adapter theme: the first colour of its first scheme, else the system primary. */
    public int getColorFg() {
        ColorOverlayGroup group = getColorScheme();
        if (group != null && !group.customInfos.isEmpty() && group.customInfos.get(0).getColors().length > 0) {
            return group.customInfos.get(0).getColors()[0];
        }
        return ColorOverlayGroup.getPrimaryColors().get(7);
    }

    /** The icon "name".png of a downloaded theme (under the store's theme folder), or null. */
    public static Drawable getIconFromSdCard(String name, String themeFileName) {
        if (themeFileName == null || themeFileName.isEmpty()) return null;
        java.io.File file = new java.io.File(app.crop.FileUtils.themeDir + themeFileName, name + ".png");
        return file.isFile() ? Drawable.createFromPath(file.getPath()) : null;
    }

    /** Keeps a themed icon entry as the icon of the given component. */
    public void iconHandle(ComponentName componentName, CacheEntry entry) {
        synchronized (sCache) {
            sCache.put(componentName, entry);
        }
    }

    /** Forgets every cached title and icon, so the next lookup loads them again. */
    public static void clear() {
        synchronized (sCache) {
            sCache.clear();
        }
    }

    public void remove(ComponentName componentName) {
        synchronized (sCache) {
            sCache.remove(componentName);
        }
    }

    /** The cache is kept for the current user only, so the user does not change the key. */
    public void remove(ComponentName componentName, UserHandleCompat user) {
        remove(componentName);
    }

    public static Drawable getFullResIcon(Resources resources, int iconId) {
        try {
            return resources.getDrawableForDensity(iconId, resources.getDisplayMetrics().densityDpi, null);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public Drawable getFullResIcon(int iconId, String packageName) {
        try {
            Drawable d = getFullResIcon(mPackageManager.getResourcesForApplication(packageName), iconId);
            return d != null ? d : getFullResDefaultActivityIcon();
        } catch (PackageManager.NameNotFoundException e) {
            return getFullResDefaultActivityIcon();
        }
    }

    public Drawable getFullResIcon(ResolveInfo info) {
        Drawable d = info.loadIcon(mPackageManager);
        return d != null ? d : getFullResDefaultActivityIcon();
    }

    public Drawable getFullResIcon(ActivityInfo info) {
        Drawable d = info.loadIcon(mPackageManager);
        return d != null ? d : getFullResDefaultActivityIcon();
    }

    public Drawable getFullResDefaultActivityIcon() {
        return mContext.getResources().getDrawable(android.R.mipmap.sym_def_app_icon, null);
    }

    private Bitmap getDefaultIcon() {
        if (mDefaultIcon == null) {
            mDefaultIcon = Utilities.createIconBitmap(mContext, getFullResDefaultActivityIcon());
        }
        return mDefaultIcon;
    }

    public boolean isDefaultIcon(Bitmap icon) {
        return mDefaultIcon == icon;
    }

    /** An icon or name edited by the user replaces the kept one of that app (a null icon keeps the old icon). */
    public void resetComponentNameCache(com.midelor.compat.ComponentKey key, Bitmap icon, String title) {
        synchronized (sCache) {
            CacheEntry entry = cacheLocked(key.componentName, null);
            if (icon != null) {
                entry.icon = icon;
            }
            if (title != null) {
                entry.title = title;
            }
            cache().put(key.componentName, entry);
        }
    }

    /**
     * The icon laid on the theme's icon background (Launcher.sBackgroundIconBelow) when the theme has one,
     * inset by a sixth on each side; the icon as it is otherwise.
     */
    public Drawable attachBelowUponBitmapDrawable(Drawable icon, String packageName, UserHandleCompat user) {
        android.graphics.drawable.BitmapDrawable below = Launcher.sBackgroundIconBelow;
        if (icon == null || below == null || below.getBitmap() == null) {
            return icon;
        }
        Bitmap back = below.getBitmap();
        int w = back.getWidth(), h = back.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(out);
        canvas.drawBitmap(back, 0, 0, null);
        icon.setBounds(w / 6, h / 6, w - w / 6, h - h / 6);
        icon.draw(canvas);
        return new android.graphics.drawable.BitmapDrawable(mContext.getResources(), out);
    }

    /** The icon kept for the component (the theme's, once a theme put it through iconHandle), or null when none is kept. */
    public Bitmap getThemeIconFromIconCache(ComponentName componentName) {
        synchronized (sCache) {
            CacheEntry entry = componentName == null ? null : sCache.get(componentName);
            return entry == null ? null : entry.icon;
        }
    }

    /**
     * The icon as the saved theme draws it: a downloaded theme through its engine's loader; an installed theme app by its
     * own drawing for the component (its appfilter), else the icon composed on its back under its mask and upon; else as it is.
     */
    private Drawable themed(Drawable icon, CharSequence title, ComponentName componentName) {
        com.model.creative.launcher.theme.ThemeUtil util = getThemeUtil();
        app.helper.IconThemeLoader theme = util.getSimpleThemeUtil();
        if (theme != null) {
            Bitmap plain = Utilities.createIconBitmap(mContext, icon);
            return theme.getIconForComponent(mContext, new android.graphics.drawable.BitmapDrawable(mContext.getResources(), plain),
                    String.valueOf(title), componentName);
        }
        if (!util.isThemeInitFinish) return icon;
        String pkg = util.getThemePackageName();
        String name = util.getDrawableName(componentName.toString());
        try {
            Resources res = mPackageManager.getResourcesForApplication(pkg);
            Drawable own = name == null ? null
                    : com.model.creative.launcher.theme.ThemeUtil.getDrawableFromId(res, res.getIdentifier(name, "drawable", pkg));
            if (own != null) return own;
        } catch (PackageManager.NameNotFoundException e) {
            return icon;
        }
        Bitmap back = bitmapOf(util.getIconBackgroundDrawable(String.valueOf(title)));
        if (back == null) return icon;
        Bitmap composed = app.helper.IconThemeLoader.composeIcon(mContext, back, Utilities.createIconBitmap(mContext, icon),
                bitmapOf(util.getUponDrawable(String.valueOf(title))), bitmapOf(util.getMaskDrawable()), util.getScale(), 1f, false);
        return composed == null ? icon : new android.graphics.drawable.BitmapDrawable(mContext.getResources(), composed);
    }

    private static Bitmap bitmapOf(Drawable d) {
        return d instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap() : null;
    }

    private HashMap<ComponentName, CacheEntry> cache() {
        return mTempIconCache ? mTempCache : sCache;
    }

    private CacheEntry cacheLocked(ComponentName componentName, ResolveInfo info) {
        CacheEntry entry = cache().get(componentName);
        if (entry == null) {
            entry = new CacheEntry();
            if (info == null) {
                info = mPackageManager.resolveActivity(new Intent().setComponent(componentName), 0);
            }
            if (info != null) {
                entry.title = info.loadLabel(mPackageManager);
                entry.icon = Utilities.createIconBitmap(mContext, themed(getFullResIcon(info), entry.title, componentName));
                cache().put(componentName, entry);
            } else {
                entry.title = componentName.getClassName();
                entry.icon = getDefaultIcon();
            }
        }
        return entry;
    }

    public void getTitleAndIcon(AppInfo application, ResolveInfo info) {
        synchronized (sCache) {
            CacheEntry entry = cacheLocked(application.componentName, info);
            application.title = entry.title;
            application.iconBitmap = entry.icon;
        }
    }

    public void getTitleAndIcon(AppInfo application, LauncherActivityInfoCompat info, boolean useLowResIcon) {
        getTitleAndIcon(application, info == null ? null : info.getResolveInfo());
    }

    /** Fills the shortcut's title and icon from the activity that the intent opens. */
    public void getTitleAndIcon(ShortcutInfo shortcut, Intent intent) {
        ComponentName component = intent == null ? null : intent.getComponent();
        if (component == null) {
            shortcut.setIcon(getDefaultIcon());
            return;
        }
        getTitleAndIcon(shortcut, component, null, shortcut.user, false);
    }

    public void getTitleAndIcon(ShortcutInfo shortcut, ComponentName component, LauncherActivityInfoCompat info,
                                UserHandleCompat user, boolean usePkgIcon) {
        synchronized (sCache) {
            CacheEntry entry = cacheLocked(component, info == null ? null : info.getResolveInfo());
            shortcut.setIcon(entry.icon);
            shortcut.title = entry.title;
            shortcut.usingFallbackIcon = isDefaultIcon(entry.icon);
        }
    }

    public Bitmap getIcon(Intent intent, UserHandleCompat user) {
        ComponentName component = intent == null ? null : intent.getComponent();
        if (component == null) {
            return getDefaultIcon();
        }
        synchronized (sCache) {
            return cacheLocked(component, null).icon;
        }
    }
}
