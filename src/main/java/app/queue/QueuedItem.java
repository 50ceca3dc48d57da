package app.queue;

/** An item held in a bounded queue; offer() hands it back to its pool. */
public interface QueuedItem {
    void offer();
}
