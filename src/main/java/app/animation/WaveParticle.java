/*
 * Drifts a particle horizontally from -1.1·spread to 1.1·spread while its height, tilt and scale
 * oscillate as sine waves over progress. Each wave's frequency is a random number of cycles times
 * 2π, drawn once in initPositions, initAngles or initScales. The amplitudes come from offsetY,
 * angleRange and rotationSpeed.
 */
package app.animation;

import app.svg.LauncherUtils2;

public final class WaveParticle extends Particle {
	
	public float xPhase;
	public float yPhase;
	public float alphaPhase;
	
	public WaveParticle(int[] viewProvider, int[] viewStorage, int[] styleSlot) {
		super(viewProvider, viewStorage, styleSlot);
	}
	
	@Override
	public final void initActiveTime() {
		minActiveTime = 10000;
		maxActiveTime = 30000;
	}

	@Override
	public final void initPositions() {
		startX = -spread*1.1f;
		endX = spread*1.1f;
		startY = LauncherUtils2.randomFloat(random, 2, 1)*size;
		endY = startY+random.nextFloat()*0.2f*size;
		// xPhase gives 0.25 to 2.25 vertical oscillations over the particle's life.
		xPhase = (float) ((0.25f+random.nextFloat()*2)*(2*Math.PI));
		startZ = randomBetween(minStartZRatio, maxStartZRatio)*depthLimit;
		endZ = equalStartEndZ ? startZ : randomBetween(minEndZRatio, maxEndZRatio)*depthLimit;
		
		// If both depths come out at zero, a shared random depth is chosen instead.
		if (startZ == 0f && endZ == 0f) {
			startZ = randomBetween(0, depthLimit);
			endZ = startZ;
		}
	}
	
	@Override
	public final void resetAxis() {
		axisX = 0.5f;
		axisY = 0;
		axisZ = 1f;
	}	

	@Override
	public final void initAngles() {
		startAngleRandom = random.nextFloat()*30;
		endAngle = -random.nextFloat()*30;
		// yPhase gives 1 to 4 tilt oscillations over the life.
		yPhase = (float) ((1f+random.nextFloat()*3)*(2*Math.PI));
	}

	@Override
	public final void initScales() {
		startScale = 0.9f;
		endScale = 1.1f;
		// alphaPhase gives 0.5 to 2.5 scale oscillations around startScale.
		alphaPhase = (float) ((0.5f+random.nextFloat()*2)*(2*Math.PI));
	}

	@Override
	public final void updateAlpha() {
		alpha = 1f;
	}

	@Override
	public final void updateAngle() {
		angle = (float) (Math.abs(angleRange)*Math.sin(currentProgress*yPhase));
	}

	@Override
	public final void updatePosition() {
		float percentX = xInterpolator.getInterpolation(currentProgress);
		
		if (startX < endX) {
			// x moves from startX by progress times offsetZ, and the sign test picks the
			// direction.
			x = startX+percentX*offsetZ;
		} else {
			x = startX-percentX*offsetZ;
		}
		
		// Height oscillates around startY with amplitude |offsetY|, so endY is not used here.
		y = startY+(float) (Math.abs(offsetY)*Math.sin(currentProgress*xPhase));
		
		z = lerp(startZ, endZ, zInterpolator.getInterpolation(currentProgress));
	}

	@Override
	public final void updateScale() {
		scale = startScale+(float) (Math.abs(rotationSpeed)*Math.sin(currentProgress*alphaPhase));
	}

	@Override
	public final boolean isFinished() {
		// The strict comparison keeps the particle alive on the step where the elapsed time
		// exactly equals activeTime.
		return currentActiveTime > activeTime;
	}

	@Override
	public final boolean isConfetti() {
		return false;
	}
}
