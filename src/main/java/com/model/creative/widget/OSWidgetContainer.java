/*
 * Gives a FrameLayout's content a rounded-rectangle backdrop, sized by the cornerRadius dimension.
 * With no background it paints a vertical gradient from startColor to endColor behind the
 * children. A bitmap background is masked into the rounded shape with SRC_IN on a software layer;
 * any other background is drawn normally but clipped to that shape. setBackgroundDrawable picks
 * the mode, and the dirty flag makes the next dispatchDraw rebuild the gradient.
 */
package com.model.creative.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.model.creative.launcher.util.UIUtil;

public class OSWidgetContainer extends FrameLayout {
    public Drawable background;
    /**
     * Set when the background is cleared; forces the next dispatchDraw to build a new gradient
     * from the current size and colors, and is cleared after that draw.
     */
    public boolean dirty;
    public final RectF rect = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public LinearGradient gradient;
    public final Path path = new Path();
    public int cornerRadius;
    public int startColor = -65536;
    public int endColor = -256;
    public PaintFlagsDrawFilter drawFilter;
    public PorterDuffXfermode xfermode;
    public int widgetWidth;
    public int widgetHeight;

    public OSWidgetContainer(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public final void init() {
        cornerRadius = getResources().getDimensionPixelSize(2131166966);
        drawFilter = new PaintFlagsDrawFilter(0, 3);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The gradient is cached, so a change of size or colors shows only once dirty is set.
        if (background == null || dirty) {
            Paint paint = this.paint;
            if (gradient == null || dirty) {
                // Runs from top center to bottom center, so the color changes only vertically.
                gradient = new LinearGradient((float) getWidth() / 2.0f, 0.0f, (float) getWidth() / 2.0f, (float) getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
                paint.setShader(gradient);
            }

            RectF rectF = rect;
            rectF.top = 0.0f;
            rectF.left = 0.0f;
            rectF.right = (float) getWidth();
            rectF.bottom = (float) getHeight();
            Path path = this.path;
            UIUtil.setRoundPath(path, rectF, null, cornerRadius);

            // Painted before super.dispatchDraw, so the gradient lies behind the children.
            canvas.drawPath(path, paint);
            dirty = false;
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (background != null) {

            RectF rectF = rect;
            rectF.top = 0.0f;
            rectF.left = 0.0f;
            rectF.right = (float) getWidth();
            rectF.bottom = (float) getHeight();

            Paint paint = this.paint;
            // reset clears any shader and xfermode left from an earlier draw, which is also why
            // the gradient has to be reattached after the background is cleared.
            paint.reset();
            canvas.setDrawFilter(drawFilter);

            Path path = this.path;
            UIUtil.setRoundPath(path, rectF, null, cornerRadius);

            if (background instanceof BitmapDrawable) {
                // Filling the path with the reset paint lays down the rounded shape; SRC_IN then
                // draws the bitmap only where that shape has pixels, leaving the corners
                // transparent.
                canvas.drawPath(path, paint);
                paint.setXfermode(xfermode);

                canvas.drawBitmap(((BitmapDrawable) background).getBitmap(), null, rectF, paint);
            } else {
                // Other backgrounds are clipped to the rounded path before super.draw paints them
                // and the children.
                canvas.clipPath(path);
            }
        }
        super.draw(canvas);
    }

    public OSWidgetContainer(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    @Override
    public final void setBackgroundDrawable(Drawable drawable) {
        // Clearing the superclass background first means a bitmap background is never drawn by the
        // default path and reaches the screen only through draw.
        super.setBackgroundDrawable(null);
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                // Turning off willNotDraw makes sure draw runs for this container even though it
                // has no standard background.
                setWillNotDraw(false);
                background = drawable;
                // Software layer keeps the SRC_IN mask working for bitmap backgrounds.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else {
                background = drawable;
                super.setBackgroundDrawable(drawable);
            }
        } else {
            // Clearing the background drops the layer back to none and forgets the old
            // background, so the gradient is rebuilt.
            background = null;
            dirty = true;
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
