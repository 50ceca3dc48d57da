/*
 * Pairs a pooled particle effect, initially null, with an integer index.
 */
package app.firework;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;

public final class ParticleSlot {
	public ParticleEffectPool.PooledEffect effect = null;
	public int index = 0;

}
