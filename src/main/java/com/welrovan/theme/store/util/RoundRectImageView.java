/*
 * An ImageView that clips its drawable to a rounded rectangle whose corners are quadratic curves,
 * when LauncherUtils2.isApi21 is set; otherwise it draws as a plain ImageView. The radius comes
 * from the first styleable attribute, in pixels, with 14 as the default. When the radius is 0, the
 * four per-corner fields are used instead. The clip path is cached in clipPath and rebuilt after
 * onSizeChanged marks it dirty.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.model.creative.launcher.R;

import app.helper.LauncherUtils2;

/**
 * 只通过path裁剪view大小
 */

public class RoundRectImageView extends ImageView {

    public int radius = 14;

    public boolean pathDirty = false;
    public Path clipPath;

    public int topLeftRadius = 14;
    public int topRightRadius = 14;
    public int bottomLeftRadius = 14;
    public int bottomRightRadius = 14;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRectImageView, defStyle, 0);
        // Index 0 is the first attribute in R.styleable.RoundRectImageView; the value is truncated
        // to whole pixels.
        radius = a.getDimensionPixelOffset(0, 14);
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pathDirty = true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!LauncherUtils2.isApi21) {
            super.onDraw(canvas);
            return;
        }

        Drawable d = getDrawable();

        if (d == null) {
            return;
        }

        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        if (w == 0 || h == 0) {
            return; // nothing to draw
        }

        Matrix matrix = getImageMatrix();
        if (matrix == null && getPaddingTop() == 0 && getPaddingTop() == 0) {
            d.draw(canvas);
        } else {
            // The count is saved before save() so that restoreToCount undoes the clip, translate
            // and concat in one step.
            int saveCount = canvas.getSaveCount();
            canvas.save();
            // The path is built once and reused until pathDirty is set, which a size change
            // also does.
            if (pathDirty || clipPath == null) {
                clipPath = new Path();

                // Any nonzero radius overrides all four corners. Only a radius of 0 lets each
                // per-corner field, 14 by default, take effect.
                int tl = radius == 0 ? topLeftRadius : radius;
                int tr = radius == 0 ? topRightRadius : radius;
                int btr = radius == 0 ? bottomRightRadius : radius;
                int bbl = radius == 0 ? bottomLeftRadius : radius;

                final int width = getWidth(), height = getHeight();

                clipPath.reset();
                // The path runs around the view's own bounds. For a 100 x 60 view with radius 14
                // it starts at (14,0), curves to (0,14), goes down to (0,46), curves to (14,60),
                // and so on around to the start.
                clipPath.moveTo(tl, 0);
                clipPath.quadTo(0, 0, 0, tl);
                clipPath.lineTo(0, height - bbl);
                clipPath.quadTo(0, height, bbl, height);
                clipPath.lineTo(width - btr, height);
                clipPath.quadTo(width, height, width, height - btr);
                clipPath.lineTo(width, tr);
                clipPath.quadTo(width, 0, width - tr, 0);
                clipPath.lineTo(tl, 0);
                clipPath.close();

                pathDirty = false;
            }
            // The clip is set before the padding translate, so the path stays in view coordinates
            // and covers the padding area too.
            canvas.clipPath(clipPath);
            canvas.translate(getPaddingLeft(), getPaddingTop());
            if (matrix != null) {
                // The image matrix carries the scale-type transform and is applied after the
                // padding offset, as in ImageView's own drawing.
                canvas.concat(matrix);
            }
            d.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }
}
