package transitions;

import android.view.View;

/** Pages fade as they slide away. */
public class BasicTransition extends TransitionEffect {
    @Override
    public void transformPage(View page, float progress) {
        reset(page);
        page.setAlpha(1f - Math.min(1f, Math.abs(progress)));
    }
}
