/*
 * Draws a round battery gauge: a full-circle track, a colored arc whose length is sweepAngle
 * degrees, and a bitmap icon inside the ring. onSizeChanged derives the arc and icon rectangles
 * from the view size, padding and strokeWidth. onDraw reuses the single Paint for all three
 * layers, so each layer first resets the color filter, color and stroke it needs.
 */
package com.model.creative.widget.battery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.model.creative.launcher.R;

public class BatteryCircleView extends View {
    // 画图参数
    public float strokeWidth = 20; // 圆边宽度
    // 绘制时的圆圈背景
    public RectF arcBounds;
    public final RectF iconBounds = new RectF();
    public final Paint paint;

    public final Bitmap icon;
    // 电量对应的圆弧角度
    public float sweepAngle;
    public final PorterDuffColorFilter iconFilter;
    public boolean filterEnabled;

    public BatteryCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        /** 去锯齿 */
        paint.setAntiAlias(true);
        paint.setDither(true);

        // 新建的画笔，把它设置成样式为圆边的
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // The icon is decoded once at its resource size; drawBitmap scales it into iconBounds on
        // every draw.
        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_battery);
        // SRC_IN keeps the icon's alpha and replaces its color with white, so the icon draws as a
        // white silhouette whenever filterEnabled is set.
        iconFilter = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColorFilter(null);
        // The track is drawn first so the colored arc lands on top of it; the alpha byte 0x80
        // makes the track half-transparent.
        paint.setColor(0x80CCCCCC);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(arcBounds, -90, 360, false, paint);

        // The color switches at half a circle: a sweep of 216 degrees takes the first color, a
        // sweep of 90 degrees the second.
        if (sweepAngle >= 180) {
            paint.setColor(0xFF35C759);
        } else {
            paint.setColor(0xFFFFE373);
        }
        // A start angle of -90 is twelve o'clock and positive sweeps run clockwise, so the arc
        // grows from the top.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);

        paint.setStrokeWidth(0);

        if (filterEnabled) {
            paint.setColorFilter(iconFilter);
        } else {
            paint.setColorFilter(null);
        }
        // The paint still carries the arc color with full alpha, so the icon is not faded; the
        // null source rect scales the whole bitmap into iconBounds.
        canvas.drawBitmap(icon, null, iconBounds, paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {

        Math.min(w / 2, h / 2);
        getPaddingLeft();
        getMeasuredWidth();
        getMeasuredHeight();

        // 确定圆圈位置
        float left = getPaddingLeft() + strokeWidth / 2;
        float top = getPaddingTop() + strokeWidth / 2;
        float right = w - getPaddingRight() - strokeWidth / 2;
        float bottom = h - getPaddingBottom() - strokeWidth / 2;
        // arcBounds is assigned only here, so onDraw relies on a size change having happened
        // first.
        arcBounds = new RectF(left, top, right, bottom);
        // The icon sits 12% inside the oval on each side: a 180-wide oval gives an inset of 21.6,
        // so the icon spans 31.6 to 168.4.
        iconBounds.set(arcBounds.left + arcBounds.width() * 0.12f, arcBounds.top + arcBounds.height() * 0.12f,
                arcBounds.right - arcBounds.width() * 0.12f, arcBounds.bottom - arcBounds.height() * 0.12f);

        super.onSizeChanged(w, h, oldw, oldh);
    }

}
