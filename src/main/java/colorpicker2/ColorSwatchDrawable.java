/*
 * Draws a circular colour swatch centred in its bounds. draw paints a tiled checkerboard disc when
 * the colour has any transparency, so partial alpha stays visible, then a thin ring, then a disc
 * filled with the colour and inset by half the outer paint's stroke width. State changes never
 * trigger a redraw.
 */
package colorpicker2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.model.creative.launcher.R;

public final class ColorSwatchDrawable extends Drawable {

    public int color;
    public final Paint ringPaint = new Paint();
    public Paint outerPaint = null;
    public Paint patternPaint = null;

    public ColorSwatchDrawable(Resources resources, int color2) {
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        Bitmap pattern = ((BitmapDrawable) resources.getDrawable(R.drawable.alpha_tile)).getBitmap();
        patternPaint = new Paint();
        patternPaint.setAntiAlias(true);
        patternPaint.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        Paint outerPaint2 = new Paint();
        outerPaint2.setAntiAlias(true);
        // Stroke width is two density-independent pixels; since the paint keeps the default fill
        // style, it only sets how far the colour disc is inset.
        outerPaint2.setStrokeWidth(resources.getDisplayMetrics().density * 2.0f);
        outerPaint2.setColor(color2);
        outerPaint = outerPaint2;
        color = color2;
        outerPaint2.setColor(color2);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha is applied to the ring and checkerboard only; the colour disc keeps the colour's
        // own alpha.
        ringPaint.setAlpha(alpha);
        patternPaint.setAlpha(alpha);
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        ringPaint.setColorFilter(colorFilter);
        patternPaint.setColorFilter(colorFilter);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int x = bounds.centerX();
        int y = bounds.centerY();
        // Example: 48 by 48 bounds at density 2 give radius 24, the ring at 23, the checkerboard
        // at 22.4 and the colour disc at 23 minus half of 4, which is 21.
        int radius = Math.min(bounds.width(), bounds.height()) / 2;
        if (Color.alpha(color) < 255) {
            canvas.drawCircle((float) x, (float) y, (float) radius - 1 - 0.6f, patternPaint);
        }

        canvas.drawCircle((float) x, (float) y, (float) radius - 1, ringPaint);
        Paint outerPaint2 = outerPaint;
        if (outerPaint2 != null) {
            canvas.drawCircle((float) x, (float) y, (float) (radius - 1) - outerPaint2.getStrokeWidth() / 2.0f, outerPaint2);
        }

    }

    @Override
    public final boolean onStateChange(int[] states) {
        // Returning false tells the view system no redraw is needed for any state.
        return false;
    }
}
