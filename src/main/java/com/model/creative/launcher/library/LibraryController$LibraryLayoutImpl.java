/*
 * Declares the view operations the library controller calls on its panel, so the panel can be
 * driven as a View and also treated as this interface, whatever its concrete class.
 */
package com.model.creative.launcher.library;

import android.graphics.Paint;
import android.view.View;

public interface LibraryController$LibraryLayoutImpl {
    void bringToFront();

    View getContent();

    float getTranslationX();

    int getVisibility();

    void setAlpha(float alpha);
    void setLayerType(int layerType, Paint paint);

    void setScaleX(float scaleX);
    void setScaleY(float scaleY);

    void setTranslationX(float translationX);
    void setTranslationY(float translationY);

    void setVisibility(int visibility);
}
