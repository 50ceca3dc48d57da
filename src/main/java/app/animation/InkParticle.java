/*
 * Sets up each life of an ink-like particle from the base Particle's fields, choosing duration,
 * interpolators, path, angle and scale by kind. Drops fall along a straight vertical line, roses
 * sink a little while growing, and blots grow in place. The lead blossom (kind 2) stays at the
 * origin, turns once and stays fully opaque. Every kind except the blossom fades by the pulse
 * interpolator over its progress.
 */
package app.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.interpolator.PulseInterpolator;

/**
 * Particles that spread like ink in water: kind 0 drops that fall and speed up, kind 1 roses that
 * open (grow) while sinking slowly, kind 2 one large lead blossom that turns slowly in the middle,
 * kind 3 blots that appear, grow and fade where they are.
 */
public final class InkParticle extends Particle {
    public final int kind;

    public InkParticle(int kind, int[] ids, int[] widths, int[] heights) {
        super(ids, widths, heights);
        this.kind = kind;
    }

    @Override
    public final void initActiveTime() {
        if (maxActiveTime == 0 || minActiveTime == 0) {
            // Drops live 2 to 4 s, the blossom exactly 30 s, and the others 6 to 12 s. These
            // defaults apply only when either bound is still 0.
            minActiveTime = kind == 0 ? 2000 : kind == 2 ? 30000 : 6000;
            maxActiveTime = kind == 0 ? 4000 : kind == 2 ? 30000 : 12000;
        }
    }

    @Override
    public final void initInterpolators() {
        xInterpolator = new LinearInterpolator();
        // The accelerating Y interpolator makes drops speed up as they fall; every other kind
        // moves evenly.
        yInterpolator = kind == 0 ? new AccelerateInterpolator() : new LinearInterpolator();
        zInterpolator = xInterpolator;
        // The decelerating scale makes growth fast at first and slow at the end, for example as a
        // rose opens.
        scaleInterpolator = new DecelerateInterpolator();
        angleInterpolator = new LinearInterpolator();
        alphaInterpolator = new PulseInterpolator(kind == 0 ? 0.05f : 0.25f);
    }

    @Override
    public final void initPositions() {
        // The blossom sits at depth 0; every other kind gets a random fixed depth from 0 to
        // depthLimit.
        startZ = endZ = kind == 2 ? 0f : randomBetween(0f, depthLimit);
        switch (kind) {
            case 0:
                // X stays put, so a drop runs straight from 1.1 * size to -1.1 * size, past both
                // ends of the range.
                startX = endX = (random.nextFloat() * 2f - 1f) * spread;
                startY = size * 1.1f;
                endY = -size * 1.1f;
                break;
            case 1:
                startX = endX = (random.nextFloat() * 2f - 1f) * spread;
                startY = (random.nextFloat() * 2f - 1f) * size;
                // A rose moves 0.3 * size in the same direction that drops fall.
                endY = startY - size * 0.3f;
                break;
            case 2:
                // The blossom is pinned to the centre.
                startX = endX = 0f;
                startY = endY = 0f;
                break;
            default:
                // Kind 3, and any kind not listed above, stays where it appears.
                startX = endX = (random.nextFloat() * 2f - 1f) * spread;
                startY = endY = (random.nextFloat() * 2f - 1f) * size;
                break;
        }
    }

    @Override
    public final void initAngles() {
        startAngleRandom = random.nextFloat() * 360f;
        // The blossom turns a full 360 degrees over its 30 s. Other kinds swing up to 30 degrees
        // either way; for example, nextFloat 0.25 gives -15.
        endAngle = startAngleRandom + (kind == 2 ? 360f : random.nextFloat() * 60f - 30f);
    }

    @Override
    public final void initScales() {
        if (parsed) {
            startScale = randomBetween(minStartScale, maxStartScale);
            endScale = randomBetween(minEndScale, maxEndScale);
        } else if (kind == 0 || kind == 2) {
            // The blossom is drawn at a fixed scale of 2; a drop keeps one random size from 0.5 up
            // to 1.
            startScale = endScale = kind == 2 ? 2f : 0.5f + random.nextFloat() * 0.5f;
        } else {
            // Roses and blots grow from 0.3 to a final size between 1 and 2.
            startScale = 0.3f;
            endScale = 1f + random.nextFloat();
        }
    }

    @Override
    public final void updateAlpha() {
        // The blossom stays fully opaque instead of following the pulse.
        alpha = kind == 2 ? 1f : alphaInterpolator.getInterpolation(currentProgress);
    }

    @Override
    public final boolean isFinished() {
        // Finished once the elapsed time reaches the chosen life length; for the blossom that is
        // always 30 s unless a range was set.
        return currentActiveTime >= activeTime;
    }
}
