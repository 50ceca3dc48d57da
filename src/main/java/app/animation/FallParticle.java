package app.animation;

import android.view.animation.LinearInterpolator;

import app.interpolator.PulseInterpolator;

/**
 * Falling and twinkling particles of the catalogue: kind 1 petals that drift down behind a lead
 * flower, kind 2 sparkles that twinkle in place, kind 3 snow that falls with a slow sway, kind 4
 * pieces that fall straight at random depths.
 */
public final class FallParticle extends Particle {
    public final int kind;
    /** Full sway cycles over a fall (kinds 1 and 3). */
    public float swayCycles;

    public FallParticle(int kind, int[] ids, int[] widths, int[] heights) {
        super(ids, widths, heights);
        this.kind = kind;
    }

    @Override
    public final void initActiveTime() {
        if (maxActiveTime == 0 || minActiveTime == 0) {
            minActiveTime = kind == 2 ? 2000 : 8000;
            maxActiveTime = kind == 2 ? 5000 : 16000;
        }
    }

    @Override
    public final void initInterpolators() {
        xInterpolator = new LinearInterpolator();
        yInterpolator = new LinearInterpolator();
        zInterpolator = xInterpolator;
        scaleInterpolator = new LinearInterpolator();
        angleInterpolator = new LinearInterpolator();
        // Sparkles fade in and out over their whole life; falling pieces only at the ends.
        alphaInterpolator = new PulseInterpolator(kind == 2 ? 0.5f : 0.125f);
    }

    @Override
    public final void initPositions() {
        startX = (random.nextFloat() * 2f - 1f) * spread;
        startZ = endZ = randomBetween(0f, depthLimit);
        if (kind == 2) {
            endX = startX;
            startY = endY = (random.nextFloat() * 2f - 1f) * size;
            return;
        }
        startY = size * 1.1f;
        endY = -size * 1.1f;
        endX = kind == 4 ? startX : startX + (random.nextFloat() - 0.5f) * spread;
        swayCycles = 1f + random.nextFloat() * 2f;
    }

    @Override
    public final void initAngles() {
        startAngleRandom = random.nextFloat() * 360f;
        endAngle = kind == 2 ? startAngleRandom : startAngleRandom + (random.nextFloat() * 2f - 1f) * 360f;
    }

    @Override
    public final void initScales() {
        if (parsed) {
            startScale = randomBetween(minStartScale, maxStartScale);
            endScale = randomBetween(minEndScale, maxEndScale);
        } else if (kind == 2) {
            startScale = 0.4f;
            endScale = 1f;
        } else {
            startScale = endScale = 0.6f + random.nextFloat() * 0.4f;
        }
    }

    @Override
    public final void updatePosition() {
        super.updatePosition();
        if (kind == 1 || kind == 3) {
            // A sideways sway of a tenth of the spread, swayCycles times over the fall.
            x += (float) Math.sin(currentProgress * swayCycles * 2 * Math.PI) * spread * 0.1f;
        }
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
