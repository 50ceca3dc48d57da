package transitions;

import android.view.View;

/** Turns the pages about their vertical axis: 0 cylinder in, 1 cylinder out, 2 carousel. */
public class VariantTransition extends TransitionEffect {
    public final int variant;

    public VariantTransition(int variant) {
        this.variant = variant;
    }

    @Override
    public void transformPage(View page, float progress) {
        reset(page);
        float angle = variant == 2 ? -90f * progress : (variant == 0 ? 1 : -1) * 45f * progress;
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        page.setRotationY(angle);
    }
}
