/*
 * Holds one queued particle burst: image path, duration, scale and position.
 */
package app.firework;

public final class ParticleParams {
	public String path;
	public int duration;
	public float scale;
	public int[] position;

}
