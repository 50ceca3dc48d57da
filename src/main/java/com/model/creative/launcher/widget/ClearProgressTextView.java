/*
 * A text view that draws a fixed "0%" label after its normal content, in black sans-serif at the
 * text size the view had when it was built.
 */
package com.model.creative.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ClearProgressTextView extends TextView {

    private final TextPaint mTextPaint;


    private final int mTextSize;


    public ClearProgressTextView(Context context, final AttributeSet attrs) {
        super(context, attrs);
        mTextPaint = new TextPaint();
        // Read once at construction, so later text size changes do not affect the label.
        mTextSize = (int) getTextSize();
    }

    /**
     * It is the method where you define how your widget will be drawn
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int x = getWidth() / 2;
        final int y = getHeight() / 2;
        TextPaint paint = mTextPaint;
        paint.setColor(0xff000000);
        paint.setTextSize(mTextSize);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.SANS_SERIF);
        String text = "0%";
        // Subtracting half the measured width centres the label on x. The baseline is three
        // quarters of the height plus half the text size, so a 100 px tall view with 20 px text
        // gives 85.
        int offset = (int) paint.measureText(text) / 2;
        canvas.drawText(text, x - offset, y * 1.5f + mTextSize * 0.5f, paint);
    }
}
