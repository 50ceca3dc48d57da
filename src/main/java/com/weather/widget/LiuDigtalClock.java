package com.weather.widget;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.creative.launcher.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.TimeChangeListener;
import app.core.TimeChangeReceiver;

/**
 * Digital clock with the saved weather: time and date follow the system clock, and the place,
 * temperature (in the "unit" the weather prefs give) and condition icon follow the weather store.
 * Its text colour is set, or in auto mode follows the wallpaper (dark text on light wallpapers).
 */
public class LiuDigtalClock extends FrameLayout implements TimeChangeListener, ClockBindingProvider {
    public TextView timeTv;
    public TextView dateTv;
    public TextView temperatureTv;
    public TextView cityTv;
    public ImageView weatherIconView;
    public boolean autoColor;
    public boolean darkColor;
    public boolean lightColor;
    private final SharedPreferences.OnSharedPreferenceChangeListener weatherListener = (prefs, key) -> onUpdated(null);

    public LiuDigtalClock(Context context) {
        this(context, null);
    }

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiuDigtalClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateContent();
        initViews();
    }

    /** Puts in the clock's own views; subclasses whose views are given to them put in none. */
    protected void inflateContent() {
        LayoutInflater.from(getContext()).inflate(R.layout.liu_digital_clock, this, true);
    }

    /** Finds the clock's views among its children and shows the time and weather in them. */
    public void initViews() {
        timeTv = findViewById(R.id.tv_time);
        dateTv = findViewById(R.id.tv_date);
        temperatureTv = findViewById(R.id.digital_clock_temperature);
        cityTv = findViewById(R.id.digital_clock_city);
        weatherIconView = findViewById(R.id.digital_clock_weather_icon);
        updateTime();
        onUpdated(null);
    }

    public void updateTime() {
        Date now = new Date();
        if (timeTv != null) {
            timeTv.setText(DateFormat.getTimeFormat(getContext()).format(now));
        }
        if (dateTv != null) {
            dateTv.setText(new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(now));
        }
    }

    /** Shows the saved weather again (the argument is not used; the store is read). */
    @Override
    public void onUpdated(WeatherInfo ignored) {
        SharedPreferences prefs = WidgetWeatherActivity.getWeatherPrefs(getContext());
        WeatherInfo info = WidgetWeatherActivity.loadWeatherInfo(prefs, null);
        if (temperatureTv != null) {
            String temperature = "--";
            if (info != null && info.temperature != null) {
                boolean celsius = "C".equals(prefs.getString("unit", "F"));
                temperature = (celsius ? WidgetWeatherActivity.toCelsius(info.temperature) : info.temperature)
                        + (celsius ? "°C" : "°F");
            }
            temperatureTv.setText(temperature);
        }
        if (cityTv != null) {
            cityTv.setText(info == null ? "" : info.city);
        }
        if (weatherIconView != null) {
            weatherIconView.setImageResource(info == null ? R.drawable.weather_none_available : info.getIconRes());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TimeChangeReceiver.register(getContext(), this);
        WidgetWeatherActivity.getWeatherPrefs(getContext()).registerOnSharedPreferenceChangeListener(weatherListener);
        updateTime();
        onUpdated(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        TimeChangeReceiver.unregister(this);
        WidgetWeatherActivity.getWeatherPrefs(getContext()).unregisterOnSharedPreferenceChangeListener(weatherListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void onTimeChange() {
        updateTime();
    }

    @Override
    public void onDateChange() {
        updateTime();
    }

    @Override
    public void removeSecondUpdate() {
    }

    @Override
    public void onTimeTick() {
        updateTime();
    }

    public boolean isSupportChangeTextColor() {
        return true;
    }

    public void updateTextColor(int color) {
        if (!isSupportChangeTextColor()) {
            return;
        }
        for (TextView text : new TextView[]{timeTv, dateTv, temperatureTv, cityTv}) {
            if (text != null) {
                text.setTextColor(color);
            }
        }
        if (weatherIconView != null) {
            weatherIconView.setColorFilter(color);
        }
    }

    public void setWeatherColorModeIsAuto(boolean auto) {
        autoColor = auto;
    }

    // The colour theme of the control center's broadcast ("Auto", "Dark", "Light").

    public static void setAutoColor(LiuDigtalClock clock, boolean auto) {
        clock.autoColor = auto;
    }

    public static void setDarkColor(LiuDigtalClock clock, boolean dark) {
        clock.darkColor = dark;
    }

    public static void setLightColor(LiuDigtalClock clock, boolean light) {
        clock.lightColor = light;
    }

    /** Picks the text colour again: black or white when set so, else in auto mode by the wallpaper. */
    public void onWallpaperChange() {
        if (darkColor) {
            updateTextColor(Color.BLACK);
        } else if (lightColor) {
            updateTextColor(Color.WHITE);
        } else if (autoColor && Build.VERSION.SDK_INT >= 27) {
            WallpaperColors colors = WallpaperManager.getInstance(getContext()).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
            boolean lightWallpaper = colors != null && Build.VERSION.SDK_INT >= 31
                    && (colors.getColorHints() & WallpaperColors.HINT_SUPPORTS_DARK_TEXT) != 0;
            updateTextColor(lightWallpaper ? Color.BLACK : Color.WHITE);
        }
    }
}
