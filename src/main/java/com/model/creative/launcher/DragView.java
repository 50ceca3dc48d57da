package com.model.creative.launcher;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/** The picture of a dragged item that follows the finger inside the drag layer. */
public class DragView extends View {
    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int mRegistrationX;
    private final int mRegistrationY;
    private final float mInitialScale;
    private Point mDragVisualizeOffset;
    private Rect mDragRegion;
    private final DragLayer mDragLayer;
    public final ValueAnimator mAnim;

    /**
     * @param registrationX where the touch lies inside the bitmap
     * @param initialScale the scale the picture starts at; it grows to 1 when shown
     */
    public DragView(DragLayer dragLayer, Bitmap bitmap, int registrationX, int registrationY, float initialScale) {
        super(dragLayer.getContext());
        mDragLayer = dragLayer;
        mBitmap = bitmap;
        mRegistrationX = registrationX;
        mRegistrationY = registrationY;
        mInitialScale = initialScale;
        setScaleX(initialScale);
        setScaleY(initialScale);
        mAnim = ValueAnimator.ofFloat(0f, 1f);
        mAnim.setDuration(150);
        mAnim.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            float scale = mInitialScale + (1f - mInitialScale) * value;
            setScaleX(scale);
            setScaleY(scale);
        });
    }

    /** Starts the grow animation that show() posts. */
    public static void runPostedAction(DragView view) {
        view.mAnim.start();
    }

    public float getInitialScale() {
        return mInitialScale;
    }

    public int getDragRegionWidth() {
        return mDragRegion != null ? mDragRegion.width() : mBitmap.getWidth();
    }

    public int getDragRegionHeight() {
        return mDragRegion != null ? mDragRegion.height() : mBitmap.getHeight();
    }

    public void setDragRegion(Rect r) {
        mDragRegion = r;
    }

    public Rect getDragRegion() {
        return mDragRegion;
    }

    public void setDragVisualizeOffset(Point p) {
        mDragVisualizeOffset = p;
    }

    public Point getDragVisualizeOffset() {
        return mDragVisualizeOffset;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mBitmap.getWidth(), mBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0f, 0f, mPaint);
    }

    /** Adds the view to the drag layer under the touch point and grows it to full size. */
    public void show(int touchX, int touchY) {
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(mBitmap.getWidth(), mBitmap.getHeight());
        lp.customPosition = true;
        setLayoutParams(lp);
        mDragLayer.addView(this);
        move(touchX, touchY);
        post(() -> runPostedAction(this));
    }

    /** Moves the picture so the touch point stays at its registration point. */
    public void move(int touchX, int touchY) {
        setTranslationX(touchX - mRegistrationX);
        setTranslationY(touchY - mRegistrationY);
    }

    public void remove() {
        if (getParent() != null) {
            mDragLayer.removeView(this);
        }
    }
}
