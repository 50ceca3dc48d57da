/*
 * Draws an animated colored border along the edges of a surface. The border is inset by half the
 * stroke width, has separate top and bottom corner radii, and can have a notch that dips down from
 * the top edge. onSurfaceChanged supplies the size, then rebuilds the outline through updatePath
 * and builds a sweep gradient centered on the surface. loadSettings and applySettings supply
 * stroke width, stamp type, cycle time, radii, notch geometry and alpha, taken either from the
 * item or from shared preferences. Each draw turns elapsed time into an angle and counter-rotates
 * the outline against a rotated canvas, so the outline stays still while the gradient turns, drawn
 * either as a solid stroke or as a row of stamped shapes. updatePath and draw share the outline
 * path under a lock on that path.
 */
package app.lighting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.SweepGradient;

import androidx.core.graphics.PathParser;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.rgbLight.RGBLightItem;

import app.livewallpaper.JalraRo;
import app.util5.AppUtils;

public final class MarqueeBorder extends JalraRo {

    public Context context;
    public RGBLightItem lightItem;
    /**
     * Parsed stamp outlines for types 1 to 7. Each is built on first use in setBorderStyle and
     * kept unscaled, so it can be rescaled for any stroke width.
     */
    public Path shape1Path;
    public Path shape2Path;
    public Path shape3Path;
    public Path shape4Path;
    public Path shape5Path;
    public Path shape6Path;
    public Path shape7Path;
    /**
     * Sweep gradient centered on the surface; it stays null until both a size and at least two
     * colors are known.
     */
    public SweepGradient gradient;
    public Matrix scaleMatrix;
    /**
     * Stamp for the dashed style, already scaled to the stroke width and centered on the origin;
     * null means a solid stroke.
     */
    public Path borderPath;
    /**
     * Scratch path reused on every frame, first for the rotated stamp and then for the rotated
     * outline.
     */
    public Path transformedPath;
    public int strokeWidth = 20;
    public Paint paint;
    public Matrix rotateMatrix;
    /**
     * Path effect of a freshly made paint, put back when the solid style (type 0) is chosen.
     */
    public PathEffect defaultPathEffect;
    public int[] colors;
    /**
     * Wall-clock milliseconds when the current cycle began; 0 means the next draw starts a new
     * cycle.
     */
    public long startTime;
    /**
     * Fraction of the cycle done, from 0 to 1. It keeps its last value while cycleTime is 0, which
     * freezes the animation.
     */
    public float progress;
    /**
     * Length of one full rotation in milliseconds; 0 stops the animation.
     */
    public int cycleTime = 10000;
    /** The light's alpha (its brightness). */
    public int alpha = 255;

    /**
     * Scratch rectangle reused for each corner arc in updatePath.
     */
    public final RectF rc;
    /**
     * Border outline in surface pixels. It is guarded by its own monitor because updatePath
     * rebuilds it while draw reads it.
     */
    public final Path path = new Path();
    /**
     * Corner radii in pixels, one shared by the two top corners and one by the two bottom corners.
     */
    public int topRadius = 30;
    public int bottomRadius = 30;
    public boolean notchEnabled = false;
    /**
     * Surface size from onSurfaceChanged; 0 until the first call.
     */
    public int width;
    public int height;


    /**
     * Nothing is freed here; references are dropped in release.
     */
    @Override
    public final void onSurfaceDestroyed() {
    }

    /**
     * draw uses paint, the matrices and transformedPath, so draw must not run after this.
     */
    @Override
    public final void release() {
        context = null;
        lightItem = null;
        transformedPath = null;
        paint = null;
        rotateMatrix = null;
        defaultPathEffect = null;
        shape1Path = null;
        shape2Path = null;
        shape3Path = null;
        shape4Path = null;
        shape5Path = null;
        shape6Path = null;
        shape7Path = null;
        borderPath = null;
        gradient = null;
        scaleMatrix = null;
    }

    public MarqueeBorder(Context context) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(strokeWidth);
        // The default effect is read before any stamp effect is set, so type 0 can later restore
        // it.
        defaultPathEffect = paint.getPathEffect();
        rotateMatrix = new Matrix();
        scaleMatrix = new Matrix();
        transformedPath = new Path();
        // The default colors begin and end with red, so the sweep has no seam where 360 degrees
        // meets 0.
        colors = new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.RED};
        rc = new RectF();
    }

    @Override
    public final void onSurfaceChanged(int w, int h) {
        // Calls with an unchanged size do nothing and keep the current outline and gradient.
        if (width != w || height != h) {
            width = w;
            height = h;
            updatePath();
            if (colors != null && colors.length > 1) {
                // The gradient is centered on the surface, the same point draw rotates around; a
                // null positions array spaces the colors evenly.
                gradient = new SweepGradient(
                        width / 2f,
                        height / 2f,
                        colors,
                        null
                );
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // With cycleTime 10000 and 2500 ms elapsed, progress is 0.25 and degree becomes 90.
        if (cycleTime != 0) {
            // A zero startTime marks a new cycle, which begins at this frame.
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            }
            long currentTime = System.currentTimeMillis() - startTime;
            // Once a full cycle has passed, both values reset, so this frame draws at progress 0
            // and the next frame starts a fresh cycle.
            if (currentTime > cycleTime) {
                currentTime = 0;
                startTime = 0;
            }

            progress = (float) currentTime / (float) cycleTime;
        }

        float degree = 360 * progress;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The stamp is turned by -degree around its own center, the origin. After the canvas turns
        // by +degree below, each stamp appears unrotated. TRANSLATE keeps that orientation along
        // the path, with stamps 2.5 stroke widths apart, e.g. 50 px for a 20 px stroke.
        if (borderPath != null) {
            scaleMatrix.setRotate(-degree);
            borderPath.transform(scaleMatrix, transformedPath);
            paint.setPathEffect(new PathDashPathEffect(transformedPath,
                    strokeWidth * 2.5f,
                    0,
                    PathDashPathEffect.Style.TRANSLATE));
        }
        // The outline turns by -degree around the surface center and the canvas by +degree around
        // the same point. On screen the outline therefore stays fixed, and only the gradient
        // shader, which follows the canvas, appears to rotate.
        rotateMatrix.setRotate(-degree, width / 2, height / 2);
        // The lock stops a concurrent updatePath from changing path while it is being copied.
        synchronized (path) {
            path.transform(rotateMatrix, transformedPath);
        }
        paint.setAlpha(alpha);
        // save and restore keep the rotation from carrying over to later drawing on this canvas.
        canvas.save();
        canvas.rotate(degree, width / 2, height / 2);
        paint.setShader(gradient);
        canvas.drawPath(transformedPath, paint);
        canvas.restore();
    }

    public final void setBorderStyle(int w, int type) {
        strokeWidth = w;
        paint.setStrokeWidth(w);

        // Type 0 clears the stamp for a solid stroke. Types 1 to 7 pick a shape, parsing its path
        // data once and caching it. Any other type leaves borderPath as it was.
        switch (type) {
            case 0:
                borderPath = null;
                paint.setPathEffect(defaultPathEffect);
                break;

            case 1:
                if (shape1Path == null) {
                    shape1Path = PathParser.createPathFromPathData(
                            "M 18.46 3.75 C 25.12 1.89 32.65 3.59 37.82 8.20 C 43.16 12.81 45.88 20.21 44.74 27.18 C 43.69 34.78 38.03 41.47 30.76 43.88 C 23.36 46.47 14.62 44.44 9.15 38.82 C 4.23 34.01 2.03 26.67 3.41 19.94 C 4.83 12.27 10.93 5.74 18.46 3.75 Z"
                    );
                }
                borderPath = shape1Path;
                break;

            case 2:
                if (shape2Path == null) {
                    shape2Path = PathParser.createPathFromPathData(
                            "M 5.34 22.45 C 4.11 17.06 6.33 10.09 12.07 8.35 C 17.17 6.76 22.05 10.57 24.00 15.08 C 25.87 10.65 30.69 7.12 35.64 8.41 C 41.91 9.96 44.31 17.91 42.29 23.48 C 40.07 28.44 34.62 30.36 30.62 33.53 C 28.09 35.62 25.61 37.93 24.02 40.84 C 21.66 36.37 17.40 33.33 13.14 30.83 C 9.86 28.84 6.34 26.38 5.34 22.45 Z"
                    );
                }
                borderPath = shape2Path;
                break;

            case 3:
                if (shape3Path == null) {
                    shape3Path = PathParser.createPathFromPathData(
                            "M 23.69 1.05 C 24.70 4.81 27.58 7.80 31.17 9.23 C 30.14 9.36 29.18 9.69 28.29 10.22 C 27.68 9.87 26.46 9.18 25.85 8.84 C 27.28 12.70 32.04 12.88 34.28 15.76 C 33.18 15.66 30.97 15.45 29.87 15.34 C 31.97 17.44 34.23 19.37 36.64 21.11 C 35.13 20.44 32.11 19.10 30.61 18.43 C 30.23 18.77 29.48 19.44 29.11 19.77 C 28.99 19.23 28.77 18.13 28.65 17.59 C 27.82 17.70 26.99 17.82 26.16 17.94 C 27.14 18.80 28.24 19.51 29.35 20.17 C 30.72 23.23 35.30 22.10 37.14 24.95 C 35.48 24.21 33.79 23.47 31.92 23.65 C 31.47 25.72 33.73 25.49 34.89 26.11 C 37.43 26.69 38.88 29.01 40.05 31.13 C 38.79 30.68 36.26 29.80 34.99 29.35 C 40.25 33.82 35.01 32.48 33.41 31.18 L 32.10 32.10 L 32.57 30.73 C 31.91 30.47 30.58 29.95 29.92 29.69 C 29.90 32.20 31.52 34.39 31.28 36.90 C 30.79 36.22 29.81 34.85 29.32 34.17 L 28.43 34.86 C 29.09 32.48 26.04 32.74 25.44 30.89 C 25.59 35.69 26.02 40.47 26.42 45.26 C 25.84 45.45 24.69 45.83 24.12 46.02 C 22.80 45.51 23.22 43.95 23.33 42.90 C 24.09 38.90 23.73 34.84 23.36 30.83 C 23.03 31.68 22.69 32.53 22.35 33.38 C 21.75 33.50 20.57 33.73 19.98 33.85 C 19.38 34.56 18.18 35.99 17.58 36.71 C 17.69 35.50 17.90 33.07 18.01 31.86 C 17.62 32.41 16.84 33.52 16.45 34.07 L 15.44 32.94 C 15.14 33.39 14.54 34.30 14.24 34.75 L 13.95 33.30 C 13.20 33.23 11.70 33.09 10.95 33.02 L 11.95 34.72 C 11.07 34.44 10.18 34.19 9.28 33.96 C 12.66 30.25 17.86 28.91 20.90 24.85 C 19.39 24.78 18.26 25.44 17.50 26.84 C 17.18 26.58 16.52 26.08 16.20 25.83 L 15.35 27.44 C 13.75 25.79 13.20 28.03 12.39 29.05 L 11.62 27.97 L 10.67 29.23 C 9.96 29.41 8.54 29.77 7.82 29.95 C 9.34 26.11 13.29 24.79 15.89 22.03 C 13.76 22.53 11.90 23.81 9.76 24.23 C 11.03 22.42 12.84 20.94 15.15 20.77 C 13.93 19.95 12.53 19.56 11.07 19.55 C 12.25 18.53 13.27 17.12 14.97 16.99 C 16.76 16.38 19.72 16.69 20.02 14.17 C 18.04 14.58 16.01 14.46 14.05 14.84 C 16.07 11.82 20.57 12.34 22.79 9.40 C 21.67 9.25 20.56 9.32 19.44 9.61 C 18.29 9.59 17.15 9.56 16.00 9.51 C 19.41 7.55 23.98 5.85 23.69 1.05 M 18.89 18.52 C 17.62 17.91 16.38 18.64 15.22 19.16 C 15.33 19.53 15.55 20.27 15.66 20.64 C 17.52 19.91 19.45 19.02 20.25 17.06 C 19.91 17.42 19.23 18.15 18.89 18.52 Z"
                    );
                }
                borderPath = shape3Path;
                break;

            case 4:
                if (shape4Path == null) {
                    shape4Path = PathParser.createPathFromPathData(
                            "M 14.75 2.52 C 16.72 1.83 18.79 2.39 20.48 3.50 C 22.73 6.68 23.43 10.77 22.45 14.53 C 21.70 17.18 18.73 19.36 15.98 18.14 C 10.11 15.57 9.16 5.88 14.75 2.52 Z M 27.52 3.51 C 29.24 2.38 31.35 1.82 33.35 2.56 C 38.84 5.98 37.87 15.59 32.02 18.13 C 29.29 19.30 26.34 17.19 25.57 14.55 C 24.57 10.79 25.27 6.69 27.52 3.51 Z M 2.47 16.56 C 3.79 15.27 5.00 13.34 7.13 13.63 C 10.62 14.38 12.06 17.91 13.19 20.89 C 13.20 21.71 13.24 23.34 13.26 24.16 C 12.17 26.10 10.76 28.54 8.10 27.80 C 3.20 26.83 1.61 20.92 2.47 16.56 Z M 34.81 20.87 C 35.91 18.24 36.94 15.03 39.90 13.98 C 42.27 12.65 44.13 15.05 45.54 16.58 C 46.36 20.92 44.80 26.80 39.93 27.80 C 37.26 28.57 35.84 26.13 34.73 24.19 C 34.75 23.36 34.79 21.70 34.81 20.87 Z M 21.08 22.01 C 23.00 21.53 25.00 21.54 26.92 22.01 C 33.43 24.53 38.24 31.01 38.53 38.01 C 38.78 40.09 37.52 41.84 36.43 43.47 C 32.32 46.08 27.50 44.42 24.00 41.62 C 20.50 44.42 15.68 46.08 11.57 43.48 C 9.61 41.13 8.92 38.02 9.85 35.08 C 11.17 29.23 15.48 24.18 21.08 22.01 Z"
                    );
                }
                borderPath = shape4Path;
                break;

            case 5:
                if (shape5Path == null) {
                    shape5Path = PathParser.createPathFromPathData(
                            "M 21.43 2.18 C 21.90 2.30 22.85 2.53 23.32 2.65 C 24.37 5.32 25.50 8.31 24.13 11.11 C 21.01 9.35 20.90 5.30 21.43 2.18 Z M 32.46 4.46 C 32.84 4.17 33.62 3.60 34.00 3.31 C 35.99 5.45 34.03 9.14 32.05 10.52 C 28.94 10.27 31.26 5.91 32.46 4.46 Z M 7.16 8.45 C 9.96 8.90 14.99 10.15 14.71 13.75 C 12.24 15.44 9.94 12.06 7.95 10.81 C 7.76 10.22 7.36 9.04 7.16 8.45 Z M 36.95 16.12 C 37.82 13.36 41.05 12.54 43.41 11.50 C 43.91 14.79 39.82 17.27 36.95 16.12 Z M 13.53 23.91 C 15.15 15.12 26.89 11.09 34.05 15.86 C 36.10 17.19 38.09 19.63 37.18 22.22 C 35.43 23.33 34.89 20.76 33.82 19.96 C 29.04 14.02 17.45 17.35 16.46 24.97 C 16.28 29.46 20.47 33.42 24.96 32.89 C 29.42 33.46 33.89 27.05 29.84 23.80 C 28.21 23.15 25.74 23.04 24.54 24.50 C 24.33 26.30 24.50 28.11 24.29 29.90 C 21.95 28.70 20.29 25.98 21.57 23.40 C 23.82 19.40 30.59 19.03 33.13 22.93 C 36.63 27.69 32.56 34.91 27.12 35.87 C 20.08 37.79 12.29 31.25 13.53 23.91 Z M 2.49 22.96 C 4.26 20.24 8.18 19.83 11.06 20.78 C 9.27 23.17 4.81 25.94 2.49 22.96 Z M 38.27 24.88 C 40.67 23.73 43.06 24.95 45.18 26.10 C 45.70 27.98 44.96 28.78 42.96 28.49 C 40.91 28.06 39.45 26.50 38.27 24.88 Z M 5.37 36.75 C 6.05 33.91 8.73 31.32 11.71 31.21 C 13.17 34.37 8.22 37.28 5.37 36.75 Z M 35.14 33.90 C 35.57 33.52 36.44 32.75 36.87 32.37 C 39.16 34.19 41.80 36.33 41.96 39.50 C 38.60 39.61 36.56 36.50 35.14 33.90 Z M 14.51 43.95 C 15.74 41.68 16.65 38.18 19.88 38.35 C 19.96 41.47 17.83 43.91 16.21 46.38 C 15.79 45.77 14.94 44.55 14.51 43.95 Z M 29.66 39.56 C 30.06 38.19 32.13 39.65 32.11 40.71 C 32.32 42.27 33.70 45.88 30.89 45.75 C 29.02 44.36 28.84 41.58 29.66 39.56 Z"
                    );
                }
                borderPath = shape5Path;
                break;

            case 6:
                if (shape6Path == null) {
                    shape6Path = PathParser.createPathFromPathData(
                            "M 12.80 8.01 C 14.47 4.95 17.60 2.55 21.27 3.33 C 22.84 5.03 24.11 6.97 24.98 9.11 C 28.69 10.05 32.86 12.45 32.50 16.89 C 31.53 17.80 30.61 18.77 29.73 19.77 C 29.02 20.41 28.33 21.07 27.64 21.73 C 28.22 25.31 26.96 29.33 23.16 30.41 C 22.00 30.03 20.83 29.69 19.64 29.41 C 18.74 28.73 17.85 28.03 16.99 27.31 C 16.28 27.57 14.87 28.09 14.17 28.35 C 11.90 28.76 9.69 28.32 7.61 27.41 C 6.91 25.69 6.54 23.89 6.74 22.03 C 6.94 21.32 7.33 19.89 7.53 19.17 C 4.89 17.25 3.65 13.87 4.63 10.72 C 6.03 9.66 7.68 8.81 8.59 7.22 C 8.26 8.65 7.99 10.09 7.75 11.54 C 8.50 11.35 10.00 10.99 10.75 10.80 C 10.19 9.98 9.58 9.19 8.93 8.43 C 9.89 8.33 11.83 8.12 12.80 8.01 Z M 32.84 29.74 C 33.95 29.16 35.10 28.66 36.30 28.28 C 37.78 30.57 39.14 33.14 42.08 33.72 C 42.51 34.28 43.36 35.39 43.78 35.95 C 43.16 37.55 42.40 39.10 40.80 39.88 C 40.48 41.71 40.51 43.80 39.06 45.18 C 36.64 46.09 34.52 44.11 32.13 44.10 C 28.80 45.80 25.87 41.62 28.41 38.97 C 26.97 38.02 26.24 36.46 25.49 34.97 C 26.25 33.97 26.81 32.72 27.97 32.12 C 29.69 31.50 32.16 31.91 32.84 29.74 Z"
                    );
                }
                borderPath = shape6Path;
                break;

            case 7:
                if (shape7Path == null) {
                    shape7Path = PathParser.createPathFromPathData(
                            "M 6.89 14.08 C 8.16 10.44 5.88 5.07 10.22 3.03 C 13.53 6.56 16.24 10.59 18.64 14.77 C 19.55 16.27 20.48 17.79 20.93 19.50 C 21.58 19.06 22.24 18.63 22.90 18.21 C 23.59 15.16 23.77 12.03 23.88 8.92 C 24.34 9.57 24.80 10.22 25.27 10.87 C 24.36 12.99 24.60 15.33 24.48 17.58 L 23.34 17.61 C 23.51 18.10 23.84 19.08 24.01 19.57 C 22.69 19.64 21.36 19.76 20.05 19.91 C 21.02 20.11 22.97 20.50 23.94 20.70 L 22.73 22.03 C 24.66 21.64 26.60 21.19 28.41 20.39 C 30.21 16.83 34.28 15.40 38.02 15.00 C 40.96 14.24 44.29 13.74 46.82 15.85 C 45.12 18.47 42.51 20.43 41.37 23.41 C 40.61 25.15 40.18 26.99 39.78 28.83 C 39.16 31.20 35.83 31.24 35.12 33.44 C 35.72 34.87 37.24 36.14 36.76 37.83 C 36.33 40.82 33.96 42.76 31.90 44.69 C 29.95 44.86 27.95 44.76 26.32 43.56 C 24.87 41.30 23.35 39.07 22.32 36.57 C 21.75 35.12 21.29 33.60 20.22 32.43 C 18.26 34.59 15.90 36.32 13.47 37.91 C 12.66 38.33 11.85 38.76 11.05 39.20 C 9.27 39.26 7.50 39.27 5.72 39.32 C 4.10 37.61 2.58 35.46 2.87 32.97 C 3.06 29.98 5.90 28.39 7.56 26.24 C 7.22 26.06 6.54 25.71 6.20 25.54 C 5.62 23.75 5.35 21.84 6.04 20.04 C 6.29 18.05 6.50 16.05 6.89 14.08 Z M 28.79 13.50 C 29.23 12.21 30.58 12.32 31.70 12.21 C 29.34 14.37 27.76 17.15 26.62 20.12 C 25.37 17.64 27.72 15.54 28.79 13.50 Z"
                    );
                }
                borderPath = shape7Path;
                break;
        }

        // Shapes are defined in a 48x48 box; scale them to the stroke width and center them
        if (borderPath != null) {
            Matrix matrix = new Matrix();
            // For a 20 px stroke the scale is 20/48, about 0.417, so the 48 box shrinks to 20 px.
            // transX is 28/2 - 24 = -10, which places the box on -10..10 around the origin, so
            // each stamp is centered on the border line.
            float sXY = strokeWidth / 48f;
            matrix.setScale(sXY, sXY);

            float transX = ((48 - strokeWidth) / 2f) - (48 / 2f);
            matrix.postTranslate(transX, transX);
            // Transforming into a new path leaves the cached shape untouched, so later calls can
            // rescale it.
            Path path = new Path();
            borderPath.transform(matrix, path);
            borderPath = path;
        }
        // The outline is inset by half the stroke width, so it must be rebuilt whenever the width
        // changes.
        updatePath();
    }

    public final void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
        // Keeps the current phase: with progress 0.5 and a new cycle of 2500 ms, startTime moves
        // 1250 ms into the past, so the next frame continues at about halfway.
        startTime = System.currentTimeMillis() - (long) (progress * this.cycleTime);
    }

    /**
     * Notch size in pixels used by updatePath: width along the top edge, width at the notch floor,
     * depth below the top, lead-in length and floor corner radius.
     */
    public int notchTopWidth = 300;
    public int notchBottomWidth = 300;
    public int notchHeight = 100;
    public int notchTopRadius = 50;
    public int notchBottomRadius = 50;

    // Each value is read from the shared preferences when the item asks for it, otherwise from the item
    public final void loadSettings(JalraRoItem item) {
        // The item must be an RGBLightItem, otherwise this cast throws.
        lightItem = (RGBLightItem) item;
        setColors(lightItem.getColors(context));
        // The border style is set before the radii and notch fields are loaded, so the outline it
        // builds is built again by the final updatePath.
        setBorderStyle(
                lightItem.usePrefs ?
                        AppUtils.getPrefs(context).getInt("pref_marquee_border_width", 10) :
                        lightItem.borderWidth,
                lightItem.usePrefs ?
                        AppUtils.getPrefs(context).getInt("pref_marquee_border_type", 0) :
                        lightItem.borderType
        );
        // When preferences are used, the cycle defaults to 2500 ms.
        setCycleTime(lightItem.usePrefs ?
                AppUtils.getPrefs(context).getInt("pref_marquee_cycle_time", 2500) :
                lightItem.cycleTime
        );
        topRadius = lightItem.usePrefs ?
                AppUtils.getPrefs(context).getInt("pref_marquee_top_radius", 30) :
                lightItem.topRadius;
        bottomRadius = lightItem.usePrefs ?
                AppUtils.getPrefs(context).getInt("pref_marquee_bottom_radius", 30) :
                lightItem.bottomRadius;
        final boolean notchEnable = lightItem.usePrefs ?
                AppUtils.getPrefs(context).getBoolean("pref_marquee_notch_enable", false) :
                lightItem.notchEnable;
        // Notch values are only stored here; they reach the outline through the updatePath call at
        // the end.
        if (notchEnabled != notchEnable) {
            notchEnabled = notchEnable;
        }
        final int topWidth = lightItem.usePrefs ?
                AppUtils.getPrefs(context).getInt("pref_marquee_notch_top_width", 300) :
                lightItem.notchTopWidth;
        if (notchTopWidth != topWidth) {
            notchTopWidth = topWidth;
        }
        final int bottomWidth = lightItem.usePrefs ?
                AppUtils.getPrefs(context).getInt("pref_marquee_notch_bottom_width", 300) :
                lightItem.notchBottomWidth;
        if (notchBottomWidth != bottomWidth) {
            notchBottomWidth = bottomWidth;
        }
        final int notchH = lightItem.usePrefs ?
                AppUtils.getPrefs(context).getInt("pref_marquee_notch_height", 100) :
                lightItem.notchHeight;
        if (notchHeight != notchH) {
            notchHeight = notchH;
        }
        final int topR = lightItem.usePrefs ?
                AppUtils.getPrefs(context).getInt("pref_marquee_notch_top_radius", 50) :
                lightItem.notchTopRadius;
        if (notchTopRadius != topR) {
            notchTopRadius = topR;
        }
        final int bottomR = lightItem.usePrefs ?
                AppUtils.getPrefs(context).getInt("pref_marquee_notch_bottom_radius", 50) :
                lightItem.notchBottomRadius;
        if (notchBottomRadius != bottomR) {
            notchBottomRadius = bottomR;
        }
        // Brightness is a percent, so 100 gives 255 and 50 gives 127 after integer division.
        // Without preferences the alpha is full.
        alpha = lightItem.usePrefs ? AppUtils.getPrefs(context).getInt("pref_marquee_brightness", 100) * 255 / 100 : 255;
        // Rebuilds the outline with the radii and notch values just loaded.
        updatePath();
    }

    /** Brightness (percent) scales the light's alpha; the style is the border's stamp (setBorderStyle). */
    @Override
    public final void applySettings(int brightness, int style) {
        // Clamped to 0..255: brightness 120 gives 306, which is cut to 255, and -10 gives -25,
        // which becomes 0.
        alpha = Math.max(0, Math.min(255, brightness * 255 / 100));
        // Keeps the current stroke width and changes only the stamp type, which also rebuilds the
        // outline.
        setBorderStyle(strokeWidth, style);
    }

    @Override
    public final void setColors(int[] colors) {
        // Null or single-color input is ignored and the previous colors stay, since a sweep
        // gradient needs at least two colors.
        if (colors != null && colors.length >= 2) {
            this.colors = colors;
            // Before the surface has a size, the gradient is left to onSurfaceChanged, which
            // builds it from these colors.
            if (width > 0 && height > 0) {
                gradient = new SweepGradient(
                        width / 2f,
                        height / 2f,
                        this.colors,
                        null
                );
            }
        }
    }

    // Builds the rounded border, with an optional notch cut into the top edge
    public final void updatePath() {
        // Holding the lock means draw never copies a half-built outline.
        synchronized (path) {
            path.reset();
            // Half the stroke on each side keeps the whole stroke on screen; for a 20 px stroke on
            // 1080x2400 the box spans 10..1070 by 10..2390.
            int left = strokeWidth / 2;
            int top = strokeWidth / 2;
            int right = width - strokeWidth / 2;
            int bottom = height - strokeWidth / 2;
            float topY = top;
            // The outline starts on the top edge just past the top-left corner and runs clockwise.
            path.moveTo(topRadius + left, topY);
            if (notchEnabled) {
                int notchTop = notchTopWidth;
                int notchBottom = notchBottomWidth;
                // Measured from left: (1080 - 20 - 300) / 2 = 380 centers a 300 px notch.
                int notchStart = (width - strokeWidth - notchTop) / 2;
                // A notch whose lead-in would reach the top-left corner is narrowed so it starts
                // exactly at topRadius plus notchTopRadius. With width 1080, stroke 20, radii 30
                // and 50, and top width 1000, it becomes 1060 - 160 = 900 wide, starting at 80.
                if (notchStart - notchTopRadius < topRadius) {
                    notchTop = width - strokeWidth - (topRadius + notchTopRadius) * 2;
                    notchStart = notchTopRadius + topRadius;
                }
                // The floor cannot be wider than the top, and the floor corners cannot exceed half
                // the floor width.
                if (notchBottom > notchTop) {
                    notchBottom = notchTop;
                }
                // inset is how far each side slopes inward; a 300 px top and a 200 px floor give
                // 50 px per side.
                int inset = (notchTop - notchBottom) / 2;
                int bottomCorner = notchBottomRadius;
                if (bottomCorner > notchBottom / 2) {
                    bottomCorner = notchBottom / 2;
                }
                int notchLeft = left + notchStart;
                // The straight top edge stops notchTopRadius before the notch; with notchStart 380
                // and left 10 that is x 340.
                path.lineTo(notchLeft - notchTopRadius, topY);
                int slopeLeft = notchLeft + inset;
                // Each side is two quadratic curves meeting halfway down; with top 10 and
                // notchHeight 100, midY is 60 and the floor is at 110.
                int midY = notchHeight / 2 + top;
                float slopeLeftX = slopeLeft;
                path.quadTo(slopeLeftX, topY, slopeLeftX, midY);
                float notchBottomY = notchHeight + top;
                path.quadTo(slopeLeftX, notchBottomY, slopeLeft + bottomCorner, notchBottomY);
                // The right side mirrors the left by measuring notchStart in from right; with
                // right 1070 this is x 690, so the notch spans 390..690.
                int notchRight = right - notchStart;
                int slopeRight = notchRight - inset;
                path.lineTo(slopeRight - bottomCorner, notchBottomY);
                float slopeRightX = slopeRight;
                path.quadTo(slopeRightX, notchBottomY, slopeRightX, midY);
                path.quadTo(slopeRightX, topY, notchRight + notchTopRadius, topY);
            }
            // Each corner is a 90-degree clockwise arc inside a square twice its radius wide.
            // arcTo joins each arc to the previous point with a straight line.
            path.lineTo(right - topRadius, topY);
            float rightX = right;
            rc.set(rightX - topRadius * 2.0f, topY, rightX, topRadius * 2.0f + topY);
            path.arcTo(rc, S_LEFT, SWEEP_90);
            path.lineTo(rightX, bottom - bottomRadius);
            float bottomY = bottom;
            rc.set(rightX - bottomRadius * 2.0f, bottomY - bottomRadius * 2.0f, rightX, bottomY);
            path.arcTo(rc, S_UP, SWEEP_90);
            path.lineTo(bottomRadius + left, bottomY);
            float leftX = left;
            rc.set(leftX, bottomY - bottomRadius * 2.0f, bottomRadius * 2.0f + leftX, bottomY);
            path.arcTo(rc, S_RIGHT, SWEEP_90);
            path.lineTo(leftX, top + topRadius);
            rc.set(leftX, topY, topRadius * 2.0f + leftX, topRadius * 2.0f + topY);
            path.arcTo(rc, S_DOWN, SWEEP_90);
            path.close();
        }
    }

    /**
     * Angles in degrees as Path.arcTo takes them, measured clockwise from the positive x axis: 270
     * starts at the top of the arc's square, 0 at the right, 90 at the bottom and 180 at the left.
     */
    private static final int SWEEP_90 = 90;
    private static final int S_LEFT = 270, S_RIGHT = 90, S_UP = 0, S_DOWN = 180;
}
