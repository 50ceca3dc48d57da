/*
 * Builds themed launcher icons from a named theme's image set. loadTheme resets all per-theme
 * state. It then fills the back, mask, upon and add drawables, plus path, point and relation data,
 * from the theme folder, preferring a downloaded resource file over the bundled asset.
 * selectUponDrawable picks an overlay for an icon from its sampled color, and composeIcon stacks a
 * background, the scaled and masked app icon and that overlay into one bitmap, using
 * analyzeBitmap's shape measurements for its scaling. cropRect and the static offsetX/offsetY are
 * computed by the first masked composeIcon call after loadTheme and reused by later calls, so
 * loadTheme must run before composing for a new theme.
 */
package app.freestyle.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import app.util.AppUtils;

import com.lib.request.PrefUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one theme at a time, and each loadTheme call replaces the previous theme's state;
 * loadTheme does not clear iconCache or drawableCache.
 */
public final class IconThemeRenderer {
    public final Context context;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler;

    public IconThemeRenderer(Context context) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public String themeName;
    /**
     * Up to four plain back images, in the fixed order iconback, iconback1, iconback2, iconback3;
     * missing files are skipped, so later images shift to lower indexes.
     */
    public final ArrayList<BitmapDrawable> backDrawables = new ArrayList<>();
    /**
     * Color-keyed backs, keyed by file name without .png, filled only when the theme has
     * iconback_black_type_var_shape.
     */
    public HashMap<String, BitmapDrawable> backTypeDrawables;
    public BitmapDrawable iconMask = null;
    /**
     * Null until the first loadTheme of a real theme; used as the random fallback pool by
     * selectUponDrawable.
     */
    public ArrayList<BitmapDrawable> uponDrawables;
    /**
     * Color-keyed overlays read by selectUponDrawable; they stay null until a theme other than
     * none or the circle variants loads, and selectUponDrawable depends on them being set.
     */
    public HashMap<String, BitmapDrawable> uponTypeDrawables;
    public ArrayList<BitmapDrawable> addDrawables;
    public final ArrayList<Path> paths = new ArrayList<>();
    public final ArrayList<PointF> points = new ArrayList<>();
    /**
     * Maps each point index to the list of point indexes related to it, taken from the JSON
     * relation array; filled only when that array has exactly one entry per point.
     */
    public final SparseArray<List<Integer>> relations = new SparseArray<>();
    public final ArrayList<Integer> addItems = new ArrayList<>();
    public final ArrayList<Integer> drawDecorations = new ArrayList<>();
    public final ArrayList<Integer> drawDecorationIds = new ArrayList<>();
    public final HashMap<Bitmap, LinkedList<Bitmap>> drawableCache = new HashMap<>();
    public final SparseArray<Bitmap> decorationCache = new SparseArray<>();
    public final ArrayList<Bitmap> pendingList = new ArrayList<>();
    /**
     * Lazy hue-to-overlay table. loadTheme empties it, and the next selectUponDrawable call
     * rebuilds it from the current uponTypeDrawables; a value is null when the theme lacks that
     * color.
     */
    public final SparseArray<BitmapDrawable> hueDrawables = new SparseArray<>();
    /**
     * Same hue keys as hueDrawables, reordered in place on each selectUponDrawable call.
     */
    public final ArrayList<Integer> hues = new ArrayList<>();

    /**
     * Shift of the mask's open area from the icon center, as a fraction of mask size. The fields
     * are static, so every instance shares them, and any instance's loadTheme resets them.
     */
    public static float offsetX, offsetY;
    public BitmapDrawable background = null;
    public BitmapDrawable pathBackground;
    /**
     * Bounds of the mask's see-through area, grown by one pixel per side. loadTheme empties it,
     * and its zero width makes the next masked composeIcon call recompute it.
     */
    public Rect cropRect = new Rect();
    /** Themed icons by component (ComponentKey to BitmapHolder), filled by IconTask. */
    public final HashMap iconCache = new HashMap();

    /**
     * Returns four values. [0] is 1 when the center row and column are about equally and at least
     * 45% opaque, else -1. [1] is a scale factor. [2] is 1 when the edge lies about as far from
     * the center diagonally as vertically, as for a circle, else -1. [3] is a shared inner-corner
     * color, or -1. A null or recycled bitmap gives all zeros.
     */
    public static float[] analyzeBitmap(Bitmap bitmap) {
        float[] result = new float[4];
        if (null == bitmap || bitmap.isRecycled()) {
            return result;
        }
        int Y_direction = bitmap.getHeight();
        int X_direction = bitmap.getWidth();

        int count_x = 0;
        int count_y = 0;
        boolean columnEdgeFound = false;
        boolean diagonalEdgeFound = false;
        double offset_0 = 0;
        double offset_1 = 0;
        int color = -1;

        // Scans up to the shorter side, taking at each step one pixel from the center row, one
        // from the center column and one on the main diagonal.
        for (int j = 0; j < X_direction && j < Y_direction; j++) {
            int pixel_x = bitmap.getPixel(j, Y_direction / 2);
            // A pixel counts as opaque only when it is nonzero and its alpha is at least 200.
            if (!(pixel_x == 0 || Color.alpha(pixel_x) < 200)) {
                count_x++;
            }
            int pixel_y = bitmap.getPixel(X_direction / 2, j);
            if (!(pixel_y == 0 || Color.alpha(pixel_y) < 200)) {
                count_y++;
            }
            // offset_1 ends as the number of fully transparent pixels at the top of the center
            // column before the first visible one, scanning only the upper half.
            if (j < X_direction / 2) {
                if (!columnEdgeFound && Color.alpha(pixel_y) == 0) {
                    offset_1++;
                } else {
                    columnEdgeFound = true;
                }
            }
            int pixel = bitmap.getPixel(j, j);
            if (pixel != 0) {
                Color.alpha(pixel);
            }
            // On the diagonal (j, j), offset_0 keeps the last transparent j as a distance along
            // the 45 degree line (j / cos 45, about j × 1.414); the first non-transparent pixel
            // stops the count.
            if (j < X_direction / 2) {
                if (!diagonalEdgeFound && Color.alpha(pixel) == 0) {
                    offset_0 = j / Math.cos(Math.PI / 4);
                } else {
                    if (!diagonalEdgeFound) {
                        try {
                            // Samples the four inner corners 4 pixels past the diagonal edge, or
                            // at the edge when that step would leave the bitmap; any exception
                            // from getPixel is caught and leaves color at -1.
                            int step = j + 4 >= X_direction ? 0 : 4;
                            int j1 = j + step;
                            int pixel_center_0 = bitmap.getPixel(j1, j1);
                            int pixel_center_1 = bitmap.getPixel(X_direction - j - step, j1);
                            int pixel_center_2 = bitmap.getPixel(j1, Y_direction - j - step);
                            int pixel_center_3 = bitmap.getPixel(X_direction - j - step, Y_direction - j - step);
                            int red_min = Math.min(Math.min(Color.red(pixel_center_0), Color.red(pixel_center_2)),
                                    Math.min(Color.red(pixel_center_1), Color.red(pixel_center_3)));
                            int red_max = Math.max(Math.max(Color.red(pixel_center_0), Color.red(pixel_center_2)),
                                    Math.max(Color.red(pixel_center_1), Color.red(pixel_center_3)));
                            int blue_min = Math.min(Math.min(Color.blue(pixel_center_0), Color.blue(pixel_center_2)),
                                    Math.min(Color.blue(pixel_center_1), Color.blue(pixel_center_3)));
                            int blue_max = Math.max(Math.max(Color.blue(pixel_center_0), Color.blue(pixel_center_2)),
                                    Math.max(Color.blue(pixel_center_1), Color.blue(pixel_center_3)));
                            int green_min = Math.min(Math.min(Color.green(pixel_center_0), Color.green(pixel_center_2)),
                                    Math.min(Color.green(pixel_center_1), Color.green(pixel_center_3)));
                            int green_max = Math.max(Math.max(Color.green(pixel_center_0), Color.green(pixel_center_2)),
                                    Math.max(Color.green(pixel_center_1), Color.green(pixel_center_3)));
                            // the four inner corners share one color
                            if (Math.abs(red_max - red_min) <= 5 && Math.abs(blue_max - blue_min) <= 5 && Math.abs(green_max - green_min) <= 5) {
                                color = pixel_center_0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    diagonalEdgeFound = true;
                }
            }
        }

        double i = X_direction;
        double v = Math.cos(Math.PI / 4);
        // Compares the center-to-edge distance vertically (half width minus offset_1) with the
        // distance diagonally (half diagonal, width / cos45 / 2, minus offset_0). For a 100x100
        // disc of radius 40, offset_1 = 10 gives 40, and the last transparent diagonal j = 21
        // gives 70.7 - 29.7, truncated to 41. The difference of 1 is under 4, so result[2] = 1. A
        // square with a 10 pixel margin gives 40 against 57, so -1.
        int offset = Math.abs((int) (X_direction / 2 - offset_1) - (int) (i / v / 2 - offset_0));
        if (offset < 4) {
            result[2] = 1;
        } else {
            result[2] = -1;
        }
        // Fractions of the center row and column that are opaque; for example 80 of 100 pixels
        // gives 0.8.
        float rate_x = count_x * 1.0f / X_direction;
        float rate_y = count_y * 1.0f / Y_direction;
        if (Math.abs(rate_x - rate_y) < 0.01f && Math.min(rate_x, rate_y) > 0.45f) {
            result[0] = 1;
        } else {
            result[0] = -1;
        }
        // The scale that brings the narrower opaque span to 105% of the height. Spans of 80 on a
        // 100-high bitmap give 1.05 / 0.8 = 1.3125, and a round shape multiplies that by 1.3 to
        // get 1.706. A center cross with no opaque pixel divides by zero and yields Infinity.
        result[1] = 1.05f / (Math.min(count_y, count_x) * 1.0f / Y_direction);
        if (result[2] == 1) {
            result[1] *= 1.3f;
        }
        // The color int is stored in a float slot of the result.
        result[3] = color;
        return result;
    }

    /**
     * Resolves a theme image and returns null when no source yields a decodable bitmap. A name
     * under love/ first tries the downloaded copy at getResourceFile(context, name without the
     * love/ prefix). If that file is missing or undecodable, or reading it throws, the bundled
     * asset with the full name is tried.
     */
    public BitmapDrawable loadDrawable(AssetManager assets, String name) {
        if (name.startsWith("love/")) {
            String folderName = name.replaceFirst("love/", "");
            File cacheFile = PrefUtils.Companion.getResourceFile(this.context, folderName);
            if(cacheFile.exists()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(cacheFile);
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    if (null != bitmap) {
                        return new BitmapDrawable(bitmap);
                    }
                } catch (Exception e) {
                } finally {
                    if (null != fis) {
                        AppUtils.closeInputStreamQuietly(fis);
                    }
                }
            }
        }
        // Every failure, including a missing asset, returns null, so callers only need a null
        // check.
        InputStream is = null;
        try {
            is = assets.open(name);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            return null == bitmap ? null : new BitmapDrawable(bitmap);
        } catch (Exception e) {
            return null;
        } finally {
            if (null != is) {
                AppUtils.closeInputStreamQuietly(is);
            }
        }
    }


    /**
     * Picks an overlay to match an icon's color. The corner color is replaced by the dominant
     * color when it equals the constant checked here, and is forced opaque before the HSV test.
     * This method needs uponTypeDrawables from a loaded theme. For example, 0xFF202020 has value
     * 0.125 and takes the black overlay, and 0xFFE0E0E0 has saturation 0 and value 0.88 and takes
     * the white one.
     */
    public Drawable selectUponDrawable(Bitmap bitmap) {
        int pixel = FreeStyleHelper.cornerColor(bitmap);
        if(pixel == -15584170) {
            pixel = FreeStyleHelper.dominantColor(bitmap);
        }
        pixel = pixel | 0xFF000000;

        Drawable drawable = null;
        float[] hsv = new float[3];
        Color.colorToHSV(pixel, hsv);
        if(hsv[2] <= 0.25) {
            drawable = uponTypeDrawables.get("iconupon_black_type_var_shape");
        } else if(hsv[1] < 0.2 && hsv[2] > 0.75){
            drawable = uponTypeDrawables.get("iconupon_white_type_var_shape");
        } else {

            // The hue is truncated, so 359.7 becomes 359.
            int h = (int) hsv[0];
            // Built once per theme: loadTheme clears the table, so the first call here afterwards
            // fills it from the new theme's overlays, storing null for missing colors.
            if(hueDrawables.size() == 0) {
                hueDrawables.put(0, uponTypeDrawables.get("iconupon_red_type_var_shape"));
                hueDrawables.put(60, uponTypeDrawables.get("iconupon_yellow_type_var_shape"));
                hueDrawables.put(120, uponTypeDrawables.get("iconupon_green_type_var_shape"));
                hueDrawables.put(180, uponTypeDrawables.get("iconupon_cyan_type_var_shape"));
                hueDrawables.put(240, uponTypeDrawables.get("iconupon_blue_type_var_shape"));
                hueDrawables.put(320, uponTypeDrawables.get("iconupon_purple_type_var_shape"));
                hues.add(0);
                hues.add(60);
                hues.add(120);
                hues.add(180);
                hues.add(240);
                hues.add(320);
            }

            // Reorders the shared hues list with a HueAngleComparator built for this hue, then
            // takes the first hue whose overlay exists, so absent colors are skipped.
            Collections.sort(hues, new HueAngleComparator(h, 0));
            for(int i=0;i<hues.size();i++){
                drawable = hueDrawables.get(hues.get(i));
                if(null !=drawable)
                    break;
            }
        }

        if(null != drawable) {
            return drawable;
        }

        // When no colored overlay applies, the keys tried next are iconback_white_type_var_shape
        // and then iconback_black_type_var_shape in uponTypeDrawables, then a random entry of
        // uponDrawables; an empty pool returns null.
        if(null == drawable) {
            drawable = uponTypeDrawables.get("iconback_white_type_var_shape");
        }
        if(null == drawable) {
            drawable = uponTypeDrawables.get("iconback_black_type_var_shape");
        }
        if(null == drawable) {
            if(uponDrawables.size() > 0)
                drawable = uponDrawables.get(new Random().nextInt(uponDrawables.size()));
        }
        return drawable;
    }



    /**
     * Draws the background stretched to the target's size, then the target icon, then the optional
     * upon overlay stretched over everything, into a new ARGB bitmap the size of the target.
     * Without bitmaSangle the icon is drawn centered at 80%. With it, the icon is scaled to the
     * mask's open area, shifted to its center and cut by the mask. Whenever a new bitmap is
     * returned the target has been recycled, so callers must not reuse it. A missing background
     * returns upon itself, which may be null.
     */
    public Bitmap composeIcon(Bitmap background, Bitmap target, Bitmap upon, Bitmap bitmaSangle) {
        if (null == background || background.isRecycled()) {
            return upon;
        }

        if (null == target || target.isRecycled()) {
            return null;
        }

        if (null != upon && upon.isRecycled()) {
            return null;
        }

        // Stays 0.8 unless a mask and a non-empty cropRect allow the computation below.
        float scale = 0.8f;

        Bitmap bitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);

        // Runs once per theme. Drawing the mask with DST_OUT onto white leaves pixels opaque where
        // bitmaSangle is transparent, and the bounds of that area become cropRect, widened by one
        // pixel on each side.
        if(cropRect.width() == 0 && null != bitmaSangle) {
            Bitmap mask = Bitmap.createBitmap(bitmaSangle.getWidth(), bitmaSangle.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(mask);

            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawColor(0xFFFFFFFF);
            Paint p = new Paint();
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawBitmap(bitmaSangle, null, new Rect(0, 0, mask.getWidth(), mask.getHeight()), p);

            IconBoundsCalculator bb = IconBoundsCalculator.getInstance(this.context);
            cropRect = bb.computeBounds(mask)[0];
            cropRect.set(cropRect.left - 1, cropRect.top - 1, cropRect.right + 1, cropRect.bottom + 1);

            // The center of cropRect as a fraction of mask size, minus 0.5. For a mask 192 wide
            // with a cropRect at left 40 and 100 wide: (40 + 50) / 192 - 0.5 = -0.03125, a shift
            // slightly left.
            offsetY = (cropRect.top + (cropRect.height() >> 1)) * 1.0f / bitmaSangle.getHeight() - 0.5f;
            offsetX = (cropRect.left + (cropRect.width() >> 1)) * 1.0f / bitmaSangle.getWidth() - 0.5f;
        }

        if(cropRect.width() != 0 && null != bitmaSangle) {
            IconBoundsCalculator ibc = IconBoundsCalculator.getInstance(this.context);
            Rect[] bounds = ibc.computeBounds(target);
            // The scale is the larger of the width and height ratios between the mask's open area
            // and the icon's drawn bounds, each relative to its own size. For example, an open
            // width of 120 of 192 gives 0.625, icon bounds of 150 of 192 give 0.781, and 0.625 /
            // 0.781 = 0.8.
            float max_expect_scale =  cropRect.width() * 1.0f / bitmaSangle.getWidth();
            float w = bounds[0].width() * 1.0f;
            w =  w / ( Math.min(ibc.size, target.getWidth()));
            scale = Math.max(max_expect_scale / w, cropRect.height() * 1.0f / bitmaSangle.getHeight() /
                    (bounds[0].height() * 1.0f / (Math.min(ibc.size, target.getHeight()))));
            float[] result = IconThemeRenderer.analyzeBitmap(target);
            // Icons whose center row and column are not both about equally filled (result[0] != 1)
            // are shrunk by a further 0.8.
            if(result[0] != 1) {
                scale = 0.8f * scale;
            }
        }

        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        Paint p = new Paint();

        final int back_w = background.getWidth();
        final int back_h = background.getHeight();
        final int target_w = (int) Math.ceil(target.getWidth() * scale);
        final int target_h = (int) Math.ceil(target.getHeight() * scale);

        Rect backSrc = new Rect(0, 0, back_w, back_h);
        Rect backDst = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        Rect targetSrc = new Rect(0, 0, target.getWidth(), target.getHeight());
        // targetDst, a centered 80% rect, is used only when no mask is given; targetDstNo, at the
        // computed scale and shifted by the mask offset, is used only when one is.
        final int scaled_w = (int) (target.getWidth() * 0.8F);
        final int scaled_h = (int) (target.getHeight() * 0.8F);
        Rect targetDst = new Rect((bitmap.getWidth() - scaled_w) / 2, (bitmap.getHeight() - scaled_h) / 2,
                (scaled_w + bitmap.getWidth()) / 2, (scaled_h + bitmap.getHeight()) / 2);

        int offY = 0;
        int offX = 0;
        if (null != bitmaSangle) {
            // ceil rounds the fractional shift up; for example 0.1 × 192 = 19.2 becomes 20, and
            // -0.03125 × 192 = -6 stays -6.
            offY = (int) Math.ceil((bitmap.getHeight()  * offsetY));
            offX = (int) Math.ceil((bitmap.getWidth() * offsetX));
        }
        Rect targetDstNo = new Rect((bitmap.getWidth() - target_w) / 2 + offX, (bitmap.getHeight() - target_h) / 2 + offY,
                (target_w + bitmap.getWidth()) / 2 + offX, (bitmap.getHeight() + target_h) / 2 + offY);

        // The background is stretched to the whole output, whatever its own size.
        canvas.drawBitmap(background, backSrc, backDst, p);
        p.setColorFilter(null);

        Bitmap target_final = null;
        // The icon is drawn at its scaled, shifted place into a layer of the same size, and then
        // DST_OUT with the stretched mask erases it wherever the mask is opaque; the original
        // target is recycled here once it has been copied.
        if(null != bitmaSangle && !bitmaSangle.isRecycled()) {
            target_final = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas_target = new Canvas(target_final);
            canvas_target.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Paint p1 = new Paint();

            final int angle_w = bitmaSangle.getWidth();
            final int angle_h = bitmaSangle.getHeight();

            canvas_target.drawBitmap(target, targetSrc, targetDstNo, p1);
            Rect angleMaskSrc = new Rect(0, 0, angle_w, angle_h);

            target_final.setHasAlpha(true);
            p1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas_target.drawBitmap(bitmaSangle, angleMaskSrc,
                    new Rect(0, 0, target.getWidth(), target.getHeight()), p1);

            if(!target.isRecycled())
                target.recycle();
        } else {
            target_final = target;
        }

        // The masked layer already has the output's size and placement, so it is copied 1:1.
        if(null != bitmaSangle) {
            canvas.drawBitmap(target_final, targetSrc, targetSrc, p);
        } else
            canvas.drawBitmap(target_final, targetSrc, targetDst, p);

        if (null != upon) {

            int upon_w = upon.getWidth();
            int upon_h = upon.getHeight();

            Rect uponSrc = new Rect(0, 0, upon_w, upon_h);
            Rect uponDst = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

            canvas.drawBitmap(upon, uponSrc, uponDst, p);
        }

        // Also recycles the target in the unmasked case, where target_final is the same bitmap,
        // after it has been drawn.
        if(!target.isRecycled())
            target.recycle();

        return bitmap;
    }

    /**
     * Switches to the theme name. It clears all per-theme state, then loads images and layout data
     * in separate try blocks, so a failure in one step leaves the others' results in place. For
     * none, circle, circle_two and circle_three no files are read and every image collection is
     * emptied.
     */
    public void loadTheme(Context context, String name) {
        this.themeName = name;
        this.hueDrawables.clear();
        this.hues.clear();
        this.decorationCache.clear();
        this.pendingList.clear();
        this.cropRect.setEmpty();
        this.relations.clear();
        this.background = null;
        offsetX = 0;
        offsetY = 0;
        this.pathBackground = null;
        this.paths.clear();
        this.points.clear();
        this.addItems.clear();
        this.drawDecorations.clear();
        this.drawDecorationIds.clear();
        this.relations.clear();

        if (TextUtils.equals(name, "none")
                || TextUtils.equals(name, "circle")
                || TextUtils.equals(name, "circle_two")
                || TextUtils.equals(name, "circle_three")) {
            this.backDrawables.clear();
            this.iconMask = null;
            if (null != this.backTypeDrawables) {
                this.backTypeDrawables.clear();
            }
            if (null != this.uponTypeDrawables) {
                this.uponTypeDrawables.clear();
            }
            if (null != this.uponDrawables) {
                this.uponDrawables.clear();
            }
            if (null != this.addDrawables) {
                this.addDrawables.clear();
            }
            return;
        }

        AssetManager assets = context.getAssets();
        InputStream is = null;

        try {
            // Each loadDrawable call returns null for a missing file, so optional images stay
            // absent without an error.
            this.background = loadDrawable(assets, "love/" + name + "/folder_background_drawable.png");

            BitmapDrawable iconback = loadDrawable(assets, "love/" + name + "/iconback.png");

            // Variants are added in order and gaps are skipped; for example, if only iconback and
            // iconback2 exist, the list holds two entries.
            this.backDrawables.clear();
            if (null != iconback) {
                backDrawables.add(iconback);
            }

            iconback = loadDrawable(assets, "love/" + name + "/iconback1.png");
            if (null != iconback) {
                backDrawables.add(iconback);
            }
            iconback = loadDrawable(assets, "love/" + name + "/iconback2.png");
            if (null != iconback) {
                backDrawables.add(iconback);
            }

            iconback = loadDrawable(assets, "love/" + name + "/iconback3.png");
            if (null != iconback) {
                backDrawables.add(iconback);
            }

            this.iconMask = loadDrawable(assets, "love/" + name + "/iconmask.png");

            // The colored backs are probed only when the black variant exists; without it the map
            // stays empty even if other colors are present.
            iconback = loadDrawable(assets, "love/" + name + "/iconback_black_type_var_shape.png");
            if(this.backTypeDrawables == null) {
                this.backTypeDrawables = new HashMap<>();
            }
            this.backTypeDrawables.clear();
            if(null != iconback) {
                this.backTypeDrawables.put("iconback_black_type_var_shape", iconback);
                iconback = loadDrawable(assets, "love/" + name + "/iconback_white_type_var_shape.png");
                if (null != iconback) {
                    this.backTypeDrawables.put("iconback_white_type_var_shape", iconback);
                }
                iconback = loadDrawable(assets, "love/" + name + "/iconback_red_type_var_shape.png");
                if (null != iconback) {
                    this.backTypeDrawables.put("iconback_red_type_var_shape", iconback);
                }
                iconback = loadDrawable(assets, "love/" + name + "/iconback_yellow_type_var_shape.png");
                if (null != iconback) {
                    this.backTypeDrawables.put("iconback_yellow_type_var_shape", iconback);
                }
                iconback = loadDrawable(assets, "love/" + name + "/iconback_green_type_var_shape.png");
                if (null != iconback) {
                    this.backTypeDrawables.put("iconback_green_type_var_shape", iconback);
                }
                iconback = loadDrawable(assets, "love/" + name + "/iconback_cyan_type_var_shape.png");
                if (null != iconback) {
                    this.backTypeDrawables.put("iconback_cyan_type_var_shape", iconback);
                }
                iconback = loadDrawable(assets, "love/" + name + "/iconback_blue_type_var_shape.png");
                if (null != iconback) {
                    this.backTypeDrawables.put("iconback_blue_type_var_shape", iconback);
                }
                iconback = loadDrawable(assets, "love/" + name + "/iconback_purple_type_var_shape.png");
                if (null != iconback) {
                    this.backTypeDrawables.put("iconback_purple_type_var_shape", iconback);
                }
            }

            // Same rule for overlays: the colored upon images load only when
            // iconupon_black_type_var_shape exists.
            BitmapDrawable dd = loadDrawable(assets, "love/" + name + "/iconupon_black_type_var_shape.png");
            if(null == uponTypeDrawables) {
                uponTypeDrawables = new HashMap<>();
            }
            uponTypeDrawables.clear();
            if(null != dd) {
                uponTypeDrawables.put("iconupon_black_type_var_shape", dd);
                dd = loadDrawable(assets, "love/" + name + "/iconupon_white_type_var_shape.png");
                if(null != dd) {
                    uponTypeDrawables.put("iconupon_white_type_var_shape", dd);
                }
                dd = loadDrawable(assets, "love/" + name + "/iconupon_red_type_var_shape.png");
                if(null != dd) {
                    uponTypeDrawables.put("iconupon_red_type_var_shape", dd);
                }
                dd = loadDrawable(assets, "love/" + name + "/iconupon_yellow_type_var_shape.png");
                if(null != dd) {
                    uponTypeDrawables.put("iconupon_yellow_type_var_shape", dd);
                }
                dd = loadDrawable(assets, "love/" + name + "/iconupon_green_type_var_shape.png");
                if(null != dd) {
                    uponTypeDrawables.put("iconupon_green_type_var_shape", dd);
                }
                dd = loadDrawable(assets, "love/" + name + "/iconupon_cyan_type_var_shape.png");
                if(null != dd) {
                    uponTypeDrawables.put("iconupon_cyan_type_var_shape", dd);
                }
                dd = loadDrawable(assets, "love/" + name + "/iconupon_blue_type_var_shape.png");
                if(null != dd) {
                    uponTypeDrawables.put("iconupon_blue_type_var_shape", dd);
                }
                dd = loadDrawable(assets, "love/" + name + "/iconupon_purple_type_var_shape.png");
                if(null != dd) {
                    uponTypeDrawables.put("iconupon_purple_type_var_shape", dd);
                }
            }

            if (this.uponDrawables == null) {
                uponDrawables = new ArrayList<>();
            }

            this.uponDrawables.clear();

            // iconupon through iconupon3 fill the random fallback pool used by selectUponDrawable.
            dd = loadDrawable(assets, "love/" + name + "/iconupon.png");
            if (null != dd) {
                uponDrawables.add(dd);
            }
            dd = loadDrawable(assets, "love/" + name + "/iconupon1.png");
            if (null != dd) {
                uponDrawables.add(dd);
            }
            dd = loadDrawable(assets, "love/" + name + "/iconupon2.png");
            if (null != dd) {
                uponDrawables.add(dd);
            }
            dd = loadDrawable(assets, "love/" + name + "/iconupon3.png");
            if (null != dd) {
                uponDrawables.add(dd);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // add icon
        try {
            // A separate try block, so an error while loading the back and upon images does not
            // skip the add icons.
            if (addDrawables == null) {
                addDrawables = new ArrayList<>();
            }

            addDrawables.clear();

            BitmapDrawable add = loadDrawable(assets, "love/" + name + "/icon_add.png");
            if (null != add) {
                addDrawables.add(add);
            }
            add = loadDrawable(assets, "love/" + name + "/icon_add1.png");
            if (null != add) {
                addDrawables.add(add);
            }
            add = loadDrawable(assets, "love/" + name + "/icon_add2.png");
            if (null != add) {
                addDrawables.add(add);
            }
            add = loadDrawable(assets, "love/" + name + "/icon_add3.png");
            if (null != add) {
                addDrawables.add(add);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // load position data
        BufferedReader bufReader = null;
        try {
            // Layout data comes from pathString in the downloaded theme folder when present,
            // otherwise from the bundled asset. Lines are joined without separators before JSON
            // parsing, and a missing or malformed file ends in the catch, which clears paths.
            File pathFile = PrefUtils.Companion.getResourceFile(context, name);
            File datFile = new File(pathFile, "pathString");
            if (datFile.exists()) {
                is = new FileInputStream(datFile);
            } else {
                is = assets.open("love/" + name + "/pathString");
            }
            bufReader = new BufferedReader(new InputStreamReader(is));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                buffer.append(line);
            }

            JSONObject object = new JSONObject(new String(buffer));
            String allPath = object.optString("all_path");
            if (!TextUtils.isEmpty(allPath)) {
                AppUtils.parseSvgPath(allPath);
            }
            JSONArray array = object.optJSONArray("paths");
            if (null != array) {
                for (int i = 0; i < array.length(); i++) {
                    String path = array.optString(i);
                    // Each SVG path string becomes one Path, and paths keeps their JSON order.
                    Path list = AppUtils.parseSvgPath(path);
                    this.paths.add(list);
                }
            }
            JSONArray pointArray = object.optJSONArray("points");
            // Points are a flat x,y list, so [10,20,30,40] gives (10,20) and (30,40); an array of
            // odd length is ignored entirely.
            if (null != pointArray && pointArray.length() % 2 == 0) {
                for (int i = 0; i < pointArray.length(); i += 2) {
                    float x = (float) pointArray.optDouble(i);
                    float y = (float) pointArray.optDouble(i + 1);
                    this.points.add(new PointF(x, y));
                }
            }

            object.optDouble("bg_scale", 0.82f);

            if (object.has("offset_y")) {
                object.optDouble("offset_y", 0.1f);
            }
            if (object.has("path_color")) {
                object.optString("path_color", "");
            }

            // relation is kept only if it has one entry per point; entry i lists the point indexes
            // linked to point i.
            if (object.has("relation")) {
                JSONArray relationArray = object.getJSONArray("relation");
                if (relationArray.length() == this.points.size()) {
                    this.relations.clear();
                    for (int i = 0; i < relationArray.length(); i++) {
                        JSONArray tempArray = relationArray.optJSONArray(i);
                        List<Integer> list = new ArrayList<Integer>();
                        this.relations.put(i, list);
                        for (int j = 0; j < tempArray.length(); j++) {
                            int relate_pos = tempArray.optInt(j);
                            list.add(relate_pos);
                        }
                    }
                }
            }
            // add_item, draw_decoration and draw_decoration_id are copied as int lists; optInt
            // gives 0 for entries that are not numbers.
            if (object.has("add_item")) {
                JSONArray add_pos_array = object.getJSONArray("add_item");
                for (int i = 0; i < add_pos_array.length(); i++) {
                    int pos = add_pos_array.optInt(i);
                    this.addItems.add(pos);
                }
            }
            if (object.has("draw_decoration")) {
                JSONArray draw_decoration_array = object.getJSONArray("draw_decoration");
                for (int i = 0; i < draw_decoration_array.length(); i++) {
                    int pos = draw_decoration_array.optInt(i);
                    this.drawDecorations.add(pos);
                }
            }
            if (object.has("draw_decoration_id")) {
                JSONArray draw_decoration_array = object.getJSONArray("draw_decoration_id");
                for (int i = 0; i < draw_decoration_array.length(); i++) {
                    int id = draw_decoration_array.optInt(i);
                    this.drawDecorationIds.add(id);
                }
            }
        } catch (Exception e) {
            // Only paths is cleared on error; points, relations and the other lists keep whatever
            // was parsed before the failure.
            this.paths.clear();
        } finally {
            if (null != bufReader) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                }
            }
            if (null != is) {
                AppUtils.closeInputStreamQuietly(is);
            }
        }
        try {
            // Loaded last and in its own try block, so it is set even when the JSON step failed.
            this.pathBackground = loadDrawable(assets, "love/" + name + "/pathBackground.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
