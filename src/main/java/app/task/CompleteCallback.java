package app.task;

/** Told when something running has finished (a ripple's animation, a folder's drop-down, …). */
public interface CompleteCallback {
    void onComplete();
}
