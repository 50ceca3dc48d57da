package transitions;

import android.os.Build;
import android.view.View;

/**
 * A page transition of the paged views (EffectCache hands them out by type code): it places one
 * page for its scroll progress, -1 (one page to the left) to 1 (one page to the right), 0 centred.
 */
public abstract class TransitionEffect {

    public abstract void transformPage(View page, float progress);

    /** Puts the page back as it stands with no transition. */
    public void reset(View page) {
        page.setAlpha(1f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setRotation(0f);
        page.setRotationX(0f);
        page.setRotationY(0f);
        page.setTranslationX(0f);
        page.setTranslationY(0f);
        if (Build.VERSION.SDK_INT >= 28) {
            page.resetPivot();
        } else {
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight() * 0.5f);
        }
    }
}
