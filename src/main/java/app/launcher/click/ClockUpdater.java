/*
 * Drives the analog hands and hour-offset labels of four world clocks held in a clock widget's
 * binding. Each run records the current instant and the local zone's whole-hour offset. It then
 * calls updateClockHands once per clock with a fixed GMT zone. updateClockHands reads those two
 * fields, so they must be set before it is called.
 */
package app.launcher.click;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.model.creative.launcher.databinding.ClockWidgetIos4x2Binding;

import app.clock.ClockWidget;


import java.util.Calendar;
import java.util.TimeZone;

public final class ClockUpdater implements Runnable {
    /**
     * Instant captured at the start of run; updateClockHands measures each zone's offset at this
     * same instant.
     */
    public long lastMillis;
    public final ClockWidget provider;
    /**
     * Local zone offset in whole hours. Integer division truncates it, so a +5:30 zone gives 5.
     */
    public long offsetHours;

    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        lastMillis = now;
        offsetHours = Calendar.getInstance().getTimeZone().getOffset(now) / 3600000L;
        ClockWidget provider1 = provider;

        // Each clock shows a fixed time zone and its hour offset from the local zone
        ClockWidgetIos4x2Binding binding = provider1.binding;
        // With no binding there are no views to rotate, so a run only refreshes the two fields.
        if (binding != null) {
            updateClockHands("GMT-7:00",
                binding.clockHour1,
                binding.clockMinute1,
                binding.clockSecond1,
                binding.iosClockOffsetTv1);

            updateClockHands("GMT+9:00",
                provider1.binding.clockHour2,
                provider1.binding.clockMinute2,
                provider1.binding.clockSecond2,
                provider1.binding.iosClockOffsetTv2);

            updateClockHands("GMT+10:00",
                provider1.binding.clockHour3,
                provider1.binding.clockMinute3,
                provider1.binding.clockSecond3,
                provider1.binding.iosClockOffsetTv3);

            updateClockHands("GMT+2:00",
                provider1.binding.clockHour4,
                provider1.binding.clockMinute4,
                provider1.binding.clockSecond4,
                provider1.binding.iosClockOffsetTv4);
        }
    }

    public ClockUpdater(ClockWidget clockWidget) {
        super();
        provider = clockWidget;
    }

    public final void updateClockHands(String str,
                                       View view,
                                       View view2,
                                       View itemView,
                                       TextView textView) {
        long offset;
        int hour, minute, second;

        // An empty zone id uses the default zone, and its offset from the local zone is taken as
        // 0. Calendar fields 10, 12 and 13 are HOUR (0 to 11), MINUTE and SECOND.
        if (TextUtils.isEmpty(str)) {
            hour = Calendar.getInstance().get(10);
            minute = Calendar.getInstance().get(12);
            second = Calendar.getInstance().get(13);
            offset = 0;
        } else {
            TimeZone timeZone = TimeZone.getTimeZone(str);
            Calendar calendar = Calendar.getInstance(timeZone);
            hour = calendar.get(10);
            minute = calendar.get(12);
            second = calendar.get(13);

            // Example: the GMT-7:00 clock with a local offset of +2 gives -7 - 2 = -9, shown as
            // "-9Hour".
            offset = timeZone.getOffset(lastMillis) / 3600000L;
            offset = offset - offsetHours;
        }

        StringBuilder sb = new StringBuilder();
        // Only a positive offset gets a "+" sign; a negative one carries its own minus, and zero
        // reads "0Hour".
        sb.append(offset > 0 ? "+" : "").append(offset).append("Hour");
        String s = sb.toString();

        // The hour hand moves 30 degrees per hour, 0.5 per minute and 1/120 per second, so 3:30:00
        // gives 90 + 15 = 105 degrees.
        view.setRotation(second / 120.0F + (minute / 2.0F + hour * 30));

        // The minute hand moves 6 degrees per minute plus 0.1 per second; the second hand moves 6
        // degrees per second.
        view2.setRotation(minute * 6 + second / 10f);

        itemView.setRotation(second * 6);

        textView.setText(s);
    }
}
