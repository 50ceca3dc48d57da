package com.ironsource;

import android.os.Handler;
import android.os.Looper;

import app.launcher.click.WeatherWidget2;
import app.weather.widget.WeatherWidget;

import com.weather.widget.WeatherData;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;

/**
 * (An R8 name; not the ad SDK.) The app's background Runnable whose kind picks the job; target is
 * the view it works for and arg its data. Kind 15 reads the saved weather reply for the weather
 * widget off the main thread and binds it there; kind 13 does the same for the sidebar's WeatherWidget2;
 * kind 12 shows the folder background picker's list in its recycler.
 */
public final class yx implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public yx(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 15: {
                WeatherWidget widget = (WeatherWidget) target;
                WeatherInfo info = (WeatherInfo) arg;
                String json = WidgetWeatherActivity.readWeatherJson(WidgetWeatherActivity.getWeatherPrefs(widget.getContext()));
                WeatherData data = app.util6.AppUtils.parseWeatherInfoWithCity(json, info);
                new Handler(Looper.getMainLooper()).post(() -> widget.bindWeather(data, info));
                return;
            }
            case 13: {
                WeatherWidget2 widget = (WeatherWidget2) target;
                WeatherInfo info = (WeatherInfo) arg;
                String json = WidgetWeatherActivity.readWeatherJson(WidgetWeatherActivity.getWeatherPrefs(widget.getContext()));
                WeatherData data = app.util6.AppUtils.parseWeatherInfoWithCity(json, info);
                new Handler(Looper.getMainLooper()).post(() -> widget.updateWeather(data, info));
                return;
            }
            case 12: {
                // the folder background picker (item menu 125): its list, as it stands, shows once the dialog is up
                androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter =
                        ((androidx.recyclerview.widget.RecyclerView) target).getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
