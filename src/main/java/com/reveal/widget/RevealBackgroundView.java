package com.reveal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view behind the drawer's circle reveal: a circle of the drawer's colour that grows from the bottom centre until
 * it covers the view; the launcher shows or hides it.
 */
public class RevealBackgroundView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mFraction;
    /**
     * Clears what lies outside the circle, drawn over the views of a layer of this view's size (the drawer's foreground
     * while it reveals), so that none of them stands outside the circle.
     */
    public final ShapeDrawable mOutside = new ShapeDrawable(new Shape() {
        private final Path outside = new Path(); // taken again at each frame of the reveal

        @Override
        public void draw(Canvas canvas, Paint paint) {
            outside.reset();
            outside.addCircle(getWidth() / 2f, getHeight(), mFraction * (float) Math.hypot(getWidth() / 2f, getHeight()), Path.Direction.CW);
            outside.setFillType(Path.FillType.INVERSE_WINDING);
            canvas.drawPath(outside, paint);
        }
    });

    {
        mOutside.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public RevealBackgroundView(Context context) {
        super(context);
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The circle in the colour, grown to the fraction (0 to 1) of the radius that covers the view. */
    public void setReveal(int color, float fraction) {
        mPaint.setColor(color);
        mFraction = fraction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight();
        canvas.drawCircle(cx, cy, mFraction * (float) Math.hypot(cx, cy), mPaint);
    }
}
