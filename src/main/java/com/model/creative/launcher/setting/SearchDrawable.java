/*
 * Draws a search bar background in one of five shapes, chosen by mShape 0 to 4 and filled with
 * mColor. Shapes 3 and 4 also draw a logo bitmap taken from the search_logo array resource. The
 * constructor resolves every logo resource id once and loads the first bitmap. setLogo,
 * setScaleLogo, setColor and upDate change that state later and call invalidateSelf so the host
 * redraws. draw reads only the current bounds and these fields, so every size follows the bounds'
 * width and height.
 */
package com.model.creative.launcher.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;

public final class SearchDrawable extends Drawable {
    /**
     * Resource ids from the search_logo array, indexed by logo number; an entry that is not a
     * resource reads as 0.
     */
    private final int[] mLogoIds;
    private final Context mContext;
    private final Paint mPaint;
    /**
     * Left inset for shape 3, 10 dp in pixels; mRoundStart is the 14 dp left inset of the shape 4
     * circle.
     */
    private final int mStart;
    private final int mRoundStart;
    private int mShape;
    private int mColor;
    private int mLogo;
    /**
     * Stays null when the constructor's shape is not 3 or 4 and no setLogo or setScaleLogo call
     * has run.
     */
    private Bitmap mBmp;

    public SearchDrawable(Context context, int shape, int color, int logo) {
        mShape = shape;
        mColor = color;
        mLogo = logo;
        mContext = context;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setAlpha(100);

        mStart = Utilities.pxFromDp(10, mContext.getResources().getDisplayMetrics());
        mRoundStart =Utilities.pxFromDp(14, mContext.getResources().getDisplayMetrics());

        TypedArray ta = mContext.getResources().obtainTypedArray(R.array.search_logo);
        int n = ta.length();
        mLogoIds = new int[n];
        for (int i = 0; i < n; ++i) {
                mLogoIds[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();

        // The bitmap is built here only for the two shapes that draw it; an out-of-range logo
        // leaves mBmp null, so only the shape is drawn.
        if (mLogo < mLogoIds.length && (shape == 4 || shape == 3)) {
            Bitmap resource = drawableToBitmap(ContextCompat.getDrawable(mContext, mLogoIds[logo]));

            // Logos 2 and 3 in the circle shape are shrunk to 70%, so a 100x100 image becomes
            // 70x70.
            if (shape == 4 && logo >= 2 && logo <= 3) {
                Matrix matrix = new Matrix();
                matrix.postScale(0.7f, 0.7f); //長寬縮放倍率

                Bitmap bm = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                mBmp = bm;
            } else
                mBmp = resource;
        }
    }

    /**
     * Loads the logo at index logo and always scales it to 70%, unlike setLogo; an out-of-range
     * index updates mLogo but keeps the previous bitmap.
     */
    public void setScaleLogo(int logo) {
        mLogo = logo;
        if (mLogo < mLogoIds.length) {
            Bitmap resource = drawableToBitmap(ContextCompat.getDrawable(mContext, mLogoIds[logo]));
            Matrix matrix = new Matrix();
            matrix.postScale(0.7f, 0.7f); //長寬縮放倍率

            Bitmap bm = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
            mBmp = bm;
        }
        invalidateSelf();
    }

    /**
     * Rasterizes a drawable at its intrinsic size, using RGB_565 only when the drawable reports
     * itself opaque; it needs a positive intrinsic width and height or createBitmap throws.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap
                .createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, otherwise the drawable paints into an empty rectangle.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    @Override
    public void draw(Canvas canvas) {
        Rect bound = getBounds();
        int width = bound.width();
        int height = bound.height();
        final Paint p = mPaint;
        // The paint is shared between calls, so each draw resets the stroke width and style that
        // case 2 leaves behind.
        p.setStrokeWidth(0);
        p.setStyle(Style.FILL);
        p.setColor(mColor);

        switch (mShape) {
            case 0: {
                RectF rectF = new RectF(0, 0, width, height);
                float rx = 10;
                canvas.drawRoundRect(rectF, rx, rx, p);

                break;
            }

            case 1: {
                Path path = new Path();
                // Left half circle from the bottom (-270 degrees, the same as 90) round to the
                // top, a straight top edge, then a right half circle from top to bottom; filling
                // closes the path along the bottom edge, giving a pill.
                path.arcTo(new RectF(0, 0, height, height), -270, 180);
                path.lineTo(width - height / 2, 0);
                path.arcTo(new RectF(width - height, 0, width, height), -90, 180);
                path.lineTo(height / 2, height);
                canvas.drawPath(path, p);

                break;
            }

            case 2: {
                // Only the outline is stroked, 8 px wide and centred on the bounds edge, so half
                // of its width falls outside.
                p.setStrokeWidth(8);
                p.setStyle(Style.STROKE);
                canvas.drawRect(bound, p);

                break;
            }

            // Same pill as case 1, but built from two filled half-circle arcs and a rectangle, and
            // inset by mStart on the left only.
            case 3: {
                //left
                canvas.drawArc(new RectF(mStart, 0, mStart + height, height), -270, 180, false, p);

                //center
                canvas.drawRect(new RectF(height / 2 + mStart, 0, width - height / 2, height), p);

                //right
                canvas.drawArc(new RectF(width - height, 0, width, height), -90, 180, false, p);

                if (mBmp != null) {
                    // Centres the logo in the area right of mStart: with width 300, mStart 30 and
                    // a 60 px logo, x = (300-30-60)/2+30 = 135.
                    canvas.drawBitmap(mBmp, (width - mStart - mBmp.getWidth()) / 2 + mStart, (height - mBmp.getHeight()) / 2, null);
                }
                break;
            }

            case 4: {
                // Integer division runs first, so a height of 41 gives a radius of 20.0.
                float radius = height / 2;
                canvas.drawCircle(radius + mRoundStart, radius, radius, p);

                if (mBmp != null) {
                    // Centres the logo in the circle's square, which starts at mRoundStart.
                    canvas.drawBitmap(mBmp, mRoundStart +(height - mBmp.getWidth()) / 2, (height - mBmp.getHeight()) / 2, null);
                }
                break;
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    public void setColor (int color) {
        mColor = color;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Only the shape fill uses mPaint, and bitmaps are drawn with no paint, so the filter
        // tints the background but not the logo.
        mPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Loads the logo at index id unscaled, whatever the current shape; an out-of-range id keeps
     * the old bitmap.
     */
    public void setLogo (int id) {
        mLogo = id;
        if (mLogo < mLogoIds.length) {
            Bitmap resource = drawableToBitmap(ContextCompat.getDrawable(mContext, mLogoIds[id]));
            mBmp = resource;
        }
        invalidateSelf();
    }

    /**
     * Changes shape and colour without touching mBmp, so switching to shape 3 or 4 here shows a
     * logo only if one was loaded before.
     */
    public void upDate (int shape, int color) {
        mShape = shape;
        mColor = color;
        invalidateSelf();
    }
}
