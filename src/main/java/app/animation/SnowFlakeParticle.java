/*
 * Moves a flake along a Bezier curve from a start point at y = size to an end point at y = -size
 * through two random control points, while depth is interpolated separately. init creates the
 * PointF objects and initInterpolators builds curve from the control points. initOffsets and
 * initDirections then fill in the coordinates, and updatePosition samples curve at
 * currentProgress. The mode field picks between two branches that run the same steps except for
 * depth choice, the z curve and the default lifetime range. The flake ends when its time runs out
 * or it drops below computeBottom().
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.svg.LauncherUtils2;
import app.interpolator.BezierCurve;
import app.interpolator.PulseInterpolator;

public final class SnowFlakeParticle extends Particle {
    /**
     * Passed to curve.getPoint in updatePosition. initOffsets and initDirections write into these
     * objects, so init must have created them first.
     */
    public PointF startPoint, endPoint;
    // Bezier control points
    public PointF control1, control2;
    /**
     * Built in initInterpolators; initOffsets writes the control points into it, so
     * initInterpolators must run before initOffsets.
     */
    public BezierCurve curve;

    @Override
    public final void initAngles() {
        switch (this.mode) {
            case 0:
                startAngleRandom = 0f;
                // Spins in one direction only: nextFloat is in [0,1), so endAngle lies in [0,
                // 720).
                endAngle = random.nextFloat() * 720f;
                break;
            default:
                startAngleRandom = 0f;
                endAngle = random.nextFloat() * 720f;
        }
    }

    @Override
    public final void initScales() {
        switch (this.mode) {
            case 0:
                endScale = startScale = 1f;
                break;
            default:
                endScale = startScale = 1f;
        }
    }

    @Override
    public final void initOffsets() {
        switch (this.mode) {
            case 0:
                // Control points are redrawn for each particle from spread and size, replacing the
                // defaults set in init. Assigning them to curve makes getPoint use these values.
                startX = spread * LauncherUtils2.randomFloat(random, 2, 1);
                endX = spread * LauncherUtils2.randomFloat(random, 2, 1) + startX;
                this.startPoint.x = startX;
                this.endPoint.x = endX;
                control1.x = this.spread * LauncherUtils2.randomFloat(random, 2, 1);
                control1.y = this.size * LauncherUtils2.randomFloat(random, 2, 1);
                control2.x = this.spread * LauncherUtils2.randomFloat(random, 2, 1);
                control2.y = this.size * LauncherUtils2.randomFloat(random, 2, 1);
                this.curve.control1 = control1;
                this.curve.control2 = control2;
                break;
            default:
                startX = spread * LauncherUtils2.randomFloat(random, 2, 1);
                endX = spread * LauncherUtils2.randomFloat(random, 2, 1) + startX;
                this.startPoint.x = startX;
                this.endPoint.x = endX;
                control1.x = this.spread * LauncherUtils2.randomFloat(random, 2, 1);
                control1.y = this.size * LauncherUtils2.randomFloat(random, 2, 1);
                control2.x = this.spread * LauncherUtils2.randomFloat(random, 2, 1);
                control2.y = this.size * LauncherUtils2.randomFloat(random, 2, 1);
                this.curve.control1 = control1;
                this.curve.control2 = control2;
        }
    }

    @Override
    public final void initDirections() {
        switch (this.mode) {
            case 0:
                // y runs from size down to -size, for example from 800 to -800; isFinished may end
                // the flake sooner once y drops below computeBottom().
                endY = startY = size;
                endY *= -1f;
                this.startPoint.y = startY;
                this.endPoint.y = endY;
                break;
            default:
                endY = startY = size;
                endY *= -1f;
                this.startPoint.y = startY;
                this.endPoint.y = endY;
        }
    }

    @Override
    public final void resetOffsets() {
        switch (this.mode) {
            case 0:
                // Mode 0 keeps depth constant at one value drawn with bounds 0 and depthLimit.
                endZ = startZ = randomBetween(0f, depthLimit);
                break;
            default:
                // Other modes draw start and end from ratio ranges times depthLimit; for example,
                // a ratio of 0.3 with depthLimit 100 gives 30. equalStartEndZ keeps depth
                // constant, and if both values come out 0 the mode-0 rule is used instead.
                startZ = randomBetween(minStartZRatio, maxStartZRatio) * depthLimit;
                endZ = equalStartEndZ ? startZ : randomBetween(minEndZRatio, maxEndZRatio) * depthLimit;
                if (startZ == 0f && endZ == 0f) {
                    endZ = startZ = randomBetween(0f, depthLimit);
                }
        }
    }

    @Override
    public final void updateAlpha() {
        switch (this.mode) {
            case 0:
                alpha = alphaInterpolator.getInterpolation(currentProgress);
                break;
            default:
                alpha = alphaInterpolator.getInterpolation(currentProgress);
        }
    }

    @Override
    public final void initInterpolators() {
        switch (this.mode) {
            case 0:
                // Mode 0 reuses the DecelerateInterpolator for z, so depth eases out, while other
                // modes move depth linearly. In both modes, curve is built from control1 and
                // control2 as set by init.
                xInterpolator = new DecelerateInterpolator();
                yInterpolator = scaleInterpolator = angleInterpolator = new LinearInterpolator();
                zInterpolator = xInterpolator;
                curve = new BezierCurve(control1, control2);
                alphaInterpolator = new PulseInterpolator(1f / 12f, 1f);
                break;
            default:
                xInterpolator = new DecelerateInterpolator();
                yInterpolator = zInterpolator = scaleInterpolator = angleInterpolator = new LinearInterpolator();
                curve = new BezierCurve(control1, control2);
                alphaInterpolator = new PulseInterpolator(1f / 12f, 1f);
        }
    }

    @Override
    public final void updatePosition() {
        switch (this.mode) {
            case 0:
                // x and y come only from the curve at raw currentProgress, so xInterpolator and
                // yInterpolator do not affect position here. z is updated only when a
                // zInterpolator is set.
                PointF p = this.curve.getPoint(currentProgress, startPoint, endPoint);
                x = p.x;
                y = p.y;
                if (zInterpolator != null) {
                    float progressZ = zInterpolator.getInterpolation(currentProgress);
                    z = lerp(startZ, endZ, progressZ);
                }
                break;
            default:
                PointF p2 = this.curve.getPoint(currentProgress, startPoint, endPoint);
                x = p2.x;
                y = p2.y;
                if (zInterpolator != null) {
                    float progressZ = zInterpolator.getInterpolation(currentProgress);
                    z = lerp(startZ, endZ, progressZ);
                }
        }
    }

    @Override
    public final void init() {
        switch (this.mode) {
            case 0:
                // The base init runs before the points are created; the control defaults (-spread,
                // size) and (spread, -size) are later overwritten by initOffsets.
                super.init();
                this.startPoint = new PointF();
                this.endPoint = new PointF();
                this.control1 = new PointF(-spread, size);
                this.control2 = new PointF(spread, -size);
                break;
            default:
                super.init();
                this.startPoint = new PointF();
                this.endPoint = new PointF();
                this.control1 = new PointF(-spread, size);
                this.control2 = new PointF(spread, -size);
        }
    }

    @Override
    public final void initActiveTime() {
        switch (this.mode) {
            case 0:
                // Defaults are filled in only when either bound is 0, so preset ranges are kept:
                // 8,000 to 16,000 for mode 0 and 6,000 to 12,000 otherwise.
                if (maxActiveTime == 0 || minActiveTime == 0) {
                    minActiveTime = 8000;
                    maxActiveTime = 16000;
                }
                break;
            default:
                if (maxActiveTime == 0 || minActiveTime == 0) {
                    minActiveTime = 6000;
                    maxActiveTime = 12000;
                }
        }
    }

    @Override
    public final boolean isFinished() {
        switch (this.mode) {
            case 0:
                // Finishes on time or, earlier, once y falls below computeBottom().
                return currentActiveTime >= activeTime || y < computeBottom();
            default:
                return currentActiveTime >= activeTime || y < computeBottom();
        }
    }

    /**
     * Fixed at construction and read by every switch above.
     */
    public final int mode;

    public SnowFlakeParticle(int mode,
                             int[] bitmapIds,
                             int[] bitmapWidths,
                             int[] bitmapHeights) {
        super(bitmapIds, bitmapWidths, bitmapHeights);
        this.mode = mode;
    }
}
