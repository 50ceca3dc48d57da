/*
 * Draws a round play control whose look depends on the public state field: any state other than 1
 * draws a filled play triangle, and state 1 draws a clockwise ring arc sized by progress over
 * maxProgress. Callers set the fields and then ask for a redraw; the view keeps no timer of its
 * own.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pic-motion play button: a triangle while stopped (state 0), a ring filling with the
 * animation's progress (0..maxProgress) while playing (state 1).
 */
public class PlayView extends View {
    public int state;
    public int progress;
    public int maxProgress = 100;
    /** Length of one animation cycle shown (ms), and what is left of it. */
    public int totalTime;
    public int remainingTime;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PlayView(Context context) {
        this(context, null);
    }

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side, and the oval is inset by it. For example, a
        // 100×80 view gives a stroke of 8 and an oval of (8,8)-(92,72).
        float w = getWidth(), h = getHeight(), stroke = Math.min(w, h) / 10f;
        oval.set(stroke, stroke, w - stroke, h - stroke);
        if (state == 1) {
            // The one paint serves both branches, so each branch sets its style again before
            // drawing.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            // The arc starts at -90°, which is twelve o'clock. For example, progress 25 of 100
            // sweeps 90° to three o'clock, and a maxProgress of 0 draws nothing rather than
            // dividing by zero.
            float sweep = maxProgress > 0 ? 360f * progress / maxProgress : 0f;
            canvas.drawArc(oval, -90f, sweep, false, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            android.graphics.Path triangle = new android.graphics.Path();
            // The triangle points right and spans 35–75% of the width and 25–75% of the height.
            triangle.moveTo(w * 0.35f, h * 0.25f);
            triangle.lineTo(w * 0.75f, h * 0.5f);
            triangle.lineTo(w * 0.35f, h * 0.75f);
            triangle.close();
            canvas.drawPath(triangle, paint);
        }
    }
}
