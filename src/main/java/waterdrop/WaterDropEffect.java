/*
 * Simulates a soft blob as a closed ring of points and draws it as a bitmap stretched over that
 * ring. loadItem must run first: it reads the item's quality, image, tint and optional border
 * paths and allocates the point arrays. onSurfaceChanged then sizes the bitmap, places the points
 * on a circle and samples the border paths into lookup tables. Each draw advances the physics
 * several steps (Verlet motion under sensor gravity, spring relaxation, an area-restoring push,
 * wall and border limits, a one-shot touch push), then maps bitmap wedges onto triangles fanning
 * from the blob's centroid. Positions live in units of ten view pixels: touches are divided by ten
 * and drawing multiplies by ten.
 */
package waterdrop;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.PathParser;

import app.controlcenter.events.ActionReceiver;

import app.livewallpaper.JalraRo;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.blooba.WaterDropItem;

import java.util.HashMap;

import app.freestyle.adapter.BitmapHolder;

/**
 * Implements the sensor listener itself, so onSensorChanged writes gravityX and gravityY, which
 * the next draw reads.
 */
public final class WaterDropEffect
extends JalraRo
implements SensorEventListener {
    /**
     * Static, so every instance shares it. draw squares it to turn a sensor reading into a
     * per-step displacement; with 0.1, each step adds 0.01 times the reading, e.g. 0.098 units for
     * the default gravityY.
     */
    public static double baseDamping = 0.1;
    public ActionReceiver receiver;
    /**
     * Current point positions in simulation units (view pixels divided by ten); index order runs
     * around the ring and the last point links back to index 0.
     */
    public double[] posX;
    public double[] posY;
    /**
     * Positions from the previous step. Their difference to posX/posY is the implicit Verlet
     * velocity, so setting an old value equal to the current one stops motion on that axis.
     */
    public double[] oldX;
    public double[] oldY;
    /**
     * Signed shoelace area of the starting circle; the pressure step pushes the ring back toward
     * it.
     */
    public double restArea;
    /**
     * Rest distance between neighbours, measured from points 0 and 1 of the starting circle.
     */
    public double restLength;
    public int width;
    public int height;
    /**
     * Half the scaled bitmap's side in view pixels; draw also uses it as the texture-space center
     * and circle radius.
     */
    public int radius;
    /**
     * Pending touch in simulation units, set by onTouch and cleared by the first step of the next
     * draw.
     */
    public float[] touchPoint;
    public float stiffness;
    /**
     * Ring size chosen from item.quality in loadItem; it sizes all four position arrays.
     */
    public int pointCount;
    /**
     * Physics steps per draw call, so simulation speed follows the frame rate.
     */
    public int iterations;
    public BitmapHolder bitmapHolder;
    public Bitmap sourceBitmap;
    public WaterDropItem item;
    /**
     * Guards against registering or unregistering the sensor listener twice.
     */
    public boolean sensorRegistered;
    /**
     * Optional border paths in the item's own path coordinates; onSurfaceChanged samples them into
     * xLimits and yLimits.
     */
    public Path pathFirst;
    public Path pathSecond;
    /**
     * Used until the first sensor reading arrives, giving a pull toward larger y with no sideways
     * part.
     */
    public float gravityY = 9.8f;
    public float gravityX = 0.0f;
    /**
     * First border sampled in view pixels. For a horizontal border the key is a rounded x pixel
     * and the value the border's y; for a vertical border the key is a rounded y pixel and the
     * value the border's x.
     */
    public final HashMap<Integer, Float> xLimits = new HashMap<>();
    /**
     * Same layout as xLimits but for the second border path; the name does not tie it to the y
     * axis.
     */
    public final HashMap<Integer, Float> yLimits = new HashMap<>();
    /**
     * Reused for every slice of every frame in draw instead of allocating one per slice.
     */
    public final Path tempPath = new Path();
    public final Matrix tempMatrix = new Matrix();
    public Context context;
    public final SensorManager sensorManager;
    /**
     * Stays null when there is no sensor manager or the device lacks the requested type, and then
     * the register and unregister helpers do nothing.
     */
    public Sensor sensor;

    public WaterDropEffect(Context context) {
        this.context = context;
        this.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        if (this.sensorManager != null) {
            this.sensor = this.sensorManager.getDefaultSensor(1);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        paint.setColor(0xFFFF0000);
        // All physics below works in simulation units; drawing converts back to pixels after the
        // loop.
        for (int step = 0; step < this.iterations; step++) {
            // Verlet integration under the sensor's gravity
            double stepSquared = baseDamping * baseDamping;
            // The x reading is negated and the y reading is not, so a positive gravityY pulls
            // toward larger y, down the screen.
            double accelX = -this.gravityX * stepSquared;
            double accelY = this.gravityY * stepSquared;
            for (int i = 0; i < this.pointCount; i++) {
                double x = this.posX[i];
                double y = this.posY[i];
                // new = 2·current − old + accel; e.g. x 50, old 49.5, accel 0 gives 50.5, keeping
                // the 0.5-unit step. The x and y locals hold the pre-step values that become the
                // new old values.
                this.posX[i] = x * 2.0 - this.oldX[i] + accelX;
                this.posY[i] = this.posY[i] * 2.0 - this.oldY[i] + accelY;
                this.oldX[i] = x;
                this.oldY[i] = y;
            }
            // Springs run right after the free move, so neighbour distances are pulled back before
            // pressure and collisions use them.
            this.relaxSprings();
            double[] normalX = new double[this.pointCount];
            double[] normalY = new double[this.pointCount];
            double[] scratchX = new double[this.pointCount];
            double[] scratchY = new double[this.pointCount];
            double perimeter = 0.0;
            // Edge i runs from point i to next; its normal is (dy, −dx)/length. Edges shorter than
            // 1e-4 use length 1, which avoids division by zero.
            for (int i = 0; i < this.pointCount; i++) {
                int next = i == this.pointCount - 1 ? 0 : i + 1;
                double dx = this.posX[next] - this.posX[i];
                double dy = this.posY[next] - this.posY[i];
                double length = Math.sqrt(dy * dy + dx * dx);
                if (length < 1.0E-4f) {
                    length = 1.0;
                }
                normalX[i] = dy / length;
                normalY[i] = -dx / length;
                perimeter += length;
            }
            // push the outline along its normals to restore the original area
            double pressure = (this.restArea - this.computeArea()) * 0.5 / perimeter;
            // Each point next moves along the sum of the normals of its two edges: edge i, which
            // ends at it, and edge next, which starts at it.
            for (int i = 0; i < this.pointCount; i++) {
                int next = i == this.pointCount - 1 ? 0 : i + 1;
                this.posX[next] = (normalX[i] + normalX[next]) * pressure + this.posX[next];
                this.posY[next] = (normalY[i] + normalY[next]) * pressure + this.posY[next];
            }
            // The view's edges converted to simulation units.
            double maxX = this.width * 1.0 / 10.0;
            double maxY = this.height * 1.0 / 10.0;
            for (int i = 0; i < this.pointCount; i++) {
                // Clamping to a side wall also sets oldY to posY, removing vertical velocity so
                // the point does not slide along the wall; the floor and ceiling below remove
                // horizontal velocity the same way.
                if (this.posX[i] < 0.0) {
                    this.posX[i] = 0.0;
                    this.oldY[i] = this.posY[i];
                } else if (this.posX[i] > maxX) {
                    this.posX[i] = maxX;
                    this.oldY[i] = this.posY[i];
                }
                if (this.posY[i] < 0.0) {
                    this.posY[i] = 0.0;
                    this.oldX[i] = this.posX[i];
                } else if (this.posY[i] > maxY) {
                    this.posY[i] = maxY;
                    this.oldX[i] = this.posX[i];
                }
                // With a split axis and a second path, points at or beyond split on that axis obey
                // the second border and the rest obey the first. splitPosition is in pixels and is
                // integer-divided into units, e.g. 540 gives 54. Any axis other than "x" compares
                // y.
                if (this.pathFirst != null) {
                    if (!TextUtils.equals(this.item.splitAxis, "") && this.pathSecond != null) {
                        int split = this.item.splitPosition / 10;
                        boolean pastSplit = TextUtils.equals(this.item.splitAxis, "x")
                                ? !(this.posX[i] < split)
                                : !(this.posY[i] < split);
                        if (pastSplit) {
                            this.constrainSecond(i, maxX, maxY);
                            // Skips constrainFirst, so a point obeys only one border per step.
                            continue;
                        }
                    }
                    this.constrainFirst(i, maxX, maxY);
                }
            }
            if (this.touchPoint != null) {
                // If the ring has moved over the touch since onTouch, the touch y jumps to 1000
                // units (10000 px), so the push reaches only points within 10 units of that spot.
                if (this.isInside(this.touchPoint)) {
                    this.touchPoint[1] = 1000.0f;
                }
                float touchX = this.touchPoint[0];
                float touchY = this.touchPoint[1];
                // Points within 10 units of the touch are pushed radially to exactly 10 units
                // away, since the new position is touch − d·10/|d|. A point 4 units away gets
                // factor 1.5 and ends 10 away on the same side; points closer than 1e-4 are
                // skipped.
                for (int i = 0; i < this.pointCount; i++) {
                    double dx = (double)touchX - this.posX[i];
                    double dy = (double)touchY - this.posY[i];
                    double distanceSquared = dy * dy + dx * dx;
                    if (!(distanceSquared > 100.0) && !(distanceSquared < 1.0E-8f)) {
                        double distance = Math.sqrt(distanceSquared);
                        double factor = 10.0 / distance - 1.0;
                        this.posX[i] = this.posX[i] - dx * factor;
                        this.posY[i] -= dy * factor;
                    }
                }
                // Cleared inside the step loop, so a touch acts in a single step.
                this.touchPoint = null;
            }
        }
        // The centroid, scaled to pixels, is the shared apex of every slice.
        double sumX = 0.0;
        double sumY = 0.0;
        for (int i = 0; i < this.pointCount; i++) {
            sumX += this.posX[i];
            sumY += this.posY[i];
        }
        double count = this.pointCount * 1.0;
        double[] center = new double[]{sumX / count * 10.0, sumY / count * 10.0};
        Bitmap bitmap = this.bitmapHolder != null ? this.bitmapHolder.bitmap : null;
        // Slices cover about two points each; with 35 points there are 17 slices starting at
        // segment·35/17 = 0, 2, 4 … 32. The last slice wraps its end to point 0 and so spans three
        // edges.
        int segments = this.pointCount / 2;
        for (int segment = 0; segment < segments; segment++) {
            int startIndex = segment * this.pointCount / segments;
            int endIndex = (segment + 1) * this.pointCount / segments;
            if (endIndex == this.pointCount) {
                endIndex = 0;
            }
            double[] start = new double[]{this.posX[startIndex] * 10.0, this.posY[startIndex] * 10.0};
            double[] end = new double[]{this.posX[endIndex] * 10.0, this.posY[endIndex] * 10.0};
            // Angles split a full turn evenly, cutting the bitmap's circle around (radius, radius)
            // into matching wedges; angle 0 gives texture point (radius, 2·radius), the same
            // sin-for-x, cos-for-y layout used to place the ring.
            double startAngle = segment * 1.0 / segments * 6.283185307179586;
            double endAngle = (segment * 1.0 + 1.0) / segments * 6.283185307179586;
            double[] texStart = new double[]{Math.sin(startAngle) * this.radius + this.radius, Math.cos(startAngle) * this.radius + this.radius};
            double[] texEnd = new double[]{Math.sin(endAngle) * this.radius + this.radius, Math.cos(endAngle) * this.radius + this.radius};
            // Without a bitmap nothing is drawn, but the physics above still advanced.
            if (bitmap != null) {
                // affine map taking the bitmap's triangle (center, start, end) onto the blob's triangle
                double texCenter = this.radius;
                double x0 = center[0];
                double x1 = start[0];
                double x2 = end[0];
                double y0 = center[1];
                double y1 = start[1];
                double y2 = end[1];
                double u0 = texCenter;
                double u1 = texStart[0];
                double u2 = texEnd[0];
                double v0 = texCenter;
                double v1 = texStart[1];
                double v2 = texEnd[1];
                double u0v1 = u0 * v1;
                double v0u1 = v0 * u1;
                // det is the determinant of the rows (u, v, 1) of the three texture points. The
                // matrix entries below are Cramer's-rule solutions that send each (u, v) to its
                // (x, y).
                double det = u1 * v2 + (v0 * u2 + u0v1) - v1 * u2 - v0u1 - u0 * v2;
                double x0v1 = x0 * v1;
                double v0x1 = v0 * x1;
                double scaleX = x1 * v2 + (v0 * x2 + x0v1) - v1 * x2 - v0x1 - x0 * v2;
                double u0x1 = u0 * x1;
                double x0u1 = x0 * u1;
                double skewX = u1 * x2 + (x0 * u2 + u0x1) - x1 * u2 - x0u1 - u0 * x2;
                double transX = x0u1 * v2 + (v0x1 * u2 + u0v1 * x2) - x0v1 * u2 - v0u1 * x2 - u0x1 * v2;
                double y0v1 = y0 * v1;
                double v0y1 = v0 * y1;
                double skewY = y1 * v2 + (v0 * y2 + y0v1) - v1 * y2 - v0y1 - y0 * v2;
                double u0y1 = u0 * y1;
                double u1y0 = u1 * y0;
                // save and restore bracket the clip so each slice's clip is gone before the next
                // slice.
                canvas.save();
                // clip to the triangle stretched outward from the center so slices overlap
                Path path = this.tempPath;
                path.reset();
                path.moveTo((float)x0, (float)y0);
                // Outer vertices are start and end reflected away from the center (2·start −
                // center), so the wedge's curved edge, which lies beyond the chord from start to
                // end, is not cut off.
                path.lineTo((float)(x1 - x0 + x1), (float)(y1 - y0 + y1));
                path.lineTo((float)(x2 - x0 + x2), (float)(y2 - y0 + y2));
                path.close();
                canvas.clipPath(path);
                Matrix matrix = this.tempMatrix;
                matrix.reset();
                // Row-major values in Matrix.setValues order; the bottom row 0, 0, 1 keeps the
                // transform affine.
                matrix.setValues(new float[]{(float)(scaleX / det), (float)(skewX / det), (float)(transX / det),
                        (float)(skewY / det),
                        (float)((u1 * y2 + (y0 * u2 + u0y1) - y1 * u2 - u1y0 - u0 * y2) / det),
                        (float)((u1y0 * v2 + (v0y1 * u2 + u0v1 * y2) - y0v1 * u2 - v0u1 * y2 - u0y1 * v2) / det), 0.0f,
                        0.0f, 1.0f});
                canvas.drawBitmap(bitmap, matrix, null);
                canvas.restore();
            }
        }
    }

    @Override
    public final void onTouch(MotionEvent motionEvent, int[] location) {
        // Subtracts the view's on-screen offset (location x, then y) from the raw coordinates,
        // then divides by ten into simulation units; raw x 600 with offset 0 gives 60.
        float[] point = new float[]{(motionEvent.getRawX() - location[0]) / 10.0f, (motionEvent.getRawY() - location[1]) / 10.0f};
        // Touches inside the ring are ignored; only outside touches push points.
        if (!this.isInside(point)) {
            this.touchPoint = point;
        }
    }

    @Override
    public final void onVisibilityChanged(int state) {
        // State 1 starts the sensor and receivers and every other value stops them.
        // unregisterReceiver throws for a receiver that is not registered, and the empty catch
        // absorbs that.
        if (state == 1) {
            this.registerSensor();
            this.registerReceivers();
        } else {
            this.unregisterSensor();
            try {
                this.context.unregisterReceiver(this.receiver);
            }
            catch (Exception exception) {}
        }
    }

    @Override
    public final void onResume() {
        // The sensor flag and the unregister-first step in registerReceivers keep repeated resumes
        // from stacking registrations.
        this.registerSensor();
        this.registerReceivers();
    }

    @Override
    public final void onPause() {
        this.unregisterSensor();
        try {
            this.context.unregisterReceiver(this.receiver);
        }
        catch (Exception exception) {}
    }

    @Override
    public final void onSurfaceChanged(int newWidth, int newHeight) {
        // An unchanged size keeps the blob's state; any real size change resets the ring to a
        // fresh circle.
        if (this.width == newWidth && this.height == newHeight) {
            return;
        }
        this.width = newWidth;
        this.height = newHeight;
        // A nonzero item damping becomes the shared baseDamping for all instances; a zero one is
        // filled from the current shared value.
        if (this.item.damping != 0.0) {
            baseDamping = this.item.damping;
        } else {
            this.item.damping = baseDamping;
        }
        if (this.item.bubbleSize == 0.0) {
            this.item.bubbleSize = 0.4;
        }
        // The blob's diameter is bubbleSize of the shorter side. With the default 0.4 on a
        // 1080-wide view, it is 432 px with a radius of 216.
        int size = (int)((double)Math.min(newWidth, newHeight) * this.item.bubbleSize);
        if (this.bitmapHolder != null) {
            // Rescales from the full-size sourceBitmap each time rather than from the previous
            // scaled copy; filter false skips bilinear filtering.
            this.bitmapHolder.bitmap = Bitmap.createScaledBitmap(this.sourceBitmap, size, size, false);
        }
        this.radius = size / 2;
        float viewWidth = newWidth;
        // Half the view size divided by ten: the view center in simulation units.
        double centerX = viewWidth / 20.0f;
        float viewHeight = newHeight;
        double centerY = viewHeight / 20.0f;
        // place the points on a circle around the middle of the view
        for (int i = 0; i < this.pointCount; i++) {
            // Angles step by 2π/pointCount with sin for x and cos for y, so point 0 sits directly
            // below the center; old equals current, so the ring starts at rest.
            double angle = (double)(i * 2) * 3.141592653589793 / (double)this.pointCount;
            this.posX[i] = Math.sin(angle) * (double)this.radius / 10.0 + centerX;
            this.posY[i] = Math.cos(angle) * (double)this.radius / 10.0 + centerY;
            this.oldX[i] = this.posX[i];
            this.oldY[i] = this.posY[i];
        }
        // Every neighbour pair starts at this chord, 2·(radius/10)·sin(π/pointCount); radius 216
        // with 20 points gives about 6.76 units.
        double dx = this.posX[1] - this.posX[0];
        double dy = this.posY[1] - this.posY[0];
        this.restLength = Math.sqrt(dy * dy + dx * dx);
        // Measured on the fresh circle, so it carries that winding's negative sign.
        this.restArea = this.computeArea();
        this.relaxSprings();
        if (this.pathFirst != null) {
            float pathWidth = this.item.pathWidth;
            float pathHeight = this.item.pathHeight;
            Matrix matrix = new Matrix();
            Path scaledPath = new Path();
            // When the view is relatively wider than the path, scales to the view width and
            // centers vertically; otherwise to the height and centers horizontally. View 1080×2340
            // with path 1080×1920: 0.46 < 0.56, so scale 1.219, width 1316, x offset (1080 −
            // 1316)/2 = −118.
            if (viewWidth * 1.0f / viewHeight >= pathWidth * 1.0f / pathHeight) {
                float scale = viewWidth / pathWidth;
                matrix.setScale(scale, scale);
                int offset = (newHeight - (int)(pathHeight * scale)) / 2;
                this.pathFirst.transform(matrix, scaledPath);
                scaledPath.offset(0.0f, offset);
            } else {
                float scale = viewHeight / pathHeight;
                matrix.setScale(scale, scale);
                int offset = (newWidth - (int)(pathWidth * scale)) / 2;
                this.pathFirst.transform(matrix, scaledPath);
                scaledPath.offset(offset, 0.0f);
            }
            // forceClosed false: the path is measured as drawn, with no added closing segment.
            PathMeasure pathMeasure = new PathMeasure(scaledPath, false);
            this.xLimits.clear();
            float[] position = new float[2];
            // Samples every pixel of arc length; a later sample with the same key overwrites the
            // earlier one, so where the path covers a key twice the last point wins.
            for (int distance = 0; (float)distance < pathMeasure.getLength(); distance++) {
                if (TextUtils.equals(this.item.borderOrientations[0], "horizontal")) {
                    pathMeasure.getPosTan(distance, position, null);
                    // Key is the x pixel, rounded by adding 0.5 and truncating. Key 0 is kept only
                    // for a positive y when the side is "large", or for a negative y otherwise.
                    int key = (int)(position[0] + 0.5);
                    if (key != 0) {
                        this.xLimits.put(key, position[1]);
                    } else if (TextUtils.equals(this.item.borderSides[0], "large")) {
                        if (position[1] > 0.0f) {
                            this.xLimits.put(0, position[1]);
                        }
                    } else if (position[1] < 0.0f) {
                        this.xLimits.put(0, position[1]);
                    }
                } else if (TextUtils.equals(this.item.borderOrientations[0], "vertical")) {
                    // Vertical borders swap roles: key from y, value is x.
                    pathMeasure.getPosTan(distance, position, null);
                    int key = (int)(position[1] + 0.5);
                    if (key != 0) {
                        this.xLimits.put(key, position[0]);
                    } else if (TextUtils.equals(this.item.borderSides[0], "large")) {
                        if (position[0] > 0.0f) {
                            this.xLimits.put(0, position[0]);
                        }
                    } else if (position[0] < 0.0f) {
                        this.xLimits.put(0, position[0]);
                    }
                }
            }
        }
        // The second border uses the same fit and sampling, driven by index 1 of the orientation
        // and side arrays, and fills yLimits.
        if (this.pathSecond != null) {
            float pathWidth = this.item.pathWidth;
            float pathHeight = this.item.pathHeight;
            Matrix matrix = new Matrix();
            Path scaledPath = new Path();
            if (viewWidth * 1.0f / viewHeight >= 1.0f * pathWidth / pathHeight) {
                float scale = viewWidth / pathWidth;
                matrix.setScale(scale, scale);
                int offset = (newHeight - (int)(pathHeight * scale)) / 2;
                this.pathSecond.transform(matrix, scaledPath);
                scaledPath.offset(0.0f, offset);
            } else {
                float scale = viewHeight / pathHeight;
                matrix.setScale(scale, scale);
                int offset = (newWidth - (int)(pathWidth * scale)) / 2;
                this.pathSecond.transform(matrix, scaledPath);
                scaledPath.offset(offset, 0.0f);
            }
            PathMeasure pathMeasure = new PathMeasure(scaledPath, false);
            this.yLimits.clear();
            float[] position = new float[2];
            for (int distance = 0; (float)distance < pathMeasure.getLength(); distance++) {
                if (TextUtils.equals(this.item.borderOrientations[1], "horizontal")) {
                    pathMeasure.getPosTan(distance, position, null);
                    int key = (int)(position[0] + 0.5);
                    if (key == 0) {
                        if (TextUtils.equals(this.item.borderSides[1], "large")) {
                            if (position[1] > 0.0f) {
                                this.yLimits.put(0, position[1]);
                            }
                        } else if (position[1] < 0.0f) {
                            this.yLimits.put(0, position[1]);
                        }
                    } else {
                        this.yLimits.put(key, position[1]);
                    }
                } else if (TextUtils.equals(this.item.borderOrientations[1], "vertical")) {
                    pathMeasure.getPosTan(distance, position, null);
                    int key = (int)(position[1] + 0.5);
                    if (key == 0) {
                        if (TextUtils.equals(this.item.borderSides[1], "large")) {
                            if (position[0] > 0.0f) {
                                this.yLimits.put(0, position[0]);
                            }
                        } else if (position[0] < 0.0f) {
                            this.yLimits.put(0, position[0]);
                        }
                    } else {
                        this.yLimits.put(key, position[0]);
                    }
                }
            }
        }
    }

    @Override
    public final void onSurfaceDestroyed() {
    }

    @Override
    public final void release() {
        // After this, context and item are null, so loadItem and onSurfaceChanged, which read
        // them, need a fresh setup first.
        this.unregisterSensor();
        if (this.bitmapHolder != null) {
            // Clears the holder's own field before dropping it, so any other holder of that object
            // also sees no bitmap.
            this.bitmapHolder.bitmap = null;
            this.bitmapHolder = null;
            this.sourceBitmap = null;
        }
        try {
            this.context.unregisterReceiver(this.receiver);
        }
        catch (Exception exception) {}
        this.context = null;
        this.item = null;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Only events of the type looked up in the constructor update gravity; values beyond index
        // 1 are not read.
        if (sensorEvent.sensor.getType() == 1) {
            this.gravityX = sensorEvent.values[0];
            this.gravityY = sensorEvent.values[1];
        }
    }

    /**
     * Keeps a point on one side of the first border, read at its pixel column (posX·10 truncated)
     * for a horizontal border or its pixel row for a vertical one. "small" keeps the coordinate at
     * or below the border value and any other side at or above it. A snapped point loses its
     * velocity along the border through oldX or oldY. Points with no sample at their pixel, or
     * sitting at 0 ("small") or at the far wall (other sides), are not checked.
     */
    public final void constrainFirst(int index, double maxX, double maxY) {
        if (TextUtils.equals((CharSequence)this.item.borderOrientations[0], (CharSequence)"horizontal")) {
            if (TextUtils.equals((CharSequence)this.item.borderSides[0], (CharSequence)"small")) {
                if (this.posY[index] > 0.0 && this.xLimits.get((int)(this.posX[index] * 10.0)) != null && this.posY[index] > (this.xLimits.get((int)(this.posX[index] * 10.0)) / 10.0f)) {
                    // Map values are pixels, so dividing by ten converts back; a border y of 1200
                    // px limits posY to 120.
                    this.posY[index] = this.xLimits.get((int)(this.posX[index] * 10.0)) / 10.0f;
                    this.oldX[index] = this.posX[index];
                }
            } else if (this.posY[index] < maxY && this.xLimits.get((int)(this.posX[index] * 10.0)) != null && this.posY[index] < (this.xLimits.get((int)(this.posX[index] * 10.0)) / 10.0f)) {
                this.posY[index] = this.xLimits.get((int)(this.posX[index] * 10.0)) / 10.0f;
                this.oldX[index] = this.posX[index];
            }
        } else if (TextUtils.equals((CharSequence)this.item.borderOrientations[0], (CharSequence)"vertical")) {
            if (TextUtils.equals((CharSequence)this.item.borderSides[0], (CharSequence)"small")) {
                if (this.posX[index] > 0.0 && this.xLimits.get((int)(this.posY[index] * 10.0)) != null && this.posX[index] > (this.xLimits.get((int)(this.posY[index] * 10.0)) / 10.0f)) {
                    this.posX[index] = this.xLimits.get((int)(this.posY[index] * 10.0)) / 10.0f;
                    this.oldY[index] = this.posY[index];
                }
            } else if (this.posX[index] < maxX && this.xLimits.get((int)(this.posY[index] * 10.0)) != null && this.posX[index] < (this.xLimits.get((int)(this.posY[index] * 10.0)) / 10.0f)) {
                this.posX[index] = this.xLimits.get((int)(this.posY[index] * 10.0)) / 10.0f;
                this.oldY[index] = this.posY[index];
            }
        }
    }

    /**
     * Same rules as constrainFirst, applied with index 1 of the orientation and side arrays and
     * yLimits, to points on the far side of the split.
     */
    public final void constrainSecond(int index, double maxX, double maxY) {
        if (TextUtils.equals((CharSequence)this.item.borderOrientations[1], (CharSequence)"horizontal")) {
            if (TextUtils.equals((CharSequence)this.item.borderSides[1], (CharSequence)"small")) {
                if (this.posY[index] > 0.0 && this.yLimits.get((int)(this.posX[index] * 10.0)) != null && this.posY[index] > (this.yLimits.get((int)(this.posX[index] * 10.0)) / 10.0f)) {
                    this.posY[index] = this.yLimits.get((int)(this.posX[index] * 10.0)) / 10.0f;
                    this.oldX[index] = this.posX[index];
                }
            } else if (this.posY[index] < maxY && this.yLimits.get((int)(this.posX[index] * 10.0)) != null && this.posY[index] < (this.yLimits.get((int)(this.posX[index] * 10.0)) / 10.0f)) {
                this.posY[index] = this.yLimits.get((int)(this.posX[index] * 10.0)) / 10.0f;
                this.oldX[index] = this.posX[index];
            }
        } else if (TextUtils.equals((CharSequence)this.item.borderOrientations[1], (CharSequence)"vertical")) {
            if (TextUtils.equals((CharSequence)this.item.borderSides[1], (CharSequence)"small")) {
                if (this.posX[index] > 0.0 && this.yLimits.get((int)(this.posY[index] * 10.0)) != null && this.posX[index] > (this.yLimits.get((int)(this.posY[index] * 10.0)) / 10.0f)) {
                    this.posX[index] = this.yLimits.get((int)(this.posY[index] * 10.0)) / 10.0f;
                    this.oldY[index] = this.posY[index];
                }
            } else if (this.posX[index] < maxX && this.yLimits.get((int)(this.posY[index] * 10.0)) != null && this.posX[index] < (this.yLimits.get((int)(this.posY[index] * 10.0)) / 10.0f)) {
                this.posX[index] = this.yLimits.get((int)(this.posY[index] * 10.0)) / 10.0f;
                this.oldY[index] = this.posY[index];
            }
        }
    }

    /**
     * Five passes. Each pass accumulates every spring's correction from the positions at its
     * start, then applies all of them at once, so point order does not matter. A spring moves both
     * ends together by stiffness/2 of its excess: rest 10, length 12, stiffness 0.9 moves each end
     * 0.9 units, leaving 10.2 before the neighbouring springs add their own shifts.
     */
    public final void relaxSprings() {
        double[] deltaX = new double[this.pointCount];
        double[] deltaY = new double[this.pointCount];
        for (int i = 0; i < this.pointCount; i++) {
            deltaX[i] = 0.0;
            deltaY[i] = 0.0;
        }
        for (int pass = 0; pass < 5; pass++) {
            // pull each pair of neighbours toward the rest length
            for (int i = 0; i < this.pointCount; i++) {
                int next = i == this.pointCount - 1 ? 0 : i + 1;
                double dx = this.posX[next] - this.posX[i];
                double dy = this.posY[next] - this.posY[i];
                double length = Math.sqrt(dy * dy + dx * dx);
                // Coincident neighbours use length 1, so the tiny offset is scaled by 1 −
                // restLength instead of divided by zero.
                if (length < 1.0E-4f) {
                    length = 1.0;
                }
                double stretch = 1.0 - this.restLength / length;
                deltaX[i] = (double)this.stiffness * 0.5 * dx * stretch + deltaX[i];
                deltaY[i] = (double)this.stiffness * 0.5 * dy * stretch + deltaY[i];
                deltaX[next] = deltaX[next] - (double)this.stiffness * 0.5 * dx * stretch;
                deltaY[next] = deltaY[next] - (double)this.stiffness * 0.5 * dy * stretch;
            }
            for (int i = 0; i < this.pointCount; i++) {
                this.posX[i] += deltaX[i];
                this.posY[i] += deltaY[i];
                deltaX[i] = 0.0;
                deltaY[i] = 0.0;
            }
        }
    }

    /**
     * Shoelace sum over the closed ring, starting with the wrap-around term from the last point to
     * point 0; needs pointCount ≥ 1. The result is signed: (0,1), (1,0), (0,−1), (−1,0), the same
     * order onSurfaceChanged uses, give −2.
     */
    public final double computeArea() {
        double area = this.posX[this.pointCount - 1] * this.posY[0] - this.posX[0] * this.posY[this.pointCount - 1] + 0.0;
        int i = 0;
        while (i < this.pointCount - 1) {
            area += this.posX[i] * this.posY[i + 1] - this.posX[i + 1] * this.posY[i];
            ++i;
        }
        return area * 0.5;
    }

    /**
     * Counts crossings of a ray from the point toward larger x. An edge counts when its y span
     * holds the point's y (lower end in, upper end out) and its x at that y lies right of the
     * point. The half-open test counts a shared vertex once and skips horizontal edges, so the
     * division never hits a zero denominator. The point is in simulation units.
     */
    public final boolean isInside(float[] point) {
        int count = this.pointCount;
        int previous = count - 1;
        boolean inside = false;
        // previous starts at the last point, so the first edge tested is the closing one.
        for (int current = 0; current < count; previous = current++) {
            double currentY = this.posY[current];
            float y = point[1];
            if (currentY <= y && y < this.posY[previous] || this.posY[previous] <= y && y < currentY) {
                double x = point[0];
                double previousX = this.posX[previous];
                double currentX = this.posX[current];
                if (x < ((double)y - currentY) * (previousX - currentX) / (this.posY[previous] - currentY) + currentX) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    public final void registerReceivers() {
        // A new receiver is created on each call, after the previous one is unregistered. The
        // listed stop paths unregister only the latest one.
        if (this.receiver != null) {
            try {
                this.context.unregisterReceiver(this.receiver);
            }
            catch (Exception exception) {}
        }
        this.receiver = new ActionReceiver(this, 6);
        try {
            // The same receiver is registered once per action, and a single unregisterReceiver
            // call later removes both filters.
            ContextCompat.registerReceiver(this.context, this.receiver, new IntentFilter("change_blooba"), 4);
            ContextCompat.registerReceiver(this.context, this.receiver, new IntentFilter("change_border_path"), 4);
        }
        catch (Exception exception) {
        }
    }

    public final void registerSensor() {
        // sensor is only ever found through sensorManager, so sensorManager is non-null whenever
        // this branch runs.
        if (this.sensor != null && !this.sensorRegistered) {
            this.sensorManager.registerListener(this, this.sensor, 3);
            this.sensorRegistered = true;
        }
    }

    /**
     * Must run before onSurfaceChanged and draw, since it sets item and allocates the position
     * arrays they read.
     */
    public final void loadItem(JalraRoItem jalraRoItem) {
        WaterDropItem waterDropItem = (WaterDropItem)jalraRoItem;
        this.item = waterDropItem;
        if (waterDropItem.hasResIds) {
            Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), this.item.imageRes);
            // Tinting draws into a new ARGB_8888 bitmap of the same size. One color multiplies the
            // image through a color filter. Two or more colors paint a left-to-right gradient from
            // colors[0] to colors[1] and multiply the image over it, ignoring any further colors.
            // With null colors the copy is untinted.
            Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(tinted);
            Paint paint = new Paint();
            int[] colors = this.item.bubbleColors;
            if (colors != null) {
                if (colors.length == 1) {
                    paint.setColorFilter(new PorterDuffColorFilter(colors[0], PorterDuff.Mode.MULTIPLY));
                } else {
                    paint.setShader(new LinearGradient(0.0f, 0.0f, (float)bitmap.getWidth(), 0.0f, colors[0], colors[1], Shader.TileMode.CLAMP));
                    canvas.drawRect(0.0f, 0.0f, (float)bitmap.getWidth(), (float)bitmap.getHeight(), paint);
                    paint.setShader(null);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                }
            }
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            // Both fields refer to the tinted bitmap: sourceBitmap stays full-size for rescaling,
            // while onSurfaceChanged replaces the holder's bitmap with a scaled copy.
            this.bitmapHolder = new BitmapHolder(tinted);
            this.sourceBitmap = tinted;
        } else {
            String[] imagePaths = waterDropItem.filePaths;
            // A file image is used only when exactly one path is given and it decodes; otherwise no
            // bitmap is set and draw skips texturing.
            Bitmap bitmap = imagePaths != null && imagePaths.length == 1 ? BitmapFactory.decodeFile(imagePaths[0]) : null;
            if (bitmap != null) {
                Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(tinted);
                Paint paint = new Paint();
                int[] colors = this.item.bubbleColors;
                if (colors != null) {
                    if (colors.length == 1) {
                        paint.setColorFilter(new PorterDuffColorFilter(colors[0], PorterDuff.Mode.MULTIPLY));
                    } else {
                        paint.setShader(new LinearGradient(0.0f, 0.0f, (float)bitmap.getWidth(), 0.0f, colors[0], colors[1], Shader.TileMode.CLAMP));
                        canvas.drawRect(0.0f, 0.0f, (float)bitmap.getWidth(), (float)bitmap.getHeight(), paint);
                        paint.setShader(null);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                    }
                }
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                this.bitmapHolder = new BitmapHolder(tinted);
                this.sourceBitmap = tinted;
            }
        }
        // "low", "mid" and "high" give 10, 35 and 60 points; any other value, null included, gives
        // 20.
        this.pointCount = TextUtils.equals(this.item.quality, "low") ? 10 : (TextUtils.equals(this.item.quality, "mid") ? 35 : (TextUtils.equals(this.item.quality, "high") ? 60 : 20));
        this.stiffness = 0.9f;
        this.iterations = 4;
        String[] borderPaths = this.item.borderPaths;
        // One path sets only the first border, two set both, and any other length sets neither.
        if (borderPaths != null) {
            if (borderPaths.length == 1) {
                this.pathFirst = PathParser.createPathFromPathData(borderPaths[0]);
            } else if (borderPaths.length == 2) {
                this.pathFirst = PathParser.createPathFromPathData(borderPaths[0]);
                this.pathSecond = PathParser.createPathFromPathData(this.item.borderPaths[1]);
            }
        }
        // Arrays start at zero; onSurfaceChanged places the points on the circle.
        this.posX = new double[this.pointCount];
        this.posY = new double[this.pointCount];
        this.oldX = new double[this.pointCount];
        this.oldY = new double[this.pointCount];
        // Registers at once, without waiting for onResume or a visibility change.
        this.registerSensor();
        this.registerReceivers();
    }

    public final void unregisterSensor() {
        // The flag check means repeated pauses, visibility changes and release do nothing after
        // the first unregister.
        if (this.sensor != null && this.sensorRegistered) {
            this.sensorManager.unregisterListener(this, this.sensor);
            this.sensorRegistered = false;
        }
    }
}
