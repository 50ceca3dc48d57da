/*
 * Sends a particle around the border of the area, x from -spread to spread and y from -size to
 * size, driven by wall-clock time at one lap per hour. isFinished advances the lap and stores the
 * border point in edgeX and edgeY. updatePosition then reads those values to choose the frame, the
 * size and any outward offset, and to place the sprite just inside the edge. particleIndex 0 to 3
 * selects the size fraction, the swing amplitude and sign, and the starting point along the lap.
 */
package app.animation;

import android.view.animation.LinearInterpolator;

import app.interpolator.BezierInterpolator;

public final class PendulumParticle extends Particle {
    public float edgeX;
    public float edgeY;
    public float progress;
    /**
     * Zero means the lap clock is not running; isFinished starts it on its next call and sets it
     * back to zero after each full lap.
     */
    public long startTime2;
    public final long duration;

    public PendulumParticle(int[] drawableIds, int[] widthLevels, int[] heightLevels, int particleIndex, int[] effectMode) {
        super(drawableIds, widthLevels, heightLevels, particleIndex, effectMode, false);
        startTime2 = 0;
        // One lap takes 60000 × 60 = 3,600,000 ms, an hour of wall-clock time, independent of
        // activeTime.
        this.duration = (long) 60000 * 60;
    }

    @Override
    public final void updateAngle() {
        // The curve value is scaled into a signed swing per index of -20, 25, 10 or -10 degrees;
        // any other index leaves angle as it was.
        switch (particleIndex) {
            case 0:
                angle = angleInterpolator.getInterpolation(currentProgress);
                angle = angle * -20f;
                break;
            case 1:
                angle = angleInterpolator.getInterpolation(currentProgress);
                angle = angle * 25f;
                break;
            case 2:
                angle = angleInterpolator.getInterpolation(currentProgress);
                angle = angle * 10f;
                break;
            case 3:
                angle = angleInterpolator.getInterpolation(currentProgress);
                angle = angle * -10f;
                break;

        }
    }

    @Override
    public final void updatePosition() {
        int width1;
        int height2;
        // Top and bottom edges show frame 0, left and right edges show frame 1. At a corner the
        // edgeY test wins, and if neither test matches, the previous frame stays.
        if (edgeY == size || edgeY == -size) {
            frameIndex = 0;
        } else if (edgeX == spread || edgeX == -spread) {
            frameIndex = 1;
        }
        // Both fixed values get the same fraction of the shorter screen side, recomputed on every
        // call. For example, a shorter side of 1080 gives 576 for index 0, 720 for indices 1 and
        // 3, and 360 for index 2.
        switch (particleIndex) {
            case 0:
                width1 =  (int) ((Math.min(screenWidth, screenHeight)) * 1.6f / 3f);
                fixedSize = width1;
                height2  =(int) ((Math.min(screenWidth, screenHeight)) *1.6f / 3f);
                fixedWidth = height2;
                break;
            case 1:
                width1 = (int) ((Math.min(screenWidth, screenHeight)) * 2f  / 3f);
                fixedSize = width1;
                height2 = (int) ((Math.min(screenWidth, screenHeight)) *2f / 3f);
                fixedWidth = height2;
                break;
            case 2:
                width1= (int) ((Math.min(screenWidth, screenHeight)) * 0.33333334f);
                fixedSize = width1;
                height2 = (int) ((Math.min(screenWidth, screenHeight)) * 0.33333334f);
                fixedWidth = height2;
                break;
            case 3:
                width1=  (int) ((Math.min(screenWidth, screenHeight)) * 0.6666667f);
                fixedSize  =width1;
                height2 =  (int) ((Math.min(screenWidth, screenHeight)) * 0.6666667f);
                fixedWidth = height2;

                break;
        }


        // Only indices 0 and 1 get a constant offset: one particle width or height, converted to
        // area units by w / screenWidth × spread, pointing outward from the side they are on.
        // Indices 2 and 3 keep whatever offsets they had.
        switch (particleIndex) {
            case 0:
            case 1:
                if (edgeX == spread) {
                    int w = getWidth();
                    startOffsetX = endOffsetX = w * 1f / screenWidth * spread;
                    endOffsetY = 0f;
                    startOffsetY = 0f;
                } else if (edgeX == -spread) {
                    int w = -getWidth();
                    startOffsetX = endOffsetX = w * 1f / screenWidth * spread;
                    endOffsetY = 0f;
                    startOffsetY = 0f;
                } else if (edgeY == size) {
                    endOffsetX = 0f;
                    startOffsetX = 0f;
                    int h = getHeight();
                    startOffsetY = endOffsetY = h * 1f / screenHeight * size;
                } else if (edgeY == -size) {
                    endOffsetX = 0f;
                    startOffsetX = 0f;
                    int h = -getHeight();
                    startOffsetY = endOffsetY = h * 1f / screenHeight * size;
                }
                offsetFactor = 1f;
                break;
        }


        // The border point is pulled inward so the sprite sits inside the edge: by half of
        // widthToPixels(getWidth()) on the ±spread sides, and by a third of
        // heightToPixels(getHeight()) on the ±size sides. For example, edgeX equal to a spread of
        // 540 with a width of 100 gives x of 490.
        x = edgeX;
        y = edgeY;
        if (edgeX == spread) {
            x = edgeX - widthToPixels(getWidth()) / 2f;
        } else if (edgeX == -spread) {
            x = widthToPixels(getWidth()) / 2f + edgeX;
        }
        if (edgeY == size) {
            y = edgeY - heightToPixels(getHeight()) / 3f;
        } else if (edgeY == -size) {
            y = heightToPixels(getHeight()) / 3f + edgeY;
        }
    }

    @Override
    public final void updateScale() {
        scale = 1;
    }

    @Override
    public final void initInterpolators() {
        xInterpolator = new LinearInterpolator();
        yInterpolator = new LinearInterpolator();
        scaleInterpolator = new LinearInterpolator();
        alphaInterpolator = new LinearInterpolator();
        angleInterpolator = new BezierInterpolator(-1, 1, -1, -1, -1);
    }

    @Override
    public final void initActiveTime() {
        if (maxActiveTime == 0 || minActiveTime == 0) {
            minActiveTime = 8000;
            maxActiveTime = 8000;
        }
    }

    @Override
    public final boolean isFixed() {
        return edgeX == -spread;
    }

    @Override
    public final boolean isRandom() {
        return edgeY == size;
    }

    @Override
    public final boolean isBurst() {
        return switch (particleIndex) {
            case 0, 1 -> true;
            default -> (Object) this instanceof ScrollParticle;
        };
    }

    @Override
    public final boolean isBall() {
        return edgeX != spread && edgeX != -spread;
    }

    @Override
    public final boolean isFinished() {
        // The lap advances only when this method is called, and updatePosition uses the edge
        // values left by the latest call.
        if (startTime2 == 0) {
            startTime2 = System.currentTimeMillis();
        }
        progress = (System.currentTimeMillis() - startTime2) / (float) duration;
        // After a full lap the clock restarts on the next call, so the position wraps back to the
        // index's starting point.
        if (progress > 1f) {
            startTime2 = 0;
            progress = 0;
        }

        // position along the border, measured clockwise
        float offset = size / 4 + spread;
        float distance = progress * 4 * (spread + size);
        switch (particleIndex) {
            case 0:
                distance = distance + offset + spread / 1.5f;
                break;

            case 1:
                distance += offset;
                break;
            case 2:
                offset = size * 2f + (distance + offset);
                distance = spread * 2f + offset;
                break;
            case 3:
                offset = size * 2f + (distance + offset);
                distance = spread * 2f + offset + spread / 1.5f;
                break;


        }

        // For progress up to 1 the distance stays below two laps, so a single subtraction brings
        // it back into one lap.
        if (distance > 4 * (spread + size)) {
            distance = distance - 4 * (spread + size);
        }
        // Walks the border from (0, size) to (spread, size), down the spread side to -size, across
        // to -spread, up that side to size and back to (0, size). For example, spread 100, size
        // 200 and distance 250 fall on the spread side at edgeY 50.
        if (distance <= spread) {
            edgeX = distance;
            edgeY = size;
        } else if (distance <= spread + size) {
            edgeX = spread;
            edgeY = (spread + size) - distance;
        } else if (distance <= spread + 2 * size) {
            edgeX = spread;
            edgeY = -(size - ((spread + 2 * size) - distance));
        } else if (distance <= 2 * spread + 2 * size) {
            edgeX = (2 * spread + 2 * size) - distance;
            edgeY = -size;
        } else if (distance <= 3 * spread + 2 * size) {
            edgeX = -(spread - ((3 * spread + 2 * size) - distance));
            edgeY = -size;
        } else if (distance <= 3 * spread + 3 * size) {
            edgeX = -spread;
            edgeY = -((3 * spread + 3 * size) - distance);
        } else if (distance <= 3 * spread + 4 * size) {
            edgeX = -spread;
            edgeY = distance - (3 * spread + 3 * size);
        } else if (distance <= 4 * spread + 4 * size) {
            edgeX = -((4 * spread + 4 * size) - distance);
            edgeY = size;
        }
        // The lap position never ends the run; only the active time does.
        return currentActiveTime >= activeTime;
    }
}
