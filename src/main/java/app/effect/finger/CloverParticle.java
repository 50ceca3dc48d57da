package app.effect.finger;

/** One image dropped by the finger-trail effect: where it is, how it moves and how long it lives. */
public final class CloverParticle {
    public float x;
    public float y;
    public float speedX;
    public float speedY;
    public int bitmapIndex;
    public int duration;
    public long startTime;
    public int elapsed;

    /** How far through its life the particle is, from 0 to 1. */
    public float progress() {
        return Math.min(1f, (float) elapsed / duration);
    }
}
