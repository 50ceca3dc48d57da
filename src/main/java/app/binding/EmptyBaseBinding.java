/*
 * Abstract binding base with no view fields; its constructor forwards root and component to
 * ViewDataBinding, watching zero fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBaseBinding extends ViewDataBinding {
  public EmptyBaseBinding(View paramView, Object paramObject) {
    super(paramObject, paramView, 0);
  }
}
