package transitions;

import android.view.View;

/** Pages slide side by side, unchanged (the default). */
public class PlainTransition extends TransitionEffect {
    @Override
    public void transformPage(View page, float progress) {
        reset(page);
    }
}
