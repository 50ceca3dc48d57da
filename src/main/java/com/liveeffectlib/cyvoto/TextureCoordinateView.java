/*
 * Turns drags on the view into arrows stored in photo pixels and draws them back scaled to the
 * view. Touch and drawing both map through imageRect, the centre-cropped area the photo fills, so
 * an arrow stays on the same spot of the photo at any view size. setImageSize must come first:
 * until a size is set, touches pass through and nothing is drawn.
 */
package com.liveeffectlib.cyvoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.cyvoto.Anchor;

/**
 * The pic-motion editor's anchor layer over the photo: a drag draws one arrow, from where the
 * photo's part starts to where it flows. Anchors are kept in photo pixels.
 */
public class TextureCoordinateView extends View {
    public final ArrayList<Anchor> anchors = new ArrayList<>();
    public int imageWidth;
    public int imageHeight;
    /** Told after each finished arrow. */
    public Runnable onAnchorsChanged;
    /**
     * The arrow being dragged, or null between gestures.
     */
    private Anchor current;
    private final RectF imageRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextureCoordinateView(Context context) {
        this(context, null);
    }

    public TextureCoordinateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.YELLOW);
        paint.setStrokeWidth(6f);
    }

    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        anchors.clear();
        invalidate();
    }

    /** Where the photo shows in the view (cropped to fill, as the preview draws it). */
    private RectF imageRect() {
        // A 1080x1920 view and a 1000x1000 photo give scale max(1.08, 1.92) = 1.92, so the photo
        // fills a 1920x1920 rect from left -420 and its sides are cut off.
        float scale = Math.max((float) getWidth() / imageWidth, (float) getHeight() / imageHeight);
        float w = imageWidth * scale, h = imageHeight * scale;
        imageRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        return imageRect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imageWidth <= 0 || imageHeight <= 0) return false;
        RectF r = imageRect();
        // With that rect, a touch at x 540 maps to (540 + 420) / 1920 * 1000 = 500; the rect
        // covers the view, so touches inside the view land within the photo.
        float x = (event.getX() - r.left) / r.width() * imageWidth;
        float y = (event.getY() - r.top) / r.height() * imageHeight;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Anchor(x, y, x, y);
                anchors.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.endX = x;
                    current.endY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap without a drag pins that part of the photo in place.
                if (current != null) current.fixed = current.startX == current.endX && current.startY == current.endY;
                current = null;
                // This also runs on cancel, so every gesture ends with a save, even an interrupted
                // one.
                if (onAnchorsChanged != null) onAnchorsChanged.run();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageWidth <= 0 || imageHeight <= 0) return;
        RectF r = imageRect();
        // The inverse of the touch mapping: photo pixels times the scale, offset by the rect's
        // corner.
        float sx = r.width() / imageWidth, sy = r.height() / imageHeight;
        for (Anchor a : anchors) {
            float x0 = r.left + a.startX * sx, y0 = r.top + a.startY * sy;
            float x1 = r.left + a.endX * sx, y1 = r.top + a.endY * sy;
            canvas.drawLine(x0, y0, x1, y1, paint);
            // The dot marks each arrow's start; a pinned point is drawn only as a dot.
            canvas.drawCircle(x0, y0, 10f, paint);
        }
    }
}
