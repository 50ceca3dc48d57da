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

    public abstract boolean isReady();

    public abstract void bind(Context context);

    public abstract void unbind(Context context);

    public abstract void pause();

    public abstract void release();

    public AbstractPlayer(Object obj) {
        this.data = obj;
    }

    public AbstractPlayer(int i) {
        switch (i) {
            case 2:
                this.data = new ArrayList();
                return;
            default:
                char[] cArr = CharTable.table;
                this.data = new ArrayDeque(20);
                return;
        }
    }

    public abstract long getDuration();
    public abstract MediaSource getSource();
    public abstract void start();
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
