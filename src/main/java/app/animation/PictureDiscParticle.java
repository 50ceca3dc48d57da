package app.animation;

import android.view.animation.LinearInterpolator;

import app.interpolator.PulseInterpolator;

/**
 * A picture of the user's, cut round, that turns slowly like a record at a random place and
 * fades in and out. Without pictures of its own (ids null) it asks the renderer for a random
 * gallery picture at each new turn.
 */
public final class PictureDiscParticle extends Particle {
    public boolean needsNewPicture = true;

    public PictureDiscParticle(int[] ids, int[] widths, int[] heights) {
        super(ids, widths, heights);
    }

    @Override
    public final void initActiveTime() {
        if (maxActiveTime == 0 || minActiveTime == 0) {
            minActiveTime = 8000;
            maxActiveTime = 12000;
        }
    }

    @Override
    public final void initInterpolators() {
        xInterpolator = new LinearInterpolator();
        yInterpolator = new LinearInterpolator();
        zInterpolator = xInterpolator;
        scaleInterpolator = new LinearInterpolator();
        angleInterpolator = new LinearInterpolator();
        alphaInterpolator = new PulseInterpolator(0.2f);
    }

    @Override
    public final void initPositions() {
        needsNewPicture = true;
        startX = endX = (random.nextFloat() * 2f - 1f) * spread * 0.8f;
        startY = endY = (random.nextFloat() * 2f - 1f) * size * 0.8f;
        startZ = endZ = randomBetween(0f, depthLimit);
    }

    @Override
    public final void initAngles() {
        startAngleRandom = random.nextFloat() * 360f;
        endAngle = startAngleRandom + (random.nextBoolean() ? 360f : -360f);
    }

    @Override
    public final void initScales() {
        startScale = endScale = scale > 0f ? scale : 1f;
    }

    @Override
    public final void updateAlpha() {
        alpha = alphaInterpolator.getInterpolation(currentProgress);
    }

    @Override
    public final boolean isFinished() {
        return currentActiveTime >= activeTime;
    }
}
