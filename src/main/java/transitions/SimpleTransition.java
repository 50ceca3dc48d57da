package transitions;

import android.view.View;

/** The leaving page stays put while the next one slides over it. */
public class SimpleTransition extends TransitionEffect {
    @Override
    public void transformPage(View page, float progress) {
        reset(page);
        if (progress < 0) {
            page.setTranslationX(-progress * page.getWidth());
        }
    }
}
