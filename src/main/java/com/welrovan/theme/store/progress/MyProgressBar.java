/*
 * A ProgressBar that paints its progress as centered white percentage text over the normal bar.
 * setProgress stores the value in progressValue and builds its text. getProgress returns that
 * stored value, and onDraw rebuilds the text from it on every frame. Both constructors build the
 * paint.
 */
package com.welrovan.theme.store.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgressBar extends ProgressBar {
	public final Context context;
	public Paint textPaint;
	public String progressText;
	public int progressValue;

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaint();
	}

	public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initPaint();
	}

	@Override
	public final synchronized int getProgress() {
		// The superclass value is read and dropped; the result is the value last stored by
		// setProgress.
		super.getProgress();
		return progressValue;
	}

	@Override
	public final synchronized void setProgress(int progress) {
		progressText = String.valueOf(progress) + "%";
		progressValue = progress;
		super.setProgress(progress);

	}

	public final void initPaint() {
		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);//字体颜色
		float scale = context.getResources().getDisplayMetrics().density;
		// Converts 15 dp to pixels, rounded to nearest: at density 2.0, 15 * 2 + 0.5 = 30.5,
		// giving 30 px; at 1.5 it gives 23 px.
		int size = (int) (15 * scale + 0.5f);
		textPaint.setTextSize(size);//字体大小
	}

	@Override
	public final synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		progressText = String.valueOf(getProgress()) + "%";
		//获取字体Rect
		Rect textRect = new Rect();
		textPaint.getTextBounds(progressText, 0, progressText.length(), textRect);
		//计算坐标居中显示
		int x = (getWidth() / 2) - textRect.centerX();
		int y = (getHeight() / 2) - textRect.centerY();

		canvas.drawText(progressText, x, y, textPaint);
	}
}
