/*
 * Mirror of the auto-colour toggle, for the custom-colour box: checking it turns auto colour off.
 * The auto box is then set to match, the colour controls are enabled or disabled to follow, and
 * the preview drawable is rebuilt.
 */
package com.model.creative.launcher.setting.dock;

import android.widget.CompoundButton;

final class DockBgSettingActivityClosure3  implements CompoundButton.OnCheckedChangeListener {
  final DockBgSettingActivity activity;
  
  public DockBgSettingActivityClosure3(DockBgSettingActivity activity) {
    this.activity = activity;
  }
  
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (buttonView.isPressed()) {
      // Checked means custom colour, so the auto-colour flag is stored inverted; isPressed skips
      // changes made by setChecked from the auto-colour listener.
      DockBgSettingActivity.setEnableAutoColor(this.activity, !isChecked);
      DockBgSettingActivity.getAutoColor(this.activity).setChecked(DockBgSettingActivity.isEnableAutoColor(this.activity));
      DockBgSettingActivity.getColorIcon(this.activity).setEnabled(!DockBgSettingActivity.isEnableAutoColor(this.activity));
      DockBgSettingActivity.getAlphaSeekBarTitle(this.activity).setEnabled(!DockBgSettingActivity.isEnableAutoColor(this.activity));
      DockBgSettingActivity.getAlphaSeekBar(this.activity).setEnabled(!DockBgSettingActivity.isEnableAutoColor(this.activity));
      DockBgSettingActivity.callUpdateDrawable(this.activity);
    } 
  }
}
