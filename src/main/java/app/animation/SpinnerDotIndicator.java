/*
 * A particle crosses the area diagonally from (-spread, -size) to (spread, size), with equal start
 * and end depth, spinning toward a random end angle. x moves linearly while y uses the
 * decelerating LinearOutSlowInInterpolator, so the path bends instead of running straight. Scale
 * is fixed per particle in [0.5, 1.0), and alpha follows a pulse curve.
 */
package app.animation;

import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import app.interpolator.PulseInterpolator;

public final class SpinnerDotIndicator extends Particle {
    public SpinnerDotIndicator(int[] first, int[] second, int[] third) {
        super(first, second, third);
    }

    @Override
    public final boolean isFinished() {
        return this.currentActiveTime >= this.activeTime;
    }

    @Override
    public final void randomizeRotation() {
        // Each axis gets a start rotation in [-360, 360); e.g. nextFloat 0.25 gives -180.
        this.startAngleY = (this.random.nextFloat() * 2.0f - 1.0f) * 360.0f;
        this.startAngleZ = (this.random.nextFloat() * 2.0f - 1.0f) * 360.0f;
    }

    @Override
    public final void initAngles() {
        super.startAngleRandom = 0.0f;
        // The end angle is in [-720, 720), reached from 0.
        super.endAngle = ((random.nextFloat() * 2.0f) - 1.0f) * 720.0f;
    }

    @Override
    public final void initPositions() {
        this.startX = -this.spread;
        this.endX = this.spread;
        this.startY = -this.size;
        this.endY = this.size;
        this.startZ = Particle.randomBetween(0.0f, 0.0f);
        this.endZ = this.startZ;
    }

    @Override
    public final void initScales() {
        this.startScale = (this.random.nextFloat() * 0.5f) + 0.5f;
        this.endScale = this.startScale;
    }

    @Override
    public final void updateAlpha() {
        this.alpha = this.alphaInterpolator.getInterpolation(this.currentProgress);
    }

    @Override
    public final void initInterpolators() {
        this.xInterpolator = new LinearInterpolator();
        this.yInterpolator = new LinearOutSlowInInterpolator();
        this.zInterpolator = this.xInterpolator;
        this.scaleInterpolator = new LinearInterpolator();
        this.angleInterpolator = new LinearInterpolator();
        this.alphaInterpolator = new PulseInterpolator(0.125f);
    }

    @Override
    public final void initActiveTime() {
        int i = this.maxActiveTime;
        // The defaults of 10000 to 14000 apply only when either bound is 0.
        if (i == 0 || this.minActiveTime == 0) {
            this.minActiveTime = 10000;
            this.maxActiveTime = 14000;
        }
    }
}
