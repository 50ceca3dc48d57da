package transitions;

import android.view.View;

/** "Stack" (4115): the leaving page stays put and shrinks under the next one sliding over it. */
public class PlainTransition extends TransitionEffect {
    @Override
    public void transformPage(View page, float progress) {
        reset(page);
        if (progress < 0) {
            float scale = 1f - Math.min(1f, -progress) * 0.25f;
            page.setTranslationX(-progress * page.getWidth());
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
