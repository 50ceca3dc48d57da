package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welrovan.theme.store.progress.CircleProgressBar;
import com.welrovan.theme.store.view.SafeImageView;

public abstract class ProgressItemBinding extends ViewDataBinding {
  public final SafeImageView image;
  
  public final CircleProgressBar progress;
  
  public final ConstraintLayout content;
  
  public final TextView title;
  
  /**
   * The parameter order is image, progress, content, title, and subclasses must pass their slots
   * in that order, because each field is final and set only here.
   */
  public ProgressItemBinding(Object paramObject, View paramView, SafeImageView paramSafeImageView, CircleProgressBar paramCircleProgressBar, ConstraintLayout paramConstraintLayout, TextView paramTextView) {
    super(paramObject, paramView, 0);
    this.image = paramSafeImageView;
    this.progress = paramCircleProgressBar;
    this.content = paramConstraintLayout;
    this.title = paramTextView;
  }
}
