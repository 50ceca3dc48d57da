/*
 * A particle stays at one spot while it grows and fades along a single Bezier curve.
 * initInterpolators stores the same BezierInterpolator object as scaleInterpolator and as
 * interpolator, so updateScale and updateAlpha read one curve at the same progress. The spot comes
 * from configured ratios when parsed and from LauncherUtils2.randomFloat otherwise, and the end
 * copies it. updateAngle is empty, so the angle is never changed here.
 */
package app.animation;

import app.interpolator.BezierInterpolator;

import app.svg.LauncherUtils2;

public final class PulseIndicator extends Particle {
    public BezierInterpolator interpolator;

    public PulseIndicator(int[] first, int[] second, int[] third) {
        super(first, second, third);
    }

    @Override
    public final boolean isFinished() {
        return this.currentActiveTime > this.activeTime;
    }

    @Override
    public final void initPositions() {
        if (this.parsed) {
            this.startX = Particle.randomBetween(super.minStartXRatio, super.maxStartXRatio) * this.spread;
            this.endX = this.startX;
            this.startY = Particle.randomBetween(super.minStartYRatio, super.maxStartYRatio) * this.size;
            this.endY = this.startY;
            return;
        }
        this.startX = LauncherUtils2.randomFloat(this.random, 2.0f, 1.0f) * this.spread;
        this.endX = this.startX;
        this.startY = LauncherUtils2.randomFloat(this.random, 2.0f, 1.0f) * this.size;
        this.endY = this.startY;
    }

    @Override
    public final void initScales() {
        if (this.parsed) {
            this.startScale = Particle.randomBetween(super.minStartScale, super.maxStartScale);
            this.endScale = Particle.randomBetween(super.minEndScale, super.maxEndScale);
            return;
        }
        // The unparsed scale is in [0.3, 0.6); e.g. nextFloat 0.5 gives 0.45. updateScale
        // multiplies only startScale, so endScale has no effect there.
        this.startScale = (this.random.nextFloat() * 0.3f) + 0.3f;
        this.endScale = this.startScale;
    }

    @Override
    public final void updateAlpha() {
        this.alpha = this.interpolator.getInterpolation(this.currentProgress);
    }

    @Override
    public final void updateAngle() {
    }

    @Override
    public final void updateScale() {
        this.scale = this.startScale * this.scaleInterpolator.getInterpolation(this.currentProgress);
    }

    @Override
    public final void initInterpolators() {
        // super runs first so its other interpolators stay in place; only the scale curve is
        // replaced.
        super.initInterpolators();
        this.scaleInterpolator = new BezierInterpolator(0.0f, 1.0f, 0.5f, 0.0f);
        this.interpolator = (BezierInterpolator) this.scaleInterpolator;
    }

    @Override
    public final void initActiveTime() {
        int i = this.maxActiveTime;
        if (i == 0 || this.minActiveTime == 0) {
            this.minActiveTime = 3000;
            this.maxActiveTime = 8000;
        }
    }
}
