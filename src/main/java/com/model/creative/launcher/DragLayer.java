package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/** The top view of the home screen: hands touches to the drag controller and hosts drag views. */
public class DragLayer extends FrameLayout {
    private DragController mDragController;
    private final Rect mInsets = new Rect();
    private final int[] mTmpXY = new int[2];
    private View mResizeFrame;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMotionEventSplittingEnabled(false);
    }

    public void setup(DragController controller) {
        mDragController = controller;
        controller.setDragLayer(this);
    }

    public DragController getDragController() {
        return mDragController;
    }

    public Rect getInsets() {
        return mInsets;
    }

    /** Keeps the system bar insets and hands them on to the children that move out of their way. */
    public void setInsets(Rect insets) {
        mInsets.set(insets);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Insettable) {
                ((Insettable) child).setInsets(new Rect(insets));
            }
        }
    }

    /** The App Library's pull past the last page; it takes a gesture the drag controller leaves. */
    private com.model.creative.launcher.util.TouchController mTouchController;
    private boolean mTouchControllerActive;

    public void setTouchController(com.model.creative.launcher.util.TouchController controller) {
        mTouchController = controller;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mResizeFrame != null) {
            android.graphics.Rect frame = new android.graphics.Rect();
            mResizeFrame.getHitRect(frame);
            if (!frame.contains((int) ev.getX(), (int) ev.getY())) {
                clearResizeFrame(); // a touch off the frame ends the resize; one on it pulls an edge
            }
        }
        if (mDragController != null && mDragController.onInterceptTouchEvent(ev)) {
            mTouchControllerActive = false;
            return true;
        }
        mTouchControllerActive = mTouchController != null && mTouchController.onInterceptTouchEvent(ev);
        return mTouchControllerActive;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTouchControllerActive) {
            return mTouchController.onTouchEvent(ev);
        }
        return mDragController != null && mDragController.onTouchEvent(ev);
    }

    /** The top left of a descendant in this layer's coordinates. */
    public float getLocationInDragLayer(View child, int[] loc) {
        loc[0] = 0;
        loc[1] = 0;
        return getDescendantCoordRelativeToSelf(child, loc);
    }

    /** Maps a point in a descendant's coordinates into this layer's; returns the scale between them. */
    public float getDescendantCoordRelativeToSelf(View descendant, int[] coord) {
        return Utilities.getDescendantCoordRelativeToParent(descendant, this, coord, false);
    }

    public void getViewRectRelativeToSelf(View v, Rect r) {
        int[] loc = mTmpXY;
        getLocationInDragLayer(v, loc);
        r.set(loc[0], loc[1], loc[0] + v.getMeasuredWidth(), loc[1] + v.getMeasuredHeight());
    }

    /**
     * Moves a drag view from one rect to another while scaling and fading it, then runs the
     * completion. The end style and anchor are kept for callers; the view is removed at the end.
     */
    public void animateView(final DragView view, final Rect from, final Rect to, final float finalAlpha,
            final float finalScaleX, final float finalScaleY, int duration, final Interpolator motionInterpolator,
            final Interpolator alphaInterpolator, final Runnable onCompleteRunnable, int animationEndStyle,
            View anchorView) {
        final float initialScaleX = view.getScaleX();
        final float initialScaleY = view.getScaleY();
        final float initialAlpha = view.getAlpha();
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(duration < 0 ? 250 : duration);
        anim.addUpdateListener(animation -> {
            float p = (Float) animation.getAnimatedValue();
            float m = motionInterpolator != null ? motionInterpolator.getInterpolation(p) : p;
            float a = alphaInterpolator != null ? alphaInterpolator.getInterpolation(p) : p;
            view.setTranslationX(from.left + (to.left - from.left) * m);
            view.setTranslationY(from.top + (to.top - from.top) * m);
            view.setScaleX(initialScaleX + (finalScaleX - initialScaleX) * m);
            view.setScaleY(initialScaleY + (finalScaleY - initialScaleY) * m);
            view.setAlpha(initialAlpha + (finalAlpha - initialAlpha) * a);
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onCompleteRunnable != null) {
                    onCompleteRunnable.run();
                }
                view.remove();
            }
        });
        anim.start();
    }

    /** Puts a resize frame around a widget on a page; a touch outside it takes it away. */
    public void addResizeFrame(View widget, CellLayout cellLayout) {
        clearResizeFrame();
        mResizeFrame = widget instanceof LauncherKKWidgetHostView
                ? new KKWidgetResizeFrame(getContext(), widget, cellLayout, this)
                : new AppWidgetResizeFrame(getContext(), widget, cellLayout, this);
        addView(mResizeFrame);
        ((AppWidgetResizeFrame) mResizeFrame).snapToWidget();
    }

    public void clearResizeFrame() {
        if (mResizeFrame != null) {
            ((AppWidgetResizeFrame) mResizeFrame).commitResize();
            removeView(mResizeFrame);
            mResizeFrame = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams flp = child.getLayoutParams();
            if (flp instanceof LayoutParams && ((LayoutParams) flp).customPosition) {
                LayoutParams lp = (LayoutParams) flp;
                child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
            }
        }
    }

    /** Layout params whose x and y place a child freely when customPosition is set. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int x;
        public int y;
        public boolean customPosition = false;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getX() {
            return x;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getY() {
            return y;
        }
    }
}
