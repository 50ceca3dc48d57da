package transitions;

import android.view.View;

/** Style 0 (4113) tilts the pages back as they leave; style 1 ("Wave", 4117) lets them sink and shrink. */
public class StyledTransition extends TransitionEffect {
    public final int style;

    public StyledTransition(int style) {
        this.style = style;
    }

    @Override
    public void transformPage(View page, float progress) {
        reset(page);
        float amount = Math.min(1f, Math.abs(progress));
        if (style == 0) {
            page.setPivotY(page.getHeight() / 2f);
            page.setRotationX(amount * 30f);
        } else {
            page.setTranslationY(amount * page.getHeight() * 0.1f);
            page.setScaleX(1f - amount * 0.1f);
            page.setScaleY(1f - amount * 0.1f);
        }
    }
}
