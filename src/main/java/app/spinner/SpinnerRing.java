/*
 * Holds the paints, bounds and arc state that SpinnerDrawable draws from: current trims and
 * rotation, plus previous values that start() saves and applyProgress animates from.
 */
package app.spinner;

import android.graphics.Paint;
import android.graphics.RectF;

public final class SpinnerRing {
    public final Paint arcPaint;
    public final Paint backgroundPaint;
    public final RectF arcBounds;
    public final Paint circlePaint;
    public float strokeWidth;
    public int color;
    public int alpha;
    public float startTrim;
    public float endTrim;
    public float rotation;
    public float previousStartTrim;
    public float previousEndTrim;
    public float previousRotation;

    public SpinnerRing() {
        this.alpha = 255;
        circlePaint = new Paint();
        backgroundPaint = new Paint();
        color = 0xffff0000;
        arcPaint = new Paint();
        strokeWidth = 3.0f;
        arcBounds = new RectF();
        arcPaint.setStrokeCap(Paint.Cap.SQUARE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);
        // Color 0 leaves the background disc fully transparent until it is changed.
        backgroundPaint.setColor(0);
    }
}
