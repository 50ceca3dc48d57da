/*
 * Tints a preference icon with the theme's primary icon color each time it is attached to a
 * window, but only when Utilities.IS_X_LAUNCHER or Utilities.IS_XDROID_LAUNCHER is set.
 */
package com.model.creative.launcher.setting.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.extra.preferencelib.preferences.PreferenceImageView;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.theme.ThemeUtil;

public class QPreferenceImageView extends PreferenceImageView {
    /**
     * A constant true, so whether the tint is applied depends only on the two launcher flags.
     */
    public final boolean filterColor = true;

    public QPreferenceImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QPreferenceImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (filterColor &&
                (Utilities.IS_X_LAUNCHER || Utilities.IS_XDROID_LAUNCHER)) {
            // SRC_IN keeps the icon's alpha shape and replaces its colors with the theme color,
            // which is read again on every attach.
            setColorFilter(ThemeUtil.getIconColorPrimary(getContext()), PorterDuff.Mode.SRC_IN);
        }
    }
}
