package androidx.appcompat.widget;

import android.database.Cursor;
import android.provider.CalendarContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.clock.ImageClockWidget;
import app.widget2.CalendarWidget;
import app.widget2.EventItem;
import com.model.creative.widget.clock.ClockView;

/**
 * The app's Runnable whose kind picks the job (an R8-merged class under an AndroidX name); target
 * is the object it works on. Kinds 21 and 22 start a clock widget's second ticks, posted two
 * seconds after the widget is attached. Kind 19 reads today's events of the calendar provider
 * into the calendar widget's list (off the main thread). The other kinds (2) belong to their parts.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 21: {
                ClockView clockView = (ClockView) target;
                if (clockView.tickTask != null) {
                    clockView.post(clockView.tickTask);
                }
                return;
            }
            case 22: {
                ImageClockWidget widget = (ImageClockWidget) target;
                if (widget.secondUpdater != null) {
                    widget.post(widget.secondUpdater);
                }
                return;
            }
            case 19: {
                CalendarWidget widget = (CalendarWidget) target;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long start = calendar.getTimeInMillis();
                ArrayList<EventItem> loaded = new ArrayList<>();
                SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
                try (Cursor cursor = widget.getContext().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                        new String[]{"title", "calendar_color", "dtstart", "dtend"}, "dtstart >= ? and dtstart < ?",
                        new String[]{"" + start, "" + (start + 86400000L)}, "dtstart")) {
                    while (cursor != null && cursor.moveToNext()) {
                        long begin = cursor.getLong(2);
                        long end = cursor.getLong(3);
                        loaded.add(new EventItem(cursor.getString(0),
                                timeFormat.format(new Date(begin)) + " - " + timeFormat.format(new Date(end)),
                                cursor.getString(1)));
                    }
                } catch (Exception e) {
                    // No permission or no provider: the list keeps what it had
                    e.printStackTrace();
                    return;
                }
                synchronized (widget.events) {
                    widget.events.clear();
                    widget.events.addAll(loaded);
                }
                return;
            }
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
