/*
 * Once the animation it listens to ends or is cancelled, queues message 2 on the view's
 * dismissTask 1.5 seconds later. Both endings lead to the same delayed step, so a cancelled
 * animation still schedules it.
 */
package notification.overlay;

import android.animation.Animator;

import com.model.creative.notificationtoolbar.CleanToastView;

public final class ToastDelayListener implements android.animation.Animator.AnimatorListener {
  public final CleanToastView view;

  public ToastDelayListener(CleanToastView view) {
    this.view = view;
  }

  @Override
  public void onAnimationCancel(Animator animator) {
    view.dismissTask.sendEmptyMessageDelayed(2, 1500L);
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    view.dismissTask.sendEmptyMessageDelayed(2, 1500L);
  }

  @Override
  public void onAnimationRepeat(Animator animator) {}

  @Override
  public void onAnimationStart(Animator animator) {}
}
