/*
 * A widget host view that shows one digital clock whose text color follows the weather widget
 * color setting. The constructor applies the stored color and auto mode once. While attached, the
 * view listens to default shared preferences and reapplies both values when that setting changes.
 * It unregisters on detach, so each attach is paired with a detach.
 */
package app.weather.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.model.creative.launcher.LauncherKKWidgetHostView;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;
import com.weather.widget.LiuDigtalClock;

public final class WeatherClockHostView extends LauncherKKWidgetHostView implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	
	
	/**
	 * This field stays null if construction throws, which the listener checks before using it.
	 */
	public LiuDigtalClock clockView = null;
	
	public WeatherClockHostView(Context context) {
		super(context, null);
		int color = SettingData.getWeatherWidgetColor(getContext());
		boolean isAuto = SettingData.getColorModeAuto(getContext());
		// Any exception while building or styling the clock is printed, and the host is left
		// without a clock.
		try {
			if (Utilities.IS_XDROID_LAUNCHER) {
				clockView = new LiuDigtalClock(context, null);
				
				
				
			} else {
				clockView = new LiuDigtalClock(context);
			}
			// Auto mode is set before the color, the same order the listener uses.
			clockView.setWeatherColorModeIsAuto(isAuto);
			clockView.updateTextColor(color);
			addView(clockView);
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		
	}
	
	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		prefs.registerOnSharedPreferenceChangeListener(this);
		
	}
	
	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		PreferenceManager.getDefaultSharedPreferences(getContext())
				.unregisterOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Other keys and a null key are ignored. Both values are reread from SettingData rather
		// than from the passed preferences.
		if (TextUtils.equals(key, "pref_weather_widget_color")) {
			int color = SettingData.getWeatherWidgetColor(getContext());
			boolean isAuto = SettingData.getColorModeAuto(getContext());
			if (clockView != null) {
				try {
					clockView.setWeatherColorModeIsAuto(isAuto);
					clockView.updateTextColor(color);
				} catch (Exception e) {
					e.printStackTrace();
					
				}
			}
		}
	}
}
