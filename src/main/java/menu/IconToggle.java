package menu;

import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.android.billingclient.api.u_2;

import anim.ActivityHolder;

/**
 * The floating action menu's icon turn: from startValue to endValue degrees with interpolator; the
 * animator sits in animatorHolder's slot b.
 */
public final class IconToggle {
    public final u_2 animatorHolder = new u_2();
    public float startValue = 0f;
    public float endValue = 135f;
    public final Interpolator interpolator = new OvershootInterpolator();

    public IconToggle() {
        animatorHolder.b.set(new ActivityHolder());
    }
}
