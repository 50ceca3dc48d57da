/*
 * Static helpers that remove the tint lists from an AnalogClock's dial, minute hand or hour hand.
 */
package app.clock;

import android.widget.AnalogClock;

/**
 * 时钟主题
 */
public abstract class ClockTintHelper {


	/**
	 * 清除钟表表盘的渲染
	 */
	public static void clearDialTint(AnalogClock clock) {
		// Passing null drops any tint list set on that part.
		clock.setDialTintList(null);
	}

	/**
	 * 清除钟表指针
	 */
	public static void clearMinuteHandTint(AnalogClock clock) {
		clock.setMinuteHandTintList(null);
	}

	public static void clearHourHandTint(AnalogClock clock) {
		clock.setHourHandTintList(null);
	}

	
}
