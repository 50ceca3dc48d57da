/*
 * Draws a circular progress indicator with three layers: a background, a clockwise arc whose sweep
 * is the angle field, and a centered percentage label derived from that angle. The background is a
 * bitmap chosen for the launcher variant, or a filled circle. The constructor sets up the paint,
 * stroke width, text size, a linear animator from 0 to 270 and the background bitmap.
 * onSizeChanged computes the center, radius and arc rectangle that onDraw reads, so drawing relies
 * on a size change having happened first.
 */
package com.model.creative.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;

import app.widget2.AnimatorUpdater;

public class LoadingCircle extends View {
    public float radius;
    public float arcStrokeWidth = 10.0f;
    public float angle = 0.0f;
    public float arcInset = 3.0f;
    public final Context context;
    /**
     * Ends up as half the paint's text size; onDraw adds it to centerY so the text baseline drops
     * by that much below the center.
     */
    public float textRadius = 20.0f;
    public float centerX;
    public float centerY;
    public RectF arcRect;
    public int color = -1711276033;
    public float textHalfWidth = 0.0f;
    public final Paint paint;
    public final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, 3);
    public final boolean isIosModel;
    public final ValueAnimator animator;
    public final Rect clipRect = new Rect();
    public Bitmap bitmap;

    public LoadingCircle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint = paint;
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        String launcherModel = SettingData.getLauncherModel(context);
        isIosModel = TextUtils.equals("launcher_model_ios", launcherModel);
        // Halving and then tripling makes the arc stroke one and a half times the resource
        // dimension.
        this.arcStrokeWidth = ((getResources().getDimension(2131165351) / 2.0f) * 3.0f);
        this.arcInset = 0.0f;
        float dimension = getResources().getDimension(2131165352);
        // Text size follows the desktop icon scale, but a grid of 8 or more rows or columns
        // switches to a separate fixed dimension; the result is set as the text size and then
        // halved for the vertical offset.
        this.textRadius = dimension * SettingData.getDesktopIconScale(context);
        if (SettingData.getDesktopGridRow(getContext()) >= 8 || SettingData.getDesktopGridColumn(getContext()) >= 8) {
            this.textRadius = getResources().getDimension(2131165353);
        }
        paint.setTextSize(this.textRadius);
        this.textRadius /= 2.0f;
        // Runs linearly from 0 to 270 degrees and hands each value to its update listener.
        ValueAnimator duration = ValueAnimator.ofFloat(0.0f, 270.0f);
        this.animator = duration;
        duration.addUpdateListener(new AnimatorUpdater(0, this));
        duration.setInterpolator(new LinearInterpolator());
        if (Utilities.IS_CREATIVE_LAUNCHER) {
            this.bitmap = BitmapFactory.decodeResource(getResources(), 2131230906);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(this.bitmap);
            this.bitmap = Utilities.createIconBitmap(getContext(), bitmapDrawable);
        } else if (Utilities.IS_S10_LAUNCHER) {
            this.bitmap = BitmapFactory.decodeResource(getResources(), 2131230906);
            this.color = -328966;
        } else if (this.isIosModel) {
            this.bitmap = BitmapFactory.decodeResource(getResources(), 2131232203);
            // The iOS-model icon is redrawn through an SRC_IN color filter onto a new ARGB_8888
            // bitmap of the same size and density, which recolors every opaque pixel to one color
            // while keeping the alpha shape.
            Canvas canvas = new Canvas();
            Bitmap createBitmap = Bitmap.createBitmap(this.bitmap.getWidth(), this.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(createBitmap);
            canvas.setDensity(this.bitmap.getDensity());
            Paint paint2 = new Paint();
            paint2.setColorFilter(new PorterDuffColorFilter(-6184543, PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, paint2);
            this.bitmap = createBitmap;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.setDrawFilter(this.drawFilter);
        this.paint.setColor(this.color);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Only these variants stretch a bitmap over the canvas clip bounds; in every other case,
        // including a variant with no decoded bitmap, a filled circle of the computed radius is
        // drawn in the base color.
        if (this.bitmap != null && (Utilities.IS_S10_LAUNCHER || Utilities.IS_X_LAUNCHER || Utilities.IS_CREATIVE_LAUNCHER || this.isIosModel)) {
            Rect rect = this.clipRect;
            canvas.getClipBounds(rect);
            canvas.drawBitmap(this.bitmap, (Rect) null, rect, this.paint);
        } else {
            canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.arcStrokeWidth);
        // The arc color depends on the sweep: one color from 280 degrees up, another from 180, and
        // a third below 180.
        float sweepAngle = this.angle;
        if (sweepAngle >= 280.0d) {
            this.paint.setColor(-35994);
        } else if (sweepAngle >= 180.0d) {
            this.paint.setColor(-22528);
        } else {
            this.paint.setColor(-13517056);
        }
        // A start angle of -90 degrees puts the arc's start at the top, and a positive sweep runs
        // clockwise.
        canvas.drawArc(this.arcRect, -90.0f, this.angle, false, this.paint);
        this.paint.setStrokeWidth(0.0f);
        // Integer math maps 360 degrees to 100 percent: an angle of 180 gives 180 * 10 / 36 = 50,
        // and 270 gives 75, shown as "75%".
        String percentText = (((int) this.angle) * 10) / 36 + "%";
        // Half the measured text width is subtracted from centerX so the label is centered
        // horizontally.
        this.textHalfWidth = this.paint.measureText(percentText) / 2.0f;
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setColor(-16777216);
        canvas.drawText(percentText, this.centerX - this.textHalfWidth, (this.centerY + this.textRadius) - ((float) (this.context.getResources().getDimensionPixelOffset(2131166970) / 2)), this.paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The radius is half the smaller side less the left padding; a 100 by 80 view with 4 px
        // padding gives 40 - 4 = 36.
        this.radius = Math.min(w / 2, h / 2) - getPaddingLeft();
        this.centerX = (float) (getMeasuredWidth() / 2);
        this.centerY = (float) (getMeasuredHeight() / 2);
        // Each edge moves inward by half the stroke width and half the inset, so the stroke drawn
        // along the rectangle stays inside the view; with a stroke of 12, no padding and a width
        // of 100, left is 6 and right is 94.
        float paddingLeft = ((float) getPaddingLeft()) + (this.arcInset / 2.0f) + (this.arcStrokeWidth / 2.0f);
        float paddingTop = ((float) getPaddingTop()) + (this.arcInset / 2.0f) + (this.arcStrokeWidth / 2.0f);
        float paddingRight = ((float) (w - getPaddingRight())) - (this.arcInset / 2.0f);
        float paddingBottom = ((float) (h - getPaddingBottom())) - (this.arcInset / 2.0f);
        this.arcRect = new RectF(paddingLeft, paddingTop, paddingRight - (this.arcStrokeWidth / 2.0f), paddingBottom - (this.arcStrokeWidth / 2.0f));
        // These variants pull the arc 8 px further in on every side, so the 6 to 94 example
        // becomes 14 to 86.
        if (Utilities.IS_S10_LAUNCHER || Utilities.IS_CREATIVE_LAUNCHER || this.isIosModel) {
            this.arcRect.inset(8.0f, 8.0f);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
