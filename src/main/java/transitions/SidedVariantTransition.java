package transitions;

import android.view.View;

/**
 * Variant 1 swings the pages about their bottom ("RotateUp", first = true, 4101) or top edge ("RotateDown",
 * 4102); variant 0 curves them as on the inside ("CylinderIn", 4103) or outside ("CylinderOut", 4104) of a cylinder.
 */
public class SidedVariantTransition extends TransitionEffect {
    public final boolean first;
    public final int variant;

    public SidedVariantTransition(boolean first, int variant) {
        this.first = first;
        this.variant = variant;
    }

    @Override
    public void transformPage(View page, float progress) {
        reset(page);
        page.setPivotX(page.getWidth() / 2f);
        if (variant == 1) {
            page.setPivotY(first ? page.getHeight() : 0f);
            page.setRotation((first ? 1 : -1) * 15f * progress);
        } else {
            page.setPivotY(page.getHeight() / 2f);
            page.setRotationY((first ? -1 : 1) * 30f * progress);
        }
    }
}
