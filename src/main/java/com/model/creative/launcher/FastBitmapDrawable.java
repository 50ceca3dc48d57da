/*
 * Draws one bitmap stretched into the drawable's bounds, inset on each side by an optional
 * padding, through a single Paint that holds the alpha, colour filter and filtering flag set on
 * it. The intrinsic size is the bitmap's size plus twice the padding, and the bounds start at that
 * size. A null or recycled bitmap draws nothing.
 */
package com.model.creative.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Draws an icon bitmap scaled into its bounds, cheaply. */
public class FastBitmapDrawable extends Drawable {
    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final int mWidth;
    private final int mHeight;
    private int mAlpha = 255;
    private int mPadding;
    private final Rect mDstRect = new Rect();

    public FastBitmapDrawable(Bitmap b) {
        mBitmap = b;
        // A null bitmap gives an intrinsic size of 0 by 0, and draw then skips it.
        mWidth = b != null ? b.getWidth() : 0;
        mHeight = b != null ? b.getHeight() : 0;
        setBounds(0, 0, mWidth, mHeight);
    }

    /** @param padding extra room kept round the bitmap, in pixels */
    public FastBitmapDrawable(Bitmap b, int padding) {
        mBitmap = b;
        mPadding = padding;
        // Padding counts on both sides: a 48-pixel-wide bitmap with padding 4 reports 56 pixels.
        mWidth = (b != null ? b.getWidth() : 0) + 2 * padding;
        mHeight = (b != null ? b.getHeight() : 0) + 2 * padding;
        setBounds(0, 0, mWidth, mHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            Rect r = getBounds();
            mDstRect.set(r);
            // The destination shrinks by the padding on every side, so bounds 0..56 with padding 4
            // draw the bitmap over 4..52; the null source rect scales the whole bitmap into it.
            mDstRect.inset(mPadding, mPadding);
            canvas.drawBitmap(mBitmap, null, mDstRect, mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        mPaint.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public void setFilterBitmap(boolean filterBitmap) {
        mPaint.setFilterBitmap(filterBitmap);
    }

    @Override
    public int getOpacity() {
        // Reported translucent whatever the bitmap holds, as the paint's alpha can be lowered at
        // any time.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
