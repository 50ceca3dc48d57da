package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.model.creative.launcher.LauncherApplication;
import com.model.creative.launcher.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * The weather widgets' place screen and their one store. The screen asks for a place (name and
 * country), has the weather server asked for it and saves the place, the reply and its time in the
 * prefs "widget_weather_preference"; the weather views then show it again. A failed request keeps
 * the saved weather.
 */
public class WidgetWeatherActivity extends Activity implements AsyncRequestCallback {
    public static final String PREFS_NAME = "widget_weather_preference";
    /** The setting that points the weather requests at a server. */
    public static final String KEY_SERVER_URL = "weather_server_url";
    public static final String DEFAULT_SERVER_URL = "https://api.example/weather/OpenWeatherApi.php";
    private static final String KEY_INFO = "weather_info";
    private static final String KEY_JSON = "weather_json";
    private static final String KEY_UPDATE_TIME = "weather_update_time";

    private static WeakReference<ClockBindingProvider> sUpdateListener;

    /** The place being asked for. */
    public WeatherInfo location;
    public WeatherInfo weatherInfo;
    public EditText nameInput;
    public EditText countryInput;
    public Button searchButton;
    public TextView statusText;
    /**
     * Gets the weather that a background fetch (TaskRunnable kinds 3 and 5) parsed, as message 105;
     * none means the fetch failed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 105) {
            showWeather((WeatherData) msg.obj);
        }
        return true;
    });

    public static void start(Context context) {
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The view told when the saved weather changes. */
    public static void setUpdateListener(ClockBindingProvider listener) {
        sUpdateListener = new WeakReference<>(listener);
    }

    public static SharedPreferences getWeatherPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The request address for a place: the server setting with name, country and coordinates. */
    public static String buildWeatherUrl(Context context, WeatherInfo info) {
        String server = getWeatherPrefs(context).getString(KEY_SERVER_URL, DEFAULT_SERVER_URL);
        return Uri.parse(server).buildUpon()
                .appendQueryParameter("name", emptyIfNull(info.name))
                .appendQueryParameter("country", emptyIfNull(info.country))
                .appendQueryParameter("lon", emptyIfNull(info.lon))
                .appendQueryParameter("lat", emptyIfNull(info.lat))
                .build().toString();
    }

    /** The key the weather server knows the place by: its request address (the server setting applies). */
    public static String getLocationKey(WeatherInfo info) {
        return buildWeatherUrl(LauncherApplication.getContext(), info);
    }

    /** The server's reply for the place (on the calling thread). */
    public static String queryWeather(WeatherInfo info) throws IOException {
        return WeatherRequestTask.fetch(getLocationKey(info));
    }

    /** The saved place and weather, or def when none is saved. */
    public static WeatherInfo loadWeatherInfo(SharedPreferences prefs, WeatherInfo def) {
        String json = prefs.getString(KEY_INFO, null);
        if (json == null) {
            return def;
        }
        try {
            JSONObject o = new JSONObject(json);
            WeatherInfo info = new WeatherInfo();
            info.name = o.optString("name", null);
            info.country = o.optString("country", null);
            info.lat = o.optString("lat", null);
            info.lon = o.optString("lon", null);
            info.unit = o.optString("unit", null);
            info.locationKey = o.optString("locationKey", null);
            info.city = o.optString("city", null);
            info.condition = o.optString("condition", null);
            info.description = o.optString("description", null);
            info.temperature = o.optString("temperature", null);
            info.highTemp = o.optString("highTemp", null);
            info.lowTemp = o.optString("lowTemp", null);
            info.code = o.optString("code", null);
            return info;
        } catch (JSONException e) {
            return def;
        }
    }

    public static void saveWeatherInfo(WeatherInfo info, SharedPreferences.Editor editor) {
        try {
            JSONObject o = new JSONObject();
            o.put("name", info.name).put("country", info.country).put("lat", info.lat).put("lon", info.lon)
                    .put("unit", info.unit).put("locationKey", info.locationKey).put("city", info.city)
                    .put("condition", info.condition).put("description", info.description)
                    .put("temperature", info.temperature).put("highTemp", info.highTemp)
                    .put("lowTemp", info.lowTemp).put("code", info.code);
            editor.putString(KEY_INFO, o.toString()).apply();
        } catch (JSONException e) {
            // JSONObject.put only fails on non-finite numbers, and these are strings
        }
    }

    /** Saves the server's reply as it came. */
    public static void saveWeatherResponse(String json, SharedPreferences.Editor editor) {
        editor.putString(KEY_JSON, json).apply();
    }

    public static String readWeatherJson(SharedPreferences prefs) {
        return prefs.getString(KEY_JSON, null);
    }

    public static void saveUpdateTime(long time, SharedPreferences.Editor editor) {
        editor.putLong(KEY_UPDATE_TIME, time).apply();
    }

    public static long getLastUpdateTime(SharedPreferences prefs) {
        return prefs.getLong(KEY_UPDATE_TIME, 0L);
    }

    /** A Fahrenheit value in whole degrees Celsius, e.g. "68" gives "20"; other text stays as it is. */
    public static String toCelsius(String fahrenheit) {
        try {
            return String.valueOf(Math.round((Double.parseDouble(fahrenheit.trim()) - 32) * 5 / 9));
        } catch (RuntimeException e) {
            return fahrenheit;
        }
    }

    /** Takes the current condition and today's high and low of a reply into info. */
    public static void applyReply(WeatherInfo info, String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONObject current = root.getJSONObject("current");
        info.temperature = current.optString("temp");
        JSONArray weather = current.optJSONArray("weather");
        JSONObject condition = weather == null ? null : weather.optJSONObject(0);
        if (condition != null) {
            info.condition = condition.optString("main");
            info.description = condition.optString("description");
            info.code = WeatherData.conditionIcons().get(String.valueOf(condition.optInt("id")));
        }
        JSONArray daily = root.optJSONArray("daily");
        JSONObject today = daily == null ? null : daily.optJSONObject(0);
        if (today != null && today.optJSONObject("temp") != null) {
            info.highTemp = today.getJSONObject("temp").optString("max");
            info.lowTemp = today.getJSONObject("temp").optString("min");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weatherInfo = loadWeatherInfo(getWeatherPrefs(this), null);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        nameInput = new EditText(this);
        nameInput.setHint(R.string.weather_city_hint);
        countryInput = new EditText(this);
        countryInput.setHint(R.string.weather_country_hint);
        searchButton = new Button(this);
        searchButton.setText(R.string.weather_search);
        statusText = new TextView(this);
        if (weatherInfo != null) {
            nameInput.setText(weatherInfo.name);
            countryInput.setText(weatherInfo.country);
        }
        layout.addView(nameInput);
        layout.addView(countryInput);
        layout.addView(searchButton);
        layout.addView(statusText);
        setContentView(layout);
        searchButton.setOnClickListener(v -> {
            WeatherInfo place = new WeatherInfo();
            place.name = nameInput.getText().toString().trim();
            place.country = countryInput.getText().toString().trim();
            place.city = place.name;
            if (!TextUtils.isEmpty(place.name)) {
                requestWeather(place);
            }
        });
    }

    /** Asks the server for the place; the reply comes to asyncRequestSuccess or asyncRequestError. */
    public void requestWeather(WeatherInfo place) {
        location = place;
        statusText.setText(R.string.weather_loading);
        WeatherRequestTask task = new WeatherRequestTask();
        task.viewRef = new WeakReference<>(this);
        task.requestType = 102;
        task.execute(buildWeatherUrl(this, place));
    }

    @Override
    public void asyncRequestSuccess(String response, int requestType) {
        try {
            applyReply(location, response);
        } catch (JSONException e) {
            asyncRequestError(e);
            return;
        }
        weatherInfo = location;
        SharedPreferences.Editor editor = getWeatherPrefs(this).edit();
        saveWeatherResponse(response, editor);
        saveWeatherInfo(weatherInfo, editor);
        saveUpdateTime(System.currentTimeMillis(), editor);
        ClockBindingProvider listener = sUpdateListener == null ? null : sUpdateListener.get();
        if (listener != null) {
            listener.onUpdated(weatherInfo);
        }
        finish();
    }

    /** Shows weather parsed off the main thread: the place takes its current condition, is saved and told. */
    public void showWeather(WeatherData data) {
        if (data == null || location == null) {
            asyncRequestError(null);
            return;
        }
        WeatherData.Condition condition = data.condition();
        location.temperature = condition.temp;
        location.condition = condition.main;
        location.description = condition.description;
        location.code = condition.icon;
        if (!data.dailyForecasts.isEmpty()) {
            location.highTemp = data.dailyForecasts.get(0).max;
            location.lowTemp = data.dailyForecasts.get(0).min;
        }
        weatherInfo = location;
        SharedPreferences.Editor editor = getWeatherPrefs(this).edit();
        saveWeatherInfo(weatherInfo, editor);
        saveUpdateTime(System.currentTimeMillis(), editor);
        ClockBindingProvider listener = sUpdateListener == null ? null : sUpdateListener.get();
        if (listener != null) {
            listener.onUpdated(weatherInfo);
        }
        finish();
    }

    @Override
    public void asyncRequestError(Exception e) {
        statusText.setText(R.string.weather_failed);
        Toast.makeText(this, R.string.weather_failed, Toast.LENGTH_SHORT).show();
    }

    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }
}
