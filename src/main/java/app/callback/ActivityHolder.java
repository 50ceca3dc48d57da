package app.callback;

import android.util.Log;

/**
 * Holds an activity for the widget dispatcher (app.widget.TaskRunnable case 12: the theme apply
 * screen) and hears how a video composing job ended (case 14).
 */
public class ActivityHolder {
    public final Object activity;

    public ActivityHolder(Object activity) {
        this.activity = activity;
    }

    public void onCompleted() {
    }

    public void onFailed(Exception e) {
        Log.e("VideoComposer", "composing failed", e);
    }
}
