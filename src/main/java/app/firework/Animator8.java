package app.firework;

import android.view.View;

import app.theme.ui.WatchVideoDialog;

/** Kind 18: the "watch" button of WatchVideoDialog closes it and hands the tap to its listener. */
public final class Animator8 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public Animator8(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        WatchVideoDialog dialog = (WatchVideoDialog) target;
        dialog.dismiss();
        if (dialog.clickListener != null) {
            dialog.clickListener.onClick(v);
        }
    }
}
