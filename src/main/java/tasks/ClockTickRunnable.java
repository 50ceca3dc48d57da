package tasks;

import java.util.ArrayList;

import blur.BlurManager;
import blur.WallpaperListener;

/**
 * The app's main-thread Runnable whose kind picks the job; target is the object it works on.
 * Kind 5 tells BlurManager's listeners that the blurred wallpaper changed; 14 and 17 tick clock
 * widgets. The ad and teaching kinds (6, 7) and 15 (a clock that nothing creates) belong to those
 * parts and are added with them.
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
            case 14: {
                // The small clock-battery widget's tick, as MultiTaskRunnable 9 and 10 tick the
                // other two sizes; its alarm line shows the next alarm clock, if one is set.
                app.widget2.ClockBatteryWidgetSmall widget = (app.widget2.ClockBatteryWidgetSmall) target;
                java.util.Date now = new java.util.Date();
                widget.clockText.setText(android.text.format.DateFormat.format(
                        android.text.format.DateFormat.is24HourFormat(widget.getContext()) ? "HH:mm" : "hh:mm", now));
                widget.dateLabel.setText(new java.text.SimpleDateFormat("MMMM dd", java.util.Locale.ENGLISH).format(now));
                widget.weekLabel.setText(new java.text.SimpleDateFormat("EEEE", java.util.Locale.ENGLISH).format(now));
                android.app.AlarmManager.AlarmClockInfo alarm = ((android.app.AlarmManager) widget.getContext()
                        .getSystemService(android.content.Context.ALARM_SERVICE)).getNextAlarmClock();
                widget.alarmText.setText(alarm == null ? "" : android.text.format.DateFormat.format("HH:mm", alarm.getTriggerTime()));
                return;
            }
            case 17: {
                // The image clock's second hand: its hands are redrawn, then again in a second (the
                // loop that MultiTaskRunnable 13 runs for the 4x4 clock).
                app.clock.ImageClockWidget clock = (app.clock.ImageClockWidget) target;
                clock.handler.post(clock.clockUpdater);
                clock.postDelayed(this, 1000L);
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
