/*
 * When the animation it listens to ends, makes the toast's text, container and icon invisible, so
 * they keep their layout space, and sends message 3 to dismissTask at once. A cancelled animation
 * leaves the views as they are and sends nothing.
 */
package notification.overlay;

import android.animation.Animator;
import android.view.View;

import com.model.creative.notificationtoolbar.CleanToastView;

public final class ToastHideListener implements android.animation.Animator.AnimatorListener {
  public final CleanToastView view;

  public ToastHideListener(CleanToastView view) {
    this.view = view;
  }

  @Override
  public void onAnimationCancel(Animator animator) {}

  @Override
  public void onAnimationEnd(Animator animator) {
    view.textView.setVisibility(View.INVISIBLE);
    view.container.setVisibility(View.INVISIBLE);
    view.iconView.setVisibility(View.INVISIBLE);
    view.dismissTask.sendEmptyMessage(3);
  }

  @Override
  public void onAnimationRepeat(Animator animator) {}

  @Override
  public void onAnimationStart(Animator animator) {}
}
