/*
 * Static helpers for a launcher and theme store. They cover API-level checks, scaling drawables
 * and views into bitmaps, and loading theme icons from files. They also read status and navigation
 * bar sizes, resolve which activity an intent opens, and apply a wallpaper. Most methods are
 * independent. resolveAppInfo chains isMissingFromList, findUniqueSystemApp and drawableToBitmap.
 * drawableToBitmap and analyzeIconBounds share the 48dp icon size, and every drawableToBitmap call
 * shares the single scratchCanvas.
 */
package app.helper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welrovan.theme.store.util.WallpaperUtils;

import app.crop.FileUtils;
import app.launcher.model.AppItem;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Pattern;

public abstract class LauncherUtils2 {

    /**
     * Each API flag is computed once at class load by comparing Build.VERSION.SDK_INT with the
     * named version code, so callers branch on a cheap constant.
     */
    public static final boolean isApi26;
    public static final boolean isApi23;
    public static final boolean isApi22;
    public static final boolean isApi21;
    public static final boolean isApi19;
    public static final boolean isApi16 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    /** Layouts follow the locale's direction (API 17+). */
    public static final boolean supportRtl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    /**
     * Assigned true in the static block and never changed.
     */
    public static final boolean flagEnabled;

    /**
     * One shared canvas retargeted for each conversion; callers must hold its lock while drawing
     * because setBitmap swaps its target.
     */
    public static final Canvas scratchCanvas;

    static {
        isApi26 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        isApi23 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        isApi22 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
        isApi21 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        isApi19 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        flagEnabled = true;
        Pattern.compile("^[\\s|\\p{javaSpaceChar}]*(.*)[\\s|\\p{javaSpaceChar}]*$");
        scratchCanvas = new Canvas();
        // The filter's first argument clears DITHER_FLAG and the second sets FILTER_BITMAP_FLAG on
        // every paint drawn through this canvas, so scaled bitmaps are smoothed and not dithered.
        scratchCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
    }

    // because all launcher icons must be fitted into 48dp * 48dp
    public static Bitmap drawableToBitmap(Context context, Drawable d) {
        // For example, at density 3.0 the size is 144 pixels; the drawable is stretched to fill
        // that square whatever its own intrinsic size.
        int size = dpToPx(context, 48);

        // the ScratchCanvas is used a kind of pooled resource to return a cheap bitmap
        synchronized (scratchCanvas) {
            // clean scratch bitmap
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // A fresh bitmap is made on every call, so returned bitmaps are never shared; only the
            // canvas is reused.
            scratchCanvas.setBitmap(bitmap);

            // Bounds must be set before draw, since a drawable paints into its bounds and would
            // otherwise keep whatever bounds a previous user left.
            d.setBounds(0, 0, size, size);
            d.draw(scratchCanvas);

            return bitmap;
        }
    }

    /**
     * Converts dp to whole pixels with rounding, e.g. 48dp at density 2.625 gives 126.0 + 0.5 =
     * 126.5, truncated to 126.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * Looks up a PNG named after icon inside the theme's folder, first under FileUtils.themeDir
     * and then under a hidden folder on external storage. It returns null when either argument is
     * null or neither file exists or decodes.
     */
    public static Drawable loadThemeIcon(String icon, String theme) {
        Drawable res = null;

        if (icon != null && theme != null) {
            // The theme directory string is concatenated directly, so it must already end with a
            // separator.
            String pathname = new StringBuilder().append(FileUtils.themeDir).append(theme).append("/").append(icon).append(".png").toString();
            try {
                File fileToUse = new File(pathname);
                if (fileToUse.exists()) {
                    res = Drawable.createFromPath(pathname);
                }
            } catch (Exception e) {
            }

            // The second location is tried only when the first produced nothing, so the app's own
            // theme directory takes priority.
            if (res == null) {
                String pathname2 = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/.ThemePlay/").append(theme).append("/").append(icon).append(".png").toString();
                try {
                    File fileToUse = new File(pathname2);
                    if (fileToUse.exists()) {
                        res = Drawable.createFromPath(pathname2);
                    }
                } catch (Exception e2) {
                }
            }
        }

        return res;
    }

    /** An unpacked theme's image: the file icon.png in the theme's folder. */
    public static Drawable getThemeDrawable(String icon, String theme) {
        return loadThemeIcon(icon, theme);
    }

    public static float[] getIconShapeParams(Bitmap bitmap) {
        return analyzeIconBounds(bitmap);
    }

    /** Whether the store may read and write the theme folder on external storage. */
    public static boolean hasPermission(Context context) {
        // From Android 11 on this always returns true without asking; on older versions it
        // reflects the runtime grant of the external storage write permission.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                || context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds the same main/launcher intent a home screen sends, with NEW_TASK so it can start from
     * a non-activity context and RESET_TASK_IF_NEEDED so an existing task is brought to its root
     * state.
     */
    public static Intent createLauncherIntent(String packageName, String className) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setComponent(new ComponentName(packageName, className));
        return intent;
    }

    /**
     * Decides whether the device shows an on-screen navigation bar. It starts from the framework
     * bool resource, and the device brand checked below always answers false. The emulator
     * main-keys system property, read by reflection, overrides the result: "1" forces false, "0"
     * forces true, and any other value or a reflection failure keeps the resource value.
     */
    public static boolean hasNavigationBarConfig(Resources res) {
        boolean has = false;

        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            has = res.getBoolean(id);
        }

        if (TextUtils.equals("Meizu", Build.BRAND)) {
            return false;
        }

        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");

            if ("1".equals(navBarOverride)) {
                has = false;
            } else if ("0".equals(navBarOverride)) {
                has = true;
            }
        } catch (Exception e) {
        }

        return has;
    }

    /* returns the only system app in the list, or null if there is none or more than one */
    public static ResolveInfo findUniqueSystemApp(PackageManager pm, List<ResolveInfo> list) {
        // An empty list returns null, and so does a failed package lookup for any entry, even if a
        // system app was already matched.
        ResolveInfo matched = null;
        int i = 0;
        for (final int total = list.size(); i < total; ++i) {
            try {
                ApplicationInfo app = pm.getApplicationInfo(list.get(i).activityInfo.packageName, 0);
                if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    if (matched != null) {
                        return null; // multiple matches, return null
                    }
                    matched = list.get(i);
                }
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return matched;
    }

    /**
     * Compares the full physical display size with the area available to apps. For example, a real
     * height of 2340 against a usable height of 2214 means 126 pixels are taken by system
     * decoration, so it returns true.
     */
    public static boolean hasOnScreenNavigationBar(WindowManager windowManager) {
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        defaultDisplay.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    /**
     * Probes by reflection for WallpaperManager.getWallpaperFile(int) rather than checking the API
     * level; it is true only when the method exists at runtime.
     */
    public static boolean hasWallpaperFileApi() {
        try {
            WallpaperManager.class.getMethod("getWallpaperFile", int.class);
            return true;
        } catch (NoSuchMethodException e) {
        }
        return false;
    }

    /**
     * Returns four values: [0] and [2] are 1 or -1 flags, [1] is a scale factor, and [3] is a
     * sampled background color stored as a float. A null or recycled bitmap yields all zeros.
     * Worked example for 100x100: bgHorizontalDistance is 100/cos(45°) = 141.42, half 70.71. A
     * fully opaque square has both offsets 0, so |50 - 70| = 20 gives [2] = -1. Both opaque ratios
     * are 1.0 and 70.71/50 = 1.41 > 1.2, so [0] = 1. [1] = 1.05/1.0 = 1.05.
     */
    public static float[] analyzeIconBounds(Bitmap bitmap) {
        float[] rets = new float[4];
        if (bitmap == null || bitmap.isRecycled()) {
            return rets;
        }
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int halfX = width / 2;
        int halfY = height / 2;

        // Defaults to opaque white, which as an int is -1 and ends up in rets[3] as -1.0 unless
        // the corner samples agree.
        int firstBgPixelColor = 0xffffffff;
        boolean ret = false;
        int horizontalCalcY = halfY;
        int verticalCalcX = halfX;
        int diffPixelHorizontalCount = 0;
        int diffPixelVerticalCount = 0;
        int bgHorizontalFlag = 0;
        int bgDiagonalFlag = 0;
        double bgHorizontalFlagOffset = 0;
        double bgDiagonalFlagOffset = 0;
        // The index runs to the smaller dimension, sampling the middle row, the middle column and
        // the top-left diagonal in one pass.
        for (int i = 0; i < width && i < height; i++) {

            // horizontal
            int pixelHorizontal = bitmap.getPixel(i, horizontalCalcY);
            if (pixelHorizontal != 0) {
                int alphaValueHorizontal = Color.alpha(pixelHorizontal);
                // Only nearly opaque pixels (alpha 200 to 255) count toward the horizontal and
                // vertical coverage used in rets[0] and rets[1].
                if (alphaValueHorizontal >= 200) {
                    diffPixelHorizontalCount++;
                }
            }

            // vertical
            int pixelVertical = bitmap.getPixel(verticalCalcX, i);
            if (pixelVertical != 0) {
                int alphaValueVertical = Color.alpha(pixelVertical);
                if (alphaValueVertical >= 200) {
                    diffPixelVerticalCount++;
                }
            }

            // the transparent margins are only searched in the first half
            if (i < verticalCalcX) {
                // transparent run from the top edge along the vertical center line
                if (bgHorizontalFlag == 0 && Color.alpha(pixelVertical) == 0) {
                    // Counts transparent pixels from the top of the center column until the first
                    // non-transparent one; after that the flag stays set and the count is frozen.
                    bgHorizontalFlagOffset++;
                } else {
                    bgHorizontalFlag = 1;
                }

                // transparent run from the top left corner along the diagonal
                int color = bitmap.getPixel(i, i);
                if (color != 0) {
                    int alpha = Color.alpha(color);
                }

                if (bgDiagonalFlag == 0 && Color.alpha(color) == 0) {
                    // Converts the diagonal index to a distance along the diagonal by dividing by
                    // cos 45°; it is overwritten on each transparent step, so it ends as the
                    // distance of the last transparent diagonal pixel before the first
                    // non-transparent one.
                    double length = i / Math.cos(0.25f * Math.PI);
                    bgDiagonalFlagOffset = length;
                } else if (bgDiagonalFlag == 0) {
                    // At the first non-transparent diagonal pixel, samples four points 4 pixels
                    // further in, one toward each corner. If their red, green and blue channels
                    // each differ by at most 5, the top-left sample becomes the background color.
                    int position = i + 4;
                    int leftTop = bitmap.getPixel(position, position);
                    int rightTop = bitmap.getPixel(width - position, position);
                    int leftBottom = bitmap.getPixel(position, height - position);
                    int rightBottom = bitmap.getPixel(width - position, height - position);
                    int maxRed = Math.max(Math.max(Color.red(leftTop), Color.red(leftBottom)), Math.max(Color.red(rightTop), Color.red(rightBottom)));
                    int minRed = Math.min(Math.min(Color.red(leftTop), Color.red(leftBottom)), Math.min(Color.red(rightTop), Color.red(rightBottom)));
                    int maxBlue = Math.max(Math.max(Color.blue(leftTop), Color.blue(leftBottom)), Math.max(Color.blue(rightTop), Color.blue(rightBottom)));
                    int minBlue = Math.min(Math.min(Color.blue(leftTop), Color.blue(leftBottom)), Math.min(Color.blue(rightTop), Color.blue(rightBottom)));
                    int maxGreen = Math.max(Math.max(Color.green(leftTop), Color.green(leftBottom)), Math.max(Color.green(rightTop), Color.green(rightBottom)));
                    int minGreen = Math.min(Math.min(Color.green(leftTop), Color.green(leftBottom)), Math.min(Color.green(rightTop), Color.green(rightBottom)));

                    if (Math.abs(maxRed - minRed) <= 5
                            && Math.abs(maxBlue - minBlue) <= 5
                            && Math.abs(maxGreen - minGreen) <= 5) {
                        firstBgPixelColor = leftTop;
                    }
                    bgDiagonalFlag = 1;
                }
            }
        }

        double bgHorizontalDistance = width / Math.cos(0.25f * Math.PI);
        // Compares the transparent margin at the top center with the transparent margin along the
        // diagonal, measured from the center. A circle filling a 100x100 bitmap has top margin 0
        // and last transparent diagonal index 14, giving offset 19.8, so 50 against (int)(70.71 -
        // 19.8) = 50 differs by less than 4 and [2] = 1.
        if (Math.abs((int) (halfX - bgHorizontalFlagOffset) - (int) (bgHorizontalDistance / 2 - bgDiagonalFlagOffset)) < 4) {
            ret = true;
            rets[2] = ret ? 1f : -1f;
        } else {
            ret = false;
            rets[2] = ret ? 1f : -1f;
        }

        float v1 = 1f * diffPixelHorizontalCount / width;
        float v2 = 1f * diffPixelVerticalCount / height;
        // rets[0] is 1 only when row and column coverage agree within 1%, both exceed 45%, and the
        // diagonal margin-to-center distance is over 1.2 times the top one, as for the opaque
        // square example.
        if (Math.abs(v1 - v2) < 0.01f && Math.min(v1, v2) > 0.45f && ((bgHorizontalDistance / 2 - bgDiagonalFlagOffset) / (halfX - bgHorizontalFlagOffset)) > 1.2f) {
            ret = true;
            rets[0] = ret ? 1f : -1f;
        } else {
            ret = false;
            rets[0] = ret ? 1f : -1f;
        }

        // Divides 1.05 by the smaller opaque coverage relative to height. A circle covering the
        // full middle row and column gives 1.05, and since its [2] is 1 it is then raised to
        // 1.365.
        float scaleRatio = 1.05f / (Math.min(diffPixelVerticalCount, diffPixelHorizontalCount) * 1f / height);
        rets[1] = scaleRatio;
        if (rets[2] == 1f) {
            rets[1] = (float) (rets[1] * 1.3f);
        }

        rets[3] = firstBgPixelColor;
        return rets;
    }

    /**
     * Returns true when remove is null or no entry has the same activity class name and package
     * name; only those two fields are compared.
     */
    public static boolean isMissingFromList(ResolveInfo remove, List<ResolveInfo> list) {
        if (remove == null) {
            return true;
        }
        boolean removed = true;
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo tmp = list.get(i);
            if (tmp.activityInfo.name.equals(remove.activityInfo.name)
                    && tmp.activityInfo.packageName.equals(remove.activityInfo.packageName)) {
                removed = false;
                break;
            }
        }
        return removed;
    }

    /**
     * A null context, a missing connectivity service or no active network all give false;
     * otherwise the active network's availability decides.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            } else {
                NetworkInfo networkinfo = cm.getActiveNetworkInfo();
                if (networkinfo != null) {
                    return networkinfo.isAvailable();
                }
            }
        }
        return false;
    }

    /**
     * A zero resource id or an undecodable image silently does nothing. The decoded bitmap is
     * cropped to the size WallpaperUtils suggests for this display before being applied, and the
     * suggested dimensions are saved afterwards. Any failure in those steps is only printed.
     */
    public static void setWallpaperFromResource(Context c, Resources resources, int resId) {
        if (resId != 0) {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeResource(resources, resId);
            } catch (Exception e) {
                // decoding failures are ignored
            }
            if (bitmap != null) {
                try {
                    WindowManager windowManager =
                            (WindowManager) c.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                    PointF wallpaperSuggestSize = WallpaperUtils.getWallpaperSuggest(c.getResources(), windowManager);
                    Bitmap cropWallpaperBitmap = null;
                    cropWallpaperBitmap = WallpaperUtils.cropWallpaperBitmap(bitmap,
                            wallpaperSuggestSize,
                            null);
                    WallpaperUtils.realSetWallpaper(c, cropWallpaperBitmap, wallpaperSuggestSize);
                    WallpaperUtils.saveSuggestWallpaperDimension(c.getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * ACTION_DELETE with a package: URI asks the system to show its uninstall confirmation for
     * that package; failures such as no matching activity are ignored.
     */
    public static void uninstallPackage(Context context, String packdageName) {
        try {
            Uri packageUri = Uri.parse("package:" + packdageName);
            Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the framework dimension by name and returns 0 when it does not exist or reading it
     * fails.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            int resourceId = context.getResources().getIdentifier(
                    "status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Returns 0 for the same brand as hasNavigationBarConfig, and also when that method reports no
     * navigation bar, so the framework dimension is used only when a bar is expected.
     */
    public static int getNavigationBarHeight(Resources res) {
        int navigationBarHeight = 0;
        try {
            if (TextUtils.equals("Meizu", Build.BRAND)) {
                return 0;
            }
            int resourceId = res.getIdentifier(
                    "navigation_bar_height", "dimen", "android");
            if (resourceId > 0 && hasNavigationBarConfig(res)) {
                navigationBarHeight = res.getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return navigationBarHeight;
    }

    /**
     * Uses the measured size, so the view must already have been measured. With zero size
     * createBitmap throws, which is caught and returns null. The background is drawn first, then
     * the view; the original layer type is restored afterwards.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = null;
        try {
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            int state = view.getLayerType();
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            Drawable drawable = view.getBackground();
            if (drawable != null) {
                drawable.draw(canvas);
            }
            view.draw(canvas);
            view.setLayerType(state, null);
        } catch (Throwable e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * On API 26 and above PixelCopy copies the window region covered by the view into the bitmap
     * asynchronously, reporting to a Handler on the calling thread's looper. Below API 26 no copy
     * is requested and the bitmap is returned blank.
     */
    public static Bitmap captureWindowView(Window window, View view) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // Bounds are in window coordinates because PixelCopy reads from the window's surface,
            // not from the view.
            Rect bounds = new Rect(location[0], location[1],
                    location[0] + view.getWidth(),
                    location[1] + view.getHeight());
            if (LauncherUtils2.isApi26) {
                PixelCopy.request(window, bounds, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                    @Override
                    public void onPixelCopyFinished(int copyResult) {
                    }
                }, new Handler());
            }
        } catch (Throwable e) {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Finds the activity that will handle the intent and packages its component, label and 48dp
     * icon into an AppItem. It returns null when the intent is null or nothing can be chosen.
     */
    public static AppItem resolveAppInfo(Context context, Intent intent, PackageManager pm) {
        if (intent == null) {
            return null;
        }

        ResolveInfo appInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        List<ResolveInfo> activityList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // When the default resolution is not one of the matching activities, it falls back to the
        // single system app among them. No system app, or more than one, gives null.
        if (isMissingFromList(appInfo, activityList)) {
            appInfo = findUniqueSystemApp(pm, activityList);
            if (appInfo == null) {
                appInfo = null;
            }
        }

        if (appInfo == null || appInfo.activityInfo == null) {
            return null;
        }

        AppItem ai=new AppItem();
        ai.componentName = new ComponentName(appInfo.activityInfo.packageName, appInfo.activityInfo.name);
        // Concatenating with an empty string turns the loaded CharSequence label into a String.
        ai.title=""+appInfo.activityInfo.loadLabel(pm);
        // The icon is drawn into a 48dp square bitmap through the shared scratch canvas.
        ai.icon=drawableToBitmap(context,appInfo.loadIcon(pm));

        return ai;
    }
}
