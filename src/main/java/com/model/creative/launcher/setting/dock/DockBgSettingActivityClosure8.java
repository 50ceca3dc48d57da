/*
 * Applies a dock background colour chosen through a preference. If it differs from the colour in
 * SettingData, it is stored on the activity and shown in the colour icon as a circle. It then
 * reaches the preview by rebuilding the drawable when IS_IOS_LAUNCHER is set, or by recolouring
 * the existing shape drawable otherwise.
 */
package com.model.creative.launcher.setting.dock;

import android.preference.Preference;

import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;

import colorpicker.ColorCircleDrawable;

final class DockBgSettingActivityClosure8  implements Preference.OnPreferenceChangeListener {
  final DockBgSettingActivity activity;
  
  public DockBgSettingActivityClosure8(DockBgSettingActivity activity) {
    this.activity = activity;
  }
  
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    // newValue must be an Integer or the cast throws; a colour equal to the stored one skips every
    // update.
    if (SettingData.getDockBgColor(this.activity) != ((Integer)newValue).intValue()) {
        DockBgSettingActivity.setDockColor(this.activity, (Integer)newValue);
        DockBgSettingActivity.getColorIcon(this.activity).setImageDrawable(new ColorCircleDrawable(this.activity.getResources(), (Integer)newValue,0));
        if (Utilities.IS_IOS_LAUNCHER) {
            DockBgSettingActivity.callUpdateDrawable(this.activity);
        } else {
            DockBgSettingActivity.getShapeDrawable(this.activity).setColor(DockBgSettingActivity.getDockColor(this.activity));
        }
    }
    // Returning true lets the preference keep the new value, even when it matched the stored
    // colour.
    return true;
  }
}
