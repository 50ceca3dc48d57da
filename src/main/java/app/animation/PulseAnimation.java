/*
 * Supplies two hard-coded particle behaviours, one for mode 0 and one for every other mode. Mode 0
 * launches ball-shaped particles from beyond -spread at constant full opacity and scale. A coin
 * flip sends each one either past the far X edge or past the far Y edge. Other modes start at 1.1
 * spread, fall inward and take alpha from a PulseInterpolator. Each hook switches on mode to set
 * start and end values, interpolators and lifetime bounds. isFinished compares the elapsed time
 * with activeTime.
 */
package app.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.interpolator.PulseInterpolator;

import java.util.Random;

public final class PulseAnimation extends Particle {

    public final int mode;

    public PulseAnimation(int mode, int[] styleValues, int[] startColor, int[] endColor) {
        super(styleValues, startColor, endColor);
        this.mode = mode;
    }

    private final void noOp() {
    }

    @Override
    public void onEnd() {
        switch (this.mode) {
            case 0:
                // Mode 0 sets fixedWidth to a twelfth of the shorter screen side, so 1080 by 1920
                // gives 90; other modes leave it unchanged.
                this.fixedWidth = (int) (Math.min(this.screenWidth, this.screenHeight) / 12.0f);
                return;
            default:
                return;
        }
    }

    @Override
    public final void initAngles() {
        switch (this.mode) {
            case 0:
                // Both modes spin from 0 to just under five full turns (below 1800), because
                // nextFloat stays below 1.
                this.startAngleRandom = 0.0f;
                this.endAngle = Particle.random.nextFloat() * 360.0f * 5.0f;
                return;
            default:
                this.startAngleRandom = 0.0f;
                this.endAngle = Particle.random.nextFloat() * 360.0f * 5.0f;
                return;
        }
    }

    @Override
    public final void initPositions() {
        switch (this.mode) {
            case 0:
                // Mode 0 starts X between -1.2 and -1.1 times spread. The coin flip then fixes one
                // end coordinate at 1.1 times its extent and computes the other from a random
                // fraction through Outlines.mulDivAdd.
                this.startX = Particle.randomBetween(-this.spread * 1.2f, -this.spread * 1.1f);
                this.startY = Particle.randomBetween(-this.size / 4.0f, this.size / 4.0f);
                Random random = Particle.random;
                if (random.nextBoolean()) {
                    this.endX = this.spread * 1.1f;
                    this.endY = androidx.constraintlayout.core.Outlines.mulDivAdd(random.nextFloat(), this.size, 4.0f, this.size * 3.0f / 4.0f);
                    return;
                }
                this.endX = androidx.constraintlayout.core.Outlines.mulDivAdd(random.nextFloat(), this.spread, 4.0f, this.spread * 3.0f / 4.0f);
                this.endY = this.size * 1.1f;
                return;
            default:
                // Other modes start X at 1.1 spread and end it between 0 and half spread. Y moves
                // from 0.7 to 1 times size into 0 to 0.2 times size.
                this.startX = 1.1f * this.spread;
                this.endX = Particle.randomBetween(0.0f, this.spread / 2.0f);
                this.startY = Particle.randomBetween(0.7f * this.size, this.size);
                this.endY = Particle.randomBetween(0.0f, this.size * 0.2f);
                return;
        }
    }

    @Override
    public void initScales() {
        switch (this.mode) {
            case 0:
                // Mode 0 leaves start and end scales untouched; updateScale holds scale at 1 in
                // every mode regardless.
                break;
            default:
                super.initScales();
                return;
        }
    }

    @Override
    public final void updateAlpha() {
        switch (this.mode) {
            case 0:
                this.alpha = 1.0f;
                return;
            default:
                this.alpha = this.alphaInterpolator.getInterpolation(this.currentProgress);
                return;
        }
    }

    @Override
    public final void updateScale() {
        switch (this.mode) {
            case 0:
                this.scale = 1.0f;
                return;
            default:
                this.scale = 1.0f;
                return;
        }
    }

    @Override
    public final void initInterpolators() {
        switch (this.mode) {
            case 0:
                // Mode 0 sets neither zInterpolator nor alphaInterpolator; its updateAlpha returns
                // 1 without reading an interpolator.
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                this.xInterpolator = linearInterpolator;
                this.yInterpolator = linearInterpolator;
                this.scaleInterpolator = linearInterpolator;
                this.angleInterpolator = linearInterpolator;
                return;
            default:
                AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(2.0f);
                this.xInterpolator = accelerateInterpolator;
                this.yInterpolator = accelerateInterpolator;
                this.zInterpolator = accelerateInterpolator;
                this.scaleInterpolator = accelerateInterpolator;
                this.alphaInterpolator = new PulseInterpolator(0.0f, 0.9f);
                this.angleInterpolator = new LinearInterpolator();
                return;
        }
    }

    @Override
    public final void initActiveTime() {
        switch (this.mode) {
            case 0:
                // Both modes overwrite any lifetime bounds already set: 10000 to 18000 for mode 0
                // and 6000 to 12000 otherwise.
                this.minActiveTime = 10000;
                this.maxActiveTime = 18000;
                return;
            default:
                this.maxActiveTime = 12000;
                this.minActiveTime = 6000;
                return;
        }
    }

    @Override
    public boolean isBall() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return super.isBall();
        }
    }

    @Override
    public final boolean isFinished() {
        switch (this.mode) {
            case 0:
                // Mode 0 ends once the elapsed time reaches activeTime; other modes need it to
                // pass activeTime.
                if (this.currentActiveTime >= this.activeTime) {
                    return true;
                }
                return false;
            default:
                if (this.currentActiveTime > this.activeTime) {
                    return true;
                }
                return false;
        }
    }
}
