/*
 * Dims the whole view and cuts a transparent circle over anchorView, so only the area around that
 * view shows through. Each time the view draws, it places the hole by comparing the window
 * positions of the anchor and of this view. The hole follows the anchor only when this view
 * redraws.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The control center guide laid over the settings: the screen is dimmed except around the anchor
 * view, the switch the user is pointed at.
 */
public class CenterSettingGuide extends FrameLayout {
    public View anchorView;
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mAnchorRect = new Rect();
    private final int[] mLocation = new int[2];
    private final int[] mSelfLocation = new int[2];

    public CenterSettingGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so without this the dim layer would never be
        // painted.
        setWillNotDraw(false);
        // CLEAR on a software layer erases pixels of this view's own layer; without a layer the
        // hole could clear through to whatever lies beneath in the window.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xB3000000);
        if (anchorView != null && anchorView.isAttachedToWindow()) {
            anchorView.getLocationInWindow(mLocation);
            getLocationInWindow(mSelfLocation);
            // The anchor's window position is made relative to this view. For example, an anchor
            // at (100, 400) over a guide at (0, 80) gives a rect starting at (100, 320).
            int left = mLocation[0] - mSelfLocation[0], top = mLocation[1] - mSelfLocation[1];
            mAnchorRect.set(left, top, left + anchorView.getWidth(), top + anchorView.getHeight());
            // The radius is three quarters of the anchor's longer side, so an 80 x 40 anchor gets
            // a circle of radius 60 around its center.
            float radius = Math.max(mAnchorRect.width(), mAnchorRect.height()) * 0.75f;
            canvas.drawCircle(mAnchorRect.exactCenterX(), mAnchorRect.exactCenterY(), radius, mClearPaint);
        }
        // Children are drawn after onDraw, so any child views sit on top of the dim layer.
        super.onDraw(canvas);
    }
}
