package app.freestyle.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.firework.MultiTaskRunnable;
import com.model.creative.launcher.R;

// Touch listener that animates app grid items on press and release
public final class TouchAnimationListener implements View.OnTouchListener {

    public final AbstractAppGrid host;
    public boolean pressArmed;   // tracks first-press to avoid repeated animation on hold

    public TouchAnimationListener(AbstractAppGrid host) {
        this.host = host;
        this.pressArmed = true;   // starts armed, ready to play the press animation on first touch
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // try to find the icon/image view inside this item layout
        View target = view.findViewById(R.id.art_view);
        if (target == null) return false;   // no image view to animate

        int action = event.getAction();

        // Only an ACTION_DOWN that arrives while armed plays the press animation. This flag is
        // cleared here and is not set again in this class.
        if (action == MotionEvent.ACTION_DOWN && pressArmed) {
            // first press detected — start the press animation
            Animation pressDown = AnimationUtils.loadAnimation(host.context, R.anim.scale_down);
            // Fill-after keeps the scaled-down state until the release animation replaces it.
            pressDown.setFillAfter(true);    // keep the animated state after the animation ends
            target.startAnimation(pressDown);

            pressArmed = false;   // disarm so further ACTION_DOWNs are ignored until re-armed
            // Returning false lets click and long-press handling still see the DOWN, while the
            // item keeps the pressed scale.
            return false;   // the event is not consumed
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // finger lifted, or the gesture taken over (e.g. by scrolling) — play the release animation
            Animation restoreAnim = AnimationUtils.loadAnimation(host.context, R.anim.scale_up);
            restoreAnim.setFillAfter(true);

            // callback run shortly after release
            MultiTaskRunnable releaseBundle = new MultiTaskRunnable(this, 7);

            // kick off the release animation on the view
            target.startAnimation(restoreAnim);

            // get root window decor view handler — used to schedule UI actions
            Window window = ((Activity) host.context).getWindow();
            // The handler comes from the decor view, so the activity's window must already be
            // attached.
            Handler mainHandler = window.getDecorView().getHandler();

            // remove the callback before posting it
            mainHandler.removeCallbacks(releaseBundle);
            // run it 100 ms later
            mainHandler.postDelayed(releaseBundle, 100);
        }

        return false;   // return false so click / long-press listeners still get the event
    }
}
