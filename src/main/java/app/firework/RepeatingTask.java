/*
 * Calls scheduleLaunches on the scene, then reposts itself on the scene's handler after
 * delayMillis, looping until the callback is removed from that handler.
 */
package app.firework;

public final class RepeatingTask implements Runnable {
    public final FireworkScene view;
    public final long delayMillis;

    public RepeatingTask(FireworkScene view, long delayMillis) {
        this.view = view;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        FireworkScene scene = view;
        scene.scheduleLaunches();
        scene.handler.postDelayed(this, delayMillis);
    }
}
