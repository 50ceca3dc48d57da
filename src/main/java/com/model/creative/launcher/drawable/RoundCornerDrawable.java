package com.model.creative.launcher.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RoundCornerDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private final RectF mRectF;

    /**
     * Construct a {@link RoundCornerDrawable} with empty params.
     */
    public RoundCornerDrawable() {
        mPaint.setStyle(Paint.Style.FILL);
        mRadius = 0;
        mRectF = new RectF();
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        // The same radius is used on both axes, so every corner is a circular arc; a radius of 0
        // draws a plain rectangle.
        canvas.drawRoundRect(mRectF, mRadius, mRadius, mPaint);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The integer bounds are copied into the float rect that draw uses, so a change in bounds
        // takes effect on the next draw.
        mRectF.set(bounds);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Only the paint is updated; no redraw is requested here, unlike setColor and setRadius.
        mPaint.setAlpha(alpha);
    }

    /**
     * Set the fill color of this drawable.
     *
     * @param color color to fill this drawable
     */
    public final void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(@Nullable ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    /**
     * Set the radius for the corner.
     *
     * @param radius radius of the corners
     */
    public final void setRadius(float radius) {
        mRadius = radius;
        invalidateSelf();
    }
}
