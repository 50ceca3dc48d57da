/*
 * Broadcast receiver whose kind selects the handling; only kind 1 acts, and any other kind ignores
 * every broadcast. For kind 1 it copies the still-live listeners out of TimeChangeReceiver's
 * weak-reference list while holding that list's lock. It then posts one runnable to
 * TimeChangeReceiver's main handler, which calls the matching callback on each copied listener.
 */
package app.theme.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.TimeChangeListener;
import app.core.TimeChangeReceiver;

/**
 * One receiver class for several broadcasts, picked by kind. Kind 1: the minute tick and the time,
 * date and time-zone changes that TimeChangeReceiver registers; its listeners hear of them on the main thread.
 */
public class DateTimeReceiver extends BroadcastReceiver {
    public final int kind;

    public DateTimeReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 1: {
                // The action is decided once, before posting. A date change wins, then the minute
                // tick, and any other action calls onTimeChange.
                final boolean dateChanged = Intent.ACTION_DATE_CHANGED.equals(intent.getAction());
                final boolean tick = Intent.ACTION_TIME_TICK.equals(intent.getAction());
                final ArrayList<TimeChangeListener> live = new ArrayList<>();
                // Copying under the lock keeps the callbacks outside it. Listeners whose referents
                // were collected are skipped, not removed from the list.
                synchronized (TimeChangeReceiver.listeners) {
                    for (Object ref : TimeChangeReceiver.listeners) {
                        TimeChangeListener listener = (TimeChangeListener) ((WeakReference) ref).get();
                        if (listener != null) {
                            live.add(listener);
                        }
                    }
                }
                TimeChangeReceiver.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (TimeChangeListener listener : live) {
                            if (dateChanged) {
                                listener.onDateChange();
                            } else if (tick) {
                                listener.onTimeTick();
                            } else {
                                listener.onTimeChange();
                            }
                        }
                    }
                });
                break;
            }
            default:
                break;
        }
    }
}
