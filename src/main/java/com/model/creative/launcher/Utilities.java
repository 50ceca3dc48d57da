package com.model.creative.launcher;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Flavour flags, SDK levels and small helpers shared by the whole launcher. */
public final class Utilities {
    /**
     * The flavour of this build. One package name is one flavour: this is the creative launcher
     * (com.model.creative.launcher), so the other flavours' branches stay off.
     */
    public static final boolean IS_CREATIVE_LAUNCHER = true;
    public static final boolean IS_IOS_LAUNCHER = false;
    public static final boolean IS_IOS_REAL_LAUNCHER = false;
    public static final boolean IS_OS14_LAUNCHER = false;
    public static final boolean IS_XDROID_LAUNCHER = false;
    public static final boolean IS_LOVER_LAUNCHER = false;
    public static final boolean IS_S10_LAUNCHER = false;
    public static final boolean IS_S20_LAUNCHER = false;
    public static final boolean IS_X_LAUNCHER = false;

    public static final boolean ATLEAST_JB = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    public static final boolean ATLEAST_JB_MR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    public static final boolean ATLEAST_JB_MR2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    public static final boolean ATLEAST_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    public static final boolean ATLEAST_MARSHMALLOW = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    public static final boolean ATLEAST_NOUGAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    public static final boolean ATLEAST_OREO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    public static final boolean ATLEAST_P = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    public static final boolean ATLEAST_Q = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    public static final boolean ATLEAST_S = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    public static final boolean ATLEAST_T = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    public static final boolean ATLEAST_U = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;

    /** Size of the icon bitmaps, set by the device profile. */
    public static int sIconTextureWidth = -1;
    public static int sIconTextureHeight = -1;
    /** Icon size in pixels by icon kind (1 dock, 2 drawer, 3 desktop), cleared when the grid changes. */
    public static final HashMap<Integer, Integer> S_ICON_SIZE_MAP = new HashMap<>();
    /** Where the downloaded 3D themes are kept. */
    public static String theme3DPath = "";

    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(1, 4, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    private static final Canvas sCanvas = new Canvas();

    private Utilities() {
    }

    public static int pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }

    public static int pxFromSp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, metrics));
    }

    private static void initStatics(Context context) {
        if (sIconTextureWidth <= 0) {
            int size = pxFromDp(48, context.getResources().getDisplayMetrics());
            sIconTextureWidth = sIconTextureHeight = size;
        }
    }

    /** The icon size of a kind (1 dock, 2 drawer, 3 desktop); the icon bitmap size when none was set. */
    public static int getIconSize(Context context, int kind) {
        initStatics(context);
        Integer size = S_ICON_SIZE_MAP.get(kind);
        return size != null ? size : sIconTextureWidth;
    }

    /** Draws the drawable into a square icon bitmap of the launcher's icon size. */
    public static Bitmap createIconBitmap(Context context, Drawable icon) {
        synchronized (sCanvas) {
            initStatics(context);
            int width = sIconTextureWidth;
            int height = sIconTextureHeight;
            if (icon instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
                if (bitmap != null && bitmap.getWidth() == width && bitmap.getHeight() == height) {
                    return bitmap;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = sCanvas;
            canvas.setBitmap(bitmap);
            Rect old = new Rect(icon.getBounds());
            icon.setBounds(0, 0, width, height);
            icon.draw(canvas);
            icon.setBounds(old);
            canvas.setBitmap(null);
            return bitmap;
        }
    }

    public static Bitmap createIconBitmap(Context context, Bitmap icon) {
        return createIconBitmap(context, new BitmapDrawable(context.getResources(), icon));
    }

    /** Scales the bitmap to the icon size when it has another size. */
    public static Bitmap resampleIconBitmap(Context context, Bitmap bitmap) {
        initStatics(context);
        if (bitmap.getWidth() == sIconTextureWidth && bitmap.getHeight() == sIconTextureHeight) {
            return bitmap;
        }
        return createIconBitmap(context, new BitmapDrawable(context.getResources(), bitmap));
    }

    /** A drawable of the bitmap, drawn at the icon size of the kind. */
    public static Drawable createIconDrawable(Context context, Bitmap bitmap, int kind) {
        BitmapDrawable d = new BitmapDrawable(context.getResources(), bitmap);
        int size = getIconSize(context, kind);
        d.setBounds(0, 0, size, size);
        return d;
    }

    /**
     * Given a coordinate relative to the descendant, finds the coordinate in the root's
     * coordinates, and returns the scale of the descendant relative to the root.
     */
    public static float getDescendantCoordRelativeToParent(View descendant, View root, int[] coord,
                                                           boolean includeRootScroll) {
        float[] pt = {coord[0], coord[1]};
        float scale = 1.0f;
        View v = descendant;
        while (v != root && v != null) {
            v.getMatrix().mapPoints(pt);
            scale *= v.getScaleX();
            pt[0] += v.getLeft();
            pt[1] += v.getTop();
            if (v.getParent() instanceof View) {
                View parent = (View) v.getParent();
                if (parent != root || includeRootScroll) {
                    pt[0] -= parent.getScrollX();
                    pt[1] -= parent.getScrollY();
                }
                v = parent;
            } else {
                v = null;
            }
        }
        coord[0] = Math.round(pt[0]);
        coord[1] = Math.round(pt[1]);
        return scale;
    }

    public static boolean isDefaultLauncher(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo res = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return res != null && res.activityInfo != null
                && context.getPackageName().equals(res.activityInfo.packageName);
    }

    public static boolean isLiveWallpaper(Context context) {
        return WallpaperManager.getInstance(context).getWallpaperInfo() != null;
    }

    public static int getNavBarHeight(Resources res) {
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static boolean isHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    private static float screenInches(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double w = dm.widthPixels / (double) dm.xdpi;
        double h = dm.heightPixels / (double) dm.ydpi;
        return (float) Math.sqrt(w * w + h * h);
    }

    /** A screen under 4.7 inches. */
    public static boolean isSmallPhone(Context context) {
        return screenInches(context) < 4.7f;
    }

    /** A screen of six inches or more. */
    public static boolean isSixInChPhone(Context context) {
        return screenInches(context) >= 6f;
    }

    /** A tall screen (18:9 or longer). */
    public static boolean isAllScreenDevice(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float longSide = Math.max(dm.widthPixels, dm.heightPixels);
        float shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return shortSide > 0 && longSide / shortSide >= 1.97f;
    }

    public static Uri getUriFromFilePath(Context context, String path) {
        return Uri.fromFile(new File(path));
    }

    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /** Opens the system's battery usage screen. */
    public static void startBatterySys(Context context) {
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** A blurred copy of the bitmap: scaled by scale, then box-blurred with the radius (in pixels of the scaled copy). */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float scale, float radius) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        return effect.BitmapBlur.blur(scaled, Math.round(radius));
    }

    /** Closes what the desktop has open (a folder) before a settings screen opens over it. */
    public static void beforeOpenSetting(Activity activity) {
        if (activity instanceof Launcher) {
            ((Launcher) activity).closeOpenFolder();
        }
    }

    /** Light digits for a number picker on the dark (night mode) settings. */
    public static void setNumberPickerTextColor(NumberPicker picker) {
        if (picker != null && ATLEAST_Q) {
            picker.setTextColor(0xffffffff);
        }
    }

    /** A material dialog builder themed for the launcher's dialogs (with the surface colours the home's theme lacks). */
    public static MaterialAlertDialogBuilder generateMDBuilder(Context context) {
        return new MaterialAlertDialogBuilder(context, app.util6.AppUtils.getThemeStyleRes(context));
    }

    /**
     * Whether the icon already has the rounded-square shape of the iOS rule (its visible pixels fill
     * the whole bitmap): then { 0.8f }, the scale the themed frame uses for it; else { 1f }.
     */
    public static float[] isIOSRuleAndScaleIcon(Bitmap icon) {
        com.model.creative.launcher.graphics.IconNormalizer normalizer =
                com.model.creative.launcher.graphics.IconNormalizer.getInstance(LauncherApplication.getContext());
        Rect bounds = normalizer.getMinBound(icon)[0];
        int size = Math.min(normalizer.getmMaxSize(), Math.max(icon.getWidth(), icon.getHeight()));
        boolean fullShape = size > 0 && bounds.width() >= size * 0.95f && bounds.height() >= size * 0.95f;
        return new float[] {fullShape ? 0.8f : 1f};
    }
}
