/*
 * Animates a row of particles that swing about a pivot and restart when that pivot moves. Without
 * parsed style data, each particle's index picks its size, orientation flag and swing peak from
 * hard-coded tables, and the row is laid out evenly along the bottom. With parsed data, those
 * values come from the style ranges instead. setPivot keeps the previous pivot, and isFinished
 * compares old and new to decide whether to restart and how strongly. initActiveTime turns that
 * strength into a shorter or longer lifetime. Alpha and scale stay at 1 throughout.
 */
package app.animation;

import android.view.animation.LinearInterpolator;

import app.interpolator.BezierInterpolator;
import app.interpolator.PulseInterpolator;

public final class WaveAnimation extends Particle {

    public float lastPivotX;

    public float lastPivotY;

    public float swingAngle;

    public float motionStrength = 1.0f;

    public final int particleCount;

    public WaveAnimation(int[] styleValues, int[] startColor, int[] endColor, int minTimes, int[] points) {
        super(styleValues, startColor, endColor, minTimes, points, true);
        // particleCount is the length of points and drives the even layout in initPositions.
        this.particleCount = points.length;
    }

    @Override
    public final void resetAxis() {
        // The axis is the difference of the relative values that onInit sets: after onInit, axisX
        // and axisY are 0 and axisZ is 1, so the particle turns in the screen plane.
        this.axisX = this.relativeEndZ - this.relativeStartX;
        this.axisY = this.relativeEndY - this.relativeStartY;
        this.axisZ = this.relativeEndX - 0.0f;
    }

    @Override
    public final void onInit() {
        this.relativeEndZ = 0.0f;
        this.relativeStartX = 0.0f;
        this.relativeStartY = this.relativeEndY = heightToPixels(getWidth());
        this.relativeEndX = 1.0f;
    }

    @Override
    public final void initFixedSize() {
        // Parsed ratios take priority. Otherwise indices 0 to 19, except 10 to 13, map to fixed
        // fractions of screen height; index 4 on a 2100-pixel screen gets 300. Indices without a
        // mapping keep their current fixedSize.
        if (this.parsed) {
            float[] heightRatios = this.fixedHeightRatios;
            if (heightRatios != null) {
                this.fixedSize = (int) (this.screenHeight * heightRatios[this.particleIndex]);
                return;
            }
        }
        int i = this.particleIndex;
        if (i == 0 || i == 9 || i == 19) {
            this.fixedSize = (int) (this.screenHeight / 2.5f);
        } else if (i == 1 || i == 18) {
            this.fixedSize = (int) (this.screenHeight / 4.0f);
        } else if (i == 2 || i == 7) {
            this.fixedSize = (int) (this.screenHeight / 5.0f);
        } else if (i == 3 || i == 5 || i == 16) {
            this.fixedSize = (int) (this.screenHeight / 6.0f);
        } else if (i == 4 || i == 14) {
            this.fixedSize = (int) (this.screenHeight / 7.0f);
        } else if (i != 6) {
            if (i == 8) {
                this.fixedSize = (int) (this.screenHeight / 3.0f);
            } else if (i == 15) {
                this.fixedSize = (int) (this.screenHeight / 7.8f);
                this.fixedSize = (int) (this.screenHeight / 6.0f);
            } else if (i == 17) {
                this.fixedSize = (int) (this.screenHeight / 5.1f);
            } else {
                return;
            }
        } else {
            this.fixedSize = (int) (this.screenHeight / 8.0f);
            this.fixedSize = (int) (this.screenHeight / 5.0f);
        }
    }

    @Override
    public final void initPositions() {
        if (this.parsed) {
            this.startX = Particle.randomBetween(this.minStartXRatio, this.maxStartXRatio) * this.spread;
            // Y is pulled back by heightToPixels(getWidth()) from the start ratio. When
            // equalStartEnd is set, the end equals the start on both X and Y.
            float endY = Particle.randomBetween(this.minStartYRatio, this.maxStartYRatio) * this.size - heightToPixels(getWidth());
            this.startY = endY;
            if (this.equalStartEnd) {
                this.endX = this.startX;
            } else {
                this.endX = Particle.randomBetween(this.minEndXRatio, this.maxEndXRatio) * this.spread;
                endY = Particle.randomBetween(this.minEndYRatio, this.maxEndYRatio) * this.size;
            }
            this.endY = endY;
            return;
        }
        // Without parsed values the particles are spread evenly along the bottom edge
        int i = this.particleIndex;
        // The first particle sits a quarter of widthToPixels(getHeight()) inside -spread, and the
        // last sits half of it inside +spread.
        if (i == 0) {
            this.startX = this.endX = widthToPixels(getHeight()) / 4.0f + (-this.spread);
        } else if (i == this.particleCount - 1) {
            this.startX = this.endX = this.spread - widthToPixels(getHeight()) / 2.0f;
        } else {
            int half = this.particleCount / 2;
            // With 10 particles, half is 5, so index 3 sits at -0.4 of spread; a particleCount of 1
            // divides by zero.
            this.startX = this.endX = this.spread * (i - half) / half;
        }
        // Every unparsed particle shares one Y, size less heightToPixels(getWidth()), and never
        // moves; only its angle changes.
        this.startY = this.endY = this.size - heightToPixels(getWidth());
    }

    @Override
    public final void initScales() {
    }

    @Override
    public final void setPivot(float[] point) {
        // Keeps the current pivot before Particle.setPivot takes the new point, so isFinished can
        // measure how far it moved.
        this.lastPivotX = this.pivotX;
        this.lastPivotY = this.pivotY;
        super.setPivot(point);
    }

    @Override
    public final void updateAlpha() {
        this.alpha = 1.0f;
    }

    @Override
    public final void updateAngle() {
        // Indices 0 to 19 each scale the interpolated progress by a fixed peak angle whose sign
        // varies by index. Any higher index uses the swingAngle drawn in isFinished, which stays 0
        // until the first restart.
        switch (this.particleIndex) {
            case 0:
                this.angle = this.angleInterpolator.getInterpolation(this.currentProgress) * 8.0f;
                return;
            case 1:
            case 12:
            case 16:
                this.angle = this.angleInterpolator.getInterpolation(this.currentProgress) * -5.0f;
                return;
            case 2:
            case 10:
            case 14:
                this.angle = this.angleInterpolator.getInterpolation(this.currentProgress) * 7.0f;
                return;
            case 3:
            case 8:
            case 15:
                this.angle = this.angleInterpolator.getInterpolation(this.currentProgress) * -7.0f;
                return;
            case 4:
            case 11:
            case 13:
            case 18:
                this.angle = this.angleInterpolator.getInterpolation(this.currentProgress) * -4.0f;
                return;
            case 5:
            case 17:
                this.angle = this.angleInterpolator.getInterpolation(this.currentProgress) * 9.0f;
                return;
            case 6:
                this.angle = this.angleInterpolator.getInterpolation(this.currentProgress) * -3.0f;
                return;
            case 7:
            case 19:
                this.angle = this.angleInterpolator.getInterpolation(this.currentProgress) * 6.0f;
                return;
            default:
                this.angle = this.angleInterpolator.getInterpolation(this.currentProgress) * this.swingAngle;
                return;
        }
    }

    @Override
    public final void updateScale() {
        this.scale = 1.0f;
    }

    @Override
    public final void initInterpolators() {
        // No zInterpolator is set; alpha and scale are pinned to 1, so only the angle curve shapes
        // the swing.
        this.xInterpolator = new LinearInterpolator();
        this.yInterpolator = new LinearInterpolator();
        this.scaleInterpolator = new LinearInterpolator();
        this.angleInterpolator = new BezierInterpolator(0.0f, -1.0f, 0.0f, 1.0f, 0.0f);
        this.alphaInterpolator = new PulseInterpolator(0.125f);
    }

    @Override
    public final boolean tracksPivot() {
        return true;
    }

    @Override
    public final boolean isLine() {
        // Unparsed particles are always drawn as lines.
        if (this.parsed) {
            return this.isFixedHeight;
        }
        return true;
    }

    @Override
    public final boolean isFixed() {
        if (this.parsed) {
            return this.isFlipX;
        }
        // Without parsed data, indices 1, 3, 7, 9, 11, 13 to 15, 17 and 19 report isFixed true;
        // all others report false.
        int i = this.particleIndex;
        if (i == 1 || i == 3 || i == 7 || i == 9 || i == 11 || i == 17 || i == 19) {
            return true;
        }
        switch (i) {
            case 13:
            case 14:
            case 15:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean isBurst() {
        return true;
    }

    @Override
    public final boolean isFinished() {
        // A restart needs more than 0.1 of movement on either axis. A move of 0.3 gives
        // motionStrength 1.5, and each restart draws a fresh swingAngle within plus or minus 10.
        float abs = Math.abs(this.pivotX - this.lastPivotX);
        float abs2 = Math.abs(this.pivotY - this.lastPivotY);
        // Restart only once the pivot has moved noticeably; larger moves give a stronger swing
        boolean restart = this.currentActiveTime > this.activeTime && (Math.abs(abs) > 0.1f || Math.abs(abs2) > 0.1f);
        if (restart) {
            this.motionStrength = Math.max(abs, abs2) * 5.0f;
            this.swingAngle = Particle.randomBetween(-10.0f, 10.0f);
        }
        return restart;
    }

    @Override
    public final void initActiveTime() {
        // The lifetime is 5000 plus a random 0 to 2999 divided by motionStrength. At strength 1.5
        // a draw of 2400 gives 5000 + 1600 = 6600. motionStrength starts at 1, so the first
        // lifetime falls between 5000 and 7999.
        this.activeTime = (int) (1.0f / this.motionStrength * Particle.random.nextInt(3000) + 5000.0f);
    }
}
