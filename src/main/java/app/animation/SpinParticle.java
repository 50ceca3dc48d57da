/*
 * Covers two roles picked by particleIndex, both fully opaque at scale 1 and rotating about the z
 * axis. Index 0 starts from a point derived from the index 1 width rule and flies off ten percent
 * past either the +spread or the +size edge, spinning up to five full turns. Index 1 stays in
 * place, offset by minus its own height in onInit, and rocks by 10 times the bounce curve. onEnd
 * sets each width from fixedWidthRatios or, when there are none, from 1/12 and 3/8 of the shorter
 * screen side.
 */
package app.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.interpolator.BezierInterpolator;
import app.interpolator.PulseInterpolator;

public final class SpinParticle extends Particle {
    public BezierInterpolator bounceInterpolator;

    public SpinParticle(int[] drawableIds, int[] widthLevels, int[] heightLevels, int particleIndex, int[] effectMode) {
        super(drawableIds, widthLevels, heightLevels, particleIndex, effectMode, true);
    }

    @Override
    public final void resetAxis() {
        axisX = 0f;
        axisY = 0f;
        axisZ = 1f;
    }

    @Override
    public final void onInit() {
        if (particleIndex == 1) {
            endOffsetX = 0f;
            startOffsetX = 0f;
            startOffsetY = endOffsetY = -heightToPixels(getHeight());
            offsetFactor = 1f;
        }
    }

    @Override
    public final void onEnd() {
        int maxSize;
        switch (particleIndex) {
            case 0:
                if (fixedWidthRatios == null) {
                    // For example, a shorter side of 1080 with no ratios gives 90 for index 0 and
                    // 405 for index 1.
                    maxSize = (int) (Math.min(screenWidth, screenHeight) / 12f);
                } else {
                    maxSize = (int) (Math.min(screenWidth, screenHeight) * fixedWidthRatios[particleIndex]);
                }
                fixedWidth = maxSize;
                break;
            case 1:
                if (fixedWidthRatios == null) {
                    maxSize = (int) (Math.min(screenWidth, screenHeight) * 3f / 8f);
                } else {
                    maxSize = (int) (Math.min(screenWidth, screenHeight) * fixedWidthRatios[particleIndex]);
                }
                fixedWidth = maxSize;
                break;
        }
    }

    @Override
    public final void initAngles() {
        switch (particleIndex) {
            case 0:
                startAngleRandom = 0f;
                float endAngle = 360f * random.nextFloat();
                // One random draw times 5 gives up to 1800 degrees of spin.
                this.endAngle = endAngle * 5;
                break;
        }
    }

    @Override
    public final void initPositions() {
        switch (particleIndex) {
            case 0:
                float maxSize;
                if (fixedWidthRatios != null) {
                    // Uses the same width rule as index 1 in onEnd: ratio slot 1, or 3/8 of the
                    // shorter side.
                    maxSize = Math.min(screenWidth, screenHeight) * fixedWidthRatios[1];
                } else {
                    maxSize = Math.min(screenWidth, screenHeight) * 3f / 8f;
                }

                // This is the height at the first frame's aspect ratio for that width, e.g. 405
                // wide with a 200 × 100 frame gives 202.5.
                float scaledSize = maxSize / widths[0] * heights[0];

                float offsetY;
                if (parsed) {
                    startX = widthToPixels((int) maxSize) + minStartXRatio * spread;
                    offsetY = minStartYRatio * size;
                } else {
                    startX = widthToPixels((int) maxSize) - spread;
                    offsetY = -size;
                }

                // Start y lies 1.6 times that height, after heightToPixels, above the base offset.
                startY = heightToPixels((int) scaledSize) * 2f * 0.8f + offsetY;

                // A coin flip decides whether the end lies past the +spread edge or past the +size
                // edge; the other coordinate comes from a random draw through Outlines.mulDivAdd.
                if (random.nextBoolean()) {
                    endX = spread * 1.1f;
                    endY = androidx.constraintlayout.core.Outlines.mulDivAdd(random.nextFloat(), size, 4f, size * 3f / 4f);
                } else {
                    endX = androidx.constraintlayout.core.Outlines.mulDivAdd(random.nextFloat(), spread, 4f, spread * 3f / 4f);
                    endY = size * 1.1f;
                }
                break;
            case 1:
                if (parsed) {
                    startX = widthToPixels(getWidth()) + spread * minStartXRatio;
                    endX = widthToPixels(getWidth()) + spread * minStartXRatio;
                    startY = heightToPixels(getHeight()) + size * minStartYRatio;
                    endY = heightToPixels(getHeight()) + size * minStartYRatio;
                } else {
                    startX = endX = widthToPixels(getWidth()) - spread;
                    startY = endY = heightToPixels(getHeight()) - size;
                }
                break;
        }
    }

    @Override
    public final void initScales() {

    }

    @Override
    public final void updateAlpha() {
        alpha = 1f;
    }
    @Override
    public final void updateAngle() {
        // Index 0 uses Particle's rotation, index 1 rocks by 10 degrees times the bounce curve,
        // and any other index keeps its angle.
        switch (particleIndex){
            case 0:
                super.updateAngle();
                break;
            case 1:
                angle = bounceInterpolator.getInterpolation(currentProgress);
                angle = 10 * angle;
                break;
        }
    }
    @Override
    public final void updateScale() {
        scale =1f;

    }

    @Override
    public final void initInterpolators() {
        xInterpolator = new LinearInterpolator();
        yInterpolator = new LinearInterpolator();
        scaleInterpolator = new LinearInterpolator();
        angleInterpolator = new LinearInterpolator();
        alphaInterpolator = new PulseInterpolator(0.125f);

        bounceInterpolator = new BezierInterpolator(0, 1, 0);
        bounceInterpolator.addInterpolator(new DecelerateInterpolator(), 0);
        bounceInterpolator.addInterpolator(new AccelerateDecelerateInterpolator(), 1);
    }

    @Override
    public final void initActiveTime() {
        // Index 0 lives 10 to 18 seconds and index 1 exactly 10, each only while either bound is
        // zero.
        switch (particleIndex){
            case 0:
                if (maxActiveTime == 0 || minActiveTime == 0) {
                    minActiveTime = 10000;
                    maxActiveTime = 18000;
                }
                break;
            case 1:
                if (maxActiveTime == 0 || minActiveTime == 0) {
                    minActiveTime = 10000;
                    maxActiveTime = 10000;
                }
                break;
        }
    }

    @Override
    public final boolean isBurst() {
        return particleIndex == 1;
    }

    @Override
    public final boolean isBall() {
        return true;
    }

    @Override
    public final boolean isFinished() {
            return currentActiveTime >= activeTime;

    }
}
