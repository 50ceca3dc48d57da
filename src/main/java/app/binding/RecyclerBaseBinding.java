package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for layouts that expose a single RecyclerView.
 */
public abstract class RecyclerBaseBinding extends ViewDataBinding {
  public final RecyclerView recycler;
  
  public RecyclerBaseBinding(Object paramObject, View paramView, RecyclerView paramRecyclerView) {
    // The 0 means no observable fields are tracked.
    super(paramObject, paramView, 0);
    this.recycler = paramRecyclerView;
  }
}
