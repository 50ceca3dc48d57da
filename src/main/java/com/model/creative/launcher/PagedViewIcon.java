package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** An app icon with its label on a page of a paged grid (drawer, edit-mode panel). */
public class PagedViewIcon extends TextView {
    /** Told when an icon is pressed, so the previously pressed one can let go. */
    public interface PressedCallback {
        void iconPressed(PagedViewIcon icon);
    }

    private PressedCallback mPressedCallback;
    private boolean mLockDrawableState = false;

    public PagedViewIcon(Context context) {
        this(context, null);
    }

    public PagedViewIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedViewIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows an app: its icon above its title; the app becomes the view's tag. */
    public void applyFromApplicationInfo(AppInfo info, boolean scaleUp, PressedCallback cb) {
        setCompoundDrawablesWithIntrinsicBounds(null,
                info.iconBitmap != null ? new FastBitmapDrawable(info.iconBitmap) : null, null, null);
        setText(info.title);
        if (info.contentDescription != null) {
            setContentDescription(info.contentDescription);
        }
        setTag(info);
        mPressedCallback = cb;
    }

    public void setPressedCallback(PressedCallback cb) {
        mPressedCallback = cb;
    }

    /** Keeps the pressed look while the press is handled (say, a drag starts). */
    public void lockDrawableState() {
        mLockDrawableState = true;
    }

    public void resetDrawableState() {
        mLockDrawableState = false;
        post(this::refreshDrawableState);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            setAlpha(0.6f);
            if (mPressedCallback != null) {
                mPressedCallback.iconPressed(this);
            }
        } else if (!mLockDrawableState) {
            setAlpha(1f);
        }
    }
}
