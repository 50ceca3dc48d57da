package com.videoclip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.videoclip.ui.ClipDragListener;
import app.videoclip.ui.ClipLeftDragListener;
import app.videoclip.ui.ClipRightDragListener;
import app.videoclip.ui.ClipScrollListener;
import app.videoclip.ui.ClipThumbnailAdapter;

/**
 * The trim bar of the video clip screen: a strip of frame thumbnails under a left and a right
 * handle. The part between the handles is the clip; dragging that part moves both handles.
 * Positions are in this view's pixels; the strip maps them to milliseconds of the video.
 */
public class ClipContainer extends FrameLayout {
    public final RecyclerView thumbnails;
    public final View leftHandle;
    public final View rightHandle;
    public final View window;
    /** Left edge of the left handle. */
    public float startX;
    /** Left edge of the right handle. */
    public float endX;
    /** Right edge of the left handle. */
    public int leftBound;
    /** Least room between the two handles. */
    public int handleGap;
    public int thumbnailWidth;
    public ArrayList<String> thumbnailPaths = new ArrayList<>();
    /** Length of the video, in milliseconds. */
    public long duration;
    public long startMs;
    public long endMs;

    public ClipContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int handleWidth = (int) (16 * density);
        handleGap = (int) (24 * density);
        thumbnails = new RecyclerView(context);
        thumbnails.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        thumbnails.setAdapter(new ClipThumbnailAdapter(this));
        thumbnails.addOnScrollListener(new ClipScrollListener(this));
        addView(thumbnails, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        window = new View(context);
        addView(window, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        leftHandle = handle(context, handleWidth, android.view.Gravity.START);
        rightHandle = handle(context, handleWidth, android.view.Gravity.END);
        leftHandle.setOnTouchListener(new ClipLeftDragListener(this));
        rightHandle.setOnTouchListener(new ClipDragListener(this));
        window.setOnTouchListener(new ClipRightDragListener(this));
        setWillNotDraw(false);
    }

    private View handle(Context context, int width, int gravity) {
        View view = new View(context);
        view.setBackgroundColor(0xFFFFC107);
        addView(view, new LayoutParams(width, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public View leftHandle() {
        return leftHandle;
    }

    /** Shows the frames, each thumbnailWidth wide, and selects the whole strip. */
    public void setThumbnails(ArrayList<String> paths, int width) {
        thumbnailPaths = paths;
        thumbnailWidth = width;
        thumbnails.getAdapter().notifyDataSetChanged();
        leftHandle.setTranslationX(0);
        rightHandle.setTranslationX(0);
        window.setTranslationX(0);
        if (getWidth() > 0) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        startX = leftHandle.getTranslationX();
        endX = w - rightHandle.getLayoutParams().width + rightHandle.getTranslationX();
        leftBound = (int) startX + leftHandle.getLayoutParams().width;
        onRangeChanged(true);
    }

    /**
     * Drags the clip between the handles to translation x: both handles follow, and the clip stays
     * inside this view.
     */
    public void moveWindow(float x, View view) {
        float delta = x - view.getTranslationX();
        delta = Math.max(delta, -startX);
        delta = Math.min(delta, getWidth() - rightHandle.getWidth() - endX);
        view.setTranslationX(view.getTranslationX() + delta);
        leftHandle.setTranslationX(leftHandle.getTranslationX() + delta);
        rightHandle.setTranslationX(rightHandle.getTranslationX() + delta);
        startX += delta;
        endX += delta;
        leftBound = (int) startX + leftHandle.getWidth();
        invalidate();
    }

    private long toMs(float x) {
        int strip = thumbnailWidth * thumbnailPaths.size();
        if (strip <= 0) {
            return 0;
        }
        float px = thumbnails.computeHorizontalScrollOffset() + x;
        return Math.max(0, Math.min(duration, (long) (px * duration / strip)));
    }

    /** The handles moved or the strip scrolled; when done, the screen plays from the new start. */
    public void onRangeChanged(boolean done) {
        startMs = toMs(startX);
        endMs = toMs(endX + rightHandle.getLayoutParams().width);
        if (done && getContext() instanceof VideoClipActivity) {
            ((VideoClipActivity) getContext()).onClipChanged(startMs, endMs);
        }
    }

    public void onWindowMoved(boolean done) {
        onRangeChanged(done);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Dims the frames outside the clip.
        canvas.save();
        canvas.clipOutRect(startX, 0, endX + rightHandle.getWidth(), getHeight());
        canvas.drawColor(Color.argb(160, 0, 0, 0));
        canvas.restore();
    }
}
