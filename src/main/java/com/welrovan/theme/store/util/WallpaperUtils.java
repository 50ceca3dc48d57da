/*
 * Makes blurred, downscaled copies of the device wallpaper, caches them in static fields, and cuts
 * them into one bitmap per launcher screen. It also writes bitmaps as the system wallpaper and
 * records suggested wallpaper sizes. buildWallpaperBlur reads the current wallpaper, shrinks it to
 * 1/16 and blurs it into sCacheWallpaperBitmap. It can also build a second copy at a configurable
 * scale. getScreenBitmapBlur builds that cache when it is missing, then cuts one page's window
 * from it and keeps each cut per screen index until the page count changes. clearWallpaperCache
 * resets this shared state, and the setters change how page offsets are worked out.
 */
package com.welrovan.theme.store.util;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.collection.ArrayMap;

import blur.BlurManager;

import com.model.creative.launcher.R;

import app.helper.LauncherUtils2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import stream.BitmapLoader;

import notification.overlay.PendingIntentUtils;

import effect.BitmapBlur;

import wallpaper.WallpaperSetter;

public class WallpaperUtils {
    /**
     * Set to true by buildWallpaperBlur and getWallpaper when the wallpaper is no wider than the
     * display. Only clearWallpaperCache sets it back to false. While it is true,
     * getScreenBitmapBlur returns the unscrolled left-edge crop.
     */
    private static boolean IS_SINGLE_PAGE;
    public static final String WALLPAPER_SAVE_ACTION = ".wallpaper_save_w_h_ACTION";
    /**
     * Second blurred copy, built only when enableBlurBitmap2 is on, scaled by 1/scaleFactorBitmap2
     * instead of 1/16.
     */
    public static Bitmap blurWallpaperBitmap2;
    /**
     * The 1/16 blurred wallpaper that per-screen crops are cut from; null until a build succeeds
     * or after clearWallpaperCache.
     */
    private static Bitmap sCacheWallpaperBitmap;
    /**
     * Fallback decoded from app resources, used when no blur exists or a live wallpaper is set.
     */
    public static Bitmap sDefaultWallpaperBitmap;
    /**
     * Page count the cached crops in sScreenMap were cut for. If it changes, the map is cleared. A
     * screenCount of -1 reuses this value.
     */
    private static int screenLength = 0;
    // Cropped blur bitmaps keyed by screen index
    private static ArrayMap<Integer, Bitmap> sScreenMap = new ArrayMap<>();
    private static boolean enableBlurBitmap2 = false;
    /**
     * The default of 4 makes the second copy a quarter of each wallpaper dimension.
     */
    private static float scaleFactorBitmap2 = 4.0f;
    private static boolean useNewOffset = false;
    /**
     * In new-offset mode the spare width is divided over at least this many pages, so a small page
     * count still shifts only part of the image.
     */
    private static int minParallaxPageSpan = 4;
    private static boolean singlePage = false;
    private static boolean singlePageCenter = false;
    /**
     * Lower bound on the page count used for slicing.
     */
    public static int WallPAPER_MIN_LENGTH = 3;
    public static final String TAG = WallpaperUtils.class.getName();

    /**
     * Compresses the bitmap in memory to JPEG at quality 100 and passes the bytes to
     * WallpaperManager.setStream, sending suggested dimensions before and after. Any exception
     * from compressing or setting returns false. The finally block closes both streams whatever
     * the outcome.
     */
    public static boolean realSetWallpaper(Context context, Bitmap bitmap, PointF pointF) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
        wallpaperManager.suggestDesiredDimensions((int) pointF.x, (int) pointF.y);
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            wallpaperManager.setStream(byteArrayInputStream);
            wallpaperManager.suggestDesiredDimensions((int) pointF.x, (int) pointF.y);
        } catch (Exception e) {
            return false;
        } finally {
            BitmapLoader.closeInputStream(byteArrayInputStream);
            BitmapLoader.closeOutputStream(byteArrayOutputStream);
        }
        return true;
    }

    /**
     * Returns false when there is no manager, when the API 26 storage check fails, when the
     * drawable is not a BitmapDrawable, when its bitmap is still null or recycled after one
     * reload, or when either side is under 16 px. On success it replaces sCacheWallpaperBitmap and
     * clears sScreenMap, so every page crop is cut again.
     */
    public static boolean buildWallpaperBlur(Context context) {
        Drawable drawable;
        int width;
        int height;
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        if (wallpaperManager == null) {
            return false;
        }
        // A non-zero permission result is treated as not granted, so no wallpaper is read.
        if (LauncherUtils2.isApi26 && PendingIntentUtils.getReadStoragePermission(context) != 0) {
            return false;
        }
        try {
            drawable = wallpaperManager.getDrawable();
        } catch (Exception ignored) {
            drawable = null;
        }
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        // When a live wallpaper is set, its thumbnail takes the place of the static drawable. The
        // static drawable is used only when the thumbnail is null.
        if (wallpaperInfo != null) {
            drawable = wallpaperInfo.loadThumbnail(context.getPackageManager());
            if (drawable == null) {
                try {
                    drawable = wallpaperManager.getDrawable();
                } catch (Exception ignored) {
                }
            }
        }
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // forgetLoadedWallpaper drops the manager's loaded copy, so the next getDrawable loads it
        // again.
        if (bitmap == null || bitmap.isRecycled()) {
            wallpaperManager.forgetLoadedWallpaper();
            try {
                drawable = wallpaperManager.getDrawable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!(drawable instanceof BitmapDrawable)) {
                return false;
            }
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                return false;
            }
        }
        // A side under 16 px would give a zero size after dividing by 16, and createBitmap rejects
        // a zero size. For example, 1080x15 gives a height of 0.
        if (((int) (((float) bitmap.getWidth()) / 16.0f)) == 0 || ((int) (((float) bitmap.getHeight()) / 16.0f)) == 0) {
            return false;
        }
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        if (bitmap.getWidth() <= widthPixels) {
            IS_SINGLE_PAGE = true;
        }
        // Downscale to 1/16 before blurring
        width = (int) (((float) bitmap.getWidth()) / 16.0f);
        height = (int) (((float) bitmap.getHeight()) / 16.0f);
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Scaling the canvas lets the whole source, drawn at the origin, fit the small bitmap. For
        // example, 2160x1920 becomes 135x120.
        canvas.scale(1.0f / 16.0f, 1.0f / 16.0f);
        Paint paint = new Paint();
        // Paint.FILTER_BITMAP_FLAG gives smoother downscaling.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        sCacheWallpaperBitmap = BitmapBlur.blur(createBitmap, 4);
        sScreenMap.clear();
        // The second copy is drawn the same way but at 1/scaleFactorBitmap2; with the default 4,
        // 2160x1920 becomes 540x480.
        if (enableBlurBitmap2 && scaleFactorBitmap2 > 0.0f && (((int) (((float) bitmap.getWidth()) / scaleFactorBitmap2)) > 0 || ((int) (((float) bitmap.getHeight()) / scaleFactorBitmap2)) > 0)) {
            Bitmap createBitmap2 = Bitmap.createBitmap((int) (((float) bitmap.getWidth()) / scaleFactorBitmap2), (int) (((float) bitmap.getHeight()) / scaleFactorBitmap2), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap2);
            float scale = 1.0f / scaleFactorBitmap2;
            canvas2.scale(scale, scale);
            Paint paint2 = new Paint();
            paint2.setFlags(Paint.FILTER_BITMAP_FLAG);
            canvas2.drawBitmap(bitmap, 0.0f, 0.0f, paint2);
            blurWallpaperBitmap2 = BitmapBlur.blur(createBitmap2, 4);
        }
        try {
            // The blurred copies are already made, so the manager's full-size loaded wallpaper is
            // released to save memory.
            wallpaperManager.forgetLoadedWallpaper();
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * After this call, the next getScreenBitmapBlur or getBlurWallpaperBitmap rebuilds the blur
     * from the current wallpaper.
     */
    public static void clearWallpaperCache() {
        IS_SINGLE_PAGE = false;
        sCacheWallpaperBitmap = null;
        blurWallpaperBitmap2 = null;
        sScreenMap.clear();
    }

    /**
     * Scales the bitmap so it covers the target box and writes the result's size back into the
     * caller's pointF. The target width is half of pointF.x when the image is narrow (width at
     * most x/2) or tall (height over 1.4 x width); otherwise it is the full x. For example,
     * 1000x2000 with target 2160x1920: width 1000 > 1080 and 1400 < 2000, so the target width is
     * 1080. The scale is max(1.08, 0.96) = 1.08, giving 1080x2160. If the source has a zero side,
     * the passed-in bitmap2 is returned and must not be null.
     */
    public static Bitmap cropWallpaperBitmap(Bitmap bitmap, PointF pointF, Bitmap bitmap2) {
        float targetWidth;
        if (bitmap.getWidth() <= pointF.x / 2.0f) {
            targetWidth = pointF.x / 2.0f;
        } else {
            double width = (double) bitmap.getWidth();
            Double.isNaN(width);
            if (width * 1.4d < ((double) bitmap.getHeight())) {
                targetWidth = pointF.x / 2.0f;
            } else {
                targetWidth = pointF.x;
            }
        }
        // Taking the larger of the two ratios makes both target sides covered, with any overflow
        // on one axis.
        float max = Math.max(targetWidth / ((float) bitmap.getWidth()), pointF.y / ((float) bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.setScale(max, max);
        int width2 = (int) (((float) bitmap.getWidth()) * max);
        int height = (int) (((float) bitmap.getHeight()) * max);
        matrix.postTranslate(((float) width2) <= pointF.x ? 0.0f : (float) ((int) ((((float) width2) - pointF.x) / 2.0f)), (float) ((int) ((((float) height) - pointF.y) / 2.0f)));
        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        pointF.x = (float) bitmap2.getWidth();
        pointF.y = (float) bitmap2.getHeight();
        return bitmap2;
    }

    /**
     * Builds only when the second copy is missing. With enableBlurBitmap2 off it stays null, so
     * this returns null.
     */
    public static Bitmap getBlurWallpaperBitmap(Context context) {
        if (blurWallpaperBitmap2 == null) {
            buildWallpaperBlur(context);
        }
        return blurWallpaperBitmap2;
    }

    /**
     * Returns the manager's wallpaper bitmap at full size, or null when getDrawable throws or
     * returns null. The cast expects a BitmapDrawable.
     */
    public static Bitmap getCurrentWallpaper(Context context) {
        WallpaperManager instance = WallpaperManager.getInstance(context.getApplicationContext());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        Drawable drawable = null;
        try {
            drawable = instance.getDrawable();
        } catch (Exception ignored) {
        }
        if (drawable == null) {
            return null;
        }
        return ((BitmapDrawable) drawable).getBitmap();
    }

    /**
     * Returns the blurred slice for one screen, building the blur first if needed. It falls back
     * to a resource bitmap when no blur could be built or a live wallpaper is set. Slices are kept
     * per index until the page count changes.
     */
    public static Bitmap getScreenBitmapBlur(Context context, int screenIndex, int screenCount) {
        Bitmap bitmap;
        if (sCacheWallpaperBitmap == null || (enableBlurBitmap2 && blurWallpaperBitmap2 == null)) {
            buildWallpaperBlur(context);
        }
        if (sCacheWallpaperBitmap == null) {
            // Which default drawable is decoded depends on whether the process name equals the
            // launcher package string. In this branch it is decoded again on every call.
            if (!(context.getApplicationInfo() == null || context.getApplicationInfo().processName == null || !TextUtils.equals(context.getApplicationInfo().processName, "com.welrovan.os.launcher"))) {
                sDefaultWallpaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.wallpaper_launcher);
                return sDefaultWallpaperBitmap;
            }
            sDefaultWallpaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.wallpaper_master);
            return sDefaultWallpaperBitmap;
        } else if (WallpaperManager.getInstance(context).getWallpaperInfo() != null) {
            if (sDefaultWallpaperBitmap == null) {
                if (!(context.getApplicationInfo() == null || context.getApplicationInfo().processName == null || !TextUtils.equals(context.getApplicationInfo().processName, "com.welrovan.os.launcher"))) {
                    sDefaultWallpaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.wallpaper_launcher);
                    return sDefaultWallpaperBitmap;
                }
                sDefaultWallpaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.wallpaper_master);
            }
            return sDefaultWallpaperBitmap;
        }
        if (screenCount == -1 && screenLength != 0) {
            screenCount = screenLength;
        }
        // At least WallPAPER_MIN_LENGTH pages are assumed; for example, 2 screens count as 3.
        int pageCount = Math.max(WallPAPER_MIN_LENGTH, screenCount);
        if (screenLength != pageCount) {
            sScreenMap.clear();
            bitmap = null;
        } else {
            bitmap = sScreenMap.get(screenIndex);
        }
        screenLength = pageCount;
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        int width = sCacheWallpaperBitmap.getWidth();
        int height = sCacheWallpaperBitmap.getHeight();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        boolean landscape = context.getResources().getConfiguration().orientation == 2;
        int navigationBarHeight = LauncherUtils2.getNavigationBarHeight(context.getResources());
        float screenWidth = (float) widthPixels;
        // The crop width keeps the screen's shape: width divided by the full height including the
        // navigation bar, times the blur height, capped at the blur width. For example,
        // 1080/(2160+120) ≈ 0.474, and with a 135x120 blur that gives 56 px.
        float ratio = (1.0f * screenWidth) / ((float) (displayMetrics.heightPixels + navigationBarHeight));
        float bitmapHeight = (float) height;
        int min = Math.min((int) (ratio * bitmapHeight), width);
        // Landscape leaves out the navigation bar and recomputes the crop height from the crop
        // width, capped at the blur height.
        if (landscape) {
            float screenHeight = (float) displayMetrics.heightPixels;
            min = Math.min((int) ((1.0f * screenWidth) / screenHeight * bitmapHeight), width);
            height = Math.min((int) (screenHeight * 1.0f / screenWidth * ((float) min)), height);
        }
        try {
            // With no horizontal scrolling the leftmost window is returned, and it is not stored
            // in sScreenMap.
            if (landscape || IS_SINGLE_PAGE || !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_wallpaper_scrolling", true)) {
                return Bitmap.createBitmap(sCacheWallpaperBitmap, 0, 0, min, height);
            }
            // Spreads the spare width evenly over span-1 steps. For example, width 135, crop 56,
            // spare 79, 3 pages and a minimum span of 4 give span 4, so screen 2 starts at 79*2/3
            // = 52. In single-page mode the offset is the centre (39) or 0.
            if (useNewOffset) {
                int span = Math.max(pageCount, minParallaxPageSpan);
                int offset = Math.max(0, !singlePage && span > 1
                        ? (int) (((float) ((width - min) * screenIndex)) / (((float) span) - 1.0f))
                        : singlePageCenter ? (int) (((float) (width - min)) / 2.0f) : 0);
                bitmap = Bitmap.createBitmap(sCacheWallpaperBitmap, offset, 0, min, height);
            } else {
                int extraWidth = width - min;
                // The legacy split divides by pageCount and adds 15 px when there are 3 or fewer
                // pages. For example, spare 79 and 3 pages put screen 2 at 26*2+15 = 67, ending at
                // 123, within 135. An offset past the edge makes createBitmap throw, and the catch
                // below handles it.
                if (pageCount <= 3) {
                    int offset = (extraWidth / pageCount) * screenIndex;
                    bitmap = Bitmap.createBitmap(sCacheWallpaperBitmap, offset + 15, 0, min, height);
                } else {
                    int offset = (extraWidth / (pageCount - 1)) * screenIndex;
                    bitmap = Bitmap.createBitmap(sCacheWallpaperBitmap, offset, 0, min, height);
                }
            }
            sScreenMap.put(screenIndex, bitmap);
        } catch (Exception ignored) {
            try {
                bitmap = Bitmap.createBitmap(sCacheWallpaperBitmap, 0, 0, min, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Returns the wallpaper scaled to a quarter and not blurred, or null on missing permission, a
     * non-bitmap drawable, or an empty or recycled bitmap. A single-page wallpaper keeps its full
     * width. Otherwise the width is height x min(1, display aspect), so only the left part is
     * drawn. For example, 2160x1920 on a 1080x2160 display gives 240x480. Exceptions from
     * getDrawable are not caught here.
     */
    public static Bitmap getWallpaper(Context context) {
        WallpaperManager instance = WallpaperManager.getInstance(context);
        if (instance == null) {
            return null;
        }
        if (LauncherUtils2.isApi26 && PendingIntentUtils.getReadStoragePermission(context) != 0) {
            return null;
        }
        Drawable drawable = instance.getDrawable();
        if (drawable == null || !(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            instance.forgetLoadedWallpaper();
            Drawable drawable2 = instance.getDrawable();
            if (drawable2 == null || !(drawable2 instanceof BitmapDrawable)) {
                return null;
            }
            Bitmap bitmap2 = ((BitmapDrawable) drawable2).getBitmap();
            if (bitmap2 == null || bitmap2.isRecycled()) {
                return null;
            }
            bitmap = bitmap2;
        }
        if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return null;
        }
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        float aspectRatio = 1.0f;
        if (bitmap.getWidth() <= widthPixels) {
            IS_SINGLE_PAGE = true;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                aspectRatio = (((float) displayMetrics.widthPixels) * 1.0f) / ((float) displayMetrics.heightPixels);
            } else {
                aspectRatio = 1.0f;
            }
        }
        Bitmap createBitmap = Bitmap.createBitmap(IS_SINGLE_PAGE ? (int) (((float) bitmap.getWidth()) / 4.0f) : (int) ((((float) bitmap.getHeight()) * Math.min(1.0f, aspectRatio)) / 4.0f), (int) (((float) bitmap.getHeight()) / 4.0f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.scale(0.25f, 0.25f);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        try {
            instance.forgetLoadedWallpaper();
        } catch (Exception ignored) {
        }
        return createBitmap;
    }

    /**
     * Takes the last path segment and, when that segment has a dot, strips the last four
     * characters as an extension. "%20" is turned into spaces.
     */
    public static String getWallpaperNameFromUri(Uri uri) {
        String name = uri.toString();
        int lastIndexOf = name.lastIndexOf("/");
        if (name.substring(lastIndexOf + 1).contains(".")) {
            if (name.length() > 4 && lastIndexOf + 1 < name.length() - 4) {
                name = name.substring(lastIndexOf + 1, name.length() - 4);
            }
        } else {
            name = name.substring(lastIndexOf + 1, name.length());
        }
        return (name == null || !name.contains("%20")) ? name : name.replace("%20", " ");
    }

    /**
     * Uses the real display size: twice the short side by the long side. For example, 1080x2340
     * gives (2160, 2340).
     */
    public static PointF getWallpaperSuggest(Resources resources, WindowManager windowManager) {
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        int max = Math.max(point.x, point.y);
        float min = (float) Math.min(point.x, point.y);
        return new PointF((float) ((int) Math.max(2.0f * min, min)), (float) max);
    }

    /**
     * Read by getScreenBitmapBlur only while useNewOffset is on.
     */
    public static void setMinParallaxPageSpan(int minParallaxPageSpan) {
        WallpaperUtils.minParallaxPageSpan = minParallaxPageSpan;
    }

    /**
     * Read by buildWallpaperBlur; a value of zero or less turns the second copy off.
     */
    public static void setScaleFactorBitmap2(float scaleFactorBitmap2) {
        WallpaperUtils.scaleFactorBitmap2 = scaleFactorBitmap2;
    }

    /**
     * In new-offset mode singlePage stops scrolling, and singlePageCenter then picks the centred
     * window instead of the left edge.
     */
    public static void setSinglePage(boolean singlePage, boolean singlePageCenter) {
        WallpaperUtils.singlePage = singlePage;
        WallpaperUtils.singlePageCenter = singlePageCenter;
    }

    public static void setUseNewOffset(boolean useNewOffset) {
        WallpaperUtils.useNewOffset = useNewOffset;
    }

    public static void setEnableBlurBitmap2(boolean enableBlurBitmap2) {
        WallpaperUtils.enableBlurBitmap2 = enableBlurBitmap2;
    }

    /**
     * A which of 1 sets through WallpaperManager and then hands the source bitmap to BlurManager
     * and refreshes its blur. Every other value is passed to WallpaperSetter. Errors and stream
     * handling are the same as in the three-argument form.
     */
    public static boolean realSetWallpaper(Context context, Bitmap bitmap, PointF pointF, int which) {
        WallpaperManager instance = WallpaperManager.getInstance(context.getApplicationContext());
        instance.suggestDesiredDimensions((int) pointF.x, (int) pointF.y);
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            if (which == 1) {
                instance.setStream(byteArrayInputStream);
                instance.suggestDesiredDimensions((int) pointF.x, (int) pointF.y);
                BlurManager blurManager = BlurManager.getInstance(context);
                blurManager.sourceBitmap = bitmap;
                blurManager.refreshBlur();
            } else {
                WallpaperSetter.getInstance(context).setStream(byteArrayInputStream, which);
                instance.suggestDesiredDimensions((int) pointF.x, (int) pointF.y);
            }
        } catch (Exception e) {
            return false;
        } finally {
            BitmapLoader.closeInputStream(byteArrayInputStream);
            BitmapLoader.closeOutputStream(byteArrayOutputStream);
        }
        return true;
    }

    /**
     * setPackage limits the broadcast to this app's own receivers. The action is built from the
     * context and the save-action suffix.
     */
    public static void saveSuggestWallpaperDimension(Context context) {
        Intent intent = new Intent(androidx.constraintlayout.core.Outlines.packageAction(context, new StringBuilder(), ".wallpaper_save_w_h_ACTION"));
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Width and height are cut to whole numbers before they are stored.
     */
    public static void saveSpecialSuggestWallpaperDimension(Context context, String str, PointF pointF) {
        // commit() writes synchronously. A null name is stored
        // as an empty string.
        context.getSharedPreferences("SUGGESTWALLPAPERDIMENSION", Context.MODE_MULTI_PROCESS).edit().putString("SUGGESTWALLPAPERDIMENSION_WALLPAPER_NAME", str == null ? "" : str).putInt("SUGGESTWALLPAPERDIMENSION_WALLPAPER_WIDTH_KEY", (int) pointF.x).putInt("SUGGESTWALLPAPERDIMENSION_WALLPAPER_HEIGHT_KEY", (int) pointF.y).commit();
    }

    public WallpaperUtils() {
    }
}
