/*
 * Reacts to animation events with behavior chosen by kind, where host and target are cast per
 * kind. Kind 0 detaches the control center panel from the window manager when the hide animation
 * ends or is cancelled. Here host is the ActionReceiver whose target is the service. Kind 1
 * settles a view after a BlurConstraintLayoutWidget animation, according to the widget's
 * expandState. Kind 2 resets a spinner's rotation on start and advances its ring on each repeat.
 */
package app.controlcenter.events;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.WindowManager;

import com.model.creative.slidingmenu.lib.BlurConstraintLayoutWidget;

import app.spinner.SpinnerDrawable;
import app.spinner.SpinnerRing;

import services.ControlCenterService;

public final class AnimatorCallback extends AnimatorListenerAdapter {

    /**
     * Kind 0 expects an ActionReceiver host and a WindowManager target, kind 1 a
     * BlurConstraintLayoutWidget host and a View target, and kind 2 a SpinnerDrawable host and a
     * SpinnerRing target.
     */
    public final int kind;
    public final Object host;
    public final Object target;


    public AnimatorCallback(int kind, Object host, Object target) {
        this.kind = kind;
        this.host = host;
        this.target = target;
    }

    public void onAnimationEnd(Animator animation)
    {
        switch (kind)
        {
            case 0:
                try
                {
                    WindowManager windowManager = (WindowManager) target;
                    // The panel may already be detached, so removal errors are ignored.
                    windowManager.removeView(((ControlCenterService) ((ActionReceiver) host)
                            .target).controlCenterPanel);
                }
                catch(Exception exc)
                {
                }
                break;
            case 1:
                super.onAnimationEnd(animation);
                // A collapsed widget (expandState 0) leaves the view transparent and GONE, and any
                // other state leaves it fully opaque.
                if(((BlurConstraintLayoutWidget)host).expandState == 0) {
                    ((View) target).setAlpha(0.f);
                    ((View) target).setVisibility(View.GONE);
                } else {
                    ((View) target).setAlpha(1.f);
                }
            break;
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        switch (kind) {
            case 2:
            final SpinnerRing ring = (SpinnerRing) target;
            final SpinnerDrawable host = (SpinnerDrawable) this.host;
            // The value 1 is both the progress index passed to applyProgress and the amount added
            // to startRotation on each ordinary repeat.
            final int index = 1;
            host.applyProgress(index, ring, true);
            // The current trims and rotation become the previous values that the next cycle starts
            // from.
            ring.previousStartTrim = ring.startTrim;
            ring.previousEndTrim = ring.endTrim;
            ring.previousRotation = ring.rotation;
            // A pending transition is consumed once: the animation restarts with a 1332 ms
            // duration instead of advancing startRotation.
            if (host.transitioning) {
                host.transitioning = false;
                animation.cancel();
                animation.setDuration(1332);
                animation.start();
            } else {
                host.startRotation += index;
                break;
            }break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 0:try
            {
                WindowManager windowManager = (WindowManager) target;
                // Cancelling the hide animation also detaches the panel, so it is not left on
                // screen when the animation is interrupted.
                windowManager.removeView(((ControlCenterService) ((ActionReceiver) host)
                        .target).controlCenterPanel);
            }
            catch(Exception exc)
            {
            }
            break;
            default:
            super.onAnimationCancel(animation);
            break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 2:
            super.onAnimationStart(animation);
            final SpinnerDrawable host = (SpinnerDrawable) this.host;
            // Each start resets the rotation count that onAnimationRepeat increments.
            host.startRotation = 0.0f;
            break;
            default:super.onAnimationStart(animation);
            break;
        }
    }
}
