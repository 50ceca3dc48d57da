/*
 * Paints a translucent rect over its bounds and a circle around center, each faded by its alpha
 * percent. press records the touch point, maximum radius and start time, sets state 1 and
 * schedules updater. The fields draw reads are public, so they can be changed from outside between
 * frames. Setting state 0, directly or through stop, zeroes both alphas and unschedules updater,
 * so nothing is painted until the next press.
 */
package app.ripple;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import app.widget.TaskRunnable;

/**
 * A touch ripple: a background that fades in and a circle that grows from the touch point, then
 * both fade out. Its frames are stepped by app.widget.TaskRunnable case 2 (updater). States: 0 idle,
 * 1 pressed, 2 held, 4 fading out.
 */
public class RippleDrawable extends Drawable implements Animatable {
    public final TaskRunnable updater = new TaskRunnable(this, 2);
    public int rippleType;
    public int rippleState;
    public final PointF center = new PointF();
    public int rippleDuration = 400;
    public int backgroundDuration = 200;
    public int backgroundColor = 0x33000000;
    public int rippleColor = 0x55000000;
    public long startTime;
    public TimeInterpolator inInterpolator = new DecelerateInterpolator();
    public TimeInterpolator outInterpolator = new AccelerateInterpolator();
    public float backgroundAlphaPercent;
    public float rippleAlphaPercent;
    public float maxRippleRadius;
    public float rippleRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Starts the ripple at (x, y), growing to maxRadius. */
    public void press(float x, float y, float maxRadius) {
        center.set(x, y);
        maxRippleRadius = maxRadius;
        startTime = SystemClock.uptimeMillis();
        setRippleState(1);
        start();
    }

    public void setRippleState(int state) {
        rippleState = state;
        // Only state 0 clears; other states keep the current alphas, so switching from 2 to 4
        // continues from what is shown.
        if (state == 0) {
            backgroundAlphaPercent = 0f;
            rippleAlphaPercent = 0f;
            unscheduleSelf(updater);
        }
    }

    public void setRippleEffect(float x, float y, float radius) {
        center.set(x, y);
        rippleRadius = radius;
    }

    @Override
    public void start() {
        // scheduleSelf takes an uptimeMillis time, so +16 is about one frame at 60 fps. It goes
        // through the drawable's Callback, so nothing runs while no view hosts the drawable.
        scheduleSelf(updater, SystemClock.uptimeMillis() + 16);
    }

    @Override
    public void stop() {
        setRippleState(0);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        // Every state but 0 counts as running, including 4 while fading out.
        return rippleState != 0;
    }

    @Override
    public void draw(Canvas canvas) {
        if (backgroundAlphaPercent > 0f) {
            paint.setColor(backgroundColor);
            // setColor also sets the paint alpha, so setAlpha must follow it. The default
            // background's alpha is 0x33 = 51; at 0.5 it paints with round(25.5) = 26.
            paint.setAlpha(Math.round(Color.alpha(backgroundColor) * backgroundAlphaPercent));
            canvas.drawRect(getBounds(), paint);
        }
        // A radius of 0 means the circle has not grown yet, so it is skipped even when visible.
        if (rippleAlphaPercent > 0f && rippleRadius > 0f) {
            paint.setColor(rippleColor);
            paint.setAlpha(Math.round(Color.alpha(rippleColor) * rippleAlphaPercent));
            canvas.drawCircle(center.x, center.y, rippleRadius, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
