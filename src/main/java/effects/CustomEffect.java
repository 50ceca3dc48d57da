package effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Kind 2: when the notification center has slid up out of sight, it goes invisible. */
public final class CustomEffect extends AnimatorListenerAdapter {
    public final int kind;
    public final View view;

    public CustomEffect(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
