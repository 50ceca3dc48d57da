package app.callback;

import android.app.Activity;
import android.util.Log;

import app.core.ResultCallback;
import app.widget.RippleCompleteListener;
import com.example.search.view.RippleView;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.ThemeApplyActivity;

/**
 * Holds an activity for the widget dispatcher (app.widget.TaskRunnable case 12: the theme apply
 * screen) and hears how a video composing job ended (case 14). Kind 18 is the Mine tab screen's
 * "themes" tab; kind 19 hears that ThemeApplyActivity's wallpaper step ended.
 */
public class ActivityHolder implements ResultCallback, RippleCompleteListener {
    public final Object activity;
    public final int kind;

    public ActivityHolder(Object activity) {
        this(activity, 0);
    }

    public ActivityHolder(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onCompleted() {
    }

    public void onFailed(Exception e) {
        Log.e("VideoComposer", "composing failed", e);
    }

    @Override
    public void back(String result) {
        if (kind == 19) {
            final ThemeApplyActivity applyActivity = (ThemeApplyActivity) activity;
            applyActivity.runOnUiThread(applyActivity::onThemeApplied);
        }
    }

    @Override
    public void onComplete(RippleView rv) {
        if (kind == 18) {
            ((MineTabActivity) activity).selectPage(0);
        }
    }
}
