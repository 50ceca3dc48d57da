/*
 * Builds a widget host whose content depends on num. With 1 it inflates weather_view as a
 * SamsungWeatherClockView, tints its three labels and three icons with the stored weather widget
 * colour and adds it. With any other value it inflates the parallax wallpaper view to fill this
 * host and sets the host to match width and wrap height. An exception from inflating, casting or
 * tinting is caught and printed, so construction still finishes, possibly with no child.
 */
package app.widget2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.model.creative.launcher.LauncherKKWidgetHostView;
import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.widget.ParallaxWallpaperDisplayWidgetView;
import com.model.creative.widget.SamsungWeatherClockView;

public final class WeatherWidgetHostView extends LauncherKKWidgetHostView {
    public WeatherWidgetHostView(Context context, int num) {
        super(context, null);
        switch (num) {
            case 1:
                int color = SettingData.getWeatherWidgetColor(getContext());
                try {
                    SamsungWeatherClockView weatherClockView = (SamsungWeatherClockView)
                            LayoutInflater.from(context).inflate(R.layout.weather_view, this, false);
                    weatherClockView.temperatureLabel.setTextColor(color);
                    weatherClockView.dateLabel.setTextColor(color);
                    weatherClockView.conditionLabel.setTextColor(color);
                    weatherClockView.secondaryIcon.setColorFilter(color);
                    weatherClockView.weatherIcon.setColorFilter(color);
                    weatherClockView.backgroundIcon.setColorFilter(color);
                    addView(weatherClockView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                SettingData.getWeatherWidgetColor(getContext());
                try {
                    ParallaxWallpaperDisplayWidgetView parallaxWallpaperDisplayWidgetView = (ParallaxWallpaperDisplayWidgetView)
                            LayoutInflater.from(context).inflate(R.layout.os_parallax_widget_view, this, false);
                    // The child fills the host in both directions.
                    addView(parallaxWallpaperDisplayWidgetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
