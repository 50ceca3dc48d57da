package transitions;

import android.view.View;

/**
 * Variant 2 ("Standard", 4097): the pages slide unchanged; 0 ("Accordian", 4116): they fold up against the
 * page beside them; 1 ("InAndOut", 4118): the page coming in grows and the one going out shrinks.
 */
public class VariantTransition extends TransitionEffect {
    public final int variant;

    public VariantTransition(int variant) {
        this.variant = variant;
    }

    @Override
    public void transformPage(View page, float progress) {
        reset(page);
        float amount = Math.min(1f, Math.abs(progress));
        if (variant == 0) {
            page.setPivotX(progress < 0 ? page.getWidth() : 0f);
            page.setScaleX(1f - amount);
        } else if (variant == 1) {
            float scale = 1f - 0.3f * Math.max(-1f, Math.min(1f, progress));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
