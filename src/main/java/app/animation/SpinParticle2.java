/*
 * Sends a particle straight across the view at one random depth, choosing by coin flip between a
 * horizontal path and a vertical path. It spins through up to three turns while its alpha pulses,
 * and it finishes once its active time has elapsed.
 */
package app.animation;

import android.view.animation.LinearInterpolator;

import app.interpolator.PulseInterpolator;

public final class SpinParticle2 extends Particle {
	public boolean mirrored = false;
	
	public SpinParticle2(int[] viewProvider, int[] viewStorage, int[] styleSlot) {
		super(viewProvider, viewStorage, styleSlot);
	}
	
	@Override
	public final void initActiveTime() {
		minActiveTime = 8000;
		maxActiveTime = 16000;
	}

	@Override
	public final void initPositions() {
		// The flip is also stored in mirrored. The horizontal path runs from -spread at a height
		// in [0, size) to spread at a height in (-size, 0].
		if (mirrored = random.nextBoolean()) {
			startX = -spread;
			startY = random.nextFloat()*size;
			
			endX = spread;
			endY = random.nextFloat()*(-size);
		} else {
			// The vertical path runs from size down to -size, starting at an x in (-spread, 0] and
			// ending at an x in [0, spread).
			startX = -random.nextFloat()*spread;
			startY = size;
			
			endX = -random.nextFloat()*(-spread);
			endY = -size;
		}
		startZ = endZ = randomBetween(0, depthLimit);
	}
	
	@Override
	public final void resetAxis() {
		axisX = random.nextFloat();
		axisY = random.nextFloat();
		axisZ = random.nextFloat();
	}	
	
	@Override
	public final void initInterpolators() {
		xInterpolator = new LinearInterpolator();
		yInterpolator = new LinearInterpolator();
		// Because startZ equals endZ, sharing the x interpolator for z leaves depth constant.
		zInterpolator = xInterpolator;
		
		scaleInterpolator = new LinearInterpolator();
		angleInterpolator = new LinearInterpolator();
		alphaInterpolator = new PulseInterpolator(0.125f);
	}

	@Override
	public final void initAngles() {
		startAngleRandom = 0;
		// The end angle is up to 1080 degrees, which is three full turns.
		endAngle = random.nextFloat()*360*3;
	}

	@Override
	public final void initScales() {
	}

	@Override
	public final void updateAlpha() {
		alpha = alphaInterpolator.getInterpolation(currentProgress);
	}

	@Override
	public final void updateScale() {
		scale = 1f;
	}

	@Override
	public final boolean isFinished() {
		return currentActiveTime >= activeTime;
	}
}
