/*
 * A switch listener that stores the checked state as the activity's wallpaper-colour flag. When
 * the theme adapter already exists, it also copies the state to tintEnabled and rebinds every row
 * so the previews are retinted.
 */
package app.clock;

import android.widget.CompoundButton;

import com.model.creative.widget.clock.ClockSettingActivity;

public final class ClockSettingListener implements CompoundButton.OnCheckedChangeListener {
    
    public final ClockSettingActivity activity;
    
    public ClockSettingListener(ClockSettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    activity.adaptWallpaperColor = isChecked;
	    ThemeAdapter adapter = activity.adapter;
	    // The adapter may not exist yet; in that case only the activity flag changes.
	    if (adapter != null) {
		    adapter.tintEnabled = isChecked;
		    adapter.notifyDataSetChanged();
	    }
    }
}
