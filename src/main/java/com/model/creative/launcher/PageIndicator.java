/*
 * Draws a page indicator as a horizontal row of ImageView markers, one for each page. mMarkers
 * holds each marker's style in the same order as the child views, and setMarkerCount adds or
 * removes both together at the end so that index i always refers to the same page. Every state
 * change (active page, visibility, overall opacity) goes through updateMarker, which sets that
 * child's scale and alpha. The active marker uses its active scale and alpha, and every marker's
 * alpha is multiplied by mBallAlpha.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** A row of markers, one a page; the current page's marker is full size and opaque. */
public class PageIndicator extends LinearLayout {
    public static final int TYPE_DEFAULT = 0;
    /** The marker style chosen in the settings. */
    public static int sIndicatorType = TYPE_DEFAULT;

    public boolean alwaysShowBg = false;
    /**
     * Must be set before setMarkerCount for markers to get tap handlers; markers made while it is
     * not a Workspace get none.
     */
    PagedView mOwner;
    private int mIndicatorType = TYPE_DEFAULT;
    /**
     * -1 means no page is active, so every marker shows its inactive look.
     */
    private int mActiveMarkerIndex = -1;
    private int mBallAlpha = 255;
    private final ArrayList<PageMarkerResources> mMarkers = new ArrayList<>();

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setmIndicatorType(int type) {
        mIndicatorType = type;
    }

    public int getIndicatorType() {
        return mIndicatorType;
    }

    /** Sets the markers' opacity, 0 to 255. */
    public void setballAlpha(int alpha) {
        // Example: 128 draws every marker at about half of its own alpha.
        mBallAlpha = alpha;
        for (int i = 0; i < getChildCount(); i++) {
            updateMarker(i);
        }
    }

    /** Makes one marker a page, each jumping to its page when tapped on the home screen. */
    public void setMarkerCount(int count) {
        // Removes from the end so that the remaining markers keep their page indices and stay
        // aligned with their views.
        while (mMarkers.size() > count) {
            mMarkers.remove(mMarkers.size() - 1);
            removeViewAt(getChildCount() - 1);
        }
        // Each marker is 8 dp square, with half that (4 dp) as margin on each side, so it takes 16
        // dp of row width.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        while (mMarkers.size() < count) {
            int index = mMarkers.size();
            PageMarkerResources marker = new PageMarkerResources();
            mMarkers.add(marker);
            ImageView view = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            addView(view, lp);
            if (mOwner instanceof Workspace) {
                view.setOnClickListener(new PageIndicatorClosure2(this, (Workspace) mOwner, index));
            }
        }
        // Every marker is restyled, because the active index may now fall on a marker that was
        // just added.
        for (int i = 0; i < getChildCount(); i++) {
            updateMarker(i);
        }
    }

    public int getMarkerCount() {
        return mMarkers.size();
    }

    public int getActiveMarkerIndex() {
        return mActiveMarkerIndex;
    }

    public void setActiveMarker(int index) {
        setActiveMarker(index, mActiveMarkerIndex);
    }

    /**
     * Every marker is restyled from the new index alone, so both the old and the new active marker
     * are updated.
     */
    public void setActiveMarker(int index, int oldIndex) {
        mActiveMarkerIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            updateMarker(i);
        }
    }

    /** Shows or hides the marker of one page (a page hidden from the home screen). */
    public void updateVisible(int index, boolean visible) {
        // An index outside the marker list is ignored.
        if (index >= 0 && index < mMarkers.size()) {
            mMarkers.get(index).visible = visible;
            updateMarker(index);
        }
    }

    private void updateMarker(int i) {
        // Views without a marker entry are left unstyled.
        if (i >= mMarkers.size()) {
            return;
        }
        PageMarkerResources marker = mMarkers.get(i);
        View view = getChildAt(i);
        boolean active = i == mActiveMarkerIndex;
        if (view instanceof ImageView) {
            // The same drawable is used whether or not the marker is active; the two states differ
            // only in scale and alpha.
            Drawable d = getResources().getDrawable(marker.activeId, null);
            ((ImageView) view).setImageDrawable(d);
        }
        // INVISIBLE keeps the marker's space, so hiding one page does not move the markers next to
        // it.
        view.setVisibility(marker.visible ? VISIBLE : INVISIBLE);
        float scale = active ? marker.scaleActive : marker.scaleInactive;
        view.setScaleX(scale);
        view.setScaleY(scale);
        // Inactive markers get half their own alpha, and the result is scaled by mBallAlpha. For
        // example, an inactive alpha of 1 with mBallAlpha at 255 gives 0.5, while an active alpha
        // of 1 with mBallAlpha at 128 gives about 0.5.
        float alpha = active ? marker.alphaActive : marker.alphaInactive * 0.5f;
        view.setAlpha(alpha * mBallAlpha / 255f);
    }
}
