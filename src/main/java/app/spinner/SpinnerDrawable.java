/*
 * Draws a circular progress spinner in one of two modes fixed at construction. In large mode an
 * endlessly repeating 0-to-1 animator, given this drawable and its ring, drives an arc whose trims
 * and rotation live in the SpinnerRing; applyProgress turns a value into those fields and draw
 * renders them. Otherwise there is no animator and the sweep follows the drawable level. start()
 * snapshots the current arc into the ring's previous fields, which applyProgress uses as its base.
 */
package app.spinner;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.core.view.SpinnerArcUpdateListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.controlcenter.events.AnimatorCallback;

public final class SpinnerDrawable extends Drawable implements Animatable {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final FastOutSlowInInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();
    public final boolean largeMode;
    public final SpinnerRing ring;
    public boolean transitioning;
    public ValueAnimator animator;
    public float groupRotation;
    /**
     * Sweep in degrees for level mode, set by onLevelChange.
     */
    public float sweepAngle;
    public float startRotation;

    public SpinnerDrawable(Context context, boolean largeMode) {
        this.ring = new SpinnerRing();
        this.largeMode = largeMode;
        if (largeMode) {
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.addUpdateListener(new SpinnerArcUpdateListener(1, this, this.ring));
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(LINEAR_INTERPOLATOR);
            animator.addListener(new AnimatorCallback(2, this, this.ring));
            this.animator = animator;
        }
    }

    /**
     * In transition mode the start moves from its saved value to 0.01 short of the saved end as
     * value goes 0 to 1, with the end held, so a visible arc shrinks; rotation heads for
     * floor(previousRotation / 0.8) + 1, e.g. 0.5 gives floor(0.625) + 1 = 1.
     */
    public final void applyProgress(float value, SpinnerRing ring, boolean parked) {
        if (this.transitioning) {
            float floor = (float) (Math.floor(ring.previousRotation / 0.8f) + 1.0);
            float prevStart = ring.previousStartTrim;
            float prevEnd = ring.previousEndTrim;
            ring.startTrim = (prevEnd - 0.01f - prevStart) * value + prevStart;
            ring.endTrim = prevEnd;
            float prevRotation = ring.previousRotation;
            ring.rotation = android.support.v4.media.Outlines.subMulAdd(floor, prevRotation, value, prevRotation);
            return;
        }
        // Value 1 without parked is skipped, leaving the arc as the previous frame set it.
        if (value == 1.0f && !parked) {
            return;
        }
        float prevRotation = ring.previousRotation;
        FastOutSlowInInterpolator interpolator = FAST_OUT_SLOW_IN_INTERPOLATOR;
        float start;
        float end;
        // First half: start stays and end grows, eased, from start + 0.01 to start + 0.8. Second
        // half: end sits at start + 0.79 and start catches up from 0.8 behind it to 0.01 behind
        // it, so at value 1 the arc is 0.01 long.
        if (value < 0.5f) {
            start = ring.previousStartTrim;
            end = interpolator.getInterpolation(value / 0.5f) * 0.79f + 0.01f + start;
        } else {
            end = ring.previousStartTrim + 0.79f;
            start = end - (((1.0f - interpolator.getInterpolation((value - 0.5f) / 0.5f)) * 0.79f) + 0.01f);
        }
        // Each cycle adds 0.21 of a turn to the arc rotation and 216 degrees per unit value to the
        // canvas; value 0.5 with startRotation 0 turns the group 108 degrees.
        float rotation = 0.20999998f * value + prevRotation;
        float groupRotation = (value + this.startRotation) * 216.0f;
        ring.startTrim = start;
        ring.endTrim = end;
        ring.rotation = rotation;
        this.groupRotation = groupRotation;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        SpinnerRing ring = this.ring;
        if (this.largeMode) {
            canvas.rotate(this.groupRotation, bounds.exactCenterX(), bounds.exactCenterY());
            RectF rectF = ring.arcBounds;
            // The radius keeps the stroke inside bounds: 48x48 with stroke 3 gives 24 - 1.5 =
            // 22.5.
            float radius = Math.min(bounds.width(), bounds.height()) / 2.0f - ring.strokeWidth / 2.0f;
            rectF.set(bounds.centerX() - radius, bounds.centerY() - radius, bounds.centerX() + radius, bounds.centerY() + radius);
            // Trims and rotation are fractions of a turn, so 0.25 becomes 90 degrees.
            float startAngle = (ring.startTrim + ring.rotation) * 360.0f;
            float sweepAngle = ((ring.endTrim + ring.rotation) * 360.0f) - startAngle;
            Paint paint = ring.arcPaint;
            paint.setColor(ring.color);
            paint.setAlpha(ring.alpha);
            float inset = ring.strokeWidth / 2.0f;
            // The background disc is drawn half a stroke inside the arc, then the rect is restored
            // for the arc itself.
            rectF.inset(inset, inset);
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2.0f, ring.backgroundPaint);
            rectF.inset(-inset, -inset);
            canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);
        } else {
            // Canvas puts angle 0 at three o'clock, so rotating -90 starts the sweep at twelve.
            canvas.rotate(-90.0f, bounds.exactCenterX(), bounds.exactCenterY());
            float sweepAngle = this.sweepAngle;
            float radius = Math.min(bounds.width(), bounds.height()) / 2.0f - ring.strokeWidth / 2.0f;
            RectF arcBounds = ring.arcBounds;
            arcBounds.set(bounds.centerX() - radius, bounds.centerY() - radius, bounds.centerX() + radius, bounds.centerY() + radius);
            canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), radius, ring.circlePaint);
            Paint paint = ring.arcPaint;
            paint.setColor(ring.color);
            paint.setAlpha(ring.alpha);
            canvas.drawArc(arcBounds, 0.0f, sweepAngle, false, paint);
        }
        canvas.restore();
    }

    @Override
    public final int getAlpha() {
        return ring.alpha;
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final boolean isRunning() {
        Animator animator = this.animator;
        if (animator != null) {
            return animator.isRunning();
        }
        return false;
    }

    @Override
    public final boolean onLevelChange(int level) {
        if (largeMode) {
            return super.onLevelChange(level);
        } else {
            // Levels 0 to 10000 map linearly to 0 to 360 degrees; 2500 gives 90.
            this.sweepAngle = (level * 360.0f) / 10000.0f;
            invalidateSelf();
            return true;
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Only the arc paint takes the filter; the circle and background paints keep their colors.
        ring.arcPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final void start() {
        Animator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        SpinnerRing ring = this.ring;
        ring.previousStartTrim = ring.startTrim;
        ring.previousEndTrim = ring.endTrim;
        ring.previousRotation = ring.rotation;
        // A visible arc first animates away at 666 ms per cycle; an empty one resets every field
        // and cycles every 1332 ms.
        if (ring.endTrim != ring.startTrim) {
            this.transitioning = true;
            Animator animator2 = this.animator;
            if (animator2 != null) {
                animator2.setDuration(666L);
            }
            animator2 = this.animator;
            if (animator2 != null) {
                animator2.start();
            }
        } else {
            ring.previousStartTrim = 0.0f;
            ring.previousEndTrim = 0.0f;
            ring.previousRotation = 0.0f;
            ring.startTrim = 0.0f;
            ring.endTrim = 0.0f;
            ring.rotation = 0.0f;
            Animator animator3 = this.animator;
            if (animator3 != null) {
                animator3.setDuration(1332L);
            }
            animator3 = this.animator;
            if (animator3 != null) {
                animator3.start();
            }
        }
    }

    @Override
    public final void stop() {
        Animator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        // Zeroing the arc and group rotation means the next start sees an empty arc and takes the
        // reset path.
        groupRotation = 0.0f;
        SpinnerRing ring = this.ring;
        ring.previousStartTrim = 0.0f;
        ring.previousEndTrim = 0.0f;
        ring.previousRotation = 0.0f;
        ring.startTrim = 0.0f;
        ring.endTrim = 0.0f;
        ring.rotation = 0.0f;
        invalidateSelf();
    }
}
