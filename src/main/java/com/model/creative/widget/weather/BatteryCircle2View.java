/*
 * Draws a battery ring: a translucent full circle, an opaque arc of sweepAngle degrees clockwise
 * from the top, and the matching percentage in the centre. The owner sets sweepAngle and
 * invalidates; onSizeChanged() builds arcBounds, which onDraw() needs.
 */
package com.model.creative.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BatteryCircle2View extends View {
	public float strokeWidth = 20F; // 画笔宽度
	public RectF arcBounds; // 外环
	public final RectF innerBounds = new RectF(); // 内环
	public float sweepAngle;
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BatteryCircle2View(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setTextSize(28F);
		new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColorFilter(null);

		// Green from 180 degrees (50 percent) up, yellow below; the track uses the same colour at
		// half alpha.
		paint.setColor(sweepAngle >= 180 ? 0x8000CA48 : 0x80FFE373);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		canvas.drawArc(arcBounds, -90, 360, false, paint);
		paint.setColor(sweepAngle >= 180 ? 0xFF00CA48 : 0xFFFFE373);
		canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);
		paint.setStrokeWidth(0);
		paint.setColorFilter(null);

		// The percentage is clamped to 0..100: a sweep of 270 degrees gives 75.
		String text = String.valueOf(Math.max(0, Math.min((int) ((sweepAngle / 360F) * 100), 100)));
		int w = (int) paint.measureText(text);
		// top is negative and bottom positive, so subtracting h/2 lowers the baseline to centre
		// the text: top -30 and bottom 8 give h of -22 and a baseline 11 pixels below the centre.
		int h = (int) (paint.getFontMetrics().top + paint.getFontMetrics().bottom);

		paint.setStyle(Paint.Style.FILL);
		int delta_w = (w / 2);
		int delta_h = h / 2;
		int x = Math.min(getWidth(), getHeight()) / 2;
		canvas.drawText(text, x - delta_w, x - delta_h, paint);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		int total = Math.min(w / 2, h / 2);
		float diff = 0.12F;

		total = Math.min(w, h);
		final float width = getMeasuredWidth();
		final float height = getMeasuredHeight();
		// The ring sits in a square of side min(w, h), inset by half the stroke so the stroke is
		// not clipped: side 200, stroke 20 and no padding give 10, 10, 190, 190.
		arcBounds = new RectF(strokeWidth / 2 + getPaddingLeft(), strokeWidth / 2 + getPaddingTop(), total - getPaddingRight() - strokeWidth / 2, total - getPaddingBottom() - strokeWidth / 2);
		innerBounds.set(arcBounds.left + arcBounds.width() * diff, arcBounds.top + arcBounds.height() * diff, arcBounds.right - arcBounds.width() * diff, arcBounds.bottom - arcBounds.height() * diff);
		super.onSizeChanged(total, total, oldw, oldh);
	}
}
