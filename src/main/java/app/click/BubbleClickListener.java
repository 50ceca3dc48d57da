package app.click;

import android.app.Dialog;
import android.view.View;

/** Kind 12: the "no" button of WatchVideoDialog closes the dialog. */
public final class BubbleClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BubbleClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ((Dialog) target).dismiss();
    }
}
