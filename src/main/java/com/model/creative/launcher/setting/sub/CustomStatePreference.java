/*
 * Preference that replaces the framework row with an inflated two-button layout showing the stored
 * night mode state. Only the right button gets the shared listener, in mode 0. The listener
 * reaches the host through getHostContext and the activity set by setDisplayPreActivity.
 */
package com.model.creative.launcher.setting.sub;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.pref.BaseSettingActivity;
import com.model.creative.launcher.setting.pref.DisplayPreActivity;

public class CustomStatePreference extends Preference {
    /**
     * Used to inflate the row and exposed to the listener through getHostContext.
     */
    private final Context mContext;
    RadioButton mRightButton;
    RadioButton mLeftButton;
    View viewGroup;
    DisplayPreActivity displayPreActivity;
    public CustomStatePreference(Context context) {
        this(context, null);
    }

    public CustomStatePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

     

    public CustomStatePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        
    }

    public static Context getHostContext(CustomStatePreference preference) {
        return preference.mContext;
    }

    public final void setDisplayPreActivity(DisplayPreActivity displayPreActivity) {
        this.displayPreActivity = displayPreActivity;
    }
	
	@Override
	public final View onCreateView(ViewGroup parent) {
		// The framework's view is discarded; the inflated layout becomes the row.
		super.onCreateView(parent);
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the root layout params from the XML.
		viewGroup = inflater.inflate(R.layout.custom_preference, null);
		mLeftButton = viewGroup.findViewById(R.id.left_select_button);
		mRightButton = viewGroup.findViewById(R.id.right_select_button);
		// The right button stands for night mode on and the left for off; exactly one starts
		// checked.
		if(SettingData.getNightModeEnable(mContext))
				{mRightButton.setChecked(true);
                    mLeftButton.setChecked(false);
                }
    	        else {
                    mLeftButton.setChecked(true);
                    mRightButton.setChecked(false);
                }
        mRightButton.setOnCheckedChangeListener(new CustomStatePreference$1(this, 0));
		// Below Lollipop, a night-mode BaseSettingActivity host gets the dark middle background
		// set here.
		if(!Utilities.ATLEAST_LOLLIPOP && mContext instanceof BaseSettingActivity) {
			if(((BaseSettingActivity)mContext).isNightMode) {
				viewGroup.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.window_background_middle_dark));
			}
		}
		return viewGroup;
	}

}
