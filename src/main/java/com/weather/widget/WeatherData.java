package com.weather.widget;

import com.model.creative.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The weather of one place as the server's reply gives it (app.util6.AppUtils.parseWeatherInfo
 * fills it): the current condition, sun, air and wind, and the daily and hourly forecasts.
 */
public class WeatherData {
    /** Day names by Calendar.DAY_OF_WEEK (1 is Sunday). */
    public static final String[] WEEKDAYS = {"", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    public static class Condition {
        public int id;
        public String main;
        public String description;
        public String temp;
        /** The condition code that picks the icon. */
        public String icon;
    }

    public static class Astro {
        public String sunrise;
        public String sunset;
    }

    public static class Atmosphere {
        public String humidity;
        public String pressure;
        public String visibility;
    }

    public static class Wind {
        public String deg;
        public String speed;
    }

    private final Condition condition = new Condition();
    private final Astro astro = new Astro();
    private final Atmosphere atmosphere = new Atmosphere();
    private final Wind wind = new Wind();
    public final ArrayList<DailyForecast> dailyForecasts = new ArrayList<>();
    public final ArrayList<HourlyForecast> hourlyForecasts = new ArrayList<>();
    public String city;
    public String country;

    public Condition condition() {
        return condition;
    }

    public Astro astro() {
        return astro;
    }

    public Atmosphere atmosphere() {
        return atmosphere;
    }

    public Wind wind() {
        return wind;
    }

    private static HashMap<String, String> sConditionIcons;

    /**
     * The server's condition ids (OpenWeather: 2xx storm, 3xx drizzle, 5xx rain, 6xx snow, 7xx air,
     * 800 clear, 80x clouds) mapped to the condition codes that index getIconResources().
     */
    public static synchronized HashMap<String, String> conditionIcons() {
        if (sConditionIcons == null) {
            HashMap<String, String> map = new HashMap<>();
            String[][] ranges = {
                    {"200", "232", "4"}, {"300", "321", "9"}, {"500", "501", "11"}, {"502", "504", "12"},
                    {"511", "511", "10"}, {"520", "531", "12"}, {"600", "600", "14"}, {"601", "601", "16"},
                    {"602", "602", "41"}, {"611", "616", "18"}, {"620", "622", "16"}, {"701", "701", "20"},
                    {"711", "711", "22"}, {"721", "721", "21"}, {"731", "731", "19"}, {"741", "741", "20"},
                    {"751", "761", "19"}, {"762", "762", "22"}, {"771", "771", "24"}, {"781", "781", "0"},
                    {"800", "800", "32"}, {"801", "801", "34"}, {"802", "802", "30"}, {"803", "803", "28"},
                    {"804", "804", "26"}};
            for (String[] range : ranges) {
                for (int id = Integer.parseInt(range[0]); id <= Integer.parseInt(range[1]); id++) {
                    map.put(String.valueOf(id), range[2]);
                }
            }
            sConditionIcons = map;
        }
        return sConditionIcons;
    }

    /** Icons by condition code 0 to 48: storms, rain, snow, fog, wind, clouds, clear. */
    public static int[] getIconResources() {
        int[] icons = new int[49];
        for (int code = 0; code < icons.length; code++) {
            int icon;
            if (code <= 4 || (code >= 37 && code <= 39) || code == 45 || code == 47) {
                icon = R.drawable.weather_storm;
            } else if (code <= 12 || code == 35 || code == 40) {
                icon = R.drawable.weather_rain;
            } else if (code <= 18 || (code >= 41 && code <= 43) || code == 46) {
                icon = R.drawable.weather_snow;
            } else if (code <= 22) {
                icon = R.drawable.weather_fog;
            } else if (code <= 24) {
                icon = R.drawable.weather_wind;
            } else if (code <= 30 || code == 44) {
                icon = R.drawable.weather_cloudy;
            } else if (code <= 34 || code == 36) {
                icon = R.drawable.weather_clear;
            } else {
                icon = R.drawable.weather_none_available;
            }
            icons[code] = icon;
        }
        return icons;
    }

    /** The icon of a condition code, or fallback when the code is missing or out of range. */
    static int iconFor(String code, int fallback) {
        try {
            int index = Integer.parseInt(code);
            int[] icons = getIconResources();
            return index >= 0 && index < icons.length ? icons[index] : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
