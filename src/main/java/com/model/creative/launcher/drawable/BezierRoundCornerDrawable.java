package com.model.creative.launcher.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.model.creative.launcher.util.UIUtil;

/**
 * Round corner drawable whose outline path is built by
 * {@link UIUtil#setRoundPath}.
 */
public final class BezierRoundCornerDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath;
    private float mRadius = 0;
    /**
     * Stays null until setOffset is called, and is passed to UIUtil.setRoundPath as it is.
     */
    private RectF mOffset;
    private final RectF mRectF;

    /**
     * Construct a {@link BezierRoundCornerDrawable} with empty params.
     */
    public BezierRoundCornerDrawable() {
        mPaint.setStyle(Paint.Style.FILL);
        mRadius = 0;
        mRectF = new RectF();
        mPath = new Path();
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        // draw the round corner with radius
        final Path path = mPath;
        // The path is rebuilt on every draw from the current bounds, offset and radius, so setters
        // only need to invalidate.
        UIUtil.setRoundPath(path, mRectF, mOffset, mRadius);
        canvas.drawPath(path, mPaint);
    }

    @Override
    public final int getOpacity() {
        // TRANSPARENT is returned whatever the alpha or color, so callers always treat this
        // drawable as not opaque.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Bounds are copied into the float rect each time they change, so draw always uses the
        // latest bounds.
        mRectF.set(bounds);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Unlike the color and radius setters, changing the alpha or color filter does not call
        // invalidateSelf, so no redraw is requested here.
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
     * Set the offset of this drawable.
     *
     * @param offset offset of the drawable
     */
    public final void setOffset(RectF offset) {
        mOffset = offset;
        invalidateSelf();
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
