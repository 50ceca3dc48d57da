/*
 * Preference that shows a time string in its own inflated layout. setTime may be called before or
 * after the view exists, because the string is kept and applied once onCreateView finds the text
 * view.
 */
package com.model.creative.launcher.setting.sub;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.model.creative.launcher.R;

public class CustomTimePreference extends Preference {
    private final Context mContext;
    private TextView mTime;
    private String time;
    public CustomTimePreference(Context context) {
        this(context, null);
    }

    public CustomTimePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTimePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }
    @Override
    public final View onCreateView(ViewGroup parent) {
        // The framework's view is discarded; the inflated time layout becomes the row.
        super.onCreateView(parent);
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewGroup = inflater.inflate(R.layout.time_preference, null);
        mTime = viewGroup.findViewById(R.id.time);
        // Applies a time given before the view existed.
        if (this.time != null) {
            mTime.setText(this.time);
        }
        return viewGroup;
    }
    public final void setTime(String time) {
        this.time = time;
        // Before onCreateView, mTime is null and the value is only stored.
        if(null != mTime) {
            mTime.setText(time);
        }
    }
}
