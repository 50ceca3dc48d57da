/*
 * Bundles several particle behaviours into one class and picks one by the mode fixed at
 * construction. Every overridden hook switches on mode. Mode 0 reads the ranges and flags parsed
 * from style values, and modes 1 to 4 use hard-coded ranges, interpolators and lifetime bounds.
 * Where a hook has no case for a mode, it mostly defers to the Particle version. The init hooks
 * set start and end values and interpolators, and the update hooks blend them by currentProgress,
 * so the interpolators a mode reads in its update hooks must already be set by initInterpolators.
 * isFinished decides when a particle has outlived its activeTime.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.interpolator.BezierInterpolator;
import app.interpolator.PowerInterpolator;
import app.interpolator.PulseInterpolator;
import app.svg.LauncherUtils2;

public final class BurstAnimation extends Particle {

    // Selects which built-in particle behaviour this instance uses; 0 follows the parsed style values.
    public final int mode;

    /**
     * The Particle constructor calls no overridable method, so mode can be set after it.
     */
    public BurstAnimation(int mode, int[] styleValues, int[] startColor, int[] endColor) {
        super(styleValues, startColor, endColor);
        this.mode = mode;
    }

    private final void noOp() {
    }

    private final void noOpSecondary() {
    }

    @Override
    public void resetAxis() {
        // Mode 4 turns about the Z axis alone (axis 0, 0, 1); every other mode keeps the Particle
        // axis.
        switch (this.mode) {
            case 4:
                this.axisX = 0.0f;
                this.axisY = 0.0f;
                this.axisZ = 1.0f;
                return;
            default:
                super.resetAxis();
                return;
        }
    }

    @Override
    public void initFixedSize() {
        switch (this.mode) {
            // Mode 0 sizes each particle from its own entry in fixedHeightRatios, indexed by
            // particleIndex. For example, a ratio of 0.25 on a 2000-pixel screen height gives 500.
            // Without ratios, and in every other mode, fixedSize keeps its current value.
            case 0:
                float[] heightRatios = this.fixedHeightRatios;
                if (heightRatios != null) {
                    this.fixedSize = (int) (this.screenHeight * heightRatios[this.particleIndex]);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onEnd() {
        switch (this.mode) {
            // Mode 0 bases fixedWidth on the shorter screen side, so rotating the screen does not
            // change it: 1080 by 2340 with a ratio of 0.1 gives 108.
            case 0:
                if (this.fixedWidthRatios != null) {
                    this.fixedWidth = (int) (Math.min(this.screenWidth, this.screenHeight) * this.fixedWidthRatios[this.particleIndex]);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void randomizeRotation() {
        switch (this.mode) {
            // Mode 0 draws startAngleY from the start projection range. startAngleZ then lands
            // within plus or minus relativeProjectionAngle of that start, or it is drawn on its
            // own from the end range.
            case 0:
                this.startAngleY = Particle.randomBetween(this.minStartProjectionAngle, this.maxStartProjectionAngle);
                float relativeAngle = this.relativeProjectionAngle;
                // -9999.9f marks an unset relative range
                if (relativeAngle != -9999.9f) {
                    this.startAngleZ = Particle.randomBetween(-relativeAngle, relativeAngle) + this.startAngleY;
                    return;
                } else {
                    this.startAngleZ = Particle.randomBetween(this.minEndProjectionAngle, this.maxEndProjectionAngle);
                    return;
                }
            default:
                super.randomizeRotation();
                return;
        }
    }

    @Override
    public void initAngles() {
        switch (this.mode) {
            // Mode 0 follows the same start-then-end pattern: with relativeStartAngle 30 and a
            // drawn start of 100, endAngle falls between 70 and 130.
            case 0:
                this.startAngleRandom = Particle.randomBetween(this.minStartAngle, this.maxStartAngle);
                float relativeAngle = this.relativeStartAngle;
                if (relativeAngle != -9999.9f) {
                    this.endAngle = Particle.randomBetween(-relativeAngle, relativeAngle) + this.startAngleRandom;
                    return;
                } else {
                    this.endAngle = Particle.randomBetween(this.minEndAngle, this.maxEndAngle);
                    return;
                }
            case 1:
                // Mode 1 spins from 0 to just under five full turns, because nextFloat stays below
                // 1 and so the end stays below 1800.
                this.startAngleRandom = 0.0f;
                this.endAngle = Particle.random.nextFloat() * 360.0f * 5.0f;
                return;
            case 2:
                // Mode 2 leaves both angles as they are; its updateAngle holds angle at 0 anyway.
                break;
            case 4:
                // Mode 4 draws the start and end angles independently, each within plus or minus
                // 60.
                this.startAngleRandom = Particle.randomBetween(-60.0f, 60.0f);
                this.endAngle = Particle.randomBetween(-60.0f, 60.0f);
                return;
            default:
                super.initAngles();
                return;
        }
    }

    @Override
    public final void initPositions() {
        switch (this.mode) {
            // Mode 0 scales X ratios by spread, Y ratios by size and Z ratios by depthLimit, so
            // every ratio range is a fraction of that extent. Each end is either offset from its
            // start by the relative value or drawn from its own end range.
            case 0:
                this.startX = Particle.randomBetween(this.minStartXRatio, this.maxStartXRatio) * this.spread;
                this.startY = Particle.randomBetween(this.minStartYRatio, this.maxStartYRatio) * this.size;
                this.startZ = Particle.randomBetween(this.minStartZRatio, this.maxStartZRatio) * this.depthLimit;
                float relativeX = this.relativeStartX;
                if (relativeX != -9999.9f) {
                    this.endX = Particle.randomBetween(-relativeX, relativeX) * this.spread + this.startX;
                } else {
                    this.endX = Particle.randomBetween(this.minEndXRatio, this.maxEndXRatio) * this.spread;
                }
                float relativeY = this.relativeStartY;
                if (relativeY != -9999.9f) {
                    this.endY = Particle.randomBetween(-relativeY, relativeY) * this.size + this.startY;
                } else {
                    this.endY = Particle.randomBetween(this.minEndYRatio, this.maxEndYRatio) * this.size;
                }
                float relativeZ = this.relativeStartZ;
                if (relativeZ != -9999.9f) {
                    this.endZ = Particle.randomBetween(-relativeZ, relativeZ) * this.depthLimit + this.startZ;
                    return;
                } else {
                    this.endZ = Particle.randomBetween(this.minEndZRatio, this.maxEndZRatio) * this.depthLimit;
                    return;
                }
            case 1:
                // Mode 1 starts X between -1.3 and -1 times spread and ends it between -0.5 spread
                // and 0. It moves Y from 0.7 to 1.2 times size into 0 to 0.6 times size and leaves
                // Z unset.
                this.startX = Particle.randomBetween(-this.spread * 1.3f, -this.spread);
                this.endX = Particle.randomBetween(-this.spread * 0.5f, 0.0f);
                this.startY = Particle.randomBetween(0.7f * this.size, this.size * 1.2f);
                this.endY = Particle.randomBetween(0.0f, this.size * 0.6f);
                return;
            case 2:
                // Mode 2 ends at most half an extent from its start on each axis and holds a
                // constant depth within the first 40% of depthLimit.
                this.startX = Particle.randomBetween(-1.0f, 1.0f) * this.spread;
                this.endX = Particle.randomBetween(-0.5f, 0.5f) * this.spread + this.startX;
                this.startY = Particle.randomBetween(-1.0f, 1.0f) * this.size;
                this.endY = Particle.randomBetween(-0.5f, 0.5f) * this.size + this.startY;
                this.startZ = Particle.randomBetween(0.0f, this.depthLimit * 0.4f);
                this.endZ = this.startZ;
                return;
            case 3:
                this.startX = Particle.randomBetween(-this.spread, this.spread);
                this.endX = androidx.constraintlayout.core.Outlines.mulDivAdd(LauncherUtils2.randomFloat(Particle.random, 2.0f, 1.0f), this.spread, 6.0f, this.startX);
                this.startY = Particle.randomBetween(this.size, 1.2f * this.size);
                // endY goes past -size by a further getWidth()/screenHeight share of size. With
                // width 100, screenHeight 2000 and size 1000, endY is -1000 - 50 = -1050.
                // isFinished also ends mode 3 once y drops below computeBottom().
                this.endY = -this.size - getWidth() * 1.0f / this.screenHeight * this.size;
                // Depth does not change during mode 3.
                this.startZ = Particle.randomBetween(0.0f, this.depthLimit);
                this.endZ = this.startZ;
                return;
            // This branch serves mode 4 and any mode without its own case. It starts near the
            // centre, within a quarter of spread and size, drifts up to 0.2 of each extent, and
            // travels from just beyond depthLimit to depth 0.
            default:
                this.startX = Particle.randomBetween(-this.spread / 4.0f, this.spread / 4.0f);
                this.endX = Particle.randomBetween(-this.spread * 0.2f, this.spread * 0.2f) + this.startX;
                this.startY = Particle.randomBetween(-this.size / 4.0f, this.size / 4.0f);
                this.endY = Particle.randomBetween(-this.size * 0.2f, this.size * 0.2f) + this.startY;
                this.startZ = this.depthLimit + 1.0f;
                this.endZ = 0.0f;
                return;
        }
    }

    @Override
    public void initScales() {
        switch (this.mode) {
            case 0:
                // Mode 0 scale follows the same pattern: a start from its range, then an end
                // offset by up to relativeStartScale or drawn from the end range.
                this.startScale = Particle.randomBetween(this.minStartScale, this.maxStartScale);
                float relativeScale = this.relativeStartScale;
                if (relativeScale != -9999.9f) {
                    this.endScale = Particle.randomBetween(-relativeScale, relativeScale) + this.startScale;
                    return;
                } else {
                    this.endScale = Particle.randomBetween(this.minEndScale, this.maxEndScale);
                    return;
                }
            case 2:
                // Mode 2 keeps whatever scales are already set; its updateScale pins scale at 1.
                break;
            case 3:
                // Modes 3 and 4 set both ends to 1, but their updateScale still runs the Particle
                // version.
                this.endScale = 1.0f;
                this.startScale = this.endScale;
                return;
            case 4:
                this.endScale = 1.0f;
                this.startScale = 1.0f;
                return;
            default:
                super.initScales();
                return;
        }
    }

    @Override
    public void updateAlpha() {
        switch (this.mode) {
            case 0:
                // Mode 0 stays fully opaque when no alpha interpolator name was parsed, so it
                // reads alphaInterpolator only when a name is present.
                if (TextUtils.isEmpty(this.alphaInterpolatorName)) {
                    this.alpha = 1.0f;
                    return;
                } else {
                    this.alpha = this.alphaInterpolator.getInterpolation(this.currentProgress);
                    return;
                }
            case 1:
                // Modes 1, 2 and 4 take alpha straight from the interpolator set in
                // initInterpolators. Mode 3 sets none there and goes to Particle.updateAlpha
                // instead.
                this.alpha = this.alphaInterpolator.getInterpolation(this.currentProgress);
                return;
            case 2:
                this.alpha = this.alphaInterpolator.getInterpolation(this.currentProgress);
                return;
            case 4:
                this.alpha = this.alphaInterpolator.getInterpolation(this.currentProgress);
                return;
            default:
                super.updateAlpha();
                return;
        }
    }

    @Override
    public void updateAngle() {
        switch (this.mode) {
            case 0:
                // Mode 0 blends from startAngleRandom to endAngle by the interpolated progress;
                // axisZ is not changed here.
                float interpolation = this.angleInterpolator.getInterpolation(this.currentProgress);
                // Axis interpolators are optional; when null the axis keeps its value from
                // resetAxis.
                this.angle = Particle.lerp(this.startAngleRandom, this.endAngle, interpolation);
                TimeInterpolator timeInterpolator = this.axisXInterpolator;
                if (timeInterpolator != null) {
                    this.axisX = timeInterpolator.getInterpolation(this.currentProgress);
                }
                TimeInterpolator timeInterpolator2 = this.axisYInterpolator;
                if (timeInterpolator2 != null) {
                    this.axisY = timeInterpolator2.getInterpolation(this.currentProgress);
                    return;
                }
                return;
            case 2:
                // Mode 2 never rotates.
                this.angle = 0.0f;
                return;
            case 4:
                // Mode 4 stops updating angle and axis after 87.5% progress, so they hold their
                // last values. Both axis components come from xInterpolator halved, so they grow
                // together.
                if (this.currentProgress <= 0.875f) {
                    this.axisX = this.xInterpolator.getInterpolation(this.currentProgress) * 0.5f;
                    this.axisY = this.xInterpolator.getInterpolation(this.currentProgress) * 0.5f;
                    super.updateAngle();
                    return;
                }
                return;
            default:
                super.updateAngle();
                return;
        }
    }

    @Override
    public void updatePosition() {
        switch (this.mode) {
            case 4:
                // Past the same 0.875 cut-off, mode 4 stops moving and x, y and z keep their last
                // computed values.
                if (this.currentProgress <= 0.875f) {
                    this.x = Particle.lerp(this.startX, this.endX, this.xInterpolator.getInterpolation(this.currentProgress));
                    this.y = Particle.lerp(this.startY, this.endY, this.yInterpolator.getInterpolation(this.currentProgress));
                    this.z = Particle.lerp(this.startZ, this.endZ, this.zInterpolator.getInterpolation(this.currentProgress));
                    return;
                }
                return;
            default:
                super.updatePosition();
                return;
        }
    }

    @Override
    public void updateScale() {
        switch (this.mode) {
            // Modes 1 and 2 draw at a constant scale of 1 whatever their start and end scales are.
            case 1:
                this.scale = 1.0f;
                return;
            case 2:
                this.scale = 1.0f;
                return;
            default:
                super.updateScale();
                return;
        }
    }

    @Override
    public int getWidth() {
        switch (this.mode) {
            // Mode 4 reports twice the Particle width; initPositions mode 3 also reads getWidth,
            // but mode 3 gets the Particle value.
            case 4:
                return super.getWidth() * 2;
            default:
                return super.getWidth();
        }
    }

    @Override
    public int getHeight() {
        switch (this.mode) {
            case 4:
                return super.getHeight() * 2;
            default:
                return super.getHeight();
        }
    }

    @Override
    public void initInterpolators() {
        switch (this.mode) {
            case 1:
                // Mode 1 shares one accelerating curve (factor 2) across x, y, z and scale, with a
                // PulseInterpolator for alpha.
                AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(2.0f);
                this.xInterpolator = accelerateInterpolator;
                this.yInterpolator = accelerateInterpolator;
                this.zInterpolator = accelerateInterpolator;
                this.scaleInterpolator = accelerateInterpolator;
                this.alphaInterpolator = new PulseInterpolator(0.0f, 0.9f);
                this.angleInterpolator = new LinearInterpolator();
                return;
            case 2:
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                this.xInterpolator = linearInterpolator;
                this.yInterpolator = linearInterpolator;
                this.zInterpolator = linearInterpolator;
                this.scaleInterpolator = linearInterpolator;
                this.angleInterpolator = linearInterpolator;
                this.alphaInterpolator = new BezierInterpolator(0.0f, 1.5f, 0.5f, 1.5f, 0.5f, 1.5f, 0.5f, 1.5f, 0.0f);
                return;
            case 3:
                // Mode 3 sets no alphaInterpolator, which is why its updateAlpha defers to
                // Particle; zInterpolator reuses the X instance.
                this.xInterpolator = new LinearInterpolator();
                this.yInterpolator = new LinearInterpolator();
                this.zInterpolator = this.xInterpolator;
                this.scaleInterpolator = new AccelerateDecelerateInterpolator();
                this.angleInterpolator = new LinearInterpolator();
                return;
            case 4:
                // Mode 4 takes alpha from PulseInterpolator(0.1f, 0.875f); updateAngle and
                // updatePosition use the same 0.875 cut-off.
                this.xInterpolator = new PowerInterpolator(2);
                this.yInterpolator = new PowerInterpolator(2);
                this.zInterpolator = new AccelerateInterpolator();
                this.scaleInterpolator = new LinearInterpolator();
                this.angleInterpolator = new PowerInterpolator(3);
                this.alphaInterpolator = new PulseInterpolator(0.1f, 0.875f);
                return;
            default:
                super.initInterpolators();
                return;
        }
    }

    @Override
    public void initActiveTime() {
        switch (this.mode) {
            case 1:
                // Mode 1 always replaces the lifetime bounds with 4000 to 10000. Modes 2 to 4 fill
                // in defaults only when either bound is 0, so non-zero bounds set earlier are
                // kept.
                this.maxActiveTime = 10000;
                this.minActiveTime = 4000;
                return;
            case 2:
                if (this.maxActiveTime == 0 || this.minActiveTime == 0) {
                    this.minActiveTime = 4000;
                    this.maxActiveTime = 8000;
                    return;
                }
                return;
            case 3:
                if (this.maxActiveTime == 0 || this.minActiveTime == 0) {
                    this.minActiveTime = 5000;
                    this.maxActiveTime = 11000;
                    return;
                }
                return;
            case 4:
                if (this.maxActiveTime == 0 || this.minActiveTime == 0) {
                    this.minActiveTime = 10000;
                    this.maxActiveTime = 20000;
                    return;
                }
                return;
            default:
                super.initActiveTime();
                return;
        }
    }

    @Override
    public boolean isLine() {
        switch (this.mode) {
            // In mode 0 each shape flag is read straight from a parsed style field. isLine reads
            // isFixedHeight, isBall reads isFixedWidthFlag, isFixed reads isFlipX and isRandom
            // reads isFlipY.
            case 0:
                return this.isFixedHeight;
            default:
                return super.isLine();
        }
    }

    @Override
    public boolean isBall() {
        switch (this.mode) {
            case 0:
                return this.isFixedWidthFlag;
            default:
                return super.isBall();
        }
    }

    @Override
    public boolean isFixed() {
        switch (this.mode) {
            case 0:
                return this.isFlipX;
            default:
                return super.isFixed();
        }
    }

    @Override
    public boolean isRandom() {
        switch (this.mode) {
            case 0:
                return this.isFlipY;
            default:
                return super.isRandom();
        }
    }

    @Override
    public boolean isBurst() {
        switch (this.mode) {
            // Mode 4 always counts as a burst.
            case 4:
                return true;
            default:
                return super.isBurst();
        }
    }

    @Override
    public boolean isConfetti() {
        switch (this.mode) {
            case 0:
                // Mode 0 reports isConfetti from the parsed isEnableProjectionAngle flag.
                return this.isEnableProjectionAngle;
            default:
                return super.isConfetti();
        }
    }

    @Override
    public final boolean isFinished() {
        // Modes 0 to 2 end only once currentActiveTime is strictly past activeTime, while mode 3
        // and the default branch end as soon as it is reached. Mode 3 also ends early when y falls
        // below computeBottom().
        switch (this.mode) {
            case 0:
                if (this.currentActiveTime > this.activeTime) {
                    return true;
                }
                return false;
            case 1:
                if (this.currentActiveTime > this.activeTime) {
                    return true;
                }
                return false;
            case 2:
                if (this.currentActiveTime > this.activeTime) {
                    return true;
                }
                return false;
            case 3:
                if (this.currentActiveTime >= this.activeTime || this.y < computeBottom()) {
                    return true;
                }
                return false;
            default:
                if (this.currentActiveTime >= this.activeTime) {
                    return true;
                }
                return false;
        }
    }

    public BurstAnimation(int[] styleValues, int[] startColor, int[] endColor, int minTimes, int[] points) {
        // This constructor always uses mode 0, the style-driven behaviour, and passes minTimes and
        // points on to Particle along with a true flag.
        super(styleValues, startColor, endColor, minTimes, points, true);
        this.mode = 0;
    }
}
