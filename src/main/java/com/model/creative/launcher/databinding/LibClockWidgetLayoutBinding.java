/*
 * Declares typed handles for an analog clock layout: two AnalogClock views inside a
 * ConstraintLayout root. It also offers an inflate helper that builds the layout through
 * DataBindingUtil, so the matching binding object is created along with the views.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.AnalogClock;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LibClockWidgetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AnalogClock analogClock;

  @NonNull
  public final AnalogClock analogClockDail;

  @NonNull
  public final ConstraintLayout analogClockRoot;

  public static final int clockWidgetBindingId = 0;

  public LibClockWidgetLayoutBinding(Object _bindingComponent, View _root,
      AnalogClock analogClock, AnalogClock analogClockDail, ConstraintLayout analogClockRoot) {
    // 0: no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.analogClock = analogClock;
    this.analogClockDail = analogClockDail;
    this.analogClockRoot = analogClockRoot;
  }

  @androidx.annotation.NonNull
  public static LibClockWidgetLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
    @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent; when attachToRoot is true, the inflated
    // views are added to root.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.model.creative.launcher.R.layout.lib_clock_widget_layout, root,
      attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
