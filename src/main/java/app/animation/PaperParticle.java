/*
 * Drives one paper-like particle whose motion is picked by the final variant field, fixed at
 * construction. The four-argument constructor takes the variant from the caller, and the
 * five-argument one always uses variant 3. Every override switches on variant, and cases it does
 * not handle fall back to Particle's own behaviour. Variant 3 also splits by particleIndex: slot 0
 * flies outward from a start point with a pulsing alpha, while slot 1 stays at that point at full
 * alpha. Variant 2 stops moving and rotating once progress passes 0.875.
 */
package app.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.svg.LauncherUtils2;
import app.interpolator.PowerInterpolator;
import app.interpolator.PulseInterpolator;

public final class PaperParticle extends Particle {
   @Override
   public void resetAxis() {
        switch (this.variant) {
            case 0:
                axisX = random.nextBoolean() ? 1F : -1F;
                axisY = random.nextBoolean() ? 1F : -1F;
                axisZ = 0F;
                break;
            case 2:
                axisX = 0F;
                axisY = 0F;
                axisZ = 1F;
                break;
            default:
                super.resetAxis();
        }
    }

    @Override
    public void onEnd() {
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
                break;
            case 3:
                // Only variant 3 sets fixedWidth. The ratio is used only when ratios exist and
                // isFixedWidthFlag is set; otherwise slot 0 gets a tenth and slot 1 a third of the
                // screen width, for example 108 and 360 on a 1080-pixel-wide screen.
                if (particleIndex == 0) {
                    fixedWidth = (int) (fixedWidthRatios != null && isFixedWidthFlag ? screenWidth * fixedWidthRatios[particleIndex] : screenWidth * 0.1f);
                } else if (particleIndex == 1) {
                    fixedWidth = (int) (fixedWidthRatios != null && isFixedWidthFlag ? screenWidth * fixedWidthRatios[particleIndex] : screenWidth / 3f);
                }
                break;
        }
    }

    @Override
    public final void initAngles() {
        // nextFloat is in [0,1), so (2r − 1) lies in [-1, 1). Variant 0 therefore ends within one
        // turn either way, and default slot 0 within two. Default slot 1 always ends at -360, and
        // other default slots keep their angles.
        switch (this.variant) {
            case 0:
                startAngleRandom = 0F;
                endAngle = (random.nextFloat() * 2 - 1) * 360F;
                break;
            case 1:
                startAngleRandom = randomBetween(-360F, 360F);
                endAngle = randomBetween(-360F, 360F);
                break;
            case 2:
                startAngleRandom = randomBetween(-60F, 60F);
                endAngle = randomBetween(-60F, 60F);
                break;
            default:
                if (particleIndex == 0) {
                    startAngleRandom = 0f;
                    endAngle = (random.nextFloat() * 2 - 1) * 720f;
                } else if (particleIndex == 1) {
                    startAngleRandom = 0f;
                    endAngle = -360f;
                }
                break;
        }
    }

    @Override
    public void initPositions() {
        switch (this.variant) {
            // Variant 1 starts left of the origin and above size, then ends nearer the origin; for
            // example, with spread 500, startX is drawn with bounds -750 and -200 and endX with
            // bounds -250 and 0.
            case 1:
                startX = randomBetween(-spread * 1.5f, -spread * 0.4f);
                endX = randomBetween(-spread * 0.5f, 0f);
                startY = randomBetween(size * 1.2f, size * 1.3f);
                endY = randomBetween(0f, size * 0.6f);
                break;
            // Variant 2 starts near the centre, and its end is the start plus a random shift drawn
            // with ±0.2 × spread and ±0.2 × size bounds. Depth goes from depthLimit to 0.
            case 2:
                startX = randomBetween(-spread / 4f, spread / 4f);
                endX = randomBetween(-spread * 0.2f, spread * 0.2f) + startX;
                startY = randomBetween(-size / 4f, size / 4f);
                endY = randomBetween(-size * 0.2f, size * 0.2f) + startY;
                startZ = depthLimit;
                endZ = 0f;
                break;
            case 3:
                if (particleIndex == 0) {
                    startX = parsed ? minStartXRatio * spread : 0f;
                    startY = parsed ? minStartYRatio * size : 0f;
                    // fly off in a random direction, scaled by the screen diagonal
                    double angleDegrees = random.nextFloat() * 360F;
                    // The distance uses startScale as it stands when this runs; for example,
                    // spread 540, size 960 and startScale 0.8 give a hypot of about 1101.5, so the
                    // distance is about 1321.7.
                    float distance = (float) Math.hypot(spread, size) * startScale * 1.5f;
                    double radians = (float) (angleDegrees * Math.PI / 180.0);
                    // Sine feeds x and cosine feeds y, so an angle of 0 moves straight along +y
                    // and 90 degrees moves along +x.
                    endX = startX + (float) (Math.sin(radians) * distance);
                    endY = startY + (float) (Math.cos(radians) * distance);
                } else if (particleIndex == 1) {
                    // Slot 1 has equal start and end, so it stays at its start point, which is the
                    // origin when not parsed.
                    startX = endX = parsed ? minStartXRatio * spread : 0f;
                    startY = endY = parsed ? minStartYRatio * size : 0f;
                }
                break;
            default:
                super.initPositions();
        }
    }

    @Override
    public void initScales() {
        switch (this.variant) {
            case 0:
                endScale = startScale = 1f;
                break;
            case 2:
                startScale = endScale = 1f;
                break;
            case 3:
                if (particleIndex == 0) {
                    // Slot 0 gets one random fixed scale in [0.5, 1.0), and initPositions
                    // multiplies it into the flight distance.
                    startScale = endScale = random.nextFloat() * 0.5f + 0.5f;
                } else if (particleIndex == 1) {
                    startScale = endScale = 1f;
                }
                break;
            default:
                super.initScales();
        }
    }

    @Override
    public void initOffsets() {
        switch (this.variant) {
            case 0:
                // Variant 0 replaces the base offsets: startX is a random factor times 7/8 of
                // spread, and endX is derived from startX through Outlines.mulDivAdd with a second
                // random factor.
                startX = LauncherUtils2.randomFloat(random, 2, 1) * spread * 7f / 8f;
                endX = androidx.constraintlayout.core.Outlines.mulDivAdd(LauncherUtils2.randomFloat(random, 2, 1), spread, 6f, startX);
                break;
            default:
                super.initOffsets();
        }
    }

    @Override
    public void initDirections() {
        switch (this.variant) {
            case 0:
                // Variant 0 runs from y = size to -1.2 × size, for example from 1000 to -1200, so
                // it passes beyond the mirrored start.
                endY = startY = size;
                endY *= -1.2f;
                break;
            default:
                super.initDirections();
        }
    }

    @Override
    public final void updateAlpha() {
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
                // Variants 0 to 2 take alpha straight from their pulse curve. In the default
                // branch, slot 1 stays opaque and other slots keep their previous alpha.
                alpha = alphaInterpolator.getInterpolation(currentProgress);
                break;
            default:
                if (particleIndex == 0) {
                    alpha = alphaInterpolator.getInterpolation(currentProgress);
                } else if (particleIndex == 1) {
                    alpha = 1f;
                }
                break;
        }
    }

    @Override
    public final void initInterpolators() {
        switch (this.variant) {
            // Variant 1 shares one AccelerateInterpolator instance across x, y, z and scale.
            // Variant 0 and the default branch leave zInterpolator as it was.
            case 0:
                xInterpolator = new LinearInterpolator();
                yInterpolator = new LinearInterpolator();
                scaleInterpolator = new AccelerateDecelerateInterpolator();
                angleInterpolator = new LinearInterpolator();
                alphaInterpolator = new PulseInterpolator(0.125f, 1f);
                break;
            case 1:
                xInterpolator = yInterpolator = zInterpolator = scaleInterpolator = new AccelerateInterpolator(2);
                alphaInterpolator = new PulseInterpolator(0f, 0.9f);
                angleInterpolator = new LinearInterpolator();
                break;
            case 2:
                xInterpolator = new PowerInterpolator(2);
                yInterpolator = new PowerInterpolator(2);
                zInterpolator = new AccelerateInterpolator();
                scaleInterpolator = new LinearInterpolator();
                angleInterpolator = new PowerInterpolator(3);
                alphaInterpolator = new PulseInterpolator(0.1f, 0.875f);
                break;
            default:
                xInterpolator = yInterpolator = new DecelerateInterpolator();
                scaleInterpolator = new LinearInterpolator();
                angleInterpolator = new LinearInterpolator();
                alphaInterpolator = new PulseInterpolator(0f, 0.125f);
                break;
        }
    }

    @Override
    public void updateAngle() {
        switch (this.variant) {
            case 2:
                // Past 0.875 progress, variant 2 skips the update so the angle holds its last
                // value. Before that, both axis components are set to 0.5 × the x curve's value.
                if (currentProgress > 0.875f) {
                    break;
                }
                axisX = 0.5f * xInterpolator.getInterpolation(currentProgress);
                axisY = 0.5f * xInterpolator.getInterpolation(currentProgress);
                super.updateAngle();
                break;
            default:
                super.updateAngle();
                break;
        }
    }

    @Override
    public void updatePosition() {
        switch (this.variant) {
            case 0:
                // Variant 0 also refreshes bounds from the new x and y after the base update.
                super.updatePosition();
                fillBounds(bounds, x, y);
                return;
            case 2:
                // Variant 2 interpolates x, y and z itself so it can stop at 0.875 progress and
                // leave the particle where it was. Its zInterpolator is set in initInterpolators,
                // so the z step has a curve.
                if (currentProgress > 0.875f) {
                    break;
                }
                float progressX = xInterpolator.getInterpolation(currentProgress);
                x = lerp(startX, endX, progressX);
                float progressY = yInterpolator.getInterpolation(currentProgress);
                y = lerp(startY, endY, progressY);
                float progressZ = zInterpolator.getInterpolation(currentProgress);
                z = lerp(startZ, endZ, progressZ);
                break;
            default:
                super.updatePosition();
        }
    }

    @Override
    public void updateScale() {
        switch (this.variant) {
            // Variant 0 never updates scale, so the value from initScales stays; variant 1 pins
            // scale to 1.
            case 0:
                break;
            case 1:
                scale = 1f;
                break;
            default:
                super.updateScale();
        }
    }

    @Override
    public final void initActiveTime() {
        // Variants 0 and 1 always overwrite the range. Variant 2 and the default only fill it in
        // when either bound is still 0, so ranges set beforehand survive. Default slot 1 gets a
        // fixed 20,000 by setting both bounds equal.
        switch (this.variant) {
            case 0:
                maxActiveTime = 20_000;
                minActiveTime = 10_000;
                break;
            case 1:
                minActiveTime = 3000;
                maxActiveTime = 8000;
                break;
            case 2:
                if (maxActiveTime == 0 || minActiveTime == 0) {
                    maxActiveTime = 20_000;
                    minActiveTime = 10_000;
                }
                break;
            default:
                if (particleIndex == 0 && (maxActiveTime == 0 || minActiveTime == 0)) {
                    minActiveTime = 8000;
                    maxActiveTime = 16000;
                } else if (particleIndex == 1 && (maxActiveTime == 0 || minActiveTime == 0)) {
                    maxActiveTime = minActiveTime = 20000;
                }
                break;
        }
    }

    @Override
    public float getMaxPitch() {
        // Variant 2 caps pitch and yaw at 2 and also turns on gravity sensor support below; other
        // variants use Particle's values.
        switch (this.variant) {
            case 2:
                return 2f;
            default:
                return super.getMaxPitch();
        }
    }

    @Override
    public float getMaxYaw() {
        switch (this.variant) {
            case 2:
                return 2f;
            default:
                return super.getMaxYaw();
        }
    }

    @Override
    public boolean isBall() {
        switch (this.variant) {
            case 3:
                return true;
            default:
                return super.isBall();
        }
    }

    @Override
    public boolean supportsGravitySensor() {
        switch (this.variant) {
            case 2:
                return true;
            default:
                return super.supportsGravitySensor();
        }
    }

    @Override
    public final boolean isFinished() {
        // Variant 1 ends only once currentActiveTime strictly exceeds activeTime; every other
        // variant ends on reaching it.
        switch (this.variant) {
            case 0:
                return currentActiveTime >= activeTime;
            case 1:
                return currentActiveTime > activeTime;
            case 2:
                return currentActiveTime >= activeTime;
            case 3:
                return currentActiveTime >= activeTime;
            default:
                return currentActiveTime >= activeTime;
        }
    }

    @SuppressWarnings("unused")
    private final void reset() {
    }

    /**
     * Set once by the constructors and read by every switch above.
     */
    public final int variant;

    public PaperParticle(int variant, int[] bitmapIds,
                         int[] bitmapWidths,
                         int[] bitmapHeights) {
        super(bitmapIds, bitmapWidths, bitmapHeights);
        this.variant = variant;
    }

    public PaperParticle(int[] bitmapIds,
                         int[] bitmapWidths,
                         int[] bitmapHeights,
                         int depthLimit,
                         int[] cachedBitmapId) {
        super(bitmapIds, bitmapWidths, bitmapHeights, depthLimit, cachedBitmapId, true);
        this.variant = 3;
    }
}
