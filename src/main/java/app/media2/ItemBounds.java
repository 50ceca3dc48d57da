/*
 * Bounds rectangle plus x and y offsets and a selected flag for one item.
 */
package app.media2;

import android.graphics.RectF;

public final class ItemBounds {
        public RectF bounds;
        public float offsetX;
        public float offsetY;
        public boolean selected;
    }
