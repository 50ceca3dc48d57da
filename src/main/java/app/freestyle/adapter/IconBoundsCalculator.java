/*
 * Measures where the visible pixels of an icon bitmap lie. A single shared instance, created
 * lazily under LOCK, owns a square alpha-only scratch bitmap and per-row edge arrays.
 * computeBounds draws the source into that bitmap, copies out the alpha bytes and records each
 * row's leftmost and rightmost pixel above alpha 40. It then fills gaps with interpolate and
 * returns the bounding box together with a box grown from the shape's center. Because these
 * buffers are shared fields, calls to computeBounds must not overlap across threads.
 */
package app.freestyle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import app.core.FeatureFlags;

import java.nio.ByteBuffer;
import java.util.Random;

public final class IconBoundsCalculator {

    /**
     * The first caller's Context fixes size; later callers get the same instance whatever Context
     * they pass.
     */
    public static IconBoundsCalculator getInstance(Context c) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new IconBoundsCalculator(c);
            }
        }
        return instance;
    }

    public static final Object LOCK = new Object();
    public static IconBoundsCalculator instance;

    public final byte[] alphaPixels;
    public final Bitmap bitmap;
    public final Canvas canvas;

    public final int size;

    /**
     * x distance of left-most pixel
     */
    public final float[] leftEdges;

    /**
     * x distance of right-most pixel
     */
    public final float[] rightEdges;

    public IconBoundsCalculator(Context c) {
        // Twice 48 dp on each side; the area is square, so larger sources are fitted by their
        // longer side.
        size = FeatureFlags.dpToPx(48, c.getResources().getDisplayMetrics()) * 2;
        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8);
        canvas = new Canvas(bitmap);

        // One byte per pixel, matching ALPHA_8, so copyPixelsToBuffer can fill this array
        // directly.
        alphaPixels = new byte[size * size];
        int[] pixels = new int[size * size];

        // One entry per row of the scratch area; -1 marks a row with no visible pixel.
        leftEdges = new float[size];
        rightEdges = new float[size];

        Rect boxRect = new Rect();
        Rect bounds = new Rect();
        Bitmap bmpPixels = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bmpPixels);
        Paint paintPixels = new Paint();
        paintPixels.setColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

        Paint strokePaint = new Paint();
        strokePaint.setStrokeWidth(2 * c.getResources().getDisplayMetrics().density);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        Matrix matrix = new Matrix();
        int[] colorByRGB = new int[size * size];

        Random rand = new Random();
    }

    /**
     * Fills in the missing points (<= -1) between {@code start} and {@code end} along straight
     * segments, walking back over earlier points to keep the concavity given by {@code dir}.
     *
     * @param dir 1 for the left edges, -1 for the right edges.
     */
    public static void interpolate(int dir, int start, int end, float[] points) {
        // slopes[j] keeps the slope of the segment that last covered point j, and the walk-back
        // test reads it.
        float[] slopes = new float[points.length - 1];
        // Start from the left + 1 pixel and corresponding index
        float lastSlope = Float.MAX_VALUE;
        int lastStart = -1;

        for (int i = start + 1; i <= end; i++) {
            // Rows at -1 are skipped here and later overwritten by the line through their
            // neighbours.
            if (points[i] <= -1) continue;

            // Check if we need to start a new segment
            if (lastSlope == Float.MAX_VALUE) {
                // The first known point after start opens a segment from start itself.
                lastStart = start;
            } else {
                // When the new slope bends against dir, lastStart steps back toward start until
                // the segment to i bends no less than the slope stored at lastStart.
                float slope = (points[i] - points[lastStart]) / (i - lastStart);

                // check the concavity of this set of points
                if (dir * (slope - lastSlope) < 0) {
                    // Walk back until the segment to the current point keeps the concavity
                    do {
                        if (lastStart <= start) {
                            break;
                        }
                        lastStart--;
                    } while (!(dir * ((points[i] - points[lastStart]) / (i - lastStart)
                            - slopes[lastStart]) >= 0));
                }
            }
            // Example: points 10, -1, 8 from start give slope (8 - 10) / 2 = -1, and the missing
            // point becomes 9.
            lastSlope = (points[i] - points[lastStart]) / (i - lastStart);
            // Points from lastStart up to i are rewritten on the line, including known points
            // passed over by a walk back.
            for (int j = lastStart; j < i; j++) {
                slopes[j] = lastSlope;
                points[j] = points[lastStart] + lastSlope * (j - lastStart);
            }
            lastStart = i;
        }
    }

    /**
     * Returns {bounds, strokeBox}; both stay all zero when no pixel has alpha above 40. bounds is
     * inclusive, so right and bottom are the last visible column and row.
     */
    public final Rect[] computeBounds(Bitmap source) {
        Rect bounds = new Rect();
        Rect strokeBox = new Rect();
        Rect[] rects = new Rect[] {bounds, strokeBox};

        int width = source.getWidth();
        int height = source.getHeight();
        int size = this.size;
        if (width <= 0 || height <= 0) {
            // Missing dimension, fall back to the canvas size
            width = (width > 0 && width <= size) ? width : size;
            height = (height > 0 && height <= size) ? height : size;
        } else if (width > size || height > size) {
            // Scales by the longer side; with size 288, a 400x200 source becomes 288x144.
            int max = Math.max(width, height);
            width = width * size / max;
            height = height * size / max;
        }

        // Render the bitmap
        bitmap.eraseColor(Color.TRANSPARENT);
        canvas.drawBitmap(source,
                new Rect(0, 0, source.getWidth(), source.getHeight()),
                new Rect(0, 0, width, height), null);

        byte[] alphaPixels = this.alphaPixels;
        ByteBuffer buffer = ByteBuffer.wrap(alphaPixels);
        buffer.rewind();
        bitmap.copyPixelsToBuffer(buffer);

        // Find the boundary
        int offset = 0;
        // The scan treats each buffer row as size bytes long and skips the part beyond width.
        int offsetDiff = size - width;

        int left = size + 1;
        int right = -1;
        int top = -1;
        int bottom = -1;

        for (int y = 0; y < height; y++) {
            int leftY = -1;
            int rightY = -1;
            for (int x = 0; x < width; x++) {
                if ((alphaPixels[offset++] & 0xFF) > 40) {
                    if (leftY == -1) {
                        leftY = x;
                    }
                    rightY = x;
                }
            }
            offset += offsetDiff;

            leftEdges[y] = leftY;
            rightEdges[y] = rightY;

            if (leftY != -1) {
                if (top == -1) {
                    top = y;
                }
                bottom = y;
                left = Math.min(left, leftY);
                right = Math.max(right, rightY);
            }
        }
        // Nothing visible: return before interpolate, which needs a real top and bottom.
        if (top == -1 || right == -1) {
            return rects;
        }

        // Fill in left/right points are missing from a path for concave/convex shapes.
        interpolate(1, top, bottom, leftEdges);
        interpolate(-1, top, bottom, rightEdges);

        for (int y = 0; y < height; y++) {
            if (leftEdges[y] > -1) {
                float rightEdge = rightEdges[y];
            }
        }

        bounds.left = left;
        bounds.right = right;
        bounds.top = top;
        bounds.bottom = bottom;

        // Create the stroke box
        strokeBox.left = (int) ((left + right) / 2);
        strokeBox.right = (int) ((left + right) / 2);
        strokeBox.top = (int) ((top + bottom) / 2);
        strokeBox.bottom = (int) ((top + bottom) / 2);
        strokeBox.inset(-1, -1);

        while (strokeBox.left > 0 && strokeBox.top > 0
                && (alphaPixels[strokeBox.top * size + strokeBox.left] & 0xFF) > 40
                && (alphaPixels[strokeBox.top * size + strokeBox.right] & 0xFF) > 40
                && (alphaPixels[strokeBox.bottom * size + strokeBox.left] & 0xFF) > 40
                && (alphaPixels[strokeBox.bottom * size + strokeBox.right] & 0xFF) > 40) {
            // Expand the rect to box stroke mask will be drawn at.
            strokeBox.left -= 1;
            strokeBox.right += 1;
            strokeBox.top -= 1;
            strokeBox.bottom += 1;
        }

        return rects;
    }
}
