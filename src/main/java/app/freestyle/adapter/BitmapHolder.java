/*
 * Mutable box that IconTask fills with the rendered icon before posting it.
 */
package app.freestyle.adapter;

import android.graphics.Bitmap;

public final class BitmapHolder {
    public Bitmap bitmap;

    public BitmapHolder() {
    }

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
