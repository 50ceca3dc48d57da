// Stand-in for com.extra.preferencelib.preferences.PreferenceImageView, the icon view of a
// preference library that no registry serves: an ImageView for preference rows.
package com.extra.preferencelib.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PreferenceImageView extends AppCompatImageView {
    public PreferenceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreferenceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
