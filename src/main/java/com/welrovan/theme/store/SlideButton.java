package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import ui.SlideListener;

/**
 * The set screen's pan indicator: a track with a thumb at slideOffset (0..maxSlideOffset) that
 * shows which part of a wide wallpaper the screen shows.
 */
public class SlideButton extends View {
    public int slideOffset;
    public int maxSlideOffset;
    public SlideListener slideListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The thumb is a third of the track wide.
        maxSlideOffset = w - w / 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(0x66FFFFFF);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        rect.set(slideOffset, 0, slideOffset + getWidth() / 3f, getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
