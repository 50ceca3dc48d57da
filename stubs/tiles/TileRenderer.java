package tiles;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.LongSparseArray;

import androidx.core.util.Pools;

import queue.TileQueue;

/**
 * Stand-in for the AOSP photos library's tile renderer (not served): a decoder thread cuts the source
 * bitmap into tiles (decode queue -> upload queue) and the view takes the uploaded ones into
 * activeTiles, keyed by position. MultiTaskRunnable case 17 stops it and frees every tile.
 */
public final class TileRenderer {
    public static final int TILE_SIZE = 256;
    public static final Pools.SynchronizedPool<Tile> tilePool = new Pools.SynchronizedPool<>(64);

    public final Object queueLock = new Object();
    public final TileQueue decodeQueue = new TileQueue();
    public final TileQueue uploadQueue = new TileQueue();
    public final TileQueue recycledQueue = new TileQueue();
    public final LongSparseArray<Tile> activeTiles = new LongSparseArray<>();
    public final Rect tileRange = new Rect();
    public boolean layoutDirty = true;
    public Bitmap source;
    public Thread decoderThread = new Thread(this::decodeLoop, "TileDecoder");

    /** Queues a tile for every TILE_SIZE square of the source and starts the decoder. */
    public void setSource(Bitmap bitmap) {
        source = bitmap;
        int cols = (bitmap.getWidth() + TILE_SIZE - 1) / TILE_SIZE;
        int rows = (bitmap.getHeight() + TILE_SIZE - 1) / TILE_SIZE;
        synchronized (queueLock) {
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < cols; x++) {
                    decodeQueue.push(new Tile(x * TILE_SIZE, y * TILE_SIZE, 0));
                }
            }
            tileRange.set(0, 0, cols, rows);
            queueLock.notifyAll();
        }
        if (decoderThread.getState() == Thread.State.NEW) {
            decoderThread.start();
        }
    }

    private void decodeLoop() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                Tile tile;
                synchronized (queueLock) {
                    while ((tile = decodeQueue.pop()) == null) {
                        queueLock.wait();
                    }
                }
                int w = Math.min(TILE_SIZE, source.getWidth() - tile.x);
                int h = Math.min(TILE_SIZE, source.getHeight() - tile.y);
                tile.bitmap = Bitmap.createBitmap(source, tile.x, tile.y, w, h);
                synchronized (queueLock) {
                    uploadQueue.push(tile);
                }
            }
        } catch (InterruptedException e) {
            // stopped by cancelTiles
        }
    }

    /** Moves the decoded tiles into activeTiles; returns true when any came. */
    public boolean takeUploaded() {
        boolean any = false;
        synchronized (queueLock) {
            Tile tile;
            while ((tile = uploadQueue.pop()) != null) {
                activeTiles.put(((long) tile.x << 32) | tile.y, tile);
                any = true;
            }
        }
        layoutDirty = false;
        return any;
    }
}
