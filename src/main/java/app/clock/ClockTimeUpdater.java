/*
 * Rotates one dial's hour, minute and second hands and writes its offset label for a given zone.
 * Each call to run refreshes the widget's four fixed-zone dials once. Before drawing, run captures
 * the current instant and the device zone's whole-hour offset, which updateClock then subtracts.
 */
package app.clock;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

public final class ClockTimeUpdater implements Runnable {

	/**
	 * Both fields are set by run, and updateClock only reads them for the offset. If updateClock
	 * is called before run, both are still 0.
	 */
	public long lastTimeMillis;
	public long zoneOffsetHours;
	public final ClockWidget widget;

	public ClockTimeUpdater(ClockWidget widget) {
		this.widget = widget;
	}

	public void updateClock(String timeZone, View hourHand, View minuteHand, View secondHand, TextView offsetText) {
		Calendar calendar;
		int hours = 0;
		int minutes;
		int seconds;
		long offsetHours = 0L;
		// An empty zone reads the device default calendar and leaves the offset at 0.
		if (TextUtils.isEmpty(timeZone)) {
			hours = Calendar.getInstance().get(Calendar.HOUR);
			minutes = Calendar.getInstance().get(Calendar.MINUTE);
			seconds = Calendar.getInstance().get(Calendar.SECOND);
		} else {
			TimeZone zone = TimeZone.getTimeZone(timeZone);
			calendar = Calendar.getInstance(zone);
			hours = calendar.get(Calendar.HOUR);
			minutes = calendar.get(Calendar.MINUTE);
			seconds = calendar.get(Calendar.SECOND);
			// Gives the hours ahead of the device zone, with integer division truncating any
			// half-hour part. For example, a device at GMT+8 and a target of GMT+9 gives 9 - 8 =
			// 1.
			offsetHours = zone.getOffset(lastTimeMillis) / 3600000L - zoneOffsetHours;
		}
		// Rotations are in degrees: the hour hand turns 30 per hour, 0.5 per minute and 1/120 per
		// second. HOUR runs 0 to 11, so 15:30:00 reads as 3:30 and gives 90 + 15 + 0 = 105.
		float secondAngle = seconds / 120.0f;
		hourHand.setRotation(hours * 30 + minutes / 2.0f + secondAngle);
		minuteHand.setRotation(minutes * 6 + seconds / 10.0f);
		secondHand.setRotation(seconds * 6);
		// Only positive values get a plus sign, since negatives carry their own minus. A device at
		// GMT+8 labels GMT-7 as -15Hour.
		offsetText.setText((offsetHours > 0L ? "+" : "") + offsetHours + "Hour");
	}

	@Override
	public void run() {
		lastTimeMillis = System.currentTimeMillis();
		TimeZone localZone = Calendar.getInstance().getTimeZone();
		zoneOffsetHours = localZone.getOffset(lastTimeMillis) / 3600000L;
		updateClock("GMT-7:00", widget.binding.clockHour1, widget.binding.clockMinute1, widget.binding.clockSecond1, widget.binding.iosClockOffsetTv1);
		updateClock("GMT+9:00", widget.binding.clockHour2, widget.binding.clockMinute2, widget.binding.clockSecond2, widget.binding.iosClockOffsetTv2);
		updateClock("GMT+10:00", widget.binding.clockHour3, widget.binding.clockMinute3, widget.binding.clockSecond3, widget.binding.iosClockOffsetTv3);
		updateClock("GMT+2:00", widget.binding.clockHour4, widget.binding.clockMinute4, widget.binding.clockSecond4, widget.binding.iosClockOffsetTv4);
	}
}
