package queue;

/**
 * Stand-in for the AOSP photos library's tile queue (TileRenderer's decode, upload and recycle queues;
 * not served by any registry): a linked stack of tiles.Tile through their next field, used under the
 * renderer's queueLock.
 */
public final class TileQueue {
    public Object head;

    public void push(tiles.Tile tile) {
        tile.next = (tiles.Tile) head;
        head = tile;
    }

    public tiles.Tile pop() {
        tiles.Tile tile = (tiles.Tile) head;
        if (tile != null) {
            head = tile.next;
        }
        return tile;
    }
}
