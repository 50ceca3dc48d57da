package transitions;

import android.view.View;

/** Variant 1 is a cube (seen from outside, or from inside when inside), variant 0 a flip. */
public class SidedVariantTransition extends TransitionEffect {
    public final boolean inside;
    public final int variant;

    public SidedVariantTransition(boolean inside, int variant) {
        this.inside = inside;
        this.variant = variant;
    }

    @Override
    public void transformPage(View page, float progress) {
        reset(page);
        if (variant == 1) {
            page.setPivotX(progress < 0 ? page.getWidth() : 0f);
            page.setPivotY(page.getHeight() / 2f);
            page.setRotationY((inside ? -90f : 90f) * progress);
        } else {
            float angle = (inside ? 180f : -180f) * progress;
            page.setRotationY(angle);
            page.setAlpha(Math.abs(progress) > 0.5f ? 0f : 1f);
            page.setTranslationX(-progress * page.getWidth());
        }
    }
}
