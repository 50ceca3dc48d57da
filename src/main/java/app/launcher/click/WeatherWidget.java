/*
 * Shows current weather and a six-day forecast from a weather JSON and a location cached in shared
 * preferences. The constructor parses the cache and builds the views. refreshDisplay, run on
 * attach and after reloads, pushes the parsed WeatherData into the header through applyWeatherData
 * and updateCurrentViews, and into ForecastAdapter through updateForecast. A change of
 * preference_unit starts a WeatherRequestTask of type 102, whose result returns through
 * asyncRequestSuccess to be parsed, saved and shown. A tap opens WidgetWeatherActivity with this
 * widget registered as its update listener, and onUpdated reloads the cache.
 */
package app.launcher.click;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util6.AppUtils;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.slidingmenu.lib.BlurConstraintLayoutWidget;
import com.weather.widget.AsyncRequestCallback;
import com.weather.widget.DailyForecast;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherInfo;
import com.weather.widget.ClockBindingProvider;
import com.weather.widget.WeatherRequestTask;
import com.weather.widget.WidgetWeatherActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class WeatherWidget extends BlurConstraintLayoutWidget implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, ClockBindingProvider, AsyncRequestCallback {

    public final Context context;
    public final View headerView;
    public final TextView titleText;
    public final TextView highLowText;
    public final TextView summaryText;
    public final TextView currentTempText;
    public final TextView dateText;
    public final TextView subText;
    public final AppCompatImageView expandArrow;
    public final ImageView weatherIcon;
    public final LinearLayout forecastContainer;
    public final ForecastAdapter forecastAdapter;
    public final ConstraintLayout rootLayout;
    /**
     * dataLoaded and hasHistory become true the first time non-null data is applied; hasHistory is
     * sent as the have_history extra.
     */
    public boolean dataLoaded = false;
    public boolean hasHistory = false;
    /**
     * When true, stored temperatures pass through toCelsius before display, so cached values are
     * treated as Fahrenheit.
     */
    public boolean useCelsius = true;
    public boolean expanded;
    /**
     * Auto refresh interval in milliseconds: hours from preference_auto_refresh times 3,600,000.
     */
    public int refreshIntervalMs;
    public WeatherInfo location;
    public WeatherData weatherData;
    /**
     * Epoch milliseconds of the last unit change, 0 until one happens.
     */
    public long lastUpdateTime;

    public SharedPreferences prefs;

    public WeatherRequestTask weatherTask;

    public WeatherWidget(Context ctx) {
        super(ctx, null);
        location = WidgetWeatherActivity.loadWeatherInfo(
                        WidgetWeatherActivity.getWeatherPrefs(ctx),
                        null
                );
        // A missing or unparsable cache leaves weatherData null, and applyWeatherData then shows
        // nothing until a fetch or onUpdated brings data.
        try {
            String weatherJsonText = WidgetWeatherActivity.readWeatherJson(ctx.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE));
            weatherData = AppUtils.parseWeatherInfoWithCity(weatherJsonText, location);
        } catch (Exception ignored) {
        }

        this.refreshIntervalMs = 1 * 60 * 60 * 1000;
        this.lastUpdateTime = 0L;
        this.context = ctx;
        // prefs is assigned only from a Launcher context, so the widget must be created with one;
        // otherwise the registration below dereferences null.
        if (ctx instanceof Launcher) {
            this.prefs = ((Launcher) ctx).getSharedPrefs();
        }
        this.prefs.registerOnSharedPreferenceChangeListener(this);
        dataLoaded = false;
        // The unit is read from widget_weather_preference, while the refresh interval and later
        // unit changes come from the launcher prefs.
        SharedPreferences sp = getContext().getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);

        // unit -> useCelsius
        String unit = sp.getString("unit", "F");
        // Only "C" selects Celsius; a missing key defaults to "F".
        this.useCelsius = TextUtils.equals("C", unit);
        // A stored "3", for example, gives 3 × 3,600,000 = 10,800,000 ms; a missing or non-numeric
        // value falls back to 1 hour.
        this.refreshIntervalMs = (1 * 60 * 60 * 1000) * readIntPref("preference_auto_refresh");

        // Inflate layout and bind views
        LayoutInflater.from(ctx).inflate(R.layout.widget_weather, this, true);

        headerView = findViewById(R.id.header_root);
        titleText = findViewById(R.id.collapsing_toolbar_title);
        highLowText = findViewById(R.id.high_low);
        summaryText = findViewById(R.id.summary);
        currentTempText = findViewById(R.id.now_layout);
        dateText = findViewById(R.id.date_layout);
        subText = findViewById(R.id.current_temp);
        expandArrow = findViewById(R.id.expand_arrow);
        weatherIcon = findViewById(R.id.now_layout_icon);
        forecastContainer = findViewById(R.id.week_forecast_container);

        // 6-column grid so all 6 items fit in one row
        RecyclerView forecastList = findViewById(R.id.week_forecast);
        rootLayout = findViewById(R.id.weather_layout);
        forecastList.setLayoutManager(new GridLayoutManager(ctx, 6));
        // The adapter receives the widget's current dark flag, which sets each cell's text colour
        // when the cell is created.
        forecastAdapter = new ForecastAdapter(ctx, darkMode);
        // The adapter keeps its own copy of the unit flag, so onSharedPreferenceChanged updates
        // both copies.
        this.forecastAdapter.useCelsius = this.useCelsius;
        forecastList.setAdapter(forecastAdapter);

        // Click interactions
        this.setOnClickListener(this);
        headerView.setOnClickListener(this);
        expandArrow.setOnClickListener(this);
        this.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangeListener());

        // Initial text colors and alphas
        final int baseColor = getTextColor();
        ((TextView) headerView.findViewById(R.id.collapsing_toolbar_welcome)).setTextColor(baseColor);
        titleText.setTextColor(baseColor);
        highLowText.setTextColor(baseColor);
        summaryText.setTextColor(baseColor);
        currentTempText.setTextColor(baseColor);
        dateText.setTextColor(baseColor);
        subText.setTextColor(baseColor);

        final Drawable arrowDrawable = getResources().getDrawable(R.drawable.ic_arrow_drop_down_black_24dp);
        expandArrow.setImageDrawable(arrowDrawable);
        expandArrow.setColorFilter(baseColor);
        // Drawable alpha runs from 0 to 255, so the float alpha is scaled: 0.5, for example, gives
        // 127.
        arrowDrawable.setAlpha((int) (255 * getLowAlpha()));

        // Secondary text uses the low alpha and the main figures the high one.
        subText.setAlpha(getLowAlpha());
        highLowText.setAlpha(getHighAlpha());
        currentTempText.setAlpha(getHighAlpha());
        dateText.setAlpha(getHighAlpha());
    }

    @Override
    public final void asyncRequestError(Exception e) {
    }

    @Override
    public final void asyncRequestSuccess(String str, int i) {
        // 102 is the request type set on the task in onSharedPreferenceChanged; responses of any
        // other type are ignored.
        if (i != 102) {
            return;
        }

        // Raw JSON is saved only after it parses, so a failed parse keeps the previous cache.
        try {
            WeatherData aiWeatherData = AppUtils.parseWeatherInfoWithCity(str, location);
            if (aiWeatherData != null) {
                WidgetWeatherActivity.saveWeatherResponse(
                        str,
                        WidgetWeatherActivity.getWeatherPrefs(getContext()).edit()
                );
                weatherData = aiWeatherData;
            }

            // Called even when parsing returned null, in which case applyWeatherData does nothing
            // and the old data stays on screen.
            applyWeatherData(aiWeatherData);
        } catch (Exception e) {
            // A parse exception lands here and skips both the save and the display update.
            e.printStackTrace();
        }

    }


    /**
     * Reads an int stored as a string in the launcher prefs, with default "1"; any failure, such
     * as a non-numeric string or a value stored under another type, yields 1.
     */
    public final int readIntPref(String key) {
        try {
            String value = prefs.getString(key, "1");

            return Integer.parseInt(value);
        } catch (Throwable ignored) {
            return 1;
        }
    }

    /**
     * Keeps the first six days: min goes to ItemDraft.url, max to label, the icon code parsed as
     * an int to rank, and the weekday to name, which is how ForecastAdapter reads them.
     */
    public final void updateForecast(List<DailyForecast> forecast) {
        if (forecast == null) {
            return;
        }
        ArrayList<ItemDraft> dailyList = new ArrayList<>();
        int limit = 6;
        for (int i = 0; i < limit && i < forecast.size(); i++) {
            DailyForecast dailyForecast = forecast.get(i);
            ItemDraft dayForecast = new ItemDraft();
            dayForecast.url = dailyForecast.min;
            dayForecast.label = dailyForecast.max;
            // A non-numeric icon code throws NumberFormatException before the adapter list is
            // replaced; applyWeatherData swallows it, so the grid keeps its previous days.
            dayForecast.rank = Integer.parseInt(dailyForecast.iconCode);
            dayForecast.name = dailyForecast.weekday;
            dailyList.add(dayForecast);
        }
        ForecastAdapter adapter = forecastAdapter;
        adapter.items = dailyList;
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills the header from weatherData and location, and returns at once when there is no data.
     */
    public final void updateCurrentViews() {
        if (this.weatherData == null) {
            return;
        }
        try {
            WeatherData.Condition mainConditon = this.weatherData.condition();
            // The temperature text comes first; if it is empty the main condition text is shown,
            // and if both are empty the view keeps its old text.
            boolean emptyTemp = TextUtils.isEmpty(mainConditon.temp);
            if (!emptyTemp) {
                this.currentTempText.setText(mainConditon.temp);
            } else if (!TextUtils.isEmpty(mainConditon.main)) {
                this.currentTempText.setText(mainConditon.main);
            }
            // The time is the stored last update time from the weather prefs, formatted with the
            // device's 12- or 24-hour setting.
            this.dateText.setText(getResources().getString(R.string.weather_last_update_time, android.text.format.DateFormat.getTimeFormat(this.context).format(new java.util.Date(WidgetWeatherActivity.getLastUpdateTime(WidgetWeatherActivity.getWeatherPrefs(this.context))))));

            int conditionIconId = this.location.getIconRes();
            // An icon id of zero falls back to the no-data drawable.
            this.weatherIcon.setImageResource(conditionIconId == 0 ? R.drawable.weather_none_available : conditionIconId);
            this.titleText.setText(this.location.name);
            this.summaryText.setText(this.weatherData.condition().description);

            // Without daily forecasts the high/low line is left unchanged.
            if (this.weatherData.dailyForecasts.size() <= 0) {
                return;
            }

            DailyForecast today = (DailyForecast) this.weatherData.dailyForecasts.get(0);
            if (this.useCelsius) {
                // Day 0 gives "max° / min°", for example "75° / 60°" in Fahrenheit, with each
                // value converted first when useCelsius is set.
                this.highLowText.setText((WidgetWeatherActivity.toCelsius(today.max) + "\u00b0 / ") + WidgetWeatherActivity.toCelsius(today.min) + "\u00b0");
            } else {
                this.highLowText.setText((today.max + "\u00b0 / ") + today.min + "\u00b0");
            }
        } catch (Throwable th) {
            // Any exception stops the update at the point where it occurred, and views set before
            // it keep their new values.
            th.printStackTrace();
        }
    }

    /**
     * For non-null data, switches the header to its loaded state and fills the current and
     * forecast views; null leaves everything as it is.
     */
    public final void applyWeatherData(WeatherData weatherData) {
        if (weatherData != null) {
            findViewById(R.id.header_live_bg).setVisibility(View.VISIBLE);
            headerView.setVisibility(View.GONE);
            try {
                hasHistory = true;
                dataLoaded = true;
                expandArrow.setVisibility(View.VISIBLE);
                // Reads the field rather than the parameter; every caller has set the field to
                // that same data by this point.
                summaryText.setText(this.weatherData.condition().description);
                updateCurrentViews();
                List<DailyForecast> weatherDailyForecast = weatherData.dailyForecasts;
                // An empty or missing list keeps the previous forecast grid.
                if (weatherDailyForecast != null && !weatherDailyForecast.isEmpty()) {
                    updateForecast(weatherDailyForecast);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public final void refreshDisplay() {
        this.rootLayout.setVisibility(View.VISIBLE);

        // Re-render the current views when data is loaded and still recent
        if (dataLoaded && System.currentTimeMillis() < refreshIntervalMs
                && System.currentTimeMillis() - lastUpdateTime < 6 * 60 * 60 * 1000) {
            updateCurrentViews();
        }
        // Runs whether or not the condition above holds, and applyWeatherData itself calls
        // updateCurrentViews when there is data.
        applyWeatherData(weatherData);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering again on every attach pairs with the unregister in onDetachedFromWindow.
        this.prefs.registerOnSharedPreferenceChangeListener(this);
        refreshDisplay();
    }

    @Override
    public final void onClick(View v) {
        android.support.v4.media.Outlines.ignore(v);
        int id = v.getId();

        if (id == R.id.expand_arrow) {
            // The arrow turns 90 degrees over 268 ms while the forecast container opens, and
            // returns to 0 as it closes.
            this.expanded = !this.expanded;
            if (this.expanded) {
                this.expandArrow.animate().rotation(90.0f).setDuration(268L).start();
                animateHeight(this.forecastContainer, true);
            } else {
                this.expandArrow.animate().rotation(0.0f).setDuration(268L).start();
                animateHeight(this.forecastContainer, false);
            }
        } else if (id == R.id.weather_widget_root || id == R.id.header_root) {
            // A tap on the whole card or on its header opens the weather screen, marked with
            // have_history once data has been shown.
            Intent intent = new Intent(this.context, WidgetWeatherActivity.class);
            if (this.hasHistory) {
                intent.putExtra("have_history", true);
            }
            // Registers this widget as the activity's update listener before the activity starts.
            WidgetWeatherActivity.setUpdateListener(this);
            intent.addFlags(268435456);
            this.context.startActivity(intent);
        }
    }

    /**
     * Unregisters the preference listener when the view is detached from the window.
     */
    @Override
    public final void onDetachedFromWindow() {
        this.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String s) {

        // A switch on a null String throws NullPointerException, so a null key returns first.
        if (s == null) return;
        switch (s) {
            case "current_temp":
            case "city":
                updateCurrentViews();
                break;
            case "preference_unit":
                // preference_unit is parsed as an integer: "1", a missing value or an unparsable
                // one selects Celsius, and any other number selects Fahrenheit.
                this.useCelsius =
                        readIntPref(s)
                                == 1;
                this.forecastAdapter.useCelsius = this.useCelsius;
                this.forecastAdapter.notifyDataSetChanged();
                // lastUpdateTime records when the unit change happened.
                this.lastUpdateTime = System.currentTimeMillis();
                // A new fetch starts only when the location has a key; any earlier task is
                // cancelled first, with true passed only if it isn't already cancelled.
                if (this.location != null && !TextUtils.isEmpty(this.location.locationKey)) {
                    String url = WidgetWeatherActivity.buildWeatherUrl(this.context, this.location);
                    if (this.weatherTask != null) {
                        WeatherRequestTask customEffect = this.weatherTask;
                        customEffect.cancel(!customEffect.isCancelled());
                    }
                    this.weatherTask = new WeatherRequestTask();
                    WeatherRequestTask weatherTask = this.weatherTask;
                    // The weak reference means the pending request doesn't by itself keep the
                    // widget reachable; the result returns through asyncRequestSuccess with type
                    // 102.
                    weatherTask.viewRef = new WeakReference<>(this);
                    weatherTask.requestType = 102;
                    weatherTask.execute(url);
                }
                break;
            case "preference_auto_refresh":
                // Hours to milliseconds: "2", for example, gives 7,200,000.
                this.refreshIntervalMs = readIntPref(s) * 3600000;
                break;
        }
    }

    @Override
    public final void onUpdated(WeatherInfo weatherInfo) {
        Context context = this.context;
        // The argument is replaced by the location stored in the weather prefs; if none is stored,
        // nothing changes.
        weatherInfo = WidgetWeatherActivity.loadWeatherInfo(WidgetWeatherActivity.getWeatherPrefs(context), null);
        if (weatherInfo != null) {
            this.location = weatherInfo;
            try {
                WeatherData weatherData = AppUtils.parseWeatherInfoWithCity(WidgetWeatherActivity.readWeatherJson(WidgetWeatherActivity.getWeatherPrefs(context)), this.location);
                if (weatherData != null) {
                    // Only a successful parse replaces the data and redraws.
                    this.weatherData = weatherData;
                    refreshDisplay();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void refresh(boolean darkMode) {
        super.refresh(darkMode);
        if (this.expandArrow != null) {
            this.expandArrow.setColorFilter(getTextColor());
        }
        // The new flag affects only cells created from now on; existing cells keep their text
        // colour, and the notifyDataSetChanged below rebinds their values.
        this.forecastAdapter.isDark = darkMode;
        final int baseColor = getTextColor();
        titleText.setTextColor(baseColor);
        ((TextView) headerView.findViewById(R.id.collapsing_toolbar_welcome)).setTextColor(baseColor);
        highLowText.setTextColor(baseColor);
        summaryText.setTextColor(baseColor);
        currentTempText.setTextColor(baseColor);
        dateText.setTextColor(baseColor);
        subText.setTextColor(baseColor);

        expandArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_black_24dp));

        expandArrow.setColorFilter(baseColor);
        forecastAdapter.notifyDataSetChanged();

    }
}
