/*
 * Displays a bitmap on a SurfaceView that the user drags with one finger and scales and rotates
 * with two. onTouchEvent() writes the shared transform fields scale, rotation, translateX and
 * translateY, then redraw() locks the holder's canvas and draw() paints the bitmap through a
 * matrix built from them. surfaceCreated() fits the image to the surface and derives baseScale and
 * maxScale, and surfaceChanged(), which follows it, paints the first frame. Whenever bitmap is
 * replaced, reset() must follow so the cached bitmapWidth and bitmapHeight match it.
 */
package com.model.creative.widget.rahmen.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.InputStream;
import java.util.HashMap;

import touch.TouchPoint;

/**
 * FullScreen Effect View with TouchEvent
 */
@SuppressLint("UseSparseArrays")
public class MySurfaceView extends SurfaceView implements
        SurfaceHolder.Callback {
    // Image scale
    public float scale = 1f;
    // Reset Image scale
    public float baseScale = 1f;
    // Image Rotation
    public float rotation = 0f;
    // Image move diff x
    public float translateX;
    // Image move diff y
    public float translateY;
    // Bitmap to draw
    public Bitmap bitmap;
    // saving for dual touch
    public final HashMap<Integer, TouchPoint> pointers = new HashMap<Integer, TouchPoint>();
    // saving for dual touch scale value
    public float lastSpacing = 0f;
    // Minimum Image scale
    public float minScale = 0.5F;
    // Maximum Image Scale
    public float maxScale = 2F;
    // Image original Height
    public float bitmapHeight;
    // Image original Width
    public float bitmapWidth;
    // Paint
    public final Paint paint;


    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        paint = new Paint();
        paint.setAntiAlias(true);
        // A blank 1000 by 2000 bitmap is created so that reset() has sizes to cache and draw() has
        // a bitmap before setImage() succeeds.
        bitmap = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
        reset();
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getHolder().addCallback(this);
        paint = new Paint();
        paint.setAntiAlias(true);
        bitmap = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
        reset();
    }

    /** Shows the photo at the uri to be cropped, untransformed; an unreadable photo keeps the old one. */
    public final void setImage(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap photo = BitmapFactory.decodeStream(in);
            if (photo != null) {
                bitmap = photo;
                // reset() clears the previous photo's transform and caches the new size; scale
                // goes back to 1 rather than the fitted value from surfaceCreated().
                reset();
                redraw();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restore all transform
     */
    public final void reset() {
        scale = 1.0f;
        rotation = 0.0f;
        lastSpacing = 0.0f;
        translateX = 0.0f;
        translateY = 0.0f;
        // The sizes are cached because onDetachedFromWindow() nulls the bitmap, and later reads
        // must not touch it.
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
    }

    /**
     * ReDraw Canvas and draw Bitmap
     */
    public final void redraw() {
        SurfaceHolder sh = getHolder();
        // lockCanvas() returns null while no surface exists; draw(null) then throws, the exception
        // is caught below, and the finally block only posts a canvas that was actually locked.
        Canvas c = sh.lockCanvas();
        try {
            synchronized (sh) {
                draw(c);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (c != null) {
                sh.unlockCanvasAndPost(c);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        float mBitmapWidth = bitmapWidth * scale;
        float mBitmapHeight = bitmapHeight * scale;
        // dx and dy centre the scaled bitmap: with a 1080x1920 view, a 1000x2000 bitmap and scale
        // 0.96, the bitmap is 960x1920, so dx is 60 and dy is 0.
        float dx = (getWidth() - mBitmapWidth) / 2;
        float dy = (getHeight() - mBitmapHeight) / 2;

        Matrix fitMatrix = new Matrix();
        fitMatrix.setTranslate(dx, dy);
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scale, scale);
        Matrix rotationMatrix = new Matrix();
        rotationMatrix.setRotate(rotation, getWidth() / 2, getHeight() / 2);
        Matrix transformMatrix = new Matrix();
        transformMatrix.setTranslate(translateX, translateY);
        Matrix mergeMatrixA = new Matrix();
        // setConcat(a, b) applies b first, so the bitmap is scaled about its origin, shifted to
        // the centred position, rotated about the view centre, and finally moved by the drag
        // offset; changing this order changes the pivots.
        mergeMatrixA.setConcat(fitMatrix, scaleMatrix);
        Matrix mergeMatrixB = new Matrix();
        mergeMatrixB.setConcat(rotationMatrix, mergeMatrixA);
        Matrix mergeMatrixC = new Matrix();
        mergeMatrixC.setConcat(transformMatrix, mergeMatrixB);
        canvas.drawBitmap(bitmap, mergeMatrixC, paint);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        redraw();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        float surfaceHeight = getHeight();
        float surfaceWidth = getWidth();
        // The rates are surface-to-bitmap ratios and the smaller wins so the whole image fits:
        // 1920/2000 = 0.96 and 1080/1000 = 1.08 give a scale of 0.96.
        float widthRate = surfaceHeight / bitmapHeight;
        float heightRate = surfaceWidth / bitmapWidth;
        scale = Math.min(widthRate, heightRate);
        baseScale = Math.min(widthRate, heightRate);
        // Zooming in is capped at twice the fitted scale; the lower bound, min(minScale,
        // baseScale), is applied in onTouchEvent().
        maxScale = scale * 2f;
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // The bitmap is kept so the photo can be drawn again when the surface is recreated.
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmap is recycled and then nulled, so draw() and reset() must not run after the
        // view is detached until a new bitmap is set.
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Pointer indexes are used as map keys, and lookups use keys 0 and 1 only; a lifted
        // pointer's followers are re-keyed to their new indexes.
        int pointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
        action = action & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            // ACTION_POINTER_1_DOWN has the same value as ACTION_POINTER_DOWN, so after masking it
            // matches any extra pointer going down, not only the second.
            case MotionEvent.ACTION_POINTER_1_DOWN:
                pointers.put(pointerIndex, new TouchPoint(event.getX(
                        pointerIndex), event.getY(pointerIndex)));
                if (pointers.size() == 2) {
                    TouchPoint p1 = pointers.get(0);
                    TouchPoint p2 = pointers.get(1);
                    float diff = (p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y)
                            * (p1.y - p2.y);
                    // Recording the starting distance when the second finger lands keeps the first
                    // pinch move from jumping by the whole finger spacing.
                    lastSpacing = (float) Math.sqrt(diff);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int index : pointers.keySet()) {
                    try {
                        TouchPoint point = pointers.get(index);
                        float x = event.getX(index);
                        float y = event.getY(index);
                        // The previous position is kept so drag, scale and rotate work from the
                        // change since the last move event.
                        point.lastX = point.x;
                        point.lastY = point.y;
                        point.moved = true;
                        point.x = x;
                        point.y = y;
                    } catch (Exception ex) {
                        // stop at the first pointer that can no longer be read
                        break;
                    }
                }
                // single pointer: drag
                if (pointers.size() == 1) {
                    TouchPoint p1 = pointers.get(0);
                    if (p1 != null && p1.moved) {
                        translateX += (p1.x - p1.lastX);
                        translateY += (p1.y - p1.lastY);
                    }
                } else if (pointers.size() == 2) {
                    TouchPoint p1 = pointers.get(0);
                    TouchPoint p2 = pointers.get(1);

                    if (p1 == null || p2 == null) {
                        return true;
                    }

                    // scale
                    float diff = (p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y)
                            * (p1.y - p2.y);
                    float spacing = (float) Math.sqrt(diff);
                    // The spacing change is divided by 500/baseScale, so a smaller fitted scale
                    // makes pinching slower: with baseScale 0.96, spreading the fingers 100 pixels
                    // adds 100/520.8, about 0.19, to scale.
                    float factor = 500f / baseScale;
                    float newScale = scale + (spacing - lastSpacing) / factor;
                    scale = newScale;
                    // A step that leaves the range from min(minScale, baseScale) to maxScale is
                    // undone, putting scale back to its previous value, while lastSpacing still
                    // advances so the next step starts from the current spacing.
                    if (newScale > maxScale || newScale < Math.min(minScale, baseScale)) {
                        scale = newScale - (spacing - lastSpacing) / factor;
                    }
                    lastSpacing = spacing;
                    if (p1.moved || p2.moved) {
                        // rotate
                        double lastAngle = Math.atan2(p1.lastY - p2.lastY,
                                p1.lastX - p2.lastX);
                        double newAngle = Math.atan2(p1.y - p2.y, p1.x - p2.x);
                        float newRotation = rotation + (float) Math.toDegrees(newAngle - lastAngle);
                        // The test is on the total, not the step, so while the summed rotation
                        // would stay within half a degree of zero it is not updated and those
                        // small turns are dropped.
                        if (Math.abs(newRotation) > 0.5) {
                            rotation = newRotation;
                        }
                    }
                } else {
                    // With no pointers or more than two, nothing changes and no frame is drawn.
                    return true;
                }

                redraw();
                return true;
            case MotionEvent.ACTION_UP:
                // The last finger lifting ends the gesture, so the next touch starts with an empty
                // map.
                pointers.clear();
                return true;
            case MotionEvent.ACTION_POINTER_1_UP:
                // MotionEvent renumbers the pointers after a lifted one, so keys above the removed
                // index drop by one: with keys 0, 1 and 2, lifting 1 keeps 0 and turns 2 into 1.
                pointers.remove(pointerIndex);
                HashMap<Integer, TouchPoint> shifted = new HashMap<Integer, TouchPoint>();
                for (int key : pointers.keySet()) {
                    shifted.put(key > pointerIndex ? key - 1 : key, pointers.get(key));
                }
                pointers.clear();
                pointers.putAll(shifted);
                return true;
        }
        return true;
    }
}
