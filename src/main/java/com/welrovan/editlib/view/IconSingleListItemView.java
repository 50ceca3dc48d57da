package com.welrovan.editlib.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashMap;

import com.welrovan.editlib.R;

import iconload.IconLoadTask;

/**
 * One row of an icon pack's icons (icon_pack_list_item): contentLayout holds a frame with an image
 * per icon. The row keeps the pack's Resources, the density to load at, a cache of loaded bitmaps
 * (id to weak reference) and the task now loading it.
 */
public class IconSingleListItemView extends LinearLayout {
    public final Context context;
    public final Object lock = new Object();
    public final HashMap tags = new HashMap();
    public Resources resources;
    public int targetDensity;
    public IconLoadTask itemListener;
    public LinearLayout contentLayout;

    public IconSingleListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.targetDensity = context.getResources().getDisplayMetrics().densityDpi;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentLayout = findViewById(R.id.icon_row_content);
    }
}
