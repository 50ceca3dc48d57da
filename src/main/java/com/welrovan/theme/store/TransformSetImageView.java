/*
 * Image view that previews a wallpaper bitmap through a cover-style matrix. The image fills the
 * view on the tighter axis, and the overflow on the other axis can be scrolled by a ratio between
 * 0 and 1. Setting a bitmap or drawable, and each layout, rebuilds the matrix from the view and
 * bitmap sizes, and applyScrollRatio shifts it along the cropped axis. Fling and pinch gestures go
 * to listeners that receive this view. Every draw reads the matrix back to derive the horizontal
 * scroll ratio and pushes it to a slide button; the first draw also records the unzoomed scale
 * that decides when touch moves belong to this view rather than its parent.
 */
package com.welrovan.theme.store;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.constraintlayout.core.Outlines;

import app.theme.ui.ImageFlingListener;
import app.theme.ui.ProgressProperty;
import ui.ImageScrollListener;
import app.theme.ui.ZoomGestureListener;

import java.util.Arrays;

public class TransformSetImageView extends ImageView {
    /**
     * Horizontal scroll position, 0 for the image's left edge and 1 for its right edge; starts at
     * 0.5.
     */
    public float scrollRatio;
    /**
     * View width minus the scaled bitmap width; negative when the width is cropped.
     */
    public float imageOverflow;
    public ImageScrollListener scrollListener;
    public static final ProgressProperty defaultListener = new ProgressProperty();
    public ObjectAnimator animator;
    public Matrix imageMatrix;
    /**
     * True until the first onDraw, which records baseScale.
     */
    public boolean initPending;
    public Bitmap bitmap;
    public final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    /**
     * X scale seen at the first draw; any larger scale means the user has zoomed in.
     */
    public float baseScale;
    public float[] matrixValues;

    public TransformSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scrollRatio = (float) 0.5;
        this.imageOverflow = (float) 0;
        this.gestureDetector = new GestureDetector(getContext(), new ImageFlingListener(this));
        this.scaleGestureDetector = new ScaleGestureDetector(getContext(), new ZoomGestureListener(this));
        setScaleType(ScaleType.MATRIX);
        this.initPending = true;
    }

    /**
     * Cover scaling: the larger of the two axis scales fills the view and crops the other axis.
     * E.g. a 1080x1920 view with a 2000x2000 bitmap gives scales 0.54 and 0.96, so the scale is
     * 0.96 and the width is cropped. Returns null if there is no bitmap yet.
     */
    public final Matrix computeImageMatrix() {
        if (this.bitmap == null) {
            return null;
        } else {
            if (this.imageMatrix == null) {
                this.imageMatrix = new Matrix();
            }
            Matrix matrix = this.imageMatrix;
            if (matrix == null) {
                return null;
            } else {
                matrix.reset();
                float viewWidth = getWidth();
                float viewHeight = getHeight();
                float bitmapWidth = bitmap.getWidth();
                float bitmapHeight = bitmap.getHeight();
                float widthScale = viewWidth/bitmapWidth;
                float heightScale = viewHeight/bitmapHeight;
                float scale = Math.max(widthScale,heightScale);
                float tx = 0.0F;
                float ty ;
                if (widthScale < heightScale){
                    ty = 0.0F;
                    // Only the cropped axis gets a translation; the other axis keeps 0.
                    tx = Outlines.mulSubFromDiv(bitmapWidth, scale, viewWidth, 2.0F);
                }else {
                    ty = Outlines.mulSubFromDiv(bitmapHeight, scale, viewHeight, 2.0F);
                }
                //宽度被填满后剩余的空间
                imageOverflow = viewWidth - bitmapWidth*scale ;
                // With the javadoc example the overflow is 1080 - 2000*0.96 = -840.
                imageMatrix.postScale(scale, scale);
                imageMatrix.postTranslate(tx, ty);
                return imageMatrix;
            }
        }
    }

    /**
     * Rebuilds the matrix, translating by the overflow times ratio: an overflow of -840 with a
     * ratio of 0.5 gives -420, ratio 0 keeps the left edge and ratio 1 aligns the right edge.
     * scrollRatio is stored either way, but nothing moves until a bitmap is set and
     * computeImageMatrix has created imageMatrix.
     */
    public final void applyScrollRatio(float ratio) {
        scrollRatio = ratio;
        if (this.bitmap == null) {
            return;
        }
        Matrix matrix = imageMatrix;
        if (matrix == null) {
            return;
        }
        matrix.reset();
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        float widthScale = viewWidth / bitmapWidth;
        float heightScale = viewHeight / bitmapHeight;
        float scaleFactor = Math.max(widthScale, heightScale);
        float translateX = 0.0f;
        float translateY = 0.0f;
        if (widthScale < heightScale) {
            translateX = (viewWidth - bitmapWidth*scaleFactor)*ratio;
        } else {
            translateY = (viewHeight - bitmapHeight*scaleFactor)*ratio;
        }
        imageOverflow = viewWidth - bitmapWidth*scaleFactor;
        imageMatrix.postScale(scaleFactor, scaleFactor);
        imageMatrix.postTranslate(translateX, translateY);
        this.setImageMatrix(imageMatrix);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reads back the matrix actually in use, which the gesture listeners may have changed.
        imageMatrix = this.getImageMatrix();
        float[] values = new float[9];
        imageMatrix.getValues(values);
        Log.e("TransformSetImageView", "TransformSetImageView: image view  ="+ Arrays.toString(values));
        Log.e("TransformSetImageView", "onDraw: scaleX = "+values[Matrix.MSCALE_X]);
        Log.e("TransformSetImageView", "onDraw: scaleY = "+values[Matrix.MSCALE_Y]);
        Log.e("TransformSetImageView", "onDraw: translate Y = "+values[Matrix.MTRANS_Y]);
        Log.e("TransformSetImageView", "onDraw: translate X = "+values[Matrix.MTRANS_X]);
        if (this.bitmap != null) {
            // Inverts applyScrollRatio for a height-filling image: the denominator is the overflow
            // at the height-fit scale, so a translation of -420 over -840 gives 0.5; the result is
            // then clamped to 0..1.
            this.scrollRatio = values[Matrix.MTRANS_X]/((float) this.getWidth()-
                    this.bitmap.getWidth()* (float) this.getHeight()/this.bitmap.getHeight());
            if (this.scrollRatio<0.0F){
                this.scrollRatio = 0.0F;
            }
            if (this.scrollRatio > 1.0F) {
                this.scrollRatio = 1.0F;
            }
            if (scrollListener != null){
                // scrollListener must be a WallpaperSetActivity; its slide button offset follows
                // the ratio, so 0.5 of a 400px range gives 200.
                SlideButton slideButton = ((WallpaperSetActivity) scrollListener).mSlideButton;
                slideButton.slideOffset = (int) (slideButton.maxSlideOffset * scrollRatio);
                slideButton.invalidate();
            }
        }
        if (initPending) {
            this.initPending = false;
            this.baseScale = values[Matrix.MSCALE_X];
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.bitmap != null) {
            Matrix matrix = this.computeImageMatrix();
            this.setImageMatrix(matrix);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a fling and a pinch can occur in the same gesture.
        this.gestureDetector.onTouchEvent(event);
        this.scaleGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            matrixValues = new float[9];
            if (this.imageMatrix == null) {
                this.imageMatrix = this.getImageMatrix();
            }
            this.imageMatrix.getValues(matrixValues);
            // When zoomed past baseScale, the parent is told not to intercept moves, unless the
            // image's right edge is at or inside the screen's right edge. Example: a 1080 screen,
            // a 2000 image and a translation of -950 give -920 > -950, so the parent may take
            // over.
            if (matrixValues[Matrix.MSCALE_X]>baseScale) {
                this.getParent().requestDisallowInterceptTouchEvent(true);
                float imgWidth = matrixValues[Matrix.MSCALE_X]
                        * this.getDrawable().getIntrinsicWidth();
                if (this.getContext().getResources().
                        getDisplayMetrics().widthPixels - imgWidth > matrixValues[Matrix.MTRANS_X]) {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        // Always consumes the event so later moves keep arriving here.
        return true;
    }

    @Override
    public final void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.bitmap = bm;
        bm.getWidth();
        bm.getHeight();
        // Before layout getWidth is 0, which gives a zero scale; onLayout recomputes the matrix
        // once the size is known.
        Matrix matrix = this.computeImageMatrix();
        this.setImageMatrix(matrix);
    }

    @Override
    public final void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Drawables of other types leave bitmap and the matrix unchanged.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            this.bitmap = bitmap;
            this.bitmap.getWidth();
            this.bitmap.getHeight();
            Matrix matrix = this.computeImageMatrix();
            this.setImageMatrix(matrix);
        }
    }
}
