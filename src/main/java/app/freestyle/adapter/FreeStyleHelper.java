/*
 * Static helpers for the free-style widget: a factory from pattern number to layout adapter, a
 * table of consecutive ids, and access to per-widget settings. Those settings are kept in the
 * preferences file free_style_share_pre under keys that start with the widget id. Two color
 * routines read a bitmap: one picks a representative color of the most weighted hue, and the other
 * returns an inset corner color when all four corners agree. loadSelectedApps and saveSelectedApps
 * read and write the same ';'-separated record, so a change to one format must be mirrored in the
 * other.
 */
package app.freestyle.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.midelor.compat.ComponentKey;
import com.midelor.freestyle.util.FreeStyleAppInfo;

import app.base.ActivityHolder;
import app.core.FeatureFlags;
import app.launcher.apps.AppContext;

import java.util.ArrayList;

/**
 * Holds only static members and is declared abstract, so it is used without instances.
 */
public abstract class FreeStyleHelper {
    /**
     * Patterns 0 to 28 each map to one adapter class with a fixed variant argument; for example,
     * 16 gives FreeStyleGridAdapter2 variant 0 and 24 gives variant 1. Every other value,
     * negatives included, builds a FreeStyleGridAdapter from ten fractional offsets and passes the
     * pattern through.
     */
    public static LayoutAdapterApi createView(Context context, int pattern) {
        switch (pattern) {
            case 0: return new FreeStyleAdapter3(context);
            case 1: return new AppGridAdapter2(context, 5);
            case 2: return new FreeStyleAdapter2(context, 3);
            case 3: return new AppGridAdapter(context, 0);
            case 4: return new FreeStyleAdapter(context, 0);
            case 5: return new AppGridAdapter(context, 1);
            case 6: return new FreeStyleAdapter(context, 1);
            case 7: return new AppGridAdapter2(context, 0);
            case 8: return new FreeStyleAdapter2(context, 0);
            case 9: return new AppGridAdapter(context, 2);
            case 10: return new FreeStyleAdapter(context, 2);
            case 11: return new FreeStyleAdapter2(context, 1);
            case 12: return new AppGridAdapter(context, 3);
            case 13: return new FreeStyleAdapter(context, 3);
            case 14: return new AppGridAdapter2(context, 1);
            case 15: return new FreeStyleAdapter2(context, 2);
            case 16: return new FreeStyleGridAdapter2(context, 0);
            case 17: return new AppGridAdapter(context, 4);
            case 18: return new FreeStyleAdapter(context, 4);
            case 19: return new FreeStyleAdapter(context, 5);
            case 20: return new AppGridAdapter2(context, 2);
            case 21: return new AppGridAdapter(context, 5);
            case 22: return new AppGridAdapter2(context, 3);
            case 23: return new FreeStyleAdapter2(context, 4);
            case 24: return new FreeStyleGridAdapter2(context, 1);
            case 25: return new AppGridAdapter(context, 6);
            case 26: return new FreeStyleAdapter(context, 6);
            case 27: return new AppGridAdapter2(context, 4);
            case 28: return new FreeStyleAdapter2(context, 5);
            default:
                // Ten points given as fractions, with every coordinate between 0.2 and 0.8.
                ArrayList<OffsetPoint> offsets = new ArrayList<>();
                offsets.add(new OffsetPoint(0.4664f, 0.2094f));
                offsets.add(new OffsetPoint(0.6168f, 0.2513f));
                offsets.add(new OffsetPoint(0.7025f, 0.3827f));
                offsets.add(new OffsetPoint(0.693f, 0.5274f));
                offsets.add(new OffsetPoint(0.5864f, 0.6473f));
                offsets.add(new OffsetPoint(0.6511f, 0.7901f));
                offsets.add(new OffsetPoint(0.4265f, 0.6625f));
                offsets.add(new OffsetPoint(0.2932f, 0.5673f));
                offsets.add(new OffsetPoint(0.257f, 0.4131f));
                offsets.add(new OffsetPoint(0.3198f, 0.2665f));
                return new FreeStyleGridAdapter(pattern, context, offsets);
        }
    }

    /**
     * Twenty-six consecutive values, so entry k holds 101 + k; FreeStyleGridAdapter2.getRowCount
     * reads entries 13 and 21.
     */
    public static final int[] ITEM_IDS = {
            101, 102, 103, 104, 105,
            106, 107, 108, 109, 110,
            111, 112, 113, 114, 115,
            116, 117, 118, 119, 120,
            121, 122, 123, 124, 125,
            126
    };

    /**
     * Each key is the widget id followed by a name, so widget 7 loses 7free_style_apps_count and
     * the rest. The list includes the selection and config keys written below. apply() writes to
     * disk in the background.
     */
    public static void clearPreferences(Context context, int appWidgetId) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit();
        editor.remove(appWidgetId + "free_style_apps_count");
        editor.remove(appWidgetId + "free_style_icon_size");
        editor.remove(appWidgetId + "free_style_enable_app_title");
        editor.remove(appWidgetId + "free_style_grid_column_size");
        editor.remove(appWidgetId + "free_style_switch_pattern");
        editor.remove(appWidgetId + "free_style_apps_select");
        editor.remove(appWidgetId + "free_style_apps_select_clone");
        editor.remove(appWidgetId + "free_style_config");
        editor.apply();
    }

    /**
     * Works in two passes. The first samples a pixel grid, skips alpha below 128, and adds
     * saturation times value into one of 360 hue buckets, keeping the first 20 opaque samples. The
     * second looks only at those samples with the winning hue and sums their scores per
     * saturation/value key, returning the sample that last raised the best sum. A null bitmap
     * gives -1; an all-transparent bitmap, or one whose 20 samples miss the winning hue, gives
     * opaque black.
     */
    public static int dominantColor(Bitmap bitmap) {
        if (bitmap != null) {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();

            // Sample only every scale-th pixel to speed up the detection.
            int pixelCount = width * height;
            // The step aims at about 20 samples in all. For 96x96, 9216 / 20 = 460, and sqrt gives
            // 21, so x and y take 0, 21, 42, 63, 84, which is 25 samples; below 20 pixels the step
            // would be 0, so the next line lifts it to 1.
            int scale = (int) Math.sqrt(pixelCount / 20);
            scale = (scale >= 1) ? scale : 1;

            // Initialize the variables to be used in the loop
            int alpha, color;
            int dominantHue = -1;
            float max = -1.0f;

            int hueCount = 0;
            float[] hues = new float[360];
            float[] hsv = new float[3];

            int[] sample = new int[20];

            for (int y = 0; y < height; y += scale) {
                for (int x = 0; x < width; x += scale) {
                    color = bitmap.getPixel(x, y);

                    // Ignore transparent color
                    alpha = (color >> 24) & 0xFF;
                    if (alpha < 128) {
                        continue;
                    }

                    // Record & count hue
                    color |= 0xFF000000;
                    Color.colorToHSV(color, hsv);
                    int hue = (int) hsv[0];
                    if (hue < 0 || hue >= hues.length) {
                        continue;
                    }
                    // Only the first 20 opaque samples reach the second pass, though every sample
                    // adds weight to the buckets.
                    if (hueCount < sample.length) {
                        sample[hueCount] = color;
                        hueCount++;
                    }
                    // Grey, white and black pixels have low saturation or value, so they add
                    // little weight even when common.
                    hues[hue] += (hsv[1] * hsv[2]);
                    if (hues[hue] > max) {
                        max = hues[hue];
                        dominantHue = hue;
                    }
                }
            }

            SparseArray<Float> sortedHues = new SparseArray<>();
            max = -1.0f;
            int result = 0xFF000000;

            for (int i = 0; i < hueCount; i++) {
                color = sample[i];
                Color.colorToHSV(color, hsv);
                int hue = (int) hsv[0];
                if (hue != dominantHue) {
                    continue;
                }

                // Groups samples by rounded saturation and value; saturation 0.5 and value 0.8
                // give 50 + 8000 = 8050.
                int key = (int) (hsv[1] * 100) + (int) (hsv[2] * 10000);
                float score = hsv[1] * hsv[2];
                Float s = sortedHues.get(key);
                if (s != null) {
                    score += s;
                }

                sortedHues.put(key, score);
                if (score > max) {
                    max = score;
                    result = color;
                }
            }

            return result;
        } else {
            return -1;
        }
    }

    /**
     * Walks the diagonal from (0, 0) to the first pixel that is not 0, at (j, j), then reads four
     * points 4 pixels further in from each corner at that depth. If red, green and blue each vary
     * by at most 5 across them, the top-left sample is returned. Otherwise, or when the walk gets
     * within 4 of an edge or the bitmap is null, the result is 0xFF123456. Example: on a 100x100
     * bitmap with the first hit at (10, 10), it reads (14, 14), (86, 14), (14, 86) and (86, 86).
     */
    public static int cornerColor(Bitmap bitmap) {
        if (bitmap == null) {
            return 0xFF123456;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        for (int j = 0, max = width, distance = 4; j + distance < max && j + distance < height; j++) {
            if (bitmap.getPixel(j, j) != 0) {
                int l = bitmap.getPixel(j + distance, j + distance);
                int r = bitmap.getPixel(width - j - distance, j + distance);
                int bl = bitmap.getPixel(j + distance, height - j - distance);
                int br = bitmap.getPixel(width - j - distance, height - j - distance);

                int maxRed = Math.max(Math.max(Color.red(l), Color.red(bl)), Math.max(Color.red(r), Color.red(br)));
                int minRed = Math.min(Math.min(Color.red(l), Color.red(bl)), Math.min(Color.red(r), Color.red(br)));
                int maxBlue = Math.max(Math.max(Color.blue(l), Color.blue(bl)), Math.max(Color.blue(r), Color.blue(br)));
                int minBlue = Math.min(Math.min(Color.blue(l), Color.blue(bl)), Math.min(Color.blue(r), Color.blue(br)));
                int maxGreen = Math.max(Math.max(Color.green(l), Color.green(bl)), Math.max(Color.green(r), Color.green(br)));
                int minGreen = Math.min(Math.min(Color.green(l), Color.green(bl)), Math.min(Color.green(r), Color.green(br)));
                final int thresh = 5;
                if (Math.abs(maxRed - minRed) <= thresh &&
                        Math.abs(maxBlue - minBlue) <= thresh &&
                        Math.abs(maxGreen - minGreen) <= thresh) {
                    return l;
                }
                // Only the first non-zero diagonal pixel is tested; a mismatch there ends the
                // search.
                break;
            }
        }
        return 0xFF123456;
    }

    /**
     * Separates fields as well as records in the stored selection.
     */
    private static final String APP_DIVIDE = ";";

    /**
     * Mode 4 is the value of Context.MODE_MULTI_PROCESS. The string splits into pairs of position
     * and component key text, so "3;pkg/.Main#0;" gives one entry at position 3; String.split
     * drops the empty piece after the final separator. A missing or empty value, or an odd piece
     * count, gives an empty list, and a non-numeric position throws NumberFormatException.
     */
    public static ArrayList<FreeStyleAppInfo> loadSelectedApps(Context context,
                                                               int appWidgetId) {
        ArrayList<FreeStyleAppInfo> appInfos = new ArrayList<>();
        String allAppsStr = context.getSharedPreferences
                        ("free_style_share_pre", 4)
                .getString(appWidgetId + "free_style_apps_select", "");
        if (TextUtils.isEmpty(allAppsStr)) {
            appInfos.toString();
            return appInfos;
        }
        String[] appInfoStrs = allAppsStr.split(APP_DIVIDE);
        if (appInfoStrs.length % 2 == 0 && appInfoStrs.length >= 2) {
            for (int i = 0; i < appInfoStrs.length; i += 2) {
                FreeStyleAppInfo appInfo = new FreeStyleAppInfo(Integer.parseInt(appInfoStrs[i]),
                        new ComponentKey(context, appInfoStrs[i + 1]));
                appInfos.add(appInfo);
            }
        }
        return appInfos;
    }

    /**
     * Writes each non-null entry as position;flattenedComponent#userSerial; in list order,
     * replacing the widget's previous value. The serial comes from
     * UserManager.getSerialNumberForUser through a holder built per entry: AppContext when
     * FeatureFlags.USE_NEW_USER_API is set, otherwise ActivityHolder with argument 8. commit()
     * finishes the write before returning, and an empty list stores an empty string, which
     * loadSelectedApps reads back as no apps.
     */
    public static void saveSelectedApps(int appWidgetId, Context context,
                                        ArrayList<FreeStyleAppInfo> appInfos) {
        StringBuilder builder = new StringBuilder();
        appInfos.size();
        for (FreeStyleAppInfo appInfo : appInfos) {
            if (appInfo == null) {
                continue;
            }
            builder.append(appInfo.position).append(APP_DIVIDE);
            ComponentKey key = appInfo.componentKey;
            StringBuilder componentPart = new StringBuilder()
                    .append(key.componentName.flattenToString()).append("#");
            ActivityHolder userManager = FeatureFlags.USE_NEW_USER_API
                    ? new AppContext(context) : new ActivityHolder(context, 8);
            UserHandle user = key.user.user;
            builder.append(componentPart.append(((UserManager) userManager.service)
                            .getSerialNumberForUser(user)).toString())
                    .append(APP_DIVIDE);
        }
        SharedPreferences.Editor editor = context
                .getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit();
        String itemValue = builder.toString();
        editor.putString(appWidgetId + "free_style_apps_select",
                itemValue).commit();
    }

    /**
     * Stores the string as given, under a key that clearPreferences also removes.
     */
    public static void saveConfig(Context context, int appWidgetId, String configValue) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit();
        editor.putString(appWidgetId + "free_style_config", configValue).apply();
    }
}
