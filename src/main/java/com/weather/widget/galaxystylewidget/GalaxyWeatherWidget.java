/*
 * Shows the weather saved in the weather preferences as the city, temperature, last-update time
 * and a condition icon behind them. When nothing is saved, it shows a sign-in prompt and a
 * placeholder icon instead. The constructor inflates the layout, finds the views and renders once.
 * While the view is attached, a preference listener re-renders on any change to that store, so the
 * view always follows the store rather than any value passed in. updateIconColor is separate: it
 * works out a tint once, keeps it in the shared WeatherCacheHolder instance, and applies it to the
 * image view it is given.
 */
package com.weather.widget.galaxystylewidget;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.creative.launcher.R;
import com.weather.widget.ClockBindingProvider;
import com.weather.widget.WeatherCacheHolder;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The saved weather in a large style: the condition icon behind, the temperature, the place with
 * a location arrow and the time of the last update. A tap opens the place screen.
 */
public class GalaxyWeatherWidget extends FrameLayout implements ClockBindingProvider {
    public final TextView cityView;
    public final TextView updateView;
    public final TextView temperatureView;
    public final ImageView bgView;
    public final ImageView arrowView;
    /** Dark icons whatever the wallpaper (set by the host from the colour settings). */
    public boolean useDarkTint;
    /**
     * The key is ignored, so any write to the weather preferences causes a full re-read. Holding
     * the lambda in a field means the same instance is registered on attach and unregistered on
     * detach, and keeps it strongly reachable, since SharedPreferences only keeps weak references
     * to listeners.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener weatherListener = (prefs, key) -> onUpdated(null);

    public GalaxyWeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.galaxy_weather_widget, this, true);
        cityView = findViewById(R.id.galaxy_weather_city);
        updateView = findViewById(R.id.galaxy_weather_update);
        temperatureView = findViewById(R.id.galaxy_weather_temperature);
        bgView = findViewById(R.id.galaxy_weather_bg);
        arrowView = findViewById(R.id.galaxy_weather_arrow);
        setOnClickListener(v -> WidgetWeatherActivity.start(getContext()));
        // Renders at construction so the views have content before the first attach, which renders
        // again.
        onUpdated(null);
    }

    /** Shows the saved weather again (the argument is not used; the store is read). */
    @Override
    public void onUpdated(WeatherInfo ignored) {
        SharedPreferences prefs = WidgetWeatherActivity.getWeatherPrefs(getContext());
        WeatherInfo info = WidgetWeatherActivity.loadWeatherInfo(prefs, null);
        // The temperature and update texts are cleared so values from an earlier render do not
        // stay next to the sign-in prompt.
        if (info == null) {
            cityView.setText(R.string.string_need_login);
            temperatureView.setText("");
            updateView.setText("");
            bgView.setImageResource(R.drawable.weather_none_available);
            return;
        }
        // Only an exact "C" selects Celsius; a missing key defaults to "F". The stored temperature
        // is shown unconverted with °F, so it is treated as Fahrenheit and only passed through
        // toCelsius for the Celsius case.
        boolean celsius = "C".equals(prefs.getString("unit", "F"));
        cityView.setText(info.city);
        temperatureView.setText((celsius ? WidgetWeatherActivity.toCelsius(info.temperature) : info.temperature)
                + (celsius ? "°C" : "°F"));
        long updated = WidgetWeatherActivity.getLastUpdateTime(prefs);
        // A time of 0 means no update was recorded, so the text is left blank. Otherwise the
        // pattern is appended directly to the last_updated string; for example, 5 March at 14:07
        // gives "3/05 14:07".
        updateView.setText(updated == 0 ? "" : getResources().getString(R.string.last_updated)
                + new SimpleDateFormat("M/dd HH:mm", Locale.getDefault()).format(new Date(updated)));
        bgView.setImageResource(info.getIconRes());
    }

    /** Tints an icon black on a light wallpaper (or when useDarkTint), else white. */
    public void updateIconColor(ImageView view) {
        WeatherCacheHolder holder = WeatherCacheHolder.getInstance();
        // The tint is worked out only while the holder's cache is null. After that, every widget
        // that uses the holder reuses the stored colour, even if the wallpaper changes.
        if (holder.cache == null) {
            boolean lightWallpaper = false;
            // Below API 31 no hint is read and lightWallpaper stays false, so the icon is tinted
            // white. A null WallpaperColors also gives white.
            if (Build.VERSION.SDK_INT >= 31) {
                WallpaperColors colors = WallpaperManager.getInstance(getContext()).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                lightWallpaper = colors != null && (colors.getColorHints() & WallpaperColors.HINT_SUPPORTS_DARK_TEXT) != 0;
            }
            holder.cache = lightWallpaper ? Color.BLACK : Color.WHITE;
        }
        // useDarkTint overrides the cached colour for this call only and leaves the cache
        // unchanged.
        view.setColorFilter(useDarkTint ? Color.BLACK : holder.cache);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister call in onDetachedFromWindow, so a detached
        // widget stops re-rendering.
        WidgetWeatherActivity.getWeatherPrefs(getContext()).registerOnSharedPreferenceChangeListener(weatherListener);
        // Re-renders to pick up any change made to the store while the view was detached and not
        // listening.
        onUpdated(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        WidgetWeatherActivity.getWeatherPrefs(getContext()).unregisterOnSharedPreferenceChangeListener(weatherListener);
        super.onDetachedFromWindow();
    }
}
