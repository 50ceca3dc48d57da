package com.welrovan.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrovan.cropper.cropwindow.CropOverlayView;

/**
 * Stand-in for the image-cropper library's crop view (not served): the image fitted in the view
 * with a crop window over it (CropOverlayView) that keeps the set aspect ratio and can be dragged;
 * getCroppedImage cuts the window's part out of the bitmap.
 */
public class CropImageView extends FrameLayout {
    public final ImageView imageView;
    public final CropOverlayView overlayView;
    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlayView = new CropOverlayView(context, null);
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        requestLayout();
    }

    public void setAspectRatio(int x, int y) {
        overlayView.aspectRatioX = Math.max(1, x);
        overlayView.aspectRatioY = Math.max(1, y);
        if (overlayView.initialized) {
            overlayView.resetCropWindow(overlayView.bitmapRect);
            overlayView.invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmap != null) {
            overlayView.setBitmapRect(shownRect());
        }
    }

    /** Where the fitted bitmap lies in the view. */
    private Rect shownRect() {
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setRectToRect(shown, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.mapRect(shown);
        Rect rect = new Rect();
        shown.round(rect);
        return rect;
    }

    /** The part of the bitmap under the crop window; the whole bitmap when no window is laid out. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        Rect shown = overlayView.bitmapRect;
        if (!overlayView.initialized || shown.width() <= 0 || shown.height() <= 0) return bitmap;
        float scale = bitmap.getWidth() / (float) shown.width();
        RectF window = overlayView.window;
        int x = Math.max(0, Math.round((window.left - shown.left) * scale));
        int y = Math.max(0, Math.round((window.top - shown.top) * scale));
        int w = Math.min(bitmap.getWidth() - x, Math.round(window.width() * scale));
        int h = Math.min(bitmap.getHeight() - y, Math.round(window.height() * scale));
        if (w <= 0 || h <= 0) return bitmap;
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }
}
