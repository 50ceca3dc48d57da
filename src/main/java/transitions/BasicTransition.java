package transitions;

import android.view.View;

/** "Flip" (4114): the page turns over where it stands, and the next one shows on its back. */
public class BasicTransition extends TransitionEffect {
    @Override
    public void transformPage(View page, float progress) {
        reset(page);
        page.setTranslationX(-progress * page.getWidth());
        page.setRotationY(-180f * progress);
        page.setAlpha(Math.abs(progress) > 0.5f ? 0f : 1f);
    }
}
