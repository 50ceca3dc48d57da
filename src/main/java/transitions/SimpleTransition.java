package transitions;

import android.view.View;

/** "TouchWiz" (4119): the pages shrink a little and fade as they leave the middle. */
public class SimpleTransition extends TransitionEffect {
    @Override
    public void transformPage(View page, float progress) {
        reset(page);
        float amount = Math.min(1f, Math.abs(progress));
        page.setScaleX(1f - amount * 0.2f);
        page.setScaleY(1f - amount * 0.2f);
        page.setAlpha(1f - amount * 0.5f);
    }
}
