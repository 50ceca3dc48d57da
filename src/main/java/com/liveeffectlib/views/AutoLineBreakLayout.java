package com.liveeffectlib.views;

import android.content.Context;
import android.util.AttributeSet;

import app.preview.PreviewRewardListener;
import com.welrovan.theme.store.util.FlowLayout;

/**
 * The keyword tags of the live wallpaper preview, wrapped into lines like the store's FlowLayout;
 * a tapped tag (SwitchClickListener kind 1) searches through listener's activity.
 */
public class AutoLineBreakLayout extends FlowLayout {
    public PreviewRewardListener listener;

    public AutoLineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
