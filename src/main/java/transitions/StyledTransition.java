package transitions;

import android.view.View;

/** Style 0 tilts the pages back as they leave, style 1 turns them like a rotating wheel. */
public class StyledTransition extends TransitionEffect {
    public final int style;

    public StyledTransition(int style) {
        this.style = style;
    }

    @Override
    public void transformPage(View page, float progress) {
        reset(page);
        if (style == 0) {
            page.setPivotY(page.getHeight() / 2f);
            page.setRotationX(Math.abs(progress) * 30f);
        } else {
            page.setPivotX(page.getWidth() / 2f);
            page.setPivotY(page.getHeight() * 1.5f);
            page.setRotation(-30f * progress);
        }
    }
}
