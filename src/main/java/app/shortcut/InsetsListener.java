/*
 * Forwards each window-insets callback to ToolbarActivity.applyInsets, using the fullscreen flag
 * and activity fixed at construction, then returns the same insets object unchanged.
 */
package app.shortcut;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.midelor.ToolbarActivity;

public final class InsetsListener
  implements OnApplyWindowInsetsListener
{
  public final boolean fullscreen;
  public final ToolbarActivity activity;

  public InsetsListener(boolean needFullscreen, ToolbarActivity toolbarActivity)
  {
    this.fullscreen = needFullscreen;
    this.activity = toolbarActivity;
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
  {
    ToolbarActivity.applyInsets(this.fullscreen, this.activity, view, insets);
    return insets;
  }
}
