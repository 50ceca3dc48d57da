// Stand-in for the Facebook Audience Network SDK (its classes are not served under these names): loads never succeed.
package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

public interface AdComponentViewParentApi {
    void setLayoutParams(ViewGroup.LayoutParams params);

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void setMeasuredDimension(int measuredWidth, int measuredHeight);

    void bringChildToFront(View view);

    void onWindowFocusChanged(boolean hasWindowFocus);

    void onVisibilityChanged(View view, int visibility);

    void addView(View view, int index, ViewGroup.LayoutParams params);

    void addView(View view);

    void addView(View view, int index);

    void addView(View view, ViewGroup.LayoutParams params);

    void addView(View view, int width, int height);
}
