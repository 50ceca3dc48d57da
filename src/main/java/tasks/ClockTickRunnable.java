package tasks;

import java.util.ArrayList;

import blur.BlurManager;
import blur.WallpaperListener;

/**
 * The app's main-thread Runnable whose kind picks the job; target is the object it works on.
 * Kind 5 tells BlurManager's listeners that the blurred wallpaper changed. The clock, ad and
 * teaching kinds (6, 7, 14, 15, 17) belong to those parts and are added with them.
 */
public final class ClockTickRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ClockTickRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                BlurManager manager = (BlurManager) target;
                // A copy, so a listener may stop listening while being told.
                for (Object listener : new ArrayList<Object>(manager.listeners)) {
                    ((WallpaperListener) listener).onWallpaperChanged();
                }
                return;
            }
            case 16: {
                // The weather clock's refresh was answered and saved: the spinner stops and the
                // saved weather is shown.
                com.model.creative.widget.SamsungWeatherClockView view = (com.model.creative.widget.SamsungWeatherClockView) target;
                if (view.loadingAnimator != null) {
                    view.loadingAnimator.end();
                }
                view.refreshWeatherViews();
                return;
            }
            case 18: {
                // A rewarded ad of the wallpaper set screen paid out: its gated action runs.
                ui.RewardClickListener listener = (ui.RewardClickListener) ((app.theme.ui.AdCallback) target).listener;
                if (listener.callback != null) {
                    listener.callback.refresh();
                }
                return;
            }
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
