/*
 * Configures a three-slot particle group in which particleIndex picks each slot's role. Slot 0
 * stays at one spot and swings by an eased angle. Slot 1 starts at that spot, wobbles for the
 * first half of its run and then moves to an end point at -1.1 × spread. Slot 2 sits still with no
 * rotation. Each override reads particleIndex and the parsed flag from Particle, alpha and scale
 * stay at 1, and every particle gets an active time of 10,000.
 */
package app.animation;

import app.interpolator.BezierInterpolator;

public final class Box extends Particle {
    public BezierInterpolator easeInterpolator;

    @Override
    public final void onInit() {
        endOffsetX = 0f;
        startOffsetX = 0f;
        // Both vertical offsets get the same value and both horizontal ones are zero, so the
        // offset never changes during the particle's life.
        startOffsetY = endOffsetY = heightToPixels(getWidth());
        offsetFactor = 1f;
    }

    @Override
    public final void onEnd() {
        if (fixedHeightRatios != null) {
            fixedWidth = (int) (Math.min(screenWidth, screenHeight) * fixedWidthRatios[particleIndex]);
        } else if (particleIndex == 0 || particleIndex == 1) {
            // Without ratios, slots 0 and 1 get a seventh of the shorter screen side and slot 2
            // gets two-thirds of it; for example, a 1080×1920 screen gives 154 and 720.
            fixedWidth = (int) (Math.min(screenWidth, screenHeight) / 7f);
        } else if (particleIndex == 2) {
            fixedWidth = (int) (Math.min(screenWidth, screenHeight) / 1.5f);
        }
    }

    @Override
    public final void initAngles() {
        // Slot 1 spins up to three full turns either way: nextFloat is in [0,1), so endAngle lies
        // in [-1080, 1080). Slot 0 keeps whatever angles Particle gave it.
        if (particleIndex == 1) {
            startAngleRandom = 0f;
            endAngle = (random.nextFloat() * 2 - 1) * 360f * 3f;
        } else if (particleIndex == 2) {
            endAngle = 0f;
            startAngleRandom = 0f;
        }
    }

    @Override
    public final void initPositions() {
        float startRatio;
        // startRatio is the pixel width used to place slots 0 and 1. It is the first fixed-width
        // ratio of the shorter side when ratios exist, and otherwise the same two-thirds used in
        // onEnd.
        if (fixedWidthRatios != null) {
            startRatio = Math.min(screenWidth, screenHeight) * fixedWidthRatios[0];
        } else {
            startRatio = Math.min(screenWidth, screenHeight) / 1.5f;
        }
        // Scales startRatio by widths[0]/heights[0] of the first bitmap; for example, startRatio
        // 720 with widths[0] 100 and heights[0] 200 gives 360.
        float startRatioHeight = widths[0] * startRatio / heights[0];
        if (particleIndex == 0) {
            // When parsed, the position comes from the stored ratios, and the early return skips
            // the size-based fallback below.
            if (parsed) {
                startX = endX = scaleToAspect(minStartXRatio) * spread;
                startY = endY = scaleToAspect(minStartYRatio) * size;
                return;
            }
            startX = endX = spread - widthToPixels((int) startRatio) * 1.1f;
            startY = endY = size - heightToPixels((int) startRatioHeight) * 1.21f;
        } else if (particleIndex == 1) {
            if (parsed) {
                startX = scaleToAspect(minStartXRatio) * spread;
                startY = scaleToAspect(minStartYRatio) * size;
            } else {
                startX = spread - widthToPixels((int) startRatio) * 1.1f;
                startY = size - heightToPixels((int) startRatioHeight) * 1.21f;
            }
            // Slot 1 ends at -1.1 × spread on x, with a random end height built from size.
            endX = -spread * 1.1f;
            endY = androidx.constraintlayout.core.Outlines.mulDivSubFrom(size, 3f, 4f, -random.nextFloat() * size / 4f);
        } else if (particleIndex == 2) {
            startX = endX = (parsed ? minStartXRatio * spread : spread) - widthToPixels(getHeight());
            startY = endY = (parsed ? minStartYRatio * size : size) - heightToPixels(getWidth());
        }
    }

    @Override
    public final void updateAlpha() {
        alpha = 1f;
    }

    @Override
    public final void initInterpolators() {
        BezierInterpolator interpolator = new BezierInterpolator(0f, 0f, 1f);
        xInterpolator = interpolator;
        yInterpolator = interpolator;
        angleInterpolator = interpolator;
        easeInterpolator = new BezierInterpolator(0f, -15f, 0f, 10f, 0f);
    }

    @Override
    public final void updateAngle() {
        // Slot 0 follows the ease curve for its whole life. Slot 1 uses it for the first half and
        // then hands over to Particle's own angle update, matching the 0.5 cut-off in isBurst.
        if (particleIndex == 0) {
            angle = easeInterpolator.getInterpolation(currentProgress);
        } else if (particleIndex == 1) {
            if (currentProgress <= 0.5f) {
                angle = easeInterpolator.getInterpolation(currentProgress);
            } else {
                super.updateAngle();
            }
        } else if (particleIndex == 2) {
            angle = 0f;
        }
    }

    @Override
    public final void updateScale() {
        scale = 1f;
    }

    @Override
    public final boolean isBurst() {
        if (particleIndex == 0) {
            return true;
        } else if (particleIndex == 1) {
            return currentProgress < 0.5f;
        } else {
            return (Object) this instanceof LoopParticle;
        }
    }

    @Override
    public final boolean isBall() {
        return true;
    }

    @Override
    public final boolean isFinished() {
        return currentActiveTime >= activeTime;
    }

    @Override
    public final void resetActiveTime() {
        // Box ignores any min/max range and always resets to 10,000, which isFinished compares
        // against.
        activeTime = 10_000;
    }

    public Box(int[] bitmapIds,
               int[] bitmapWidths,
               int[] bitmapHeights,
               int depthLimit,
               int[] cachedBitmapId) {
        super(bitmapIds, bitmapWidths, bitmapHeights, depthLimit, cachedBitmapId, true);
    }
}
