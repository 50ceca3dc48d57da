/*
 * Renders square launcher-icon bitmaps: it fills an icon-shape mask with a flat, per-quadrant or
 * angular colour background and draws a blurred source bitmap inside it. renderIcon is the entry
 * point. It checks the source's centre alpha, then tries renderSweepIcon (colours sampled along an
 * outline and turned into a hard-stop SweepGradient) or drawColoredIcon (flat or quadrant tint).
 * If neither yields a bitmap, it measures the source's opaque extent to pick a scale and a
 * contrast colour and calls drawColoredIcon again. Each renderer draws through an ALPHA_8 mask
 * built from a shape path in a 100-unit space, and puts the result on the shadow from
 * drawBackground when the primary colour is non-zero. Paints, canvases, matrices, paths and colour
 * buffers come from static pools shared by these methods.
 */
package app.icon;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.color.ColorMath;
import app.core.FeatureFlags;
import app.drawable.ChildDrawable;
import app.drawable.LayerState;
import app.drawable.MaskedLayerDrawable;
import app.graphics.ColorSampler;
import app.math.MathUtils;
import app.overlay.IconOverlay;
import app.render.EffectCache;
import app.render.MatrixLocal;
import app.render.PaintPool;
import app.render.PathLocal;

import java.util.regex.Pattern;

/**
 * Declared abstract and holds only static state and static methods; nothing here creates an
 * instance.
 */
public abstract class AdaptiveIconBitmaps {

    /**
     * Shadow bitmap that drawBackground stretches onto each canvas. drawBackground builds it only
     * while this is null, so once set it keeps the shape it was built for until something sets it
     * back to null.
     */
    public static Bitmap cachedIcon;

    /**
     * Paint source for the masks, shaders and backgrounds below. Code that borrows a paint sets
     * its colour back to white and its shader back to null after use, so the next borrower starts
     * from those values.
     */
    public static final PaintPool paintPool = new PaintPool(0);

    /**
     * Its get() result serves as the double[] holding the components of the last recorded edge
     * colour in both sweep methods; index 0 to 2 are read by colorDistance.
     */
    public static final RectCache colorBufferA = new RectCache(0);

    /**
     * Canvas reused by drawColoredIcon and both sweep methods; on the normal path each user points
     * it at its own bitmap and detaches it with setBitmap(null) before returning.
     */
    public static final CanvasCache canvasPool = new CanvasCache(1);

    /**
     * Matrix used for path fitting and shader placement; users reset it after each use, so one
     * call leaves no transform behind for the next.
     */
    public static final MatrixLocal matrixPool = new MatrixLocal();

    /**
     * Its get() result serves as the double[] holding the components of the colour currently being
     * compared in both sweep methods.
     */
    public static final CanvasCache colorBufferB = new CanvasCache(0);

    /**
     * Assigned once in the static block, from the platform icon mask string on API 26 and up or a
     * fixed path string below that.
     */
    public static final String iconMaskPath;
    /**
     * Index 0 supplies drawBackground's source rectangle, sized to the shadow bitmap, and index 1
     * its destination, sized to the canvas.
     */
    public static final RectCache[] offsetTransforms = new RectCache[] {new RectCache(1), new RectCache(1)};
    /**
     * Index 0 holds the fitted shape or outline path and index 1 the 85% inner path in the sweep
     * methods. Each user resets the path after drawing so it starts empty on the next call.
     */
    public static final PathLocal[] pathPool = new PathLocal[] {new PathLocal(), new PathLocal()};

    /**
     * Shape that cachedIcon was last built for; drawBackground compares the current shape against
     * it before building.
     */
    public static IconShape lastShape;

    /**
     * Straight-line distance between the first three components of each array, in whatever scale
     * ColorMath.toComponents writes. For example (0,0,0) and (3,4,0) give 5. Both arrays need at
     * least three entries.
     */
    public static double colorDistance(@NonNull final double[] lastRgb, @NonNull final double[] currRgb) {
        return Math.sqrt(Math.pow(lastRgb[0] - currRgb[0], 2) + Math.pow(lastRgb[1] - currRgb[1], 2) + Math.pow(lastRgb[2] - currRgb[2], 2));
    }

    /**
     * Chooses a renderer from the source bitmap's centre alpha, the corner type and the shape, and
     * returns the first non-null result. While appearance.count holds the unpicked marker, this
     * method may replace it with a sampled colour at alpha 128 as a side effect. colorBg of 0
     * means no background colour was given.
     */
    public static final Bitmap renderIcon(@NonNull final IconShape shape, @NonNull final Bitmap blurred, final int size, @NonNull final ShapeAppearance appearance, @ColorInt int colorBg, IconOverlay counters) {
        final Bitmap transparentbg = blurred;
        boolean missingColor = false;

        Bitmap outBitmap = null;

        int color;
        // A centre pixel with alpha under 249 marks the source as translucent. Both
        // colour-sampling renderers are then skipped and control goes straight to the measured
        // fallback below.
        if (Color.alpha(transparentbg.getPixel(transparentbg.getWidth() / 2, transparentbg.getHeight() / 2)) < 249) {
            missingColor = true;
        }
        // Leaf corners on a shape with an inner path always take the sweep renderer, and a null
        // result falls through to the background-colour path.
        if (!missingColor && shape.hasInnerPath() && objectsEqual(appearance.cornerType, IconShape.LEAF)) {
            outBitmap = renderSweepIcon(shape, transparentbg, size, appearance);
        } else if (!missingColor) {
            // Any corner type other than DEFAULT also takes the sweep renderer. With DEFAULT on a
            // ROUNDED, CIRCLE or SQUARE shape, neither branch runs, outBitmap stays null and the
            // fallback decides the result.
            if (!objectsEqual(appearance.cornerType, IconShape.DEFAULT)) {
                outBitmap = renderSweepIcon(shape, transparentbg, size, appearance);
            } else if (!shape.isShape(IconShape.ROUNDED) && !shape.isShape(IconShape.CIRCLE) && !shape.isShape(IconShape.SQUARE)) {
                // 267461462 marks a tint colour that has not been picked yet
                if (267461462 == appearance.count) {
                    // The sampling step is the square root of a quarter of the pixel count,
                    // roughly half the side of a square bitmap. For a 100 by 100 source, 10000 / 4
                    // = 2500 and the root is 50, so x and y take only 0 and 50 and four pixels are
                    // read. The step is floored at 1 for tiny bitmaps.
                    int height = transparentbg.getHeight();
                    final int width = transparentbg.getWidth();
                    int totalPixelsChecked = (height * width);
                    int rangeSqrt = totalPixelsChecked / 4;
                    rangeSqrt = (int) Math.sqrt(rangeSqrt);
                    final int step = (rangeSqrt < 1) ? 1 : rangeSqrt;

                    float[] hsv = new float[3];

                    // One bin per whole degree of hue. Each bin accumulates saturation times
                    // value, so grey, white and black pixels add nothing.
                    float[] hueBins = new float[360];

                    int dominantHue = -1;
                    float maxWeight = -1;

                    // The first pass finds the heaviest hue among sampled pixels with alpha of at
                    // least 128. If every sample is skipped, dominantHue stays -1, the second pass
                    // matches nothing and bestColor stays opaque black.
                    for (int y = 0; y < height; y += step) {
                        for (int x = 0; x < width; x += step) {
                            int color4 = transparentbg.getPixel(x, y);
                            int alpha = (color4 >> 24) & 0xFF;

                            if (alpha < 128)
                                continue;

                            // Alpha is forced to 255 so colorToHSV sees only the RGB channels.
                            Color.colorToHSV(color4 | 0xFF000000, hsv);
                            int hue = (int) hsv[0];

                            // colorToHSV reports hue in [0, 360), so this check keeps the cast
                            // index inside hueBins.
                            if (hue < 0 || hue >= 360)
                                continue;

                            float weight = hsv[1] * hsv[2];
                            hueBins[hue] += weight;

                            // The maximum is tracked as the bins grow, so dominantHue is the bin
                            // that first reached the highest running total; a later bin only wins
                            // by strictly exceeding it.
                            if (hueBins[hue] > maxWeight) {
                                maxWeight = hueBins[hue];
                                dominantHue = hue;
                            }
                        }
                    }

                    // The second pass keeps only pixels of the dominant hue and buckets them by
                    // rounded saturation and value. Buckets are 0.01 wide in saturation and 0.0001
                    // in value, for example s=0.5, v=0.8 gives key 50 + 8000 * 1000 = 8000050.
                    SparseArray<Float> svWeights = new SparseArray<>();

                    float maxWeightSV = -1f;
                    int bestColor = 0xFF000000;

                    // The second pass reads the same sample grid but does not test alpha; every
                    // sample is forced opaque, and only its hue decides whether it counts.
                    for (int y = 0; y < height; y += step) {
                        for (int x = 0; x < width; x += step) {
                            int color2 = transparentbg.getPixel(x, y);
                            color2 |= 0xFF000000;

                            Color.colorToHSV(color2, hsv);
                            int hue = (int) hsv[0];

                            if (hue != dominantHue)
                                continue;

                            float sat = hsv[1];
                            float val = hsv[2];
                            int key = (int) (sat * 100) + (int) (val * 10000) * 1000;
                            float weight = sat * val;

                            Float accum = svWeights.get(key);
                            float newWeight = (accum != null) ? accum + weight : weight;
                            svWeights.put(key, newWeight);

                            // bestColor becomes the pixel that lifted its saturation and value
                            // bucket to a new strict maximum, so among equal buckets the earlier
                            // pixel wins.
                            if (newWeight > maxWeightSV) {
                                maxWeightSV = newWeight;
                                bestColor = color2;
                            }
                        }
                    }

                    // The tint keeps the chosen RGB at alpha 128 and overwrites the marker, so
                    // later calls with this appearance skip the sampling. drawColoredIcon treats
                    // any non-zero value as a request for the shadow background.
                    final int dex = Color.argb(128, Color.red(bestColor), Color.green(bestColor), Color.blue(bestColor));

                    appearance.count = dex;
                }
                // appearance.size is passed as the blur scale and appearance.colors as the
                // quadrant colours. The returned bitmap is never null, so this branch always ends
                // the method.
                outBitmap = drawColoredIcon(shape, transparentbg, appearance.size, size, appearance.colors, appearance.count);
            }
        }
        if (outBitmap != null) {
            return outBitmap;
        }
        // With no background colour given, one is derived from the sampled source through
        // pickContrastColor.
        if (colorBg == 0) {
            final int res = app.util6.AppUtils.pickContrastColor(ColorSampler.sample(transparentbg));
            // A grey pick (equal red, green and blue) becomes -1, which as an ARGB int is opaque
            // white.
            if (Color.red(res) == Color.green(res) && Color.red(res) == Color.blue(res)) {
                color = -1;
            } else {
                // Blend a translucent white over the picked colour
                final int color1 = (int) 137.70001F << 24 | 0xFFFFFF;
                // (int) 137.70001F truncates to 137, so the white overlay has alpha 137 / 255,
                // about 0.537, and inverseAlpha is about 0.463.
                final float overlayAlpha = (float) Color.alpha(color1) / 255.0F;
                final float distance = (float) Color.alpha(res) / 255.0F;
                int baseChannel = Color.red(res);
                final float inverseAlpha = 1.0F - overlayAlpha;
                float overlayChannel = (float) Color.red(color1) * overlayAlpha;

                float red2 = androidx.constraintlayout.core.Outlines.mulMulAdd(distance, baseChannel, inverseAlpha, overlayChannel);
                baseChannel = Color.green(res);
                overlayChannel = overlayAlpha * (float) Color.green(color1);
                float green2 = androidx.constraintlayout.core.Outlines.mulMulAdd(distance, baseChannel, inverseAlpha, overlayChannel);
                baseChannel = Color.blue(res);
                overlayChannel = overlayAlpha * (float) Color.blue(color1);
                // The alpha follows over-compositing: overlay alpha plus base alpha times what the
                // overlay leaves. For an opaque picked colour that is 0.537 + 1 × 0.463 = 1,
                // giving 255.
                color = Color.argb((int) ((overlayAlpha + distance * inverseAlpha) * 255.0F), (int) red2, (int) green2, (int) androidx.constraintlayout.core.Outlines.mulMulAdd(distance, baseChannel, inverseAlpha, overlayChannel));
            }
            // The marker is filled with the background colour at alpha 128, so drawColoredIcon
            // below draws onto the shadow background.
            if (267461462 == appearance.count) {
                appearance.count = Color.argb(128, Color.red(color), Color.green(color), Color.blue(color));
            }
        } else {
            color = colorBg;
        }
        // The slots are: 0 is 1 when the content looks square, 1 is a fill factor, 2 is 1 when the
        // content reaches about equally far along the vertical and the diagonal, and 3 is a corner
        // colour or -1. A recycled bitmap leaves all zeros, so slot 0 is not 1 and the 0.65 scale
        // is used.
        float[] corners = new float[4];
        if (!transparentbg.isRecycled()) {

            // maxwi holds the height and maxhi the width, the reverse of what the names suggest.
            // The loop below runs to the smaller of the two.
            int maxwi = transparentbg.getHeight();
            int maxhi = transparentbg.getWidth();
            int whitecalc = 0;
            int topcalc = 0;

            int diff = maxhi;
            double leftPlaneLength = 0;
            double diagnal = 0;
            boolean topHit = false;
            boolean diagonalHit = false;
            int cornerColor = -1;

            // Each step reads three pixels: one on the middle row, one on the middle column and
            // one on the main diagonal. Non-zero pixels with alpha of at least 200 on the middle
            // row and middle column are counted into whitecalc and topcalc.
            for (int in = 0; in < diff && in < maxwi; in++) {
                int mid = transparentbg.getPixel(in, maxwi / 2);
                if (mid != 0 && Color.alpha(mid) >= 200) {
                    whitecalc++;
                }
                mid = transparentbg.getPixel(maxhi / 2, in);
                if (mid != 0 && Color.alpha(mid) >= 200) {
                    topcalc++;
                }
                // leftPlaneLength counts fully transparent pixels down the middle column from the
                // top, within the upper half, until the first non-transparent one. It measures the
                // top inset despite its name.
                if (in < maxhi / 2) {
                    if (!topHit && Color.alpha(mid) == 0) {
                        leftPlaneLength++;
                    } else {
                        topHit = true;
                    }
                }

                // diagnal is set from the last transparent diagonal index times √2, the distance
                // along the diagonal. If the first non-transparent pixel is at index 10, it ends
                // at 9 / cos(45°), about 12.7.
                mid = transparentbg.getPixel(in, in);
                if (in < maxhi / 2) {
                    if (!diagonalHit && Color.alpha(mid) == 0) {
                        diagnal = in / Math.cos(Math.PI / 4);
                    } else {
                        // At the first diagonal hit, four pixels are read 4 px further in from the
                        // matching spot near each corner. If red, green and blue each vary by at
                        // most 5 across them, the top-left one is kept as cornerColor.
                        if (!diagonalHit && in + 4 < maxwi && in + 4 < maxhi) {
                            // Take the corner colour when all four inset corners agree
                            int y1 = in + 4;
                            int x1 = y1;
                            int c11 = transparentbg.getPixel(x1, y1);
                            int c21 = transparentbg.getPixel(maxhi - in - 4, y1);
                            int bottomEdge = maxwi - in;
                            y1 = 4;
                            int c12 = transparentbg.getPixel(x1, bottomEdge - y1);
                            int c22 = transparentbg.getPixel(maxhi - in - y1, maxwi - in - y1);
                            y1 = Math.max(Math.max(Color.red(c11), Color.red(c12)), Math.max(Color.red(c21), Color.red(c22)));
                            x1 = Math.min(Math.min(Color.red(c11), Color.red(c12)), Math.min(Color.red(c21), Color.red(c22)));
                            int b1 = Math.max(Math.max(Color.blue(c11), Color.blue(c12)), Math.max(Color.blue(c21), Color.blue(c22)));
                            int b2 = Math.min(Math.min(Color.blue(c11), Color.blue(c12)), Math.min(Color.blue(c21), Color.blue(c22)));
                            int g1 = Math.max(Math.max(Color.green(c11), Color.green(c12)), Math.max(Color.green(c21), Color.green(c22)));
                            int g2 = Math.min(Math.min(Color.green(c11), Color.green(c12)), Math.min(Color.green(c21), Color.green(c22)));
                            if (Math.abs(y1 - x1) <= 5 && Math.abs(b1 - b2) <= 5 && Math.abs(g1 - g2) <= 5) {
                                cornerColor = c11;
                            }
                        }
                        diagonalHit = true;
                    }
                }
            }
            // cd is the full diagonal length. cd / 2 - diagnal is the diagonal reach from the
            // centre, and midLinelength - leftPlaneLength is the vertical reach.
            double cd = maxhi / Math.cos(Math.PI / 4);
            double midLinelength = maxhi / 2;
            // Reaches within 4 px of each other mean roughly circular content. For a 100 px bitmap
            // with a centred circle of radius 40, the vertical reach is 50 - 10 = 40. The diagonal
            // hit comes at index 22, so the diagonal reach is 70.7 - 21 × 1.414, about 41, and
            // slot 2 becomes 1.
            if (Math.abs((int) (midLinelength - leftPlaneLength) - (int) (cd / 2 - diagnal)) < 4) {
                corners[2] = 1;
            } else {
                corners[2] = -1;
            }
            float widthpercent = whitecalc * 1.f / maxhi;
            float heightpercent = topcalc * 1.f / maxwi;
            // Square-like content needs matching middle-row and middle-column coverage within 1%,
            // both above 45%, and a diagonal reach more than 1.2 times the vertical one. A square
            // spanning 10 to 90 of 100 px gives 80% coverage both ways and a ratio of about 1.4,
            // so slot 0 becomes 1; the circle above gives about 1.0.
            if (Math.abs(widthpercent - heightpercent) < .01f && Math.min(widthpercent, heightpercent) > .45f && (cd / 2 - diagnal) / (midLinelength - leftPlaneLength) > 1.2f) {
                corners[0] = 1;
            } else {
                corners[0] = -1;
            }
            // The factor is 1.05 divided by the smaller coverage, taken as a fraction of the
            // height. At 80 of 100 pixels that is 1.05 / 0.8 = 1.3125, and a circular result
            // multiplies it by 1.3 to about 1.71.
            corners[1] = 1.05f / (Math.min(topcalc, whitecalc) * 1.f / maxwi);
            if (corners[2] == 1) {
                corners[1] *= 1.3f;
            }
            corners[3] = (float) cornerColor;
        }
        // Content that does not look square gets a fixed 0.65 of appearance.size. Square-like
        // content gets the measured factor times shape.shapeScale and appearance.scale.
        float scale = corners[0] != 1 ? appearance.size * .65F : shape.shapeScale * corners[1] * appearance.scale;

        outBitmap = drawColoredIcon(shape, transparentbg, scale, size, new CornerColors(color), appearance.count);
        return outBitmap;
    }

    /**
     * Returns a new size-by-size bitmap that the caller owns. It is never null. A non-zero
     * primaryColor returns the shadow-backed copy instead of the plain icon, and the value
     * -15584170 is swapped for a contrast colour sampled from the blurred bitmap.
     */
    @NonNull
    public static final Bitmap drawColoredIcon(@NonNull final IconShape shape, @NonNull final Bitmap blurred, final float blurScale, final int size, @NonNull final CornerColors corners, @ColorInt int primaryColor) {
        final Bitmap outputIcon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Drawing an ALPHA_8 bitmap with a paint takes colour or shader from the paint and
        // coverage from the mask. That lets one mask serve both the tint layer and the
        // blurred-image layer below.
        final Bitmap mask = Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8);

        final Paint tintablePaint = paintPool.getResetPaint();
        final Canvas canvas = canvasPool.prepareCanvas();
        final Matrix boundsMatrix = (Matrix) matrixPool.get();

        // Alpha mask of the icon shape
        canvas.setDensity(blurred.getDensity());
        canvas.setBitmap(mask);
        final int save = canvas.save();
        float vp;
        try {
            final Path path = pathPool[0].get();

            // Shape paths live in a 100-unit space, so size / 100 fits them to the output; a 192
            // px icon scales them by 1.92.
            boundsMatrix.setScale(size / 100F, size / 100F);
            shape.path.getPath().transform(boundsMatrix, path);

            vp = size / 2F;
            // The scale by shape.scale() about the centre applies only to this mask.
            // restoreToCount removes it before the colour layers are drawn.
            canvas.scale(shape.scale(), shape.scale(), vp, vp);
            canvas.drawPath(path, tintablePaint);

            path.reset();
            boundsMatrix.reset();
        } finally {
            canvas.restoreToCount(save);
        }

        // This will be the actual icon
        canvas.setBitmap(outputIcon);

        // A non-zero primary colour leaves the background off this bitmap, because the result is
        // later drawn inset onto a separate shadow-backed bitmap.
        final boolean hideSystemOverlay = primaryColor != 0;

        // Background layer
        if (!hideSystemOverlay) {
            drawBackground(canvas);
        }

        // Colored background layer
        final int topLeft = corners.topLeft;
        final int bottomRight = corners.bottomRight;
        final int bottomLeft = corners.bottomLeft;
        final int topRight = corners.topRight;

        // make tile
        if (topLeft == topRight
                && topLeft == bottomLeft
                && topLeft == bottomRight) {
            // When all four corners share one colour, the mask is tinted in a single pass. A
            // colour of 0 draws nothing, which leaves the shape transparent under the blurred
            // layer.
            if (topLeft != 0) {
                tintablePaint.setColor(topLeft);
                canvas.drawBitmap(mask, 0, 0, tintablePaint);
                tintablePaint.setColor(Color.WHITE);
            }
        } else {
            // Otherwise each non-zero corner colour is drawn through the mask clipped to its
            // quarter. size / 2 is integer division, so for 191 px the left quarters end at 95 and
            // the right ones start there.
            if (topLeft != 0) {
                Canvas c = canvas;
                int sc = c.save();
                try {
                    c.clipRect(0, 0, size / 2, size / 2);
                    tintablePaint.setColor(corners.topLeft);
                    canvas.drawBitmap(mask, 0, 0, tintablePaint);
                    tintablePaint.setColor(Color.WHITE);
                } finally {
                    c.restoreToCount(sc);
                }
            }
            if (topRight != 0) {
                Canvas c = canvas;
                int sc = c.save();
                try {
                    c.clipRect(size / 2, 0, size, size / 2);
                    tintablePaint.setColor(topRight);
                    canvas.drawBitmap(mask, 0, 0, tintablePaint);
                    tintablePaint.setColor(Color.WHITE);
                } finally {
                    c.restoreToCount(sc);
                }
            }
            if (bottomLeft != 0) {
                Canvas c = canvas;
                int sc = c.save();
                try {
                    c.clipRect(0, size / 2, size / 2, size);
                    tintablePaint.setColor(bottomLeft);
                    canvas.drawBitmap(mask, 0, 0, tintablePaint);
                    tintablePaint.setColor(Color.WHITE);
                } finally {
                    c.restoreToCount(sc);
                }
            }
            if (bottomRight != 0) {
                Canvas c = canvas;
                int sc = c.save();
                try {
                    c.clipRect(size / 2, size / 2, size, size);
                    tintablePaint.setColor(bottomRight);
                    canvas.drawBitmap(mask, 0, 0, tintablePaint);
                    tintablePaint.setColor(Color.WHITE);
                } finally {
                    c.restoreToCount(sc);
                }
            }
        }

        // Blurred icon layer
        final Shader blurredShader = FeatureFlags.decalTiling ? new BitmapShader(blurred, Shader.TileMode.DECAL, Shader.TileMode.DECAL) : new BitmapShader(blurred, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Scaled to fit
        boundsMatrix.reset();
        // A source at most half the output width is centred at its own size. For a 192 px output
        // and a 96 px source, vp is (192 - 96) / 2 = 48. Larger sources are stretched to fill the
        // output.
        if (outputIcon.getWidth() >= (blurred.getWidth() * 2)) {
            vp = (outputIcon.getWidth() - blurred.getWidth()) / 2;
            boundsMatrix.postTranslate(vp, vp);
        } else {
            boundsMatrix.setScale((float) outputIcon.getWidth() / blurred.getWidth(), (float) outputIcon.getHeight() / blurred.getHeight());
        }

        // The blur scale is applied about the output centre after the placement above, so the
        // image shrinks or grows around the middle.
        boundsMatrix.postScale(blurScale, blurScale, outputIcon.getWidth() / 2F, outputIcon.getHeight() / 2F);

        blurredShader.setLocalMatrix(boundsMatrix);

        tintablePaint.setShader(blurredShader);

        // The clip is a centred square of side size × blurScale. At 192 px and 0.65 this is 124.8
        // px starting at 33.6, so the shader's clamped edge pixels do not spread past it.
        final float width = outputIcon.getWidth() * blurScale;
        final float height = outputIcon.getHeight() * blurScale;
        final float x = (outputIcon.getWidth() / 2F) - (width / 2F);
        final float y = (outputIcon.getHeight() / 2F) - (height / 2F);

        final Canvas c = canvas;
        final int sc = c.save();

        try {
            c.clipRect(x, y, width + x, height + y);
            // The shader paint draws through the mask, so the blurred image shows only where the
            // shape and the clip overlap.
            c.drawBitmap(mask, 0, 0, tintablePaint);
        } finally {
            c.restoreToCount(sc);
        }

        canvas.setBitmap(null);

        boundsMatrix.reset();
        tintablePaint.setShader(null);
        if (hideSystemOverlay) {
            // A primary colour equal to -15584170 is replaced by pickContrastColor over the
            // sampled source; any other non-zero value is used as given.
            int pc = primaryColor == -15584170 ? app.util6.AppUtils.pickContrastColor(ColorSampler.sample(blurred)) : primaryColor;
            final Bitmap shadowIcon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            final Canvas s = canvas;
            // s0 starts as the earlier save count so the catch has a value to restore to if
            // setBitmap throws before the new save.
            int s0 = save;
            try {
                canvas.setBitmap(shadowIcon);
                s0 = s.save();
                drawBackground(canvas);

                final Path path = pathPool[0].get();
                boundsMatrix.setScale(size / 100F, size / 100F);
                shape.path.getPath().transform(boundsMatrix, path);

                tintablePaint.setColor(pc);

                vp = size / 2F;
                // This fill is scaled by shape.shapeScale, while the mask above used
                // shape.scale().
                canvas.scale(shape.shapeScale, shape.shapeScale, vp, vp);
                canvas.drawPath(path, tintablePaint);
                tintablePaint.setColor(Color.WHITE);

                path.reset();
                boundsMatrix.reset();
            } catch (final Throwable e) {
                canvas.restoreToCount(s0);
                throw e;
            }

            canvas.restoreToCount(s0);
            final Rect dst = new Rect(0, 0, outputIcon.getWidth(), outputIcon.getHeight());
            // The icon is inset by 4 px on each side; a 192 px icon lands in 4 to 188, leaving a
            // margin of shadow and shape colour around it.
            dst.inset(4, 4);

            // At this point the paint is opaque white with no shader, so the ARGB icon is copied
            // with its own colours and full alpha.
            canvas.drawBitmap(outputIcon, null, dst, tintablePaint);
            canvas.setBitmap(null);

            return shadowIcon;
        }

        return outputIcon;
    }

    /**
     * Returns null when the colour along the outline jumps too often, which sends renderIcon to
     * its fallback; otherwise it returns a new bitmap. While appearance.count holds the marker, it
     * is replaced with the first gradient colour at alpha 0x7D. The outline comes from
     * appearance.cornerType, and the final mask from shape.
     */
    public static Bitmap renderSweepIcon(@NonNull final IconShape shape, @NonNull final Bitmap blurred, final int size, @NonNull final ShapeAppearance appearance) {
        final double[] lastRgb = (double[]) colorBufferA.get();
        final double[] currRgb = (double[]) colorBufferB.get();
        final SparseIntArray dirtyPieces = new SparseIntArray(360);
        final Matrix tmp = (Matrix) matrixPool.get();

        // Object Box
        final int minSide = Math.min(blurred.getWidth(), blurred.getHeight());
        // The 100-unit corner path is scaled to the source's shorter side. It is then shifted by
        // half of appearance.width and height in pixels, with one extra pixel upward when the
        // vertical shift is negative.
        tmp.setScale(minSide / 100F, minSide / 100F);
        final float halfPenPerc = -(appearance.width / 2F);
        final float PercY = -(appearance.height / 2F);
        tmp.postTranslate(halfPenPerc, PercY < 0 ? PercY - 1 : PercY);

        // Corner transform
        final float frame = minSide / 2F;
        final IconShape cornerType = appearance.cornerType;
        // Two further scales about the source centre apply cornerType.scale() divided by
        // appearance.size, then cornerType.offset().
        tmp.postScale(cornerType.scale() / appearance.size, cornerType.scale() / appearance.size, frame, frame);
        tmp.postScale(cornerType.offset(), cornerType.offset(), frame, frame);
        // ROUNDED corners are sampled along the CIRCLE path; every other corner type uses its own
        // path.
        final IconShape gradType = cornerType.equals(IconShape.ROUNDED) ? IconShape.CIRCLE : cornerType;

        // Corner Sizer
        final Path seeHole = gradType.path.getPath();
        final Path circleBox = pathPool[0].get();

        // Object mask
        seeHole.transform(tmp, circleBox);
        final PathMeasure mk = new PathMeasure(circleBox, false);
        final float[] pos = new float[2];

        Path depth = null;
        PathMeasure depthpm = null;
        // setScale without a pivot scales about the origin, so the inner path is 85% of the
        // outline and pulled toward the top-left, not the centre.
        if (cornerType.hasInnerPath() && !shape.hasInnerPath() && !shape.equals(IconShape.OVAL)) {
            depth = pathPool[1].get();

            tmp.reset();
            tmp.setScale(.85F, .85F);
            circleBox.transform(tmp, depth);
            depthpm = new PathMeasure(depth, false);
        }

        // Walk the outline and record the angles where the edge colour changes
        int prevy = 0;
        int fillColor = 0;
        int last_fillColor = 0;
        int extraBeat = 0;
        boolean complete = true;
        for (int i = 0; i < 360; i++) {
            // Sample i sits at i / 359 of the outline length, so the first and last samples land
            // on the two ends of the path.
            mk.getPosTan((mk.getLength() * i) / 359F, pos, null);
            final int boxLineb = minSide - 1;
            final int x = MathUtils.roundToInt(pos[0]);
            final int x1 = MathUtils.clamp(x, boxLineb);
            final int y = MathUtils.roundToInt(pos[1]);
            final int y1 = MathUtils.clamp(y, boxLineb);

            // atan2(dx, -dy) measures clockwise from straight up, and adding 270 makes 0 point
            // right, matching SweepGradient's start. A point right of centre gives 90 + 270 = 360,
            // which wraps to 0. A point above gives 270, and a point below gives 180 + 270, which
            // wraps to 90.
            double tan = Math.atan2((double) x1 - frame, frame - (double) y1);
            double deg = Math.toDegrees(tan);
            int degreesTop = ((int) (deg < 0 ? deg - 0.5 : deg + 0.5) + 270) % 360;
            int c = blurred.getPixel(x1, y1);
            // Samples with alpha under 249 are skipped and record nothing, so transparent parts of
            // the outline add no colour stops.
            if (Color.alpha(c) < 249) {
                prevy = y1;
                continue;
            }
            // The first opaque sample seeds the reference colour and adds a stop at its own angle.
            // It also goes at key 0 when its angle is at least prevy, which at that moment holds a
            // y coordinate.
            if (last_fillColor == 0) {
                ColorMath.toComponents(c, lastRgb);
                dirtyPieces.put(degreesTop, c);

                // up down
                if (degreesTop >= prevy) {
                    dirtyPieces.put(0, c);
                }
                last_fillColor = c;
                prevy = y1;
                continue;
            }
            boolean wayed = false;
            // Only a changed colour is compared. A distance above 17 counts as a jump and adds no
            // stop, and more than 45 jumps abort. A distance above 0.5 and up to 17 adds a stop
            // and becomes the new reference. A distance of 10 records a stop, while 20 only counts
            // a jump.
            if (c != last_fillColor) {
                ColorMath.toComponents(c, currRgb);
                double dyt2 = colorDistance(lastRgb, currRgb);
                if (dyt2 > 17) {
                    if (++extraBeat > 45) {
                        complete = false;
                        break;
                    }
                } else if (!(dyt2 <= 0.5)) {
                    // Sweep right, one way
                    dirtyPieces.put(degreesTop, c);

                    // up down
                    if (degreesTop >= prevy) {
                        prevy = degreesTop;
                        dirtyPieces.put(0, c);
                    }

                    for (int ytr = 0; ytr < currRgb.length && ytr < lastRgb.length; ytr++) {
                        lastRgb[ytr] = currRgb[ytr];
                    }
                    last_fillColor = c;
                    wayed = true;
                }
            }
            // prevy follows the sampled y coordinate except on samples that recorded a stop.
            if (!wayed) {
                prevy = y1;
            }

            // Now lets check deeper for the inner mask amount
            if (wayed && depth != null && depthpm != null) {
                depthpm.getPosTan((depthpm.getLength() * i) / 359F, pos, null);
                final int x2 = MathUtils.roundToInt(pos[0]);
                final int x3 = MathUtils.clamp(x2, boxLineb);
                final int y2 = MathUtils.roundToInt(pos[1]);
                final int y3 = MathUtils.clamp(y2, boxLineb);

                final int next_color = blurred.getPixel(x3, y3);

                double dyu;
                if (next_color == fillColor || next_color == c) {
                    dyu = 0D;
                } else {
                    ColorMath.toComponents(next_color, currRgb);
                    dyu = colorDistance(lastRgb, currRgb);
                }
            }
        }

        if (depth != null) {
            depth.reset();
        }
        // Returning null lets renderIcon try its measured fallback.
        if (!complete) {
            circleBox.reset();
            return null;
        }

        final Paint fillEdges = paintPool.getResetPaint();
        final Canvas finalCanvas = canvasPool.prepareCanvas();

        // Pie Maker
        final int offset = Math.max(0, (size - blurred.getWidth()) / 2);
        // When size exceeds the source width, the source is offset to the centre of a size-wide
        // canvas. For size 192 and a 128 px source, offset is 32 and finalSize 192; a larger
        // source sets the size and offset is 0.
        final int finalSize = Math.max(blurred.getWidth(), size);
        final Bitmap sweepBitmap = Bitmap.createBitmap(finalSize, finalSize, Bitmap.Config.ARGB_8888);
        // fillColor is never changed from 0 in this method, so the bitmap starts fully
        // transparent.
        sweepBitmap.eraseColor(fillColor);
        final int arrayColorsFully = dirtyPieces.size() * 2;      // 2x for sharp color lines (no gradient)
        final int[] sweepColors = new int[arrayColorsFully];
        final float[] sweepColorPositions = new float[dirtyPieces.size() * 2];
        final int dlx;
        try {
            finalCanvas.setBitmap(sweepBitmap);

            // Set up color stops
            for (int wasJustThere = 0, len = dirtyPieces.size(); wasJustThere < len; wasJustThere++) {
                // Keys of a SparseIntArray come back in ascending order. Each stop contributes its
                // colour twice, at its own angle and at the next stop's angle, with the last
                // running to 360. Stops {0: red, 120: blue} give colours [red, red, blue, blue] at
                // [0, 1/3, 1/3, 1], a hard edge at 120 degrees.
                final int swcol = dirtyPieces.valueAt(wasJustThere); // Color
                sweepColors[wasJustThere * 2] = swcol;
                sweepColors[wasJustThere * 2 + 1] = swcol;

                final int swp1 = dirtyPieces.keyAt(wasJustThere); // Position 1
                final int swp2f;
                if (wasJustThere + 1 >= dirtyPieces.size()) {
                    swp2f = 360;
                } else {
                    swp2f = dirtyPieces.keyAt(wasJustThere + 1); // Position 2
                }
                sweepColorPositions[wasJustThere * 2] = swp1 / 360F;
                sweepColorPositions[wasJustThere * 2 + 1] = swp2f / 360F;
            }
            if (arrayColorsFully == 0) { // No colour samples, fall back to a fixed colour
                final int centerMaker = 0xFF1A73E8;
                fillEdges.setShader(new SweepGradient(finalCanvas.getWidth() / 2F, finalCanvas.getHeight() / 2F, new int[] {centerMaker, centerMaker}, new float[] {0.5F, 1}));
                finalCanvas.drawRect(0, 0, finalCanvas.getWidth(), finalCanvas.getHeight(), fillEdges);
                fillEdges.setShader(null);
            } else if ((arrayColorsFully == 4) && (sweepColors[0] == sweepColors[1]) && (sweepColors[1] != sweepColors[2])) { // Only 2 colors, need to force the gradient to be visible
                fillEdges.setShader(new SweepGradient(finalCanvas.getWidth() / 2F, finalCanvas.getHeight() / 2F, sweepColors, sweepColorPositions));
                finalCanvas.drawRect(0, 0, finalCanvas.getWidth(), finalCanvas.getHeight(), fillEdges);
                fillEdges.setShader(null);
            } else if ((arrayColorsFully == 4) && (sweepColors[0] == sweepColors[1]) && (sweepColors[1] == sweepColors[2]) && (sweepColors[2] == sweepColors[3])) { // Only 1 color
                finalCanvas.drawColor(sweepColors[0]);
            } else {
                fillEdges.setShader(new SweepGradient(finalCanvas.getWidth() / 2F, finalCanvas.getHeight() / 2F, sweepColors, sweepColorPositions));
                finalCanvas.drawRect(0, 0, finalCanvas.getWidth(), finalCanvas.getHeight(), fillEdges);
                fillEdges.setShader(null);
            }
            // The save comes after the gradient so the restore below removes the scale,
            // translation and clip but keeps the painted sweep.
            dlx = finalCanvas.save();
        } catch (final Throwable e) {
            circleBox.reset();
            throw e;
        }
        try {
            // The source is scaled by appearance.size about the canvas centre, then shifted by the
            // centring offset before the clip is applied.
            finalCanvas.scale(appearance.size, appearance.size, finalCanvas.getWidth() / 2F, finalCanvas.getHeight() / 2F);
        } catch (final Throwable e) {
            finalCanvas.restoreToCount(dlx);
            throw e;
        }
        try {
            finalCanvas.translate(offset, offset);
            finalCanvas.clipPath(circleBox);
            finalCanvas.setDensity(blurred.getDensity());
            finalCanvas.drawBitmap(blurred, 0, 0, fillEdges);
            finalCanvas.restoreToCount(dlx);
        } catch (final Throwable e) {
            // A failed clip or draw leaves only the sweep background
        }
        finalCanvas.setBitmap(null);
        circleBox.reset();

        final int dexs;
        // The marker is replaced with the first gradient colour at alpha 0x7D, which is 125. That
        // non-zero value then selects the shadow background below.
        if (267461462 == appearance.count) {
            dexs = Color.argb(0x7D, Color.red(sweepColors[0]), Color.green(sweepColors[0]), Color.blue(sweepColors[0]));
            appearance.count = dexs;
        }
        final int primaryColor = appearance.count;

        // Round it into the icon shape
        Bitmap outputIcon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final Bitmap mask = Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8);
        final Paint tintablePaint = paintPool.getResetPaint();
        final Canvas canvas = canvasPool.prepareCanvas();
        // From here the sweep bitmap is cut into the icon shape, the same way drawColoredIcon cuts
        // the blurred image.
        final Matrix boundsMatrix = (Matrix) matrixPool.get();
        canvas.setBitmap(mask);
        canvas.setDensity(sweepBitmap.getDensity());
        final int save = canvas.save();
        final float vp;
        try {
            final Path path = pathPool[0].get();
            boundsMatrix.setScale(size / 100F, size / 100F);
            shape.path.getPath().transform(boundsMatrix, path);

            vp = size / 2F;
            canvas.scale(shape.shapeScale, shape.shapeScale, vp, vp);
            canvas.drawPath(path, tintablePaint);

            path.reset();
            boundsMatrix.reset();
        } finally {
            canvas.restoreToCount(save);
        }
        // Any non-zero appearance.count means the sweep icon is drawn inset on a shadow-backed
        // bitmap; unlike drawColoredIcon, the value is used as given.
        final boolean hideSystemOverlay = primaryColor != 0;
        canvas.setBitmap(outputIcon);
        if (!hideSystemOverlay) {
            drawBackground(canvas);
        }

        // The sweep bitmap is stretched to the output size, for example from 192 down to 144, and
        // the mask supplies the shape.
        final Shader sweepShader = new BitmapShader(sweepBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        boundsMatrix.reset();
        boundsMatrix.setScale((float) outputIcon.getWidth() / sweepBitmap.getWidth(), (float) outputIcon.getHeight() / sweepBitmap.getHeight());
        boundsMatrix.postScale(1F, 1F, outputIcon.getWidth() / 2F, outputIcon.getHeight() / 2F);
        sweepShader.setLocalMatrix(boundsMatrix);
        tintablePaint.setShader(sweepShader);

        // With a factor of 1 the clip covers the whole output, from 0 to its width and height.
        final float width = outputIcon.getWidth() * 1F;
        final float height = outputIcon.getHeight() * 1F;
        final float x = (outputIcon.getWidth() / 2) - (width / 2F);
        final float y = (outputIcon.getHeight() / 2) - (height / 2F);
        final int sc = canvas.save();
        try {
            canvas.clipRect(x, y, width + x, height + y);
            canvas.setDensity(mask.getDensity());
            canvas.drawBitmap(mask, 0, 0, tintablePaint);
        } finally {
            canvas.restoreToCount(sc);
        }
        canvas.setBitmap(null);
        boundsMatrix.reset();
        tintablePaint.setShader(null);
        // This uses the same shadow composition as drawColoredIcon: background, shape filled with
        // the primary colour, then the icon inset by 4 px.
        if (hideSystemOverlay) {
            final Bitmap shadowIcon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            int s0 = save;
            try {
                canvas.setBitmap(shadowIcon);
                s0 = canvas.save();
                drawBackground(canvas);

                final Path path = pathPool[0].get();
                boundsMatrix.setScale(size / 100F, size / 100F);
                shape.path.getPath().transform(boundsMatrix, path);

                tintablePaint.setColor(primaryColor);
                canvas.scale(shape.shapeScale, shape.shapeScale, vp, vp);
                canvas.drawPath(path, tintablePaint);
                tintablePaint.setColor(Color.WHITE);

                path.reset();
                boundsMatrix.reset();
            } catch (final Throwable e) {
                canvas.restoreToCount(s0);
                throw e;
            }

            canvas.restoreToCount(s0);
            final Rect dst = new Rect(0, 0, outputIcon.getWidth(), outputIcon.getHeight());
            dst.inset(4, 4);

            canvas.drawBitmap(outputIcon, null, dst, tintablePaint);
            canvas.setBitmap(null);
            outputIcon = shadowIcon;
        }
        return outputIcon;
    }

    public static CornerSpec createBuffer(final int cornerCount) {
        return new CornerSpec(cornerCount, 2);
    }

    /**
     * Walks the outline the same way as renderSweepIcon but returns the source-sized sweep bitmap
     * itself, with the source drawn inside the scaled clip. It does no shape masking, centring
     * offset or shadow, and never changes appearance.count. It returns null under the same 45-jump
     * limit.
     */
    public static Bitmap renderSweepIconSimple(@NonNull final IconShape shape, @NonNull final Bitmap blurred, @NonNull final ShapeAppearance appearance) {
        final double[] lastRgb = (double[]) colorBufferA.get();
        final double[] currRgb = (double[]) colorBufferB.get();
        final SparseIntArray dirtyPieces = new SparseIntArray(360);
        final Matrix tmp = (Matrix) matrixPool.get();

        // Object Box
        final int minSide = Math.min(blurred.getWidth(), blurred.getHeight());
        tmp.setScale(minSide / 100F, minSide / 100F);
        final float halfPenPerc = -(appearance.width / 2F);
        final float PercY = -(appearance.height / 2F);
        tmp.postTranslate(halfPenPerc, PercY < 0 ? PercY - 1 : PercY);

        // Corner transform
        final float frame = minSide / 2F;
        final IconShape cornerType = appearance.cornerType;
        tmp.postScale(cornerType.scale() / appearance.size, cornerType.scale() / appearance.size, frame, frame);
        tmp.postScale(cornerType.offset(), cornerType.offset(), frame, frame);
        final IconShape gradType = cornerType.equals(IconShape.ROUNDED) ? IconShape.CIRCLE : cornerType;

        // Corner Sizer
        final Path seeHole = gradType.path.getPath();
        final Path circleBox = pathPool[0].get();

        // Object mask
        seeHole.transform(tmp, circleBox);
        final PathMeasure mk = new PathMeasure(circleBox, false);
        final float[] pos = new float[2];

        Path depth = null;
        PathMeasure depthpm = null;
        if (cornerType.hasInnerPath() && !shape.hasInnerPath() && !shape.equals(IconShape.OVAL)) {
            depth = pathPool[1].get();

            tmp.reset();
            tmp.setScale(.85F, .85F);
            circleBox.transform(tmp, depth);
            depthpm = new PathMeasure(depth, false);
        }

        // Walk the outline and record the angles where the edge colour changes
        final double halfSide = minSide / 2;
        // The rest of the walk follows renderSweepIcon, with differences noted below.
        int prevy = 0;
        int fillColor = 0;
        int last_fillColor = 0;
        int extraBeat = 0;
        boolean complete = true;
        for (int i = 0; i < 360; i++) {
            mk.getPosTan((mk.getLength() * i) / 359F, pos, null);
            final int x = MathUtils.roundToInt(pos[0]);
            final int boxLineb = minSide - 1;
            final int x1 = MathUtils.clamp(x, boxLineb);
            final int y1 = MathUtils.clamp(MathUtils.roundToInt(pos[1]), boxLineb);

            double tan = Math.atan2(x1 - halfSide, halfSide - y1);
            // Math.round rounds halves up rather than away from zero, so an angle of -0.5 gives 0
            // here but -1 in renderSweepIcon before the 270 shift.
            int degreesTop = (int) ((Math.round(Math.toDegrees(tan)) + 270L) % 360L);
            int c = blurred.getPixel(x1, y1);
            if (Color.alpha(c) < 249) {
                prevy = y1;
                continue;
            }
            // The reference colour is seeded only when sample 0 itself is opaque. Since every
            // angle is at least 0, that colour is always stored at key 0 as well.
            if (i == 0) {
                ColorMath.toComponents(c, lastRgb);
                dirtyPieces.put(degreesTop, c);

                // up down
                if (degreesTop >= 0) {
                    dirtyPieces.put(0, c);
                }
                last_fillColor = c;
                prevy = y1;
                continue;
            }
            boolean wayed = false;
            if (c != last_fillColor) {
                ColorMath.toComponents(c, currRgb);
                double dyt2 = colorDistance(lastRgb, currRgb);
                if (dyt2 > 17) {
                    if (++extraBeat > 45) {
                        complete = false;
                        break;
                    }
                } else if (!(dyt2 <= 0.5)) {
                    dirtyPieces.put(degreesTop, c);

                    // up down
                    if (degreesTop >= prevy) {
                        dirtyPieces.put(0, c);
                        prevy = degreesTop;
                    }

                    for (int ytr = 0; ytr < currRgb.length && ytr < lastRgb.length; ytr++) {
                        lastRgb[ytr] = currRgb[ytr];
                    }
                    wayed = true;
                }
            }
            if (wayed) {
                if (depth == null && depthpm != null) {
                    depthpm.getPosTan((depthpm.getLength() * i) / 359F, pos, null);
                    final int next_color = blurred.getPixel(MathUtils.clamp(MathUtils.roundToInt(pos[0]), boxLineb), MathUtils.clamp(MathUtils.roundToInt(pos[1]), boxLineb));
                    if (next_color != fillColor && next_color != c) {
                        ColorMath.toComponents(next_color, currRgb);
                        colorDistance(lastRgb, currRgb);
                    }
                }
                // The reference colour advances only with a recorded stop, so slow drifts below
                // 0.5 per step are compared against the last stop, not the previous sample.
                last_fillColor = c;
            } else {
                prevy = y1;
            }
        }

        if (depth != null) {
            depth.reset();
        }
        if (!complete) {
            circleBox.reset();
            return null;
        }

        final Paint fillEdges = paintPool.getResetPaint();
        final Canvas finalCanvas = canvasPool.prepareCanvas();

        // The output matches the source size, so the source is drawn at (0, 0) with no centring
        // offset.
        final Bitmap sweepBitmap = Bitmap.createBitmap(blurred.getWidth(), blurred.getHeight(), Bitmap.Config.ARGB_8888);
        sweepBitmap.eraseColor(fillColor);
        final int arrayColorsFully = dirtyPieces.size() * 2;      // 2x for sharp color lines (no gradient)
        final int[] sweepColors = new int[arrayColorsFully];
        final float[] sweepColorPositions = new float[dirtyPieces.size() * 2];
        final int dlx;
        try {
            finalCanvas.setBitmap(sweepBitmap);

            // Set up color stops
            for (int wasJustThere = 0, len = dirtyPieces.size(); wasJustThere < len; wasJustThere++) {
                final int swcol = dirtyPieces.valueAt(wasJustThere); // Color
                sweepColors[wasJustThere * 2] = swcol;
                sweepColors[wasJustThere * 2 + 1] = swcol;

                final int swp1 = dirtyPieces.keyAt(wasJustThere); // Position 1
                final int swp2f;
                if (wasJustThere + 1 >= dirtyPieces.size()) {
                    swp2f = 360;
                } else {
                    swp2f = dirtyPieces.keyAt(wasJustThere + 1); // Position 2
                }
                sweepColorPositions[wasJustThere * 2] = swp1 / 360F;
                sweepColorPositions[wasJustThere * 2 + 1] = swp2f / 360F;
            }
            if (arrayColorsFully == 0) { // No colour samples, fall back to a fixed colour
                final int centerMaker = 0xFF1A73E8;
                fillEdges.setShader(new SweepGradient(finalCanvas.getWidth() / 2F, finalCanvas.getHeight() / 2F, new int[] {centerMaker, centerMaker}, new float[] {0.5F, 1}));
                finalCanvas.drawRect(0, 0, finalCanvas.getWidth(), finalCanvas.getHeight(), fillEdges);
                fillEdges.setShader(null);
            } else if ((arrayColorsFully == 4) && (sweepColors[0] == sweepColors[1]) && (sweepColors[1] != sweepColors[2])) { // Only 2 colors, need to force the gradient to be visible
                fillEdges.setShader(new SweepGradient(finalCanvas.getWidth() / 2F, finalCanvas.getHeight() / 2F, sweepColors, sweepColorPositions));
                finalCanvas.drawRect(0, 0, finalCanvas.getWidth(), finalCanvas.getHeight(), fillEdges);
                fillEdges.setShader(null);
            } else if ((arrayColorsFully == 4) && (sweepColors[0] == sweepColors[1]) && (sweepColors[1] == sweepColors[2]) && (sweepColors[2] == sweepColors[3])) { // Only 1 color
                finalCanvas.drawColor(sweepColors[0]);
            } else {
                fillEdges.setShader(new SweepGradient(finalCanvas.getWidth() / 2F, finalCanvas.getHeight() / 2F, sweepColors, sweepColorPositions));
                finalCanvas.drawRect(0, 0, finalCanvas.getWidth(), finalCanvas.getHeight(), fillEdges);
                fillEdges.setShader(null);
            }
            dlx = finalCanvas.save();
        } catch (final Throwable e) {
            circleBox.reset();
            throw e;
        }
        try {
            // The scale pivots on the source's centre, which is also this bitmap's centre.
            finalCanvas.scale(appearance.size, appearance.size, blurred.getWidth() / 2F, blurred.getHeight() / 2F);
        } catch (final Throwable e) {
            finalCanvas.restoreToCount(dlx);
            throw e;
        }
        try {
            finalCanvas.clipPath(circleBox);
            finalCanvas.setDensity(blurred.getDensity());
            finalCanvas.drawBitmap(blurred, 0, 0, fillEdges);
            finalCanvas.restoreToCount(dlx);
        } catch (final Throwable e) {
            // A failed clip or draw leaves only the sweep background
        }
        finalCanvas.setBitmap(null);
        circleBox.reset();
        return sweepBitmap;
    }

    /**
     * Builds a soft shadow for a shape. A two-layer MaskedLayerDrawable, white behind and red in
     * front, is clipped to the shape and drawn at IconShaper.iconSize, or 144 when that is not
     * positive. Its alpha is then extracted and drawn twice at low alpha, the second copy shifted
     * down.
     */
    public static Bitmap createShadowBitmap(@NonNull final IconShape clip) {
        // layer
        final Drawable drawable = new ColorDrawable(Color.WHITE);
        final Drawable dr = new ColorDrawable(Color.RED);
        final MaskedLayerDrawable dv = new MaskedLayerDrawable(null, null);

        // Background and foreground go into child slots 0 and 1, each with this drawable as
        // callback and its configuration flags merged into the layer state.
        final ChildDrawable background = new ChildDrawable(dv.layerState.density);
        background.drawable = drawable;
        drawable.setCallback(dv);
        dv.layerState.changingConfigurations |= background.drawable.getChangingConfigurations();
        LayerState state = dv.layerState;
        state.children[0] = background;
        state.opacityChecked = false;
        state.statefulChecked = false;

        final ChildDrawable foreground = new ChildDrawable(dv.layerState.density);
        foreground.drawable = dr;
        dr.setCallback(dv);
        dv.layerState.changingConfigurations |= foreground.drawable.getChangingConfigurations();
        state = dv.layerState;
        state.children[1] = foreground;
        state.opacityChecked = false;
        state.statefulChecked = false;
        dv.layersInitialized = true;

        // maskShape is static on MaskedLayerDrawable, so setting it is not limited to this
        // drawable instance.
        MaskedLayerDrawable.maskShape = clip;
        dv.cachedMask = null;
        dv.maskPath = clip.path.getPath();
        // Update clip region
        final Path circleHole2 = MaskedLayerDrawable.sharedMaskPath;
        // The shared mask path, when present, is cleared and refilled from buildMaskPath so it
        // reflects the new shape.
        if (circleHole2 != null) {
            circleHole2.reset();
            MaskedLayerDrawable.sharedMaskPath.addPath(MaskedLayerDrawable.buildMaskPath());
        }
        if (dv.getBounds().width() > 0 && dv.getBounds().width() > 0) {
            dv.updateLayerBounds(dv.getBounds());
            dv.invalidateSelf();
        }
        int cached_size = IconShaper.iconSize;
        // A non-positive iconSize falls back to 144 px.
        final int width = cached_size > 0 ? cached_size : 144;

        final Canvas destCanvas = new Canvas();

        final Bitmap destBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        destCanvas.setBitmap(destBitmap);
        dv.setBounds(0, 0, destBitmap.getWidth(), destBitmap.getHeight());
        // The first draw is cleared by eraseColor(0), so the bitmap holds only the second draw,
        // made inside a save and restore.
        dv.draw(destCanvas);

        destBitmap.eraseColor(0);
        final int save = destCanvas.save();
        try {
            dv.draw(destCanvas);
        } finally {
            destCanvas.restoreToCount(save);
        }

        destCanvas.setBitmap(null);

        // The EffectCache fields are used by their casts. floatBuffer is the Paint given to
        // extractAlpha, matrix is the int[] that receives its offsets, effects is the Canvas, and
        // camera is the Paint used for the shadow copies.
        final EffectCache effectCache = new EffectCache(width);
        final Bitmap result_map;

        synchronized (effectCache) {
            // extractAlpha writes into the int[] the x and y offsets of the alpha bitmap relative
            // to the source, so drawing at those offsets keeps it aligned.
            final Bitmap alphaMask = destBitmap.extractAlpha((Paint) effectCache.floatBuffer, (int[]) effectCache.matrix);

            final int cacheSize = effectCache.cacheSize;
            result_map = Bitmap.createBitmap(cacheSize, cacheSize, Bitmap.Config.ARGB_8888);

            ((Canvas) effectCache.effects).setBitmap(result_map);
            ((Paint) effectCache.camera).setAlpha(15);
            // The first copy goes at the extracted offsets with alpha 15, as a faint halo.
            int[] offsets = (int[]) effectCache.matrix;
            ((Canvas) effectCache.effects).drawBitmap(alphaMask, offsets[0], offsets[1], (Paint) effectCache.camera);
            ((Paint) effectCache.camera).setAlpha(30);
            offsets = (int[]) effectCache.matrix;
            // The second copy, at alpha 30, is shifted down by cacheSize × 0.015833333; for a
            // cacheSize of 144 that is about 2.28 px.
            final float left = offsets[0];
            final float top = offsets[1];
            ((Canvas) effectCache.effects).drawBitmap(alphaMask, left, effectCache.cacheSize * 0.015833333F + top, (Paint) effectCache.camera);
            ((Canvas) effectCache.effects).setBitmap(null);
        }
        return result_map;
    }

    /**
     * Stretches the shape shadow over the whole canvas, building it first when none is cached.
     */
    public static void drawBackground(@NonNull final Canvas canvas) {
        // The shadow is built only when none is cached and the current shape differs from
        // lastShape. Since lastShape starts null, the first call builds for any non-null shape.
        if (cachedIcon == null) {

            final IconShape currentShape = PrimeHelper.getIconShape(PrimeHelper.appContext);
            if (lastShape != currentShape) {
                cachedIcon = createShadowBitmap(currentShape);
                lastShape = currentShape;
            }
        }
        final Bitmap b = cachedIcon;
        if (b != null) {
            int width = b.getWidth();
            int height = cachedIcon.getHeight();
            // The source rectangle comes from the shadow's dimensions and the destination from the
            // canvas's, so drawBitmap scales the shadow to fill the canvas.
            final Rect srcRect = offsetTransforms[0].sizedRect(width, height);

            width = canvas.getWidth();
            height = canvas.getHeight();
            final Rect dstRect = offsetTransforms[1].sizedRect(width, height);

            final Paint tintablePaint = paintPool.getResetPaint();
            canvas.drawBitmap(b, srcRect, dstRect, tintablePaint);
        }
    }

    /**
     * Null-safe equality. Two nulls are equal, a null and a non-null are not, and otherwise the
     * first argument's equals decides.
     */
    public static boolean objectsEqual(Object first, Object second) {
        if (first != null) {
            return first.equals(second);
        }
        return second == null;
    }

    static {
        // No shadow is built yet: null lets the first shape, DEFAULT included, build one.
        lastShape = null;
        final Class[] params;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params = new Class[] {int.class, int.class, String.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class};

            try {
                AssetManager.class.getMethod("setConfiguration", params);
            } catch (final NoSuchMethodException nm) {
                // Not present on this platform version
            }
        } else {
            params = new Class[] {int.class, int.class, String.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class};
            try {
                AssetManager.class.getMethod("setConfiguration", params);
            } catch (final NoSuchMethodException nm) {
                // Not present on this platform version
            }
        }
        // Icon mask data is read only on API 26 and up, the level of Build.VERSION_CODES.O.
        final int sdkInt = Build.VERSION.SDK_INT;
        final String iconMask;
        if (sdkInt >= 26) {
            final Resources resources = Resources.getSystem();
            // The platform string resource config_icon_mask is looked up by name in the android
            // package of the system resources.
            final int iconResId = resources.getIdentifier("config_icon_mask", "string", "android");
            iconMask = resources.getString(iconResId);
        } else {
            iconMask = "";
        }
        // Each run of whitespace or line breaks becomes a single space, so "a\r\n  b" becomes "a
        // b". Below API 26 a fixed path string is stored instead.
        iconMaskPath = sdkInt >= 26 ? Pattern.compile("[\\r\\n\\s]+").matcher(iconMask).replaceAll(" ") : "M50 0A50 50,0,1,1,50 100A50 50,0,1,1,50 0";
    }
}
