package app.event;

import android.content.Context;

import app.text.CharTable;

import java.util.ArrayDeque;
import java.util.ArrayList;

import app.queue.QueuedItem;

import app.media.MediaSource;

/**
 * The meaning of data depends on the constructor: a wrapped player, an ArrayList for 2, or a queue
 * of 20 for other values.
 */
public abstract class AbstractPlayer {
    public final Object data;

    // R8 merged the monitors, the control-center tiles and the players into this base: each
    // subclass overrides only the members its own job uses, the rest do nothing.
    public boolean isReady() { return false; }

    public void bind(Context context) {}

    public void unbind(Context context) {}

    public void pause() {}

    public void release() {}

    public void start2() {}

    public AbstractPlayer(Object data) {
        this.data = data;
    }

    public AbstractPlayer(int kind) {
        switch (kind) {
            case 2:
                this.data = new ArrayList();
                return;
            default:
                char[] cArr = CharTable.table;
                this.data = new ArrayDeque(20);
                return;
        }
    }

    public long getDuration() { return 0; }
    public MediaSource getSource() { return null; }
    public void start() {}
    // Delegates to the wrapped player.
    public void seekTo(long seekTo) {
        ((AbstractPlayer) data).seekTo(seekTo);
    }

    /**
     * Only valid when data is the ArrayDeque; items past 20 are dropped silently rather than
     * growing the queue.
     */
    public void enqueue(QueuedItem queuedItem) {
        ArrayDeque arrayDeque = (ArrayDeque) data;
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(queuedItem);
        }
    }
}
