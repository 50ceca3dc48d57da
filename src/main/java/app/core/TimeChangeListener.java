/*
 * Callbacks for time, date and minute-tick events, plus a request to stop per-second updates.
 */
package app.core;

public interface TimeChangeListener {
	void onTimeChange();
	void onDateChange();
	void removeSecondUpdate();
	void onTimeTick();
}
