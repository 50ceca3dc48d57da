package com.weather.widget;

/** A weather view that shows the saved weather again when it changes. */
public interface ClockBindingProvider {
    void onUpdated(WeatherInfo info);
}
