package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds the edit-mode (overview) add panel, EditModePagedView. */
public class EditModeTabHost extends FrameLayout {
    /** Rows of the panel's app grid; short screens use 3. */
    public static int APPS_ROW_NUMS = 4;

    public EditModeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
