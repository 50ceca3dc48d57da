package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerFrameBaseBinding extends ViewDataBinding {
  public final LinearLayout container;
  
  public final FrameLayout frame;
  
  public final RecyclerView recycler;
  
  /**
   * Recycler comes before container and frame, so subclasses must pass their slots in that order.
   */
  public RecyclerFrameBaseBinding(Object paramObject, View paramView, RecyclerView paramRecyclerView, LinearLayout paramLinearLayout, FrameLayout paramFrameLayout) {
    super(paramObject, paramView, 0);
    this.recycler = paramRecyclerView;
    this.container = paramLinearLayout;
    this.frame = paramFrameLayout;
  }
}
