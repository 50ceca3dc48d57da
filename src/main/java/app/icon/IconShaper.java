/*
 * Classifies an icon bitmap's outline and renders a reshaped copy. analyzeIconShape scans inward
 * from all four edges for the first pixel whose alpha exceeds a threshold, then runs up to four
 * threshold-lowering loops over the scanners' profiles. From these it picks NONE, SQUIRCLE,
 * CIRCLE, ROUNDED_SQUARE or SQUARE plus a size, and writes them into result[0]. shapeIcon and
 * shapeIconAlt use that result to decide whether to call renderSweepIconSimple. applyIconShape
 * renders through renderIcon and records its output in the shared processedIcons map, so that
 * bitmap is returned unchanged on later calls. iconSize is static, so each constructor call
 * overwrites it for every instance.
 */
package app.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.overlay.IconOverlay;
import app.prefs.PrefsManager;
import com.model.creative.launcher.R;

import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

public final class IconShaper {

    /**
     * A pixel counts as an edge hit only when its alpha is strictly greater than this value.
     */
    private static final int ALPHA_THRESHOLD = 160;

    /**
     * Weak keys let entries disappear once a bitmap is collected. Only applyIconShape adds
     * entries; analyzeIconShape just reads the map.
     */
    public static final WeakHashMap<Bitmap, Boolean> processedIcons = new WeakHashMap<>();

    /** Icon size passed to the renderer. */
    public static int iconSize;

    public final Context context;

    /**
     * Assigns the static iconSize, which every later applyIconShape call passes to the renderer.
     */
    public IconShaper(Context context, int iconsize) {
        this.context = context;
        iconSize = iconsize;
    }

    /**
     * applyIconShape checks this list with contains, and a match selects a white background.
     */
    public static final List<String> chromePackages = Arrays.asList(
            "com.android.chrome", "com.chrome.beta", "com.chrome.beta", "com.chrome.dev", "com.chrome.canary");

    /**
     * If not already processed, analyzes an icon and stores the result in the first
     * element of {@code result}.
     *
     * @param icon The icon to analyze.
     * @param result The output array where the result will be stored. Only the first element
     *     is used.
     */
    public static void analyzeIconShape(Bitmap icon, ShapeAppearance[] result) {
        // Returns without writing result[0], so a freshly allocated array keeps a null entry that
        // callers must handle.
        if (processedIcons.get(icon) == Boolean.TRUE) {
            // Icon is already processed, return.
            return;
        }

        // Stays NONE unless the third or fourth step succeeds.
        IconShape iconShape = IconShape.NONE;

        // Both sizes are the shorter side, so only the top-left w×w square is scanned. For
        // example, a 192×160 bitmap gives w = h = 160.
        int w = Math.min(icon.getWidth(), icon.getHeight());
        int h = Math.min(icon.getWidth(), icon.getHeight());

        // Each scanner is sized w, which gives one profile entry per scan line.
        EdgeScanner leftScan = new EdgeScanner(w);
        EdgeScanner rightScan = new EdgeScanner(w);
        EdgeScanner topScan = new EdgeScanner(w);
        EdgeScanner bottomScan = new EdgeScanner(w);

        // First pass: record the first opaque pixel seen from each edge.
        int quarter = w / 4;
        int halfWidth = w / 2;
        int halfHeight = h / 2;
        // For w = 192 the sample indices are quarter = 48, halfWidth = 96 and threeQuarters = 144.
        int threeQuarters = w - quarter;

        // Horizontal scan lines (left/right edges)
        for (int y = 0; y < w; y++) {

            // Left edge
            leftScan.topRight.samples[y] = 1;
            // Profile entries for this row are preset to 1 before scanning. The left scan covers
            // only columns below halfWidth and stops at the first pixel over the alpha threshold.
            leftScan.topLeft.samples[y] = 1;

            for (int x = 0; x < halfWidth; x++) {
                int color = icon.getPixel(x, y);
                if (Color.alpha(color) > ALPHA_THRESHOLD) {
                    leftScan.addSample(color, x, y, true);
                    break;
                }
            }

            // Right edge
            rightScan.topRight.samples[y] = 1;
            rightScan.topLeft.samples[y] = 1;

            // Runs from w - 1 down to halfWidth + 1, so column halfWidth itself is scanned by
            // neither side.
            for (int x = w - 1; x > halfWidth; x--) {
                int color = icon.getPixel(x, y);
                if (Color.alpha(color) > ALPHA_THRESHOLD) {
                    rightScan.addSample(color, x, y, true);
                    break;
                }
            }
        }

        // Vertical scan lines (top/bottom edges)
        for (int x = 0; x < w; x++) {

            // Top edge
            topScan.topRight.samples[x] = 1.3f;
            // Vertical profiles are preset to 1.3 rather than 1, and addSample receives false to
            // mark a vertical scan.
            topScan.topLeft.samples[x] = 1.3f;

            for (int y = 0; y < halfHeight; y++) {
                int color = icon.getPixel(x, y);
                if (Color.alpha(color) > ALPHA_THRESHOLD) {
                    topScan.addSample(color, x, y, false);
                    break;
                }
            }

            // Bottom edge
            bottomScan.topRight.samples[x] = 1.3f;
            bottomScan.topLeft.samples[x] = 1.3f;

            for (int y = h - 1; y > halfHeight; y--) {
                int color = icon.getPixel(x, y);
                if (Color.alpha(color) > ALPHA_THRESHOLD) {
                    bottomScan.addSample(color, x, y, false);
                    break;
                }
            }
        }

        // The middle index of the left scanner's checkpoints is reused for all four scanners.
        int centerLine = leftScan.checkpoints.length / 2;

        // For example, with w = 192, a right checkpoint of 180 and a left checkpoint of 10, the
        // result is 191 - 180 - 10 = 1.
        int widthDiff = (w - 1) - rightScan.checkpoints[centerLine] - leftScan.checkpoints[centerLine];

        int heightDiff = (h - 1) - bottomScan.checkpoints[centerLine] - topScan.checkpoints[centerLine];

        // Now apply some constraints on the actual analysis.
        int minOpaquePixel = w * 121 / 192;

        // minOpaquePixel uses integer division and scales 121 out of 192, so w = 192 gives 121 and
        // w = 96 gives 60.
        float minSize;
        float maxSize;

        // First step: find the highest threshold at which all four edges are covered.
        minSize = 1f;
        IconShape tempIconShape = iconShape;
        // Lowers minSize from 1 in 0.01 steps, about 50 at most, until the bottomLeft counts pass
        // the coverage test. That test needs the left and top counts to each reach minOpaquePixel,
        // and the right+left and bottom+top sums to reach twice that.
        while (minSize > 0.5f) {
            int opaqueCornerPixel = leftScan.bottomLeft.countAtLeast(minSize);
            int opaqueTopPixel = topScan.bottomLeft.countAtLeast(minSize);
            int opaqueRightPixel = rightScan.bottomLeft.countAtLeast(minSize);
            int opaqueBottomPixel = bottomScan.bottomLeft.countAtLeast(minSize);

            boolean covered = opaqueCornerPixel >= minOpaquePixel
                    && opaqueTopPixel >= minOpaquePixel
                    && opaqueRightPixel + opaqueCornerPixel >= 2 * minOpaquePixel
                    && opaqueBottomPixel + opaqueTopPixel >= 2 * minOpaquePixel;

            if (covered) {
                minSize = Math.max(0.5f, minSize);
                break;
            }

            minSize -= 0.01f;
        }

        // Float steps can leave minSize just under 0.5 when no threshold passed, so it is clamped
        // back to 0.5.
        if (minSize <= 0.5f) {
            minSize = Math.max(0.5f, minSize);
        }

        // Second step: same coverage check on the next edge profiles.
        maxSize = 1.0f;
        // Repeats the same coverage test on the bottomRight profiles, counting down from 1 but
        // never below the step-one threshold.
        while (maxSize > minSize) {
            int opaqueCornerPixel = leftScan.bottomRight.countAtLeast(maxSize);
            int opaqueTopPixel = topScan.bottomRight.countAtLeast(maxSize);
            int opaqueRightPixel = rightScan.bottomRight.countAtLeast(maxSize);
            int opaqueBottomPixel = bottomScan.bottomRight.countAtLeast(maxSize);

            boolean covered = opaqueCornerPixel >= minOpaquePixel
                    && opaqueTopPixel >= minOpaquePixel
                    && opaqueRightPixel + opaqueCornerPixel >= 2 * minOpaquePixel
                    && opaqueBottomPixel + opaqueTopPixel >= 2 * minOpaquePixel;
            if (covered) {
                maxSize = Math.max(maxSize, minSize);
                break;
            }

            maxSize -= 0.01f;
        }

        // If no threshold passed, 0.5 is used, and the next line lets the step-one value win.
        if (maxSize <= minSize) {
            maxSize = 0.5f;
        }

        // The floor for step three is the larger result. For example, step one at 0.8 with step
        // two failing gives 0.8, while step two at 0.9 gives 0.9.
        minSize = Math.max(maxSize, minSize);
        maxSize = 1.0f;

        // Third step: check the edge profiles for symmetry and a circular outline.
        boolean symmetric = false;
        boolean circular = false;
        // Lowers maxSize until the topRight profiles pass coverage, evaluates the shape tests once
        // at that threshold, then breaks.
        while (maxSize > minSize) {
            int opaqueCornerPixel = leftScan.topRight.countAtLeast(maxSize);
            int opaqueTopPixel = topScan.topRight.countAtLeast(maxSize);
            int opaqueRightPixel = rightScan.topRight.countAtLeast(maxSize);
            int opaqueBottomPixel = bottomScan.topRight.countAtLeast(maxSize);

            boolean squircle = opaqueCornerPixel >= minOpaquePixel
                    && opaqueTopPixel >= minOpaquePixel
                    && opaqueRightPixel + opaqueCornerPixel >= 2 * minOpaquePixel
                    && opaqueBottomPixel + opaqueTopPixel >= 2 * minOpaquePixel;

            if (!squircle) {
                maxSize -= 0.01f;
                continue;
            }

            // The left and right topRight samples at quarter and threeQuarters must agree within
            // 0.04 on each side and across sides. Each side's middle sample must also be strictly
            // larger than its quarter sample.
            boolean balanced = EdgeScanner.isBalanced(leftScan, true)
                    && EdgeScanner.isBalanced(topScan, true)
                    && EdgeScanner.isBalanced(rightScan, false)
                    && EdgeScanner.isBalanced(bottomScan, false)
                    && isApproxEqual(leftScan.topRight.samples[quarter], leftScan.topRight.samples[threeQuarters], 0.04f)
                    && isApproxEqual(rightScan.topRight.samples[quarter], rightScan.topRight.samples[threeQuarters], 0.04f)
                    && isApproxEqual(leftScan.topRight.samples[quarter], rightScan.topRight.samples[quarter], 0.04f)
                    && isApproxEqual(leftScan.topRight.samples[threeQuarters], rightScan.topRight.samples[threeQuarters], 0.04f)
                    && !(leftScan.topRight.samples[halfWidth] <= leftScan.topRight.samples[quarter])
                    && !(rightScan.topRight.samples[halfWidth] <= rightScan.topRight.samples[quarter])
                    && isApproxEqual(leftScan.topRight.samples[halfWidth], rightScan.topRight.samples[halfWidth], 0.04f);

            // Also requires every topRight profile's range to stay below 0.05.
            symmetric = balanced
                    && !(leftScan.topRight.range() >= 0.05f)
                    && !(rightScan.topRight.range() >= 0.05f)
                    && !(topScan.topRight.range() >= 0.05f)
                    && !(bottomScan.topRight.range() >= 0.05f);

            // Scales the pixel tolerance with size: 192 / 72 ≈ 2.67 pixels.
            float equalThreshold = w / 72.0f;
            // Requires maxSize below 0.91, and each outer checkpoint halved by integer division to
            // be within tolerance of its neighbour. For example, 20 / 2 = 10 is compared with
            // checkpoints[1]. Every range must also lie between 0.017 and 0.177.
            circular = balanced
                    && maxSize < 0.91f
                    && isApproxEqual(leftScan.checkpoints[0] / 2, leftScan.checkpoints[1], equalThreshold)
                    && isApproxEqual(leftScan.checkpoints[leftScan.checkpoints.length - 1] / 2,
                    leftScan.checkpoints[leftScan.checkpoints.length - 2], equalThreshold)
                    && isApproxEqual(topScan.checkpoints[0] / 2, topScan.checkpoints[1], equalThreshold)
                    && isApproxEqual(topScan.checkpoints[topScan.checkpoints.length - 1] / 2,
                    topScan.checkpoints[topScan.checkpoints.length - 2], equalThreshold)
                    && isApproxEqual(leftScan.topRight.range(), 0.097f, 0.08f)
                    && isApproxEqual(topScan.topRight.range(), 0.097f, 0.08f)
                    && isApproxEqual(rightScan.topRight.range(), 0.097f, 0.08f)
                    && isApproxEqual(bottomScan.topRight.range(), 0.097f, 0.08f);
            break;
        }

        // The loop ran out without passing coverage, so neither flag can stand.
        if (maxSize <= minSize) {
            maxSize = 0.5f;
            symmetric = false;
            circular = false;
        }

        // tempIconShape holds the initial NONE. symmetric is checked first, so a profile meeting
        // both tests becomes SQUIRCLE, and the accepted threshold becomes the floor for step four.
        if (maxSize <= minSize) {
            iconShape = tempIconShape;
        } else {
            if (symmetric) {
                iconShape = IconShape.SQUIRCLE;
            } else if (circular) {
                iconShape = IconShape.CIRCLE;
            } else {
                iconShape = IconShape.ROUNDED_SQUARE;
            }
            minSize = maxSize;
        }

        maxSize = 1.0f;

        // Fourth step: check the remaining edge profiles for uniform, level edges.
        boolean uniform = false;
        // Lowers maxSize over the topLeft profiles from 1 down to the current floor. It then tests
        // for level, uniform edges once coverage passes.
        while (maxSize > minSize) {
            int opaqueCornerPixel = leftScan.topLeft.countAtLeast(maxSize);
            int opaqueTopPixel = topScan.topLeft.countAtLeast(maxSize);
            int opaqueRightPixel = rightScan.topLeft.countAtLeast(maxSize);
            int opaqueBottomPixel = bottomScan.topLeft.countAtLeast(maxSize);

            boolean covered = opaqueCornerPixel >= minOpaquePixel
                    && opaqueTopPixel >= minOpaquePixel
                    && opaqueRightPixel + opaqueCornerPixel >= 2 * minOpaquePixel
                    && opaqueBottomPixel + opaqueTopPixel >= 2 * minOpaquePixel;

            if (!covered) {
                maxSize -= 0.01f;
                continue;
            }

            uniform = leftScan.topLeft.range() < 0.05f
                    && rightScan.topLeft.range() < 0.05f
                    && topScan.topLeft.range() < 0.05f
                    && bottomScan.topLeft.range() < 0.05f
                    && EdgeScanner.isUniform(leftScan)
                    && EdgeScanner.isUniform(topScan)
                    && EdgeScanner.isUniform(rightScan)
                    && EdgeScanner.isUniform(bottomScan)
                    && isApproxEqual(leftScan.topLeft.samples[quarter], leftScan.topLeft.samples[threeQuarters], 0.04f)
                    && isApproxEqual(rightScan.topLeft.samples[quarter], rightScan.topLeft.samples[threeQuarters], 0.04f)
                    && isApproxEqual(leftScan.topLeft.samples[quarter], rightScan.topLeft.samples[quarter], 0.04f)
                    && isApproxEqual(leftScan.topLeft.samples[threeQuarters], rightScan.topLeft.samples[threeQuarters], 0.04f)
                    && isApproxEqual(leftScan.topLeft.samples[halfWidth], rightScan.topLeft.samples[halfWidth], 0.04f);
            break;
        }

        if (maxSize == minSize) {
            maxSize = 0.5f;
        }

        // A passing step four overrides step three's shape: SQUARE when uniform, otherwise
        // ROUNDED_SQUARE.
        if (maxSize > minSize) {
            iconShape = uniform ? IconShape.SQUARE : IconShape.ROUNDED_SQUARE;
            minSize = maxSize;
        }

        // Sizes of 0.98 and above snap to exactly 1.
        if (minSize >= 0.98f) {
            minSize = 1f;
        }

        // Only SQUARE results carry corner colours, taken from the left and right scanners'
        // bestColor and bestOpaque.
        if (iconShape == IconShape.SQUARE) {
            result[0] = new ShapeAppearance(minSize, widthDiff, heightDiff, iconShape, new CornerColors(leftScan.bestColor, leftScan.bestOpaque, rightScan.bestColor, rightScan.bestOpaque));
        } else {
            result[0] = new ShapeAppearance(minSize, widthDiff, heightDiff, iconShape);
        }
    }

    /**
     * The bound is inclusive, so a difference exactly equal to maxDiff still counts as equal.
     */
    public static boolean isApproxEqual(float a, float b, float maxDiff) {
        return Math.abs(a - b) <= maxDiff;
    }

    /**
     * Returns null when no redraw applies, including for a bitmap already marked processed, for
     * which analysis leaves shape[0] null.
     */
    public static Bitmap shapeIcon(Bitmap original) {
        // A new array means shape[0] stays null when the bitmap is already in processedIcons.
        ShapeAppearance[] shape = new ShapeAppearance[1];
        analyzeIconShape(original, shape);
        ShapeAppearance mCornerBitmap = shape[0];
        if (mCornerBitmap == null) {
            return null;
        }

        IconShape mShape = IconShape.ROUNDED_SQUARE;
        // Reads the pixel at the bitmap's centre. Its alpha must be at least 249 for any redraw.
        int mPixel = original.getPixel(original.getWidth() / 2, original.getHeight() / 2);
        boolean pixelOpaque = Color.alpha(mPixel) >= 249;
        boolean isRoundedSquare = mShape.isActive();

        // Traced case by case, this renders only when the centre pixel is opaque and the type is
        // not NONE. Even then it returns null when ROUNDED_SQUARE is active and the type is
        // SQUIRCLE.
        if (!isRoundedSquare || !AdaptiveIconBitmaps.objectsEqual(mCornerBitmap.cornerType, IconShape.SQUIRCLE)) {
            if (!pixelOpaque || !AdaptiveIconBitmaps.objectsEqual(mCornerBitmap.cornerType, IconShape.SQUARE)) {
                if (!pixelOpaque || AdaptiveIconBitmaps.objectsEqual(mCornerBitmap.cornerType, IconShape.NONE)) {
                    return null;
                }
            }
            return AdaptiveIconBitmaps.renderSweepIconSimple(mShape, original, mCornerBitmap);
        }
        return null;
    }

    public static Bitmap shapeIconAlt(Bitmap original) {
        ShapeAppearance[] shape = new ShapeAppearance[1];
        analyzeIconShape(original, shape);
        ShapeAppearance mCornerBitmap = shape[0];
        if (mCornerBitmap == null) {
            return null;
        }
        // Forces full size on the analysis result before the same decision as shapeIcon.
        mCornerBitmap.size = 1f;

        IconShape mShape = IconShape.ROUNDED_SQUARE;
        int mPixel = original.getPixel(original.getWidth() / 2, original.getHeight() / 2);
        boolean pixelOpaque = Color.alpha(mPixel) >= 249;
        boolean isRoundedSquare = mShape.isActive();
        IconShape shapeCornerType = mCornerBitmap.cornerType;

        if (!isRoundedSquare || !AdaptiveIconBitmaps.objectsEqual(shapeCornerType, IconShape.SQUIRCLE)) {
            // This reduces to an opaque centre with a type that is neither SQUARE nor NONE, so
            // unlike shapeIcon a SQUARE result returns null.
            if ((!pixelOpaque || !AdaptiveIconBitmaps.objectsEqual(shapeCornerType, IconShape.SQUARE))
                    && pixelOpaque && !AdaptiveIconBitmaps.objectsEqual(shapeCornerType, IconShape.NONE)) {
                return AdaptiveIconBitmaps.renderSweepIconSimple(mShape, original, mCornerBitmap);
            }
        }
        return null;
    }

    /**
     * Applies the icon shape to the given bitmap and marks the result as processed.
     *
     * <p>
     *     The bitmap is returned unchanged when it is null, already processed, or when
     *     icon shaping is turned off in the preferences.
     * </p>
     */
    public final Bitmap applyIconShape(String mComponentName, String packageName, Bitmap original, IconShape shape, IconOverlay overlay, float scale, int color) {
        // The version test reduces to SDK levels below LOLLIPOP.
        boolean useIsolatedIconShape = original == null
                || !PrefsManager.getInstance(context).getBoolean(PrefsManager.getPreferencesName(context), "use_icon_shape", true)
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                || processedIcons.get(original) == Boolean.TRUE;

        if (useIsolatedIconShape) {
            return original;
        }

        ShapeAppearance[] resultIndents = new ShapeAppearance[1];
        // The processedIcons check above means analysis writes a result here, so ind is not null.
        analyzeIconShape(original, resultIndents);
        ShapeAppearance ind = resultIndents[0];
        ind.count = color;

        int backgroundColor = Color.TRANSPARENT;

        // mComponentName is matched against package names: Google packages, the Play Store and the
        // Chrome list get a white background. One Docs entry, with packageName matched against an
        // activity class, gets a resource colour instead.
        if (mComponentName != null && (mComponentName.startsWith("com.google.")
                || TextUtils.equals(mComponentName, "com.android.vending") || chromePackages.contains(mComponentName))) {

            backgroundColor = Color.WHITE;
            if ("com.google.android.apps.docs".equals(mComponentName)
                    && "com.google.android.apps.docs.app.NewMainProxyActivity".equals(packageName)) {
                backgroundColor = ContextCompat.getColor(context, R.color.background_beuluga);
            }
        }

        if (TextUtils.equals("com.whatsapp", mComponentName)) {
            // WhatsApp keeps its size, offsets and colours, but its shape type is forced to NONE.
            ind = new ShapeAppearance(ind.size, ind.width, ind.height,
                    IconShape.NONE, ind.colors);
        }

        // Size is multiplied by scale after analysis; for example, 0.9 × 1.1 = 0.99. These
        // assignments come after the WhatsApp swap, so they apply to the replacement object.
        ind.scale = scale;
        ind.size *= scale;
        ind.count = color;

        Bitmap result = AdaptiveIconBitmaps.renderIcon(shape, original, iconSize, ind,  backgroundColor, overlay);
        // A null render falls back to the original, which is then marked too, so later calls
        // return it unchanged.
        result = result == null ? original : result;
        processedIcons.put(result, Boolean.TRUE);
        return result;
    }
}
