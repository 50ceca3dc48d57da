/*
 * Keeps a particle on a fixed column, widthToPixels(getWidth()) inside the +spread edge, and moves
 * only its y through a Bezier curve near 0.7 × size. Meanwhile it rocks by its angle curve scaled
 * to 5 degrees. Its lifetime bounds are always set to 8 to 10 seconds, overwriting any earlier
 * values, and onEnd sets the fixed width to 17 percent of screen width.
 */
package app.animation;

import android.view.animation.LinearInterpolator;

import app.interpolator.BezierInterpolator;

public final class ScrollParticle extends Particle {
    public ScrollParticle(int[] drawableIds, int[] widthLevels, int[] heightLevels) {
        super(drawableIds, widthLevels, heightLevels);
    }

    @Override
    public final void onInit() {
        // Start and end share one value, so the offsets stay constant through the run.
        startOffsetX = endOffsetX = widthToPixels(getWidth()) * 0.8f;
        startOffsetY = endOffsetY = widthToPixels(getHeight()) * 0.5f;
        offsetFactor = 1f;
    }

    @Override
    public final void onEnd() {
        fixedWidth = (int) (screenWidth * 0.17F);
    }

    @Override
    public final void initAngles() {
        startAngleRandom = 5f;
    }

    @Override
    public final void updateAngle() {
        float randomAngle_ = this.startAngleRandom;
        angle = angleInterpolator.getInterpolation(currentProgress) * randomAngle_;
    }

    @Override
    public final void updatePosition() {
        x = spread - widthToPixels(getWidth());
        float width_p = 0.005f;
        y = androidx.constraintlayout.core.Outlines.mulMulAdd(yInterpolator.getInterpolation(currentProgress), size, width_p, size * 0.7f);
    }

    @Override
    public final void updateScale() {
        scale = 1;
    }

    @Override
    public final void initInterpolators() {
        xInterpolator = new LinearInterpolator();
        yInterpolator = new BezierInterpolator(0, 1, 0, 1, 0, 1, 0);
        zInterpolator = xInterpolator;
        scaleInterpolator = xInterpolator;
        angleInterpolator = new BezierInterpolator(0, 1, 0, 1, 0);
    }

    @Override
    public final void initActiveTime() {
        maxActiveTime = 10000;
        minActiveTime = 8000;
    }

    @Override
    public final boolean isBall() {
        return true;
    }

    @Override
    public final boolean isFinished() {
        return currentActiveTime > activeTime;
    }
}
