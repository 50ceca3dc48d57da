package com.weather.widget;

/** One day of the forecast: its weekday, lowest and highest temperature and condition code. */
public class DailyForecast {
    public String weekday;
    public String min;
    public String max;
    /** The server's icon name, e.g. "10d". */
    public String iconCode;
    /** The condition code that picks the icon (an index of WeatherData.getIconResources()). */
    public String iconName;
}
