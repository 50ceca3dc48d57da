/*
 * A particle sweeps across the area in the z = 0 plane, from one edge to past the opposite side.
 * It is drawn at scale 1.0 with a pulse alpha curve and spins toward a random end angle. Two coin
 * flips in initPositions choose the entry and exit edges, and onEnd sets the drawn width from the
 * shorter screen side. The particle ends once elapsed time reaches activeTime.
 */
package app.animation;

import android.view.animation.LinearInterpolator;

import app.interpolator.PulseInterpolator;

import java.util.Random;

public final class SweepArcIndicator extends Particle {
    public SweepArcIndicator(int[] first, int[] second, int[] third) {
        super(first, second, third);
    }

    @Override
    public final boolean isFinished() {
        return this.currentActiveTime >= this.activeTime;
    }

    @Override
    public final void initAngles() {
        super.startAngleRandom = 0.0f;
        // The end angle is in [-720, 720); e.g. nextFloat 0.75 gives 360.
        super.endAngle = ((random.nextFloat() * 2.0f) - 1.0f) * 360.0f * 2.0f;
    }

    @Override
    public final void initPositions() {
        Random instance = random;
        // One flag fixes which start coordinate is pinned: true starts at x = -spread with a
        // random y, and false starts at y = size with a random x.
        boolean startChoice = instance.nextBoolean();
        float startX;
        if (startChoice) {
            startX = -this.spread;
        } else {
            float nextFloat = instance.nextFloat();
            float spread = this.spread;
            startX = androidx.constraintlayout.core.Outlines.mulDivSubFrom(spread, 3.0f, 4.0f, nextFloat * -spread / 4.0f);
        }
        super.startX = startX;
        float startY;
        if (!startChoice) {
            startY = this.size;
        } else {
            float nextFloat = instance.nextFloat();
            float size = this.size;
            startY = androidx.constraintlayout.core.Outlines.mulDivAdd(size, 3.0f, 4.0f, nextFloat * size / 4.0f);
        }
        super.startY = startY;
        // A second flip picks the exit: true puts x 20% past spread with a random y, and false
        // puts y 20% past -size with a random x.
        boolean endChoice = instance.nextBoolean();
        float endX;
        if (endChoice) {
            endX = this.spread * 1.2f;
        } else {
            float nextFloat = instance.nextFloat();
            float spread = this.spread;
            endX = androidx.constraintlayout.core.Outlines.mulDivAdd(spread, 3.0f, 4.0f, nextFloat * spread / 4.0f);
        }
        super.endX = endX;
        float endY;
        if (!endChoice) {
            endY = -this.size * 1.2f;
        } else {
            float negativeFloat = -instance.nextFloat();
            float size = this.size;
            endY = androidx.constraintlayout.core.Outlines.mulDivSubFrom(size, 3.0f, 4.0f, negativeFloat * size / 4.0f);
        }
        super.endY = endY;
        super.endZ = 0.0f;
        super.startZ = 0.0f;
    }

    /**
     * The scale fields are left untouched, because updateScale draws at 1.0 regardless.
     */
    @Override
    public final void initScales() {
    }

    @Override
    public final void onEnd() {
        // When fixedWidthRatios is set, particleIndex picks a ratio of the shorter screen side, so
        // the array must cover every index in use. Otherwise the width is a quarter of that side,
        // e.g. 1080 / 4 = 270 on a 1080 by 1920 screen.
        if (fixedWidthRatios != null) {
            super.fixedWidth = (int) (Math.min(this.screenWidth, this.screenHeight) * fixedWidthRatios[super.particleIndex]);
        } else {
            super.fixedWidth = (int) (Math.min(this.screenWidth, this.screenHeight) / 4.0f);
        }
    }

    @Override
    public final void updateAlpha() {
        super.alpha = super.alphaInterpolator.getInterpolation(super.currentProgress);
    }

    @Override
    public final void updateScale() {
        super.scale = 1.0f;
    }

    @Override
    public final void initInterpolators() {
        super.xInterpolator = new LinearInterpolator();
        super.yInterpolator = new LinearInterpolator();
        super.zInterpolator = super.xInterpolator;
        super.scaleInterpolator = new LinearInterpolator();
        super.angleInterpolator = new LinearInterpolator();
        super.alphaInterpolator = new PulseInterpolator(0.16666667f, 1.0f);
    }

    @Override
    public final void initActiveTime() {
        // The defaults of 8000 to 16000 apply only when either bound is 0.
        if (super.maxActiveTime == 0 || super.minActiveTime == 0) {
            super.minActiveTime = 8000;
            super.maxActiveTime = 8000 * 2;
        }
    }
}
