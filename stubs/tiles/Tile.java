package tiles;

import android.graphics.Bitmap;

/**
 * Stand-in for the AOSP photos library's tile (not served): one square piece of the image at (x, y)
 * of the given level; the view draws its bitmap, so there is no GL texture to free.
 */
public final class Tile {
    public final int x;
    public final int y;
    public final int level;
    public Bitmap bitmap;
    public Tile next;

    public Tile(int x, int y, int level) {
        this.x = x;
        this.y = y;
        this.level = level;
    }

    public void freeTexture() {
    }

    public void recycleBitmap() {
        bitmap.recycle();
        bitmap = null;
    }
}
