/*
 * Draws a grip of square dots in four columns, with as many rows as fit in the padded height. The
 * constructor reads gravity and colour from XML attributes and dot size and spacing from dimension
 * resources. onSizeChanged stores the view size that onDraw uses to place the grid: horizontally
 * by gravity, and vertically through Outlines.subDivAdd. onMeasure asks for the width of the four
 * columns plus padding.
 */
package com.model.creative.sidebar.dslv;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.core.Outlines;

public class DragGripView extends View {
    /**
     * The attributes are looked up in this order, so index 0 of the styled attributes is the
     * gravity and index 1 the colour.
     */
    public static final int[] ATTRS = {android.R.attr.gravity, android.R.attr.color};
    public int gravity = 8388611;
    public final float dotSize;
    public final float dotSpacing;
    public final Paint paint;
    public int viewHeight;
    public int viewWidth;

    public DragGripView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DragGripView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ATTRS);
        this.gravity = obtainStyledAttributes.getInteger(0, 8388611);
        int color = obtainStyledAttributes.getColor(1, 858993459);
        obtainStyledAttributes.recycle();
        Resources resources = getResources();
        this.dotSize = resources.getDimensionPixelSize(2131165881);
        this.dotSpacing = resources.getDimensionPixelSize(2131165880);
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(color);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewHeight = h;
        this.viewWidth = w;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float left;
        super.onDraw(canvas);
        float dotSize = this.dotSize;
        float dotSpacing = this.dotSpacing;
        // Width of four dot columns
        float gripWidth = (4.0f * (dotSize + dotSpacing)) - dotSpacing;
        // The layout direction turns relative gravity into absolute gravity, and the mask keeps
        // only the horizontal bits. A value of 1 hands the padded width to subDivAdd, 5 puts the
        // grid against the right padding, and any other value leaves it at the left padding.
        int absoluteGravity = Gravity.getAbsoluteGravity(this.gravity, getLayoutDirection()) & 7;
        if (absoluteGravity == 1) {
            float paddingLeft = getPaddingLeft();
            left = Outlines.subDivAdd((this.viewWidth - getPaddingLeft()) - getPaddingRight(), gripWidth, 2.0f, paddingLeft);
        } else if (absoluteGravity != 5) {
            left = getPaddingLeft();
        } else {
            left = (getWidth() - getPaddingRight()) - gripWidth;
        }
        // Every row except the last takes dotSize + dotSpacing, so one spacing is added before
        // dividing. For example, an inner height of 100 with size 4 and spacing 2 gives (100 + 2)
        // / 6 = 17 rows. Truncation drops a partial row.
        int rowCount = (int) ((((this.viewHeight - getPaddingTop()) - getPaddingBottom()) + dotSpacing) / (dotSize + dotSpacing));
        float paddingTop = getPaddingTop();
        float top = Outlines.subDivAdd((this.viewHeight - getPaddingTop()) - getPaddingBottom(), ((dotSize + dotSpacing) * rowCount) - dotSpacing, 2.0f, paddingTop);
        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < 4; column++) {
                canvas.drawRect(((dotSize + dotSpacing) * column) + left, ((dotSize + dotSpacing) * row) + top, (((dotSize + dotSpacing) * column) + left) + dotSize, top + ((dotSize + dotSpacing) * row) + dotSize, this.paint);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dotSize = this.dotSize;
        float dotSpacing = this.dotSpacing;
        // The height asks only for one dot's size, without padding; resolveSize lets the parent's
        // spec override either value.
        setMeasuredDimension(View.resolveSize(getPaddingLeft() + (int) ((4.0f * (dotSize + dotSpacing)) - dotSpacing) + getPaddingRight(), widthMeasureSpec), View.resolveSize((int) dotSize, heightMeasureSpec));
    }
}
