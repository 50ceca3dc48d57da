package transitions;

import android.view.View;

/** Zoom: style 0 shrinks the pages as they leave, style 1 grows them. */
public class IndexedTransition extends TransitionEffect {
    public final int style;

    public IndexedTransition(int style) {
        this.style = style;
    }

    @Override
    public void transformPage(View page, float progress) {
        reset(page);
        float amount = Math.min(1f, Math.abs(progress)) * 0.3f;
        float scale = style == 0 ? 1f - amount : 1f + amount;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
