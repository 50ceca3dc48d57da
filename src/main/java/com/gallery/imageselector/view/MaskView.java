package com.gallery.imageselector.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the cover over the photo being cropped: dimmed everywhere but the mask's shape (the crop
 * screen builds coverBitmap at viewWidth x viewHeight from maskBitmap).
 */
public class MaskView extends View {
    public Bitmap maskBitmap;
    public Bitmap coverBitmap;
    public int viewWidth;
    public int viewHeight;

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewWidth = context.getResources().getDisplayMetrics().widthPixels;
        viewHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            canvas.drawBitmap(coverBitmap, 0, 0, null);
        }
    }
}
