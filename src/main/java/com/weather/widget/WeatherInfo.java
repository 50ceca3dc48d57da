package com.weather.widget;

import com.model.creative.launcher.R;

/**
 * The chosen place and what is shown of its weather: the place (name, country, coordinates, as
 * the server is asked for it) and the current condition, temperature and day's high and low.
 */
public class WeatherInfo {
    public String name;
    public String country;
    public String lat;
    public String lon;
    /** "C" or "F", the unit the server gives for the place. */
    public String unit;
    public String locationKey;
    /** The name shown for the place. */
    public String city;
    public String condition;
    public String description;
    public String temperature;
    public String highTemp;
    public String lowTemp;
    /** The condition code that picks the icon (an index of WeatherData.getIconResources()). */
    public String code;

    /** The condition code, or -1 when there is none. */
    public int getWeatherCode() {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public int getIconRes() {
        return WeatherData.iconFor(code, R.drawable.weather_none_available);
    }
}
