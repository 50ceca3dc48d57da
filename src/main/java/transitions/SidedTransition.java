package transitions;

import android.view.View;

/** The pages swing about their bottom (up = true) or top edge. */
public class SidedTransition extends TransitionEffect {
    public final boolean up;

    public SidedTransition(boolean up) {
        this.up = up;
    }

    @Override
    public void transformPage(View page, float progress) {
        reset(page);
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(up ? page.getHeight() : 0f);
        page.setRotation((up ? 1 : -1) * 15f * progress);
    }
}
