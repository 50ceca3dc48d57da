package com.weather.widget;

/** Keeps, for the weather views, the icon tint worked out for the current wallpaper (null: not yet). */
public final class WeatherCacheHolder {
    private static final WeatherCacheHolder INSTANCE = new WeatherCacheHolder();
    public Integer cache;

    public static WeatherCacheHolder getInstance() {
        return INSTANCE;
    }
}
