/*
 * Bounds reach draw through onBoundsChange, which copies them into a reused RectF; draw returns at
 * once until that has happened. The rounded path is rebuilt on each draw, filled in one colour,
 * and then used as a clip for a 2-pixel line from the top-right corner to the bottom-left in a
 * second colour. Alpha from setAlpha is stored and multiplied into each colour's own alpha at draw
 * time.
 */
package app.media2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.model.creative.launcher.R;

/**
 * 圆角填充 Drawable，并在圆角区域内绘制一条对角线
 */
public final class RoundedBorderDrawable extends Drawable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int cornerRadius;
    public final int fillColor;
    public final int strokeColor;
    public final Path path;
    public RectF bounds;
    /**
     * 255 keeps each colour's own alpha until setAlpha changes it.
     */
    private int drawAlpha = 255;

    public RoundedBorderDrawable(Context ctx) {
        fillColor = ctx.getResources().getColor(R.color.media_widget_default_cover_background);
        strokeColor = ctx.getResources().getColor(R.color.app_theme_color_enable);
        cornerRadius = ctx.getResources().getDimensionPixelOffset(R.dimen.app_theme_dimen_3);
        path = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        if (bounds == null) return;

        // Rebuilding the path on each draw keeps it matched to the latest bounds.
        path.reset();
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CCW);

        // 填充区域
        paint.setColor(fillColor);
        // setColor also resets alpha, so the scaling has to follow it; with fill alpha 200 and
        // drawAlpha 128 this gives 200 * 128 / 255 = 100 after integer division.
        paint.setAlpha(Color.alpha(fillColor) * drawAlpha / 255);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        // 描边区域
        canvas.save();
        // Clipping to the rounded shape cuts the diagonal's ends at the rounded corners, so no
        // part of the line falls outside the fill.
        canvas.clipPath(path);

        // The paint is shared with the fill, so style, colour, alpha and width are all set again
        // here.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setAlpha(Color.alpha(strokeColor) * drawAlpha / 255);
        paint.setStrokeWidth(2f);

        canvas.drawLine(bounds.right, bounds.top, bounds.left, bounds.bottom, paint);

        // Restoring drops the clip, so later drawing on the canvas is not limited to this shape.
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha is kept and applied to both colours at draw time, and the colour filter goes on
        // the shared paint, so both the fill and the line pick them up.
        drawAlpha = alpha;
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, because the rounded corners leave pixels uncovered.
        return android.graphics.PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect b) {
        super.onBoundsChange(b);
        // The RectF is created once and then updated in place on each bounds change.
        if (bounds == null) bounds = new RectF();
        bounds.set(b);
        invalidateSelf();
    }
}
