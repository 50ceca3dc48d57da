/*
 * Rounds the corners of an image by giving the view a rounded-rectangle outline and clipping to
 * it. The radius starts at 8dp and can be changed later.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/** Image view with rounded corners: its outline is a rounded rectangle, clipped once clipToOutline is on. */
public class RoundImageView extends AppCompatImageView {
    private float cornerRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline reads the view's current size on each call, so it follows resizes
                // without extra work.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        // The outline is cached, so without this call a new radius would not show until the next
        // layout pass.
        invalidateOutline();
    }
}
