package app.imaging;

import android.graphics.Bitmap;

import app.freestyle.adapter.BitmapHolder;

/** An image read in square tiles: its size, rotation, one tile drawn into a bitmap, and a small preview. */
public interface ImageSource {
    /** Draws the tile whose top-left corner is (left, top) into bitmap (a new one of the tile size when null). */
    Bitmap renderTo(Bitmap bitmap, int width, int left, int top);

    /** The tile size. */
    int getSize();

    int getHeight();

    int getWidth();

    int getRotation();

    /** A downscaled copy of the whole image, or null. */
    BitmapHolder getBitmapHolder();
}
