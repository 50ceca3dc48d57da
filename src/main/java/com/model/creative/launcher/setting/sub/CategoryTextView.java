/*
 * Text view that, below Lollipop, paints the dark window background itself when its host is a
 * BaseSettingActivity in night mode.
 */
package com.model.creative.launcher.setting.sub;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.pref.BaseSettingActivity;

public class CategoryTextView extends AppCompatTextView {
    public CategoryTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passing 0 means no default style attribute is applied.
        this(context, attrs, 0);
    }
    public CategoryTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // On Lollipop or later, or with any other host, the background from the layout or theme is
        // left as is.
        if(!Utilities.ATLEAST_LOLLIPOP && context instanceof BaseSettingActivity) {
            if(((BaseSettingActivity)context).isNightMode) {
                setBackgroundDrawable(getResources().getDrawable(R.drawable.window_background_dark));
            }
        }
    }
}
