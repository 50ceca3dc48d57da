/*
 * Runs on a worker thread and steps an alpha value by 0.01 every 4 ms. Each value is posted to the
 * activity's themeRefreshCallback as a message with what set to 1 and the Float in obj. With
 * fadeIn true the value falls from 1.0 to 0.5; with false it rises from 0.5 to about 0.99, roughly
 * 50 steps and 200 ms either way.
 */
package app.theme.ui;

import android.os.Message;

import com.welrovan.theme.store.NewThemeTabActivity;

public final class ThemeTabFadeTask implements Runnable {
    public final NewThemeTabActivity activity;
    public final boolean fadeIn;

    public ThemeTabFadeTask(NewThemeTabActivity activity, boolean fadeIn) {
        this.activity = activity;
        this.fadeIn = fadeIn;
    }

    @Override
    public final void run() {
        boolean fadeIn = this.fadeIn;
        NewThemeTabActivity act = activity;
        float alpha;
        Message msg;
        if (fadeIn) {
            alpha = 1.0f;
            while (alpha > 0.5f) {
                try {
                    // An interrupt only cuts the wait short; the loop keeps sending values.
                    Thread.sleep(4L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                msg = act.themeRefreshCallback.obtainMessage();
                msg.what = 1;
                alpha -= 0.01f;
                msg.obj = alpha;
                act.themeRefreshCallback.sendMessage(msg);
            }
        } else {
            alpha = 0.5f;
            while (alpha < 0.99f) {
                try {
                    Thread.sleep(4L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                msg = act.themeRefreshCallback.obtainMessage();
                msg.what = 1;
                alpha += 0.01f;
                msg.obj = alpha;
                act.themeRefreshCallback.sendMessage(msg);
            }
        }
    }
}
