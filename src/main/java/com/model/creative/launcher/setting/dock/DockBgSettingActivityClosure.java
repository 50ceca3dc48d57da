/*
 * Click listener that closes the DockBgSettingActivity it was built with by calling finish().
 */
package com.model.creative.launcher.setting.dock;

import android.view.View;

final class DockBgSettingActivityClosure  implements View.OnClickListener {
  final DockBgSettingActivity activity;
  
  public DockBgSettingActivityClosure(DockBgSettingActivity activity) {
      this.activity = activity;
  }
  
  public void onClick(View v) {
      this.activity.finish();
  }
}
