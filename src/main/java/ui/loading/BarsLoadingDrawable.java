package ui.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loading indicator that draws five rounded vertical bars whose heights pulse one after another.
 * The first call to start builds five ValueAnimators, each looping 1.0, 0.4, 1.0 over one second
 * with staggered delays. Each animator drives a BarUpdateListener that writes into barScales and
 * invalidates the drawable. draw scales each bar vertically about the centre by its entry in
 * barScales. stop removes the listeners and ends the animators, and the animators and listener map
 * are kept so that a later start can reuse them.
 */
public final class BarsLoadingDrawable extends Drawable implements Animatable {

    /**
     * This is a shared empty rect until bounds are first set, so draw computes zero sizes before
     * then.
     */
    public static final Rect EMPTY_RECT = new Rect();
    /**
     * One vertical scale per bar, indexed from left to right; every bar starts at full height.
     */
    public final float[] barScales;
    public ArrayList<ValueAnimator> animators;
    public Rect bounds;
    /**
     * The listeners are stored per animator so that start can attach them again after stop has
     * removed them.
     */
    public final HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> listeners;
    public final Paint paint = new Paint();
    public boolean initialized;
    public int alpha = 255;

    public BarsLoadingDrawable() {
        this.bounds = EMPTY_RECT;
        this.listeners = new HashMap<>();

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        barScales = new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f};
    }

    @Override
    public void draw(Canvas canvas) {
        // The width is split into 11 equal slots using integer division: a width of 110 gives bars
        // 10 wide centred at 15, 35, 55, 75 and 95, which leaves 10 empty on each side.
        float bar_width = (float) (this.bounds.width() / 11);
        // At scale 1.0 each bar spans 2/2.5 of the height around the middle; for a height of 100
        // that is 40 above and 40 below.
        float start_y = (float) (this.bounds.height() / 2);
        float start_x;
        for (int i = 0; i < 5; i++) {
            canvas.save();
            start_x = (bar_width * 3.0f / 2.0f) + (((float) i) * (2.0f * bar_width));
            canvas.translate(start_x, start_y);
            canvas.scale(1.0f, barScales[i]);
            canvas.drawRoundRect(new RectF(-bar_width / 2.0f, (float) (-bounds.height()) / 2.5f,
                            bar_width / 2.0f, (float) bounds.height() / 2.5f),
                            5.0f, /*corner radius*/
                            5.0f, paint);
            canvas.restore();
        }
    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }

    @Override
    public int getOpacity() {
        // The bars cover only part of the bounds, so the drawable is translucent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        // Only the first animator's state is reported.
        if (this.animators == null) {
            return false;
        }
        for (ValueAnimator animator : this.animators) {
            return animator.isRunning();
        }
        return false;
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // The rect is copied, so later changes to the caller's Rect do not move the bars.
        bounds = new Rect(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public void start() {
        if (!this.initialized) {
            animators = new ArrayList();
            long[] delays = new long[]{100, 200, 300, 400, 500};
            for (int i = 0; i < 5; i++) {
                ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1.0f, 0.4f, 1.0f});
                animator.setDuration(1000);
                // -1 is ValueAnimator.INFINITE.
                animator.setRepeatCount(-1);
                animator.setStartDelay(delays[i]);
                listeners.put(animator, new BarUpdateListener(this, i));
                animators.add(animator);
            }
            initialized = true;
        }

        if (animators == null) {
            return;
        }
        // Only the first animator is checked; if it has already started, start returns before
        // listeners are added a second time.
        for (ValueAnimator animator : animators) {
            if (animator.isStarted()) {
                return;
            }
            break;
        }
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            ValueAnimator.AnimatorUpdateListener listener = listeners.get(animator);
            if (listener != null) {
                animator.addUpdateListener(listener);
            }
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                if (animator != null && animator.isStarted()) {
                    // Because the listeners are removed before end(), the final value that end()
                    // sets is not written into barScales, and the bars keep their last frame's
                    // scale.
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }
}
