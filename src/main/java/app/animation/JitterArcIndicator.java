/*
 * A particle starts at the origin, or at a configured ratio position when parsed, and flies out to
 * a random point just beyond one edge of the spread-by-size area. initAngles reads those
 * positions, so it needs initPositions to have run first. Motion, scale and angle are linear,
 * while alpha is a pulse curve multiplied by the per-particle factor from onFinish. The particle
 * ends after its active time, or once scale is at or below 0.
 */
package app.animation;

import android.view.animation.LinearInterpolator;

import app.interpolator.PulseInterpolator;

import app.svg.LauncherUtils2;

import app.util5.AppUtils;

import java.util.Random;

public final class JitterArcIndicator extends Particle {
    public float randomScale;

    public JitterArcIndicator(int[] first, int[] second, int[] third) {
        super(first, second, third);
    }

    @Override
    public final boolean isFinished() {
        return this.currentActiveTime > this.activeTime || this.scale <= 0.0f;
    }

    @Override
    public final void initAngles() {
        // Start and end angle get the same value from the start-to-end points, so the two match.
        this.endAngle = AppUtils.angleBetween(this.startX, this.startY, this.endX, this.endY);
        this.startAngleRandom = this.endAngle;
    }

    @Override
    public final void initPositions() {
        Random instance = random;
        // Half the time the end lies at y = ±1.2·size with a random x; otherwise it lies at x =
        // ±1.2·spread with a random y.
        if (instance.nextBoolean()) {
            float sign = -1.0f;
            this.endX = LauncherUtils2.randomFloat(instance, 2.0f, 1.0f) * this.spread;
            float size = this.size;
            if (!instance.nextBoolean()) {
                sign = 1.0f;
            }
            this.endY = (sign * size) * 1.2f;
        } else {
            this.endX = (instance.nextBoolean() ? -1.0f : 1.0f) * this.spread * 1.2f;
            this.endY = LauncherUtils2.randomFloat(instance, 2.0f, 1.0f) * this.size;
        }
        if (this.parsed) {
            this.startX = Particle.randomBetween(super.minStartXRatio, super.maxStartXRatio) * this.spread;
            this.startY = Particle.randomBetween(super.minStartYRatio, super.maxStartYRatio) * this.size;
        } else {
            this.startX = 0.0f;
            this.startY = 0.0f;
        }
    }

    @Override
    public final void initScales() {
        this.startScale = Particle.randomBetween(super.minStartScale, super.maxStartScale);
        this.endScale = Particle.randomBetween(super.minEndScale, super.maxEndScale);
        // A zero pair is replaced by 1.0, because a scale at or below 0 makes isFinished report
        // done.
        if (this.startScale == 0.0f && this.endScale == 0.0f) {
            this.startScale = 1.0f;
            this.endScale = 1.0f;
        }
    }

    @Override
    public final void onFinish() {
        // nextFloat is in [0, 1), so the factor is in [0.3, 1.0); e.g. 0.5 gives 0.65. Until this
        // runs the field is 0, and updateAlpha yields 0.
        this.randomScale = (random.nextFloat() * 0.7f) + 0.3f;
    }

    @Override
    public final void updateAlpha() {
        this.alpha = this.randomScale * this.alphaInterpolator.getInterpolation(this.currentProgress);
    }

    @Override
    public final void initInterpolators() {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        this.xInterpolator = linearInterpolator;
        this.yInterpolator = linearInterpolator;
        this.scaleInterpolator = linearInterpolator;
        this.angleInterpolator = linearInterpolator;
        this.alphaInterpolator = new PulseInterpolator(0.25f, 1.0f);
    }

    @Override
    public final void initActiveTime() {
        int i = this.maxActiveTime;
        // The defaults of 500 to 2500 apply only when either bound is 0; nonzero configured bounds
        // are kept.
        if (i == 0 || this.minActiveTime == 0) {
            this.minActiveTime = 500;
            this.maxActiveTime = 2500;
        }
    }
}
