package transitions;

import android.view.View;

/** "ZoomIn" (in = true, 4099): the pages grow as they leave the middle; "ZoomOut" (4100): they shrink. */
public class SidedTransition extends TransitionEffect {
    public final boolean in;

    public SidedTransition(boolean in) {
        this.in = in;
    }

    @Override
    public void transformPage(View page, float progress) {
        reset(page);
        float amount = Math.min(1f, Math.abs(progress)) * 0.3f;
        float scale = in ? 1f + amount : 1f - amount;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
