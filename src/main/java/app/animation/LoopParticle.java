/*
 * Draws a particle that spins in place about the screen's z axis. Each cycle it sits at (0,
 * size/2) with scale 1 and turns a full circle, and the direction flips every cycle. Frames play
 * in order, alpha follows a pulse curve, and every cycle lasts 60000 ms. The square size is half
 * the shorter screen side.
 */
package app.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class LoopParticle extends Particle {

    public boolean isClockwise = true;
    public boolean hasFinished = true;

    public LoopParticle(int[] ids, int[] widths, int[] heights) {
        super(ids, widths, heights);
    }

    @Override
    public void resetAxis() {
        axisX = 0;
        axisY = 0;
        axisZ = 1f;
    }

    @Override
    public void initAngles() {
        // Turns alternate between cycles. The first call, with isClockwise true, gives 0 to 360.
        // The flag then flips, so the next call gives 360 to 0.
        startAngleRandom = isClockwise ? 0F : 360F;
        endAngle = isClockwise ? 360F : 0;
        isClockwise = !isClockwise;
    }

    @Override
    public void initPositions() {
        startX = endX = 0;
        // The particle does not move, so bounds are filled once here around the fixed point (0,
        // endY).
        startY = endY = size / 2f;
        fillBounds(bounds, 0, endY);
    }

    @Override
    public void initScales() {
        startScale = 1f;
        endScale = 1f;
    }

    /**
     * Left empty so that a call to initOffsets cannot replace the fixed startX and endX with the
     * base class's random spread.
     */
    @Override
    public void initOffsets() {
    }

    @Override
    public void nextId() {
        if (ids == null) {
            return;
        }
        // Frames step in order and wrap around: with three ids, frameIndex runs 0, 1, 2, 0.
        frameIndex++;
        if (frameIndex >= ids.length) {
            frameIndex = 0;
        }
    }

    @Override
    public void resetAlpha() {
        // Unlike the base class, which resets alpha to 1, alpha is taken from the pulse curve at
        // the current progress.
        alpha = alphaInterpolator.getInterpolation(currentProgress);
    }

    @Override
    public void updateScale() {
    }

    @Override
    public int getWidth() {
        // This is half the shorter screen side. On 1080x1920 it gives 540, and getHeight returns
        // the same value, so the particle is square.
        return Math.min(screenWidth, screenHeight) / 2;
    }

    @Override
    public int getHeight() {
        return Math.min(screenWidth, screenHeight) / 2;
    }

    @Override
    public void initInterpolators() {
        xInterpolator = new LinearInterpolator();
        yInterpolator = new LinearInterpolator();
        scaleInterpolator = new AccelerateDecelerateInterpolator();
        angleInterpolator = new AccelerateDecelerateInterpolator();
        alphaInterpolator = new app.interpolator.PulseInterpolator(1f / 30f);
    }

    @Override
    public void initActiveTime() {
        // Min and max are equal, so resetActiveTime takes its else branch and activeTime becomes
        // 60000. Because both are non-zero, the base class defaults are never used.
        minActiveTime = maxActiveTime = 60000;
    }

    @Override
    public boolean isFinished() {
        // This method sets hasFinished to true, and nothing in this class sets it back to false.
        boolean finish = currentActiveTime >= activeTime;
        if (finish) {
            hasFinished = true;
        }
        return finish;
    }
}
