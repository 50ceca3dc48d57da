/*
 * Holds one footprint's position, rotation, track choice and fade timing.
 */
package footprint;

public final class FootStep {
    public boolean flipped;
    public boolean started = false;
    public int duration;
    public float angle;
    public float x;
    public float y;
    public long startTime;
}
