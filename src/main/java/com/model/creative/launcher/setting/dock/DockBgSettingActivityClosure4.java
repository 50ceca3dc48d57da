package com.model.creative.launcher.setting.dock;

import android.view.ViewGroup;
import android.widget.SeekBar;

/**
 * Dock height seek bar listener. Progress snaps to the bar's default when within 4 steps of it, is
 * mapped to a height scale, the preview drawable is refreshed, and the preview list's layout
 * height is recomputed.
 */
final class DockBgSettingActivityClosure4  implements SeekBar.OnSeekBarChangeListener {
  final DockBgSettingActivity activity;
  
  public DockBgSettingActivityClosure4(DockBgSettingActivity activity) {
    this.activity = activity;
  }
  
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    int _default = DockBgSettingActivity.getHeightSeekBar(this.activity).getDefaultProgress();
    // snap to the default value when close to it
    if (Math.abs(progress - _default) < 5) {
      progress = DockBgSettingActivity.getHeightSeekBar(this.activity).getDefaultProgress();
      DockBgSettingActivity.getHeightSeekBar(this.activity).setProgress(progress);
    } 
    // Progress 0 gives a scale of 0.67 and 100 gives 1.50; progress 50 gives 0.415 + 0.67 = 1.085.
    DockBgSettingActivity.setDockHeightScale(this.activity, 0.83F * progress / 100.0F + 0.67F);
    DockBgSettingActivity.callUpdateDrawable(this.activity);
    ViewGroup.MarginLayoutParams layoutParams = DockBgSettingActivity.getDockLayoutParams(this.activity);
    // The navigation bar height plus the truncated scaled default: 1.085 x 100 px gives 108 px
    // plus the bar. The same params object is then applied to the preview list.
    layoutParams.height = DockBgSettingActivity.getNavBarHeight(this.activity) + (int)(DockBgSettingActivity.getDockHeightScale(this.activity) * DockBgSettingActivity.getDockDefaultHeight(this.activity));
    DockBgSettingActivity.getPreviewRecyclerView(this.activity).setLayoutParams(DockBgSettingActivity.getDockLayoutParams(this.activity));
  }
  
  public void onStartTrackingTouch(SeekBar seekBar) {}
  
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
