package com.welrovan.cropper.cropwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the image-cropper library's crop window (not served): the largest window of the
 * aspect ratio that fits the shown bitmap, centred; a finger drags it inside the bitmap. The area
 * outside it is dimmed (overlayMode 0 draws a rectangle border).
 */
public class CropOverlayView extends View {
    public boolean fixedAspectRatio;
    public boolean initialized;
    public int overlayMode;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public Rect bitmapRect = new Rect();
    public final RectF window = new RectF();
    private final Paint dim = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim.setColor(0xAA000000);
        border.setColor(0xFFFFFFFF);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setBitmapRect(Rect rect) {
        bitmapRect = new Rect(rect);
        if (!initialized) {
            initialized = true;
            resetCropWindow(bitmapRect);
        }
        invalidate();
    }

    public void resetCropWindow(Rect rect) {
        float ratio = aspectRatioX / (float) aspectRatioY;
        float w = rect.width(), h = rect.height();
        if (!fixedAspectRatio) {
            window.set(rect);
            return;
        }
        if (w / h > ratio) w = h * ratio; else h = w / ratio;
        float left = rect.left + (rect.width() - w) / 2f, top = rect.top + (rect.height() - h) / 2f;
        window.set(left, top, left + w, top + h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX, dy = event.getY() - lastY;
                dx = Math.max(bitmapRect.left - window.left, Math.min(bitmapRect.right - window.right, dx));
                dy = Math.max(bitmapRect.top - window.top, Math.min(bitmapRect.bottom - window.bottom, dy));
                window.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!initialized) return;
        canvas.drawRect(0, 0, getWidth(), window.top, dim);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), dim);
        canvas.drawRect(0, window.top, window.left, window.bottom, dim);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, dim);
        canvas.drawRect(window, border);
    }
}
