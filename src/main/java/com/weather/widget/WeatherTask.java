package com.weather.widget;

/**
 * A background weather fetch for the weather screen: app.task.TaskRunnable kind 3 asks the server for
 * the screen's place and hands the parsed weather to the screen's handler.
 */
public final class WeatherTask {
    public final WidgetWeatherActivity activity;

    public WeatherTask(WidgetWeatherActivity activity) {
        this.activity = activity;
    }
}
