package transitions;

import android.view.View;

/** Style 0 ("None", 4096): the pages slide unchanged; style 1 ("Tablet", 4098): they tilt as they slide. */
public class IndexedTransition extends TransitionEffect {
    public final int style;

    public IndexedTransition(int style) {
        this.style = style;
    }

    @Override
    public void transformPage(View page, float progress) {
        reset(page);
        if (style == 1) {
            page.setPivotX(page.getWidth() / 2f);
            page.setPivotY(page.getHeight() / 2f);
            page.setRotationY(-12.5f * progress);
        }
    }
}
