/*
 * Draws the dock background as one filled path, rebuilt on each draw from the bounds, the chosen
 * shape and the dock colour and alpha. Each setter stores its value and calls invalidateSelf, so
 * the next draw picks it up. The nav height and the two flags only decide how much of the bottom
 * is left out.
 */
package com.model.creative.launcher.setting.dock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The dock background: one of five shapes in the dock colour and opacity. 1 fills the dock,
 * 2 rounds the top corners, 3 is a rounded card, 4 a capsule and 5 an arched top. Unless the
 * background also covers the navigation bar, the shape stops above the bar's height.
 */
public class ShapeDrawable extends Drawable {
    private final Context mContext;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private int mShape;
    private int mColor;
    private int mAlpha;
    private boolean mNavEnable;
    private boolean mIsSetting;
    private int mNavHeight;

    public ShapeDrawable(Context context, int shape, int color, int alpha, boolean navEnable) {
        mContext = context;
        mShape = shape;
        mColor = color;
        mAlpha = alpha;
        mNavEnable = navEnable;
    }

    public void setShape(int shape) {
        mShape = shape;
        invalidateSelf();
    }

    public void setColor(int color) {
        mColor = color;
        invalidateSelf();
    }

    public void setNavEnable(boolean navEnable) {
        mNavEnable = navEnable;
        invalidateSelf();
    }

    /** The settings preview draws the shape whole, with no navigation bar below it. */
    public void setIsSetting(boolean isSetting) {
        mIsSetting = isSetting;
        invalidateSelf();
    }

    public void setNavHeight(int navHeight) {
        mNavHeight = navHeight;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Example: bounds 200 tall, a nav height of 48, the navigation bar not covered and not in
        // settings; the shape ends 48 above the bottom, so h is 152.
        float bottom = b.bottom - (mNavEnable || mIsSetting ? 0 : mNavHeight);
        mRect.set(b.left, b.top, b.right, bottom);
        float h = mRect.height();
        mPaint.setColor(mColor);
        // This must come after setColor, which also sets alpha from the colour, so the dock alpha
        // wins.
        mPaint.setAlpha(mAlpha);
        mPath.reset();
        switch (mShape) {
            case 2: {
                float r = h / 4f;
                // Radii go top-left, top-right, bottom-right, bottom-left, so only the top corners
                // are rounded; with h at 152 the radius is 38.
                mPath.addRoundRect(mRect, new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
                break;
            }
            case 3: {
                float inset = mContext.getResources().getDisplayMetrics().density * 8f;
                // Insets 8 dp at the sides and 4 dp at the top and bottom; the corner radius still
                // uses h from before the inset.
                mRect.inset(inset, inset / 2f);
                mPath.addRoundRect(mRect, h / 4f, h / 4f, Path.Direction.CW);
                break;
            }
            case 4:
                // A radius of half the height makes both ends half circles.
                mPath.addRoundRect(mRect, h / 2f, h / 2f, Path.Direction.CW);
                break;
            case 5:
                mPath.moveTo(mRect.left, mRect.top + h / 4f);
                // The curve starts and ends a quarter of h below the top with its control point a
                // quarter above, so its middle reaches exactly the top edge.
                mPath.quadTo(mRect.centerX(), mRect.top - h / 4f, mRect.right, mRect.top + h / 4f);
                mPath.lineTo(mRect.right, mRect.bottom);
                mPath.lineTo(mRect.left, mRect.bottom);
                mPath.close();
                break;
            default:
                mPath.addRect(mRect, Path.Direction.CW);
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
