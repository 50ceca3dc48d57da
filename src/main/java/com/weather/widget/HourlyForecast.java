package com.weather.widget;

/** One hour of the forecast: its time (epoch seconds), temperature and condition code. */
public class HourlyForecast {
    public long time;
    public String temp;
    /** The server's icon name, e.g. "10d". */
    public String iconCode;
    /** The condition code that picks the icon (an index of WeatherData.getIconResources()). */
    public String iconName;

    /** The icon of this hour, or -1 when its condition is unknown. */
    public int getIconRes() {
        return WeatherData.iconFor(iconName, -1);
    }
}
