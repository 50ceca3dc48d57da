package transitions;

import android.view.View;

/** Stack (forward = true): the leaving page shrinks under the next; otherwise an accordion squeeze. */
public class ToggledTransition extends TransitionEffect {
    public final boolean forward;

    public ToggledTransition(boolean forward) {
        this.forward = forward;
    }

    @Override
    public void transformPage(View page, float progress) {
        reset(page);
        float amount = Math.min(1f, Math.abs(progress));
        if (forward) {
            if (progress < 0) {
                page.setTranslationX(-progress * page.getWidth());
                page.setScaleX(1f - amount * 0.25f);
                page.setScaleY(1f - amount * 0.25f);
            }
        } else {
            page.setPivotX(progress < 0 ? page.getWidth() : 0f);
            page.setScaleX(1f - amount);
        }
    }
}
