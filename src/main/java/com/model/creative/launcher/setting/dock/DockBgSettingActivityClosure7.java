package com.model.creative.launcher.setting.dock;

import android.widget.SeekBar;

/**
 * Width margin seek bar listener: progress snaps to the bar's default within 4 steps and is stored
 * as a fraction. The margins are then reapplied through callUpdateMargin, with no drawable
 * rebuild.
 */
final class DockBgSettingActivityClosure7  implements SeekBar.OnSeekBarChangeListener {
  final DockBgSettingActivity activity;
  
  public DockBgSettingActivityClosure7(DockBgSettingActivity activity) {
    this.activity = activity;
  }
  
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    int _default = DockBgSettingActivity.getWidthMarginSeekBar(this.activity).getDefaultProgress();
    if (Math.abs(progress - _default) < 5) {
      progress = DockBgSettingActivity.getWidthMarginSeekBar(this.activity).getDefaultProgress();
      DockBgSettingActivity.getWidthMarginSeekBar(this.activity).setProgress(progress);
    } 
    // Progress 80 gives a scale of 0.8; a progress of 3 with a default of 0 is stored as 0.
    DockBgSettingActivity.setWidthMarginScale(this.activity, progress / 100.0F);
    DockBgSettingActivity.callUpdateMargin(this.activity);
  }
  
  public void onStartTrackingTouch(SeekBar seekBar) {}
  
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
