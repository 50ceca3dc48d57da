/*
 * Handles the auto-colour toggle of DockBgSettingActivity. When the user turns it on or off, the
 * custom-colour box is set to the opposite state. The colour icon, alpha title and alpha seek bar
 * are enabled only while auto colour is off, and the dock preview drawable is then rebuilt.
 */
package com.model.creative.launcher.setting.dock;

import android.widget.CompoundButton;

final class DockBgSettingActivityClosure2  implements CompoundButton.OnCheckedChangeListener {
  final DockBgSettingActivity activity;
  
  public DockBgSettingActivityClosure2(DockBgSettingActivity activity) {
    this.activity = activity;
  }
  
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Only user presses count; the setChecked call from the paired custom-colour listener changes
    // this button without a press, so it does not loop back here.
    if (buttonView.isPressed()) {
      DockBgSettingActivity.setEnableAutoColor(this.activity, isChecked);
      DockBgSettingActivity.getCustomColor(this.activity).setChecked(!DockBgSettingActivity.isEnableAutoColor(this.activity));
      DockBgSettingActivity.getColorIcon(this.activity).setEnabled(!DockBgSettingActivity.isEnableAutoColor(this.activity));
      DockBgSettingActivity.getAlphaSeekBarTitle(this.activity).setEnabled(!DockBgSettingActivity.isEnableAutoColor(this.activity));
      DockBgSettingActivity.getAlphaSeekBar(this.activity).setEnabled(!DockBgSettingActivity.isEnableAutoColor(this.activity));
      DockBgSettingActivity.callUpdateDrawable(this.activity);
    } 
  }
}
