/*
 * Drives two particle behaviours chosen by type. Type 0 twinkles near a random point: one
 * intensity draw sets its scale tier, alpha curve and lifetime range, and each resetActiveTime
 * advances its frame and draws intensity again. Every other type falls straight from above the
 * area to below it, with accelerating y and alpha equal to intensity, which onFinish draws again
 * only for type 1. These other types leave angle, scale and frame changes to Particle.
 */
package app.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.interpolator.BezierInterpolator;

public final class RainParticle extends Particle {
    public float intensity;
    public final int type;

    public RainParticle(int type, int[] drawableIds, int[] widthLevels, int[] heightLevels) {
        super(drawableIds, widthLevels, heightLevels);
        this.type = type;
    }

    @Override
    public final void initAngles() {
        switch (type) {
            case 0:
                break;
            default:
                startAngleRandom = 0f;
                endAngle = 0f;
                break;
        }
    }

    @Override
    public final void initPositions() {
        switch (type) {
            case 0:
                startX = randomBetween(-1f, 1f) * spread;
                float deltaXRatio = randomBetween(-0.3f, 0.3f);
                endX = startX + spread * deltaXRatio;
                startY = randomBetween(-1f, 1f) * size;
                float deltaYRatio = randomBetween(-0.25f, -0.05f);
                // The y change always lands between 5 and 25 percent of size below the start.
                endY = startY + size * deltaYRatio;

                float delta = 0.4f;
                startZ = endZ = randomBetween(0f, depthLimit * delta);
                break;
            default:
                startX = endX = randomBetween(-spread, spread);
                startY = 1.3f * size;
                // Ends one particle height, in area units, below -size, so the sprite fully leaves
                // the area.
                endY = -size - super.getHeight() * 1f / screenHeight * size;
                startZ = depthLimit * randomBetween(minStartZRatio, maxStartZRatio);
                endZ = equalStartEndZ ? startZ : depthLimit * randomBetween(minEndZRatio, maxEndZRatio);
                // When both ratio ranges give zero depth, one random depth is used for the whole
                // fall instead.
                if (startZ == 0 && endZ == 0) {
                    startZ = endZ = randomBetween(0f, depthLimit);
                }
                break;
        }
    }

    @Override
    public final void initScales() {
        switch (type) {
            case 0:
                break;
            default:
                endScale = 1f;
                startScale = 1f;
                break;
        }
    }

    @Override
    public void nextId() {
        // Type 0 skips the regular frame advance; its frame changes only through the direct
        // Particle call in resetActiveTime.
        switch (type) {
            case 0:
                break;
            default:
                super.nextId();
                break;
        }
    }

    @Override
    public final void updateAlpha() {
        switch (type) {
            case 0:
                alpha = alphaInterpolator.getInterpolation(currentProgress);
                break;
            default:
                alpha = intensity;
                break;
        }
    }

    @Override
    public void updateAngle() {
        switch (type) {
            case 0:
                angle = 0f;
                break;
            default:
                super.updateAngle();
                break;
        }
    }

    @Override
    public void updateScale() {
        switch (type) {
            case 0:
                // Intensity above 0.9 gives the large 4× tier, above 0.8 gives 0.4, and anything
                // else gives 0.3. Intensity is set in initInterpolators and again on each reset.
                float drawX = intensity;
                if (drawX > 0.9) {
                    scale = 4f;
                } else if (drawX > 0.8) {
                    scale = 0.4f;
                } else {
                    scale = 0.3f;
                }
                break;
            default:
                super.updateScale();
                break;
        }
    }

    @Override
    public final void initInterpolators() {
        switch (type) {
            case 0:
                LinearInterpolator interpolator = new LinearInterpolator();
                xInterpolator = interpolator;
                yInterpolator = interpolator;
                zInterpolator = interpolator;
                scaleInterpolator = interpolator;
                angleInterpolator = interpolator;
                // Draws the first intensity in 0 to 1; the three alpha curves follow the same
                // bands as the scale tiers.
                float drawX = randomBetween(0f, 1f);
                intensity = drawX;
                if (drawX > 0.9) {
                    alphaInterpolator = new BezierInterpolator(0, 0.6f, 0.6f, 0.6f, 0.6f, 0f);
                } else if (drawX < 0.8) {
                    alphaInterpolator = new BezierInterpolator(0, 1.3f, 0.1f, 1.3f, 0);
                } else {
                    alphaInterpolator = new BezierInterpolator(0, 5, 0.1f, 5, 0);
                }
                break;
            default:
                // These types need no alpha curve because updateAlpha uses intensity for them; the
                // accelerating y curve makes the fall speed up.
                xInterpolator = new LinearInterpolator();
                yInterpolator = new AccelerateInterpolator(2f);
                zInterpolator = xInterpolator;
                // 缩放插值器
                scaleInterpolator = xInterpolator;
                angleInterpolator = xInterpolator;
                break;
        }
    }

    @Override
    public final void initActiveTime() {
        switch (type) {
            case 0:
                if (maxActiveTime == 0 || minActiveTime == 0) {
                    float drawX = intensity;
                    // Bands: above 0.9 gives 3.8 to 4.5 s, above 0.8 up to 0.9 gives 2.5 to 3 s,
                    // and 0.8 or less gives 2 to 3 s. Each applies only while either bound is
                    // zero.
                    if (drawX <= 0.8 || drawX > 0.9) {
                        if (drawX > 0.9) {
                            minActiveTime = 3800;
                            maxActiveTime = 4500;
                        } else {
                            this.minActiveTime = 2000;
                            this.maxActiveTime = 3000;
                        }
                    }else{
                        this.minActiveTime = 2500;
                        this.maxActiveTime = 3000;
                    }

                }
                break;
            default:
                if (maxActiveTime == 0 || minActiveTime == 0) {
                    minActiveTime = 1500;
                    maxActiveTime = 4000;
                }
                break;
        }
    }

    @Override
    public final boolean isFinished() {
        switch (type) {
            case 0:
                return currentActiveTime > activeTime;
            default:
                return currentActiveTime >= activeTime || y < computeBottom();
        }
    }

    @Override
    public void resetActiveTime() {
        switch (type) {
            case 0:
                super.resetActiveTime();
                // Calls Particle's nextId directly because this class's own override does nothing
                // for type 0.
                super.nextId();
                int id = frameIndex;
                float drawX = randomBetween(0f, 0.9f);
                intensity = drawX;
                // Only frame 0 or below can reach the top band, because draws from 0.8 up to 0.9
                // are raised by 0.1. For example, frame 0 with a draw of 0.85 gives 0.95, scale 4
                // and the 0.6 curve, while frame 1 with 0.85 stays in the 0.4 tier.
                if (id <= 0 && drawX >= 0.8f) {
                    intensity = drawX + 0.1f;
                }
                // Lifetime and alpha curve are redone after intensity changes, so they follow the
                // new band.
                initActiveTime();
                double level = intensity;
                if (level < 0.8) {
                    alphaInterpolator = new BezierInterpolator(0, 1.3f, 0.1f, 1.3f, 0);
                } else if (level < 0.9) {
                    alphaInterpolator = new BezierInterpolator(0, 5f, 0.1f, 5f, 0f);
                } else {
                    alphaInterpolator = new BezierInterpolator(0, 0.6f, 0.6f,0.6f,0.6f, 0f);
                }
                break;
            default:
                super.resetActiveTime();
                break;
        }
    }

    @Override
    public void onFinish() {
        switch (type) {
            case 1:
                // Draws a new alpha from 0.3 up to 1.0 for the next fall; other types keep their
                // current intensity.
                intensity = 0.3f + random.nextFloat() * 0.7f;
                break;
            default:
                break;
        }
    }
}
