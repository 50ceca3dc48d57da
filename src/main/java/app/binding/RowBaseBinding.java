package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Shared base for row layouts that have a container, an icon and a title.
 */
public abstract class RowBaseBinding extends ViewDataBinding {
  public final LinearLayout container;
  
  public final ImageView icon;
  
  public final TextView title;
  
  public RowBaseBinding(Object paramObject, View paramView, LinearLayout paramLinearLayout, ImageView paramImageView, TextView paramTextView) {
    // The 0 means this binding tracks no observable fields.
    super(paramObject, paramView, 0);
    this.container = paramLinearLayout;
    this.icon = paramImageView;
    this.title = paramTextView;
  }
}
