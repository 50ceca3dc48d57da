package transitions;

import android.view.View;

/** A cube turning: seen from inside ("CubeIn", inside = true, 4105) or from outside ("CubeOut", 4112). */
public class ToggledTransition extends TransitionEffect {
    public final boolean inside;

    public ToggledTransition(boolean inside) {
        this.inside = inside;
    }

    @Override
    public void transformPage(View page, float progress) {
        reset(page);
        page.setPivotX(progress < 0 ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() / 2f);
        page.setRotationY((inside ? -90f : 90f) * Math.max(-1f, Math.min(1f, progress)));
    }
}
