package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout that exposes a RelativeLayout and a FrameLayout.
 */
public abstract class RelativeFrameBaseBinding extends ViewDataBinding {
  public final FrameLayout frame;
  
  public final RelativeLayout relative;
  
  public RelativeFrameBaseBinding(Object paramObject, View paramView, RelativeLayout paramRelativeLayout, FrameLayout paramFrameLayout) {
    // The 0 means no observable fields are tracked.
    super(paramObject, paramView, 0);
    this.relative = paramRelativeLayout;
    this.frame = paramFrameLayout;
  }
}
