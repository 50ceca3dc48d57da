/*
 * Draws alternating grey and white squares of a fixed size over its bounds. The top-left square is
 * grey, and the colour flips at each square and each row. It ignores alpha and colour filters.
 */
package com.android.colorpicker;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The grey and white checkerboard drawn under a colour swatch, so that a colour's transparency
 * shows. kind is unused by the one kind there is.
 */
public final class CheckerboardDrawable extends Drawable {
    private final int mRectangleSize;
    private final Paint mWhite = new Paint();
    private final Paint mGray = new Paint();

    public CheckerboardDrawable(int rectangleSize, int kind) {
        // Clamped to at least 1 so the draw loops always advance; a size of 0 gives 1-pixel
        // squares.
        mRectangleSize = Math.max(1, rectangleSize);
        mWhite.setColor(0xFFFFFFFF);
        mGray.setColor(0xFFCBCBCB);
    }

    @Override
    public void draw(Canvas canvas) {
        android.graphics.Rect b = getBounds();
        boolean rowGray = true;
        // Each row starts opposite to the row above, so squares never share a side with one of
        // their own colour.
        for (int top = b.top; top < b.bottom; top += mRectangleSize) {
            boolean gray = rowGray;
            for (int left = b.left; left < b.right; left += mRectangleSize) {
                // min clips the last column and row to the bounds; 10-pixel squares over 25 pixels
                // end with a square 5 wide.
                canvas.drawRect(left, top, Math.min(left + mRectangleSize, b.right),
                        Math.min(top + mRectangleSize, b.bottom), gray ? mGray : mWhite);
                gray = !gray;
            }
            rowGray = !rowGray;
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Both paints are fully opaque and every pixel of the bounds is covered.
        return PixelFormat.OPAQUE;
    }
}
