/*
 * Draws a six-digit HH:MM:SS clock as one stroked path, where each digit morphs into its next
 * value near the end of its period. Each draw reads the current time and works out how much of
 * each digit's period has passed. The matching DigitAnimator then blends the current and next
 * digit shapes. The blended points are shifted into place, joined as cubic curves and drawn
 * through a matrix that onSurfaceChanged fits to the surface.
 */
package app.valvarex;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Calendar;

import app.livewallpaper.JalraRo;

public final class ValvaRexDrawable extends JalraRo {
    public final float alpha;
    public final Calendar calendar;
    public Paint paint;
    public Matrix matrix;
    public Path path;
    public final float[] digitOffsets;
    public final RectF baseBounds;
    public final RectF scaledBounds;
    public DigitAnimator[] digits;

    public ValvaRexDrawable() {
        alpha = 1.0F;
        calendar = Calendar.getInstance();
        paint = new Paint();
        matrix = new Matrix();
        path = new Path();
        // Horizontal offset of each digit in design units; the 500-unit gaps after the second and
        // fourth digits, against 300 elsewhere, separate hours, minutes and seconds.
        digitOffsets = new float[]{0, 300, 800, 1100, 1600, 1900};
        baseBounds = new RectF(0f, 0f, 2380f, 550f);
        scaledBounds = new RectF();
        // Indexes 0 to 5 are the hour, minute and second digits, tens before ones. The arguments
        // are the period and the morph time in seconds. For example, (10, 2) gives a ratio of 0.8,
        // so the seconds tens digit changes only during the last 2 of every 10 seconds.
        digits = new DigitAnimator[]{
                new DigitAnimator(36000.0F, 5.0F),
                new DigitAnimator(3600.0F, 5.0F),
                new DigitAnimator(600.0F, 5.0F),
                new DigitAnimator(60.0F, 5.0F),
                new DigitAnimator(10.0F, 2.0F),
                new DigitAnimator(1.0F, 1.0F)
        };
        paint.setStrokeWidth(10.0F);
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    public final void draw(Canvas c) {
        if (this.alpha == 0)
            return;
        long time = System.currentTimeMillis();
        Calendar cal = calendar;
        // One Calendar is reused, so every field read below comes from the same instant.
        cal.setTimeInMillis(time);
        int ms = cal.get(Calendar.MILLISECOND);
        int sec = cal.get(Calendar.SECOND);

        int ones = sec % 10;
        int tens = sec / 10;
        // Progress is the elapsed fraction of each digit's period. At 37.250 s the ones digit is
        // 0.25 of the way from 7 to 8, while the tens digit gets 0.725, below its 0.8 ratio, so it
        // stays 3.
        digits[5].interpolate(ms / 1000.0F, ones, (ones + 1) % 10);
        digits[4].interpolate((ones * 1000 + ms) / 10000.0F, tens, (tens + 1) % 6);
        int minute = cal.get(Calendar.MINUTE);
        // The ones and tens variables are reused for the minute digits, then for the hour digits,
        // and later as a point index.
        ones = minute % 10;
        tens = minute / 10;
        digits[3].interpolate((sec * 1000 + ms) / 60000.0F, ones, (ones + 1) % 10);
        digits[2].interpolate((ones * 60000 + sec * 1000 + ms) / 600000.0F, tens, (tens + 1) % 6);

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        ones = hour % 10;
        tens = hour / 10;
        float a = (minute * 60000 + sec * 1000 + ms) / 3600000.0F;
        float b;
        int next;
        if (hour != 23) {
            next = (ones + 1) % 10;
            b = (ones * 3600000 + minute * 60000 + sec * 1000 + ms) / 36000000.0F;
        } else {
            // After 23 the clock wraps to 00, so the last tens period lasts only four hours
            next = 0;
            b = (ones * 3600000 + minute * 60000 + sec * 1000 + ms) / 14400000.0F;
        }
        digits[1].interpolate(a, ones, next);
        // (tens + 1) % 3 cycles 0, 1, 2. At 23:xx, tens 2 morphs toward 0, and b reaches 1 exactly
        // at midnight.
        digits[0].interpolate(b, tens, (tens + 1) % 3);

        // The path is rebuilt every frame from the 26 blended values of each digit.
        path.reset();
        for (int i = 0; i < 6; i++) {
            // Each digit's values are a start point at 0–1 and then four cubic segments of six
            // values each; only the x coordinates get the digit offset.
            path.moveTo(digitOffsets[i] + digits[i].points[0], digits[i].points[1]);
            ones = 2;
            for (int j = 0; j < 4; j++) {
                path.cubicTo(
                        digitOffsets[i] + digits[i].points[ones],
                        digits[i].points[ones + 1],
                        digitOffsets[i] + digits[i].points[ones + 2],
                        digits[i].points[ones + 3],
                        digitOffsets[i] + digits[i].points[ones + 4],
                        digits[i].points[ones + 5]);
                // Moves to the next segment; after four segments the index reaches 26.
                ones += 6;
            }
        }
        c.save();
        // setMatrix replaces the canvas transform, so save and restore keep it from leaking into
        // later drawing.
        c.setMatrix(matrix);
        paint.setAlpha(Math.min(255, Math.max(0, (int) (alpha * 255F))));
        c.drawPath(path, paint);
        c.restore();
    }

    @Override
    public final void onSurfaceChanged(int w, int h) {
        // With w = 1080 the scale is about 0.454 and the drawn height about 250; top puts the
        // clock's bottom at one sixth of the height, or puts it at 0 when it doesn't fit.
        float scale = w / baseBounds.width();
        float top = Math.max(0, h / 6F - baseBounds.height() * scale);
        scaledBounds.set(0F, top, w, scale * baseBounds.height() + top);
        // scaledBounds keeps the design aspect ratio, so CENTER fills it exactly.
        matrix.setRectToRect(baseBounds, scaledBounds, Matrix.ScaleToFit.CENTER);
    }

    @Override
    public final void onSurfaceDestroyed() {
    }

    @Override
    public final void release() {
        // Releases drawing objects; draw must not run after this.
        paint = null;
        matrix = null;
        path = null;
        digits = null;
    }
}
