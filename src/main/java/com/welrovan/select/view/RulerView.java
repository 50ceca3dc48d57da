package com.welrovan.select.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The letter ruler beside the app chooser's list: one row per section letter; the rows from startIndex to endIndex
 * (the sections on screen, set by app.select.list.RulerScrollListener) are drawn highlighted.
 */
public class RulerView extends View {
    public String letters = "";
    public int startIndex = -1;
    public int endIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = letters.length();
        if (n == 0) return;
        float row = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / n;
        for (int i = 0; i < n; i++) {
            paint.setColor(i >= startIndex && i <= endIndex ? Color.parseColor("#FF1E88E5") : Color.GRAY);
            float y = getPaddingTop() + row * i + row / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters.substring(i, i + 1), getWidth() / 2f, y, paint);
        }
    }
}
