/*
 * Draws a rounded download button and its progress by hand. setState switches between the plain,
 * downloading and finished looks. Entering downloading starts three staggered dot animators, and
 * leaving it stops them and resets progress and text. The setProgress calls switch to downloading
 * themselves. onDraw paints the background, the filled part, the centred text and, while
 * downloading, the dots lifted by animatedValues. Values other than STATE_DOWNLOADING draw the
 * plain background with no fill or dots.
 */
package com.liveeffectlib.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download button of the preview screens. State 0 offers the download, 1 shows the progress bar with
 * its text and three bouncing dots (animatedValues holds their offsets), 3 shows the finished state.
 */
public class DownloadProgressButton extends View {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_FINISH = 3;

    /**
     * Each offset moves between 0 and -1; onDraw scales it by twice the dot radius.
     */
    public final float[] animatedValues = new float[3];
    private final ValueAnimator[] dotAnimators = new ValueAnimator[3];
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Starts at 0, so setState(STATE_NORMAL) on a new button returns at once.
     */
    private int state;
    private float progress;
    private String text = "Download";
    private String finishedText = "Apply";

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setMinimumHeight((int) (40 * density));
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    public void setState(int state) {
        // Returning early means repeated setProgress calls do not restart the dot animators.
        if (this.state == state) return;
        this.state = state;
        if (state == STATE_DOWNLOADING) {
            startDots();
        } else {
            stopDots();
            // Leaving downloading snaps the bar to 100 for finished and to 0 otherwise, with the
            // matching text.
            progress = state == STATE_FINISH ? 100 : 0;
            text = state == STATE_FINISH ? finishedText : "Download";
        }
        invalidate();
    }

    /** Shows "text + progress%" over a bar filled to progress (0-100). */
    public void setProgress(String text, int progress) {
        // Switches state before storing progress, so the clamped value below is not overwritten by
        // setState's reset.
        setState(STATE_DOWNLOADING);
        // Clamped to 0-100 (150 gives 100, -5 gives 0); e.g. ("Downloading ", 42) shows
        // "Downloading 42%".
        this.progress = Math.max(0, Math.min(100, progress));
        this.text = text + (int) this.progress + "%";
        invalidate();
    }

    /** Fills the bar to progress (0-100) and keeps the text. */
    public void setProgress(int progress) {
        setState(STATE_DOWNLOADING);
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** Shows "text + progress%" and keeps the bar. */
    public void setProgressText(String text, float progress) {
        // Does not change state or bar fill; the cast drops the fraction, so 42.9 shows as 42.
        this.text = text + (int) progress + "%";
        invalidate();
    }

    public String getCurrentText() {
        return text;
    }

    public void setCurrentText(String text) {
        // Does not invalidate, so the new text appears on the next redraw.
        this.text = text;
    }

    public String getFinishedText() {
        return finishedText;
    }

    /** The text the finished state shows. */
    public void setFinishedText(String finishedText) {
        // Shown only after the next setState(STATE_FINISH), since that is the only place text is
        // taken from it.
        this.finishedText = finishedText;
    }

    private void startDots() {
        for (int i = 0; i < dotAnimators.length; i++) {
            // Each dot goes 0, -1, 0 in 600 ms and repeats; start delays of 0, 150 and 300 ms
            // stagger the three dots.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, -1f, 0f);
            animator.setDuration(600);
            animator.setStartDelay(i * 150L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            final int dot = i;
            animator.addUpdateListener(a -> {
                animatedValues[dot] = (Float) a.getAnimatedValue();
                // postInvalidate lets the update redraw the view from the animator's callback.
                postInvalidate();
            });
            animator.start();
            dotAnimators[i] = animator;
        }
    }

    private void stopDots() {
        for (int i = 0; i < dotAnimators.length; i++) {
            // Cancelling, dropping the animator and zeroing its offset puts every dot back at rest
            // before the next startDots.
            if (dotAnimators[i] != null) dotAnimators[i].cancel();
            dotAnimators[i] = null;
            animatedValues[i] = 0;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the repeating animators so they do not keep running after the view leaves the
        // window.
        stopDots();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius gives fully rounded ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        backgroundPaint.setColor(state == STATE_DOWNLOADING ? 0xFF9E9E9E : 0xFF2196F3);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        if (state == STATE_DOWNLOADING) {
            // Fill width follows progress, e.g. width 300 and progress 40 fill 120 px.
            rect.right = getWidth() * progress / 100f;
            backgroundPaint.setColor(0xFF2196F3);
            canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        }
        // Moving the centre line by half of descent plus ascent centres the text vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
        if (state == STATE_DOWNLOADING) {
            float dotRadius = textPaint.getTextSize() / 8f;
            // Dot radius is an eighth of the text size (28 px text gives 3.5 px); dots start three
            // radii past the text's right edge and sit three radii apart.
            float x = getWidth() / 2f + textPaint.measureText(text) / 2f + dotRadius * 3;
            for (int i = 0; i < animatedValues.length; i++) {
                // An offset of -1 lifts a dot by two radii above its resting height of one radius
                // over the baseline.
                canvas.drawCircle(x + i * dotRadius * 3, baseline - dotRadius + animatedValues[i] * dotRadius * 2, dotRadius, textPaint);
            }
        }
    }
}
