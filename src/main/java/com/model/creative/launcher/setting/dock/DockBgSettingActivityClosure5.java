package com.model.creative.launcher.setting.dock;

import android.widget.SeekBar;

/**
 * Corner seek bar listener: progress snaps to the bar's default when within 4 steps of it, becomes
 * a corner scale, and the dock preview drawable is rebuilt.
 */
final class DockBgSettingActivityClosure5  implements SeekBar.OnSeekBarChangeListener {
  final DockBgSettingActivity activity;
  
  public DockBgSettingActivityClosure5(DockBgSettingActivity activity) {
    this.activity = activity;
  }
  
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    int _default = DockBgSettingActivity.getCornerSeekBar(this.activity).getDefaultProgress();
    if (Math.abs(progress - _default) < 5) {
      progress = DockBgSettingActivity.getCornerSeekBar(this.activity).getDefaultProgress();
      DockBgSettingActivity.getCornerSeekBar(this.activity).setProgress(progress);
    } 
    // The scale is half the progress fraction: progress 0 gives 0, 40 gives 0.2 and 100 gives 0.5.
    DockBgSettingActivity.setDockCornerScale(this.activity, 0.5F * progress / 100.0F + 0.0F);
    DockBgSettingActivity.callUpdateDrawable(this.activity);
  }
  
  public void onStartTrackingTouch(SeekBar seekBar) {}
  
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
