/*
 * Launcher home-screen weather card showing the city, the condition, the high/low pair, an
 * optional extra line and six hourly slots. init fixes the call order: resetLayoutResId picks the
 * layout, initViews inflates it and caches the views, and onUpdated loads stored weather and
 * either starts the async job or binds the signed-out state. bindWeather fills the hourly slots
 * from real hourly forecasts. Without them it uses a per-hour estimate kept in temperatureCache,
 * which is reset whenever the unit or the city changes. onMeasure shrinks each text block until it
 * fits a share of the cell height.
 */
package app.weather.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.TypedClickListener;
import com.ironsource.yx;
import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.widget.OSBasicWidget;
import com.weather.widget.ClockBindingProvider;
import com.weather.widget.HourlyForecast;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

public class WeatherWidget extends OSBasicWidget implements ClockBindingProvider {
    /**
     * Read by initViews when inflating; subclasses replace it in resetLayoutResId, which init
     * calls before initViews.
     */
    public int layoutResId = R.layout.weather_widget;

    /**
     * The unit in effect for the last bind; bindWeather clears temperatureCache whenever this
     * flips, because the cached values were computed in the old unit.
     */
    public boolean celsiusMode;

    /**
     * Six HourlyForecastItem slots in display order, built by initViews; bindWeather and onMeasure
     * both walk this list.
     */
    public ArrayList hourlySlots;
    public TextView temperatureText;
    public TextView conditionText;
    public ImageView mainIconView;
    public TextView highLowText;
    public TextView extraText;
    public ViewGroup contentContainer;
    public ImageView sideIcon;
    /**
     * Maps an hour of day (0 to 23) to an estimated temperature. Only the estimate branch of
     * bindWeather fills it, and the values hold for a single city and unit.
     */
    public HashMap temperatureCache;

    public WeatherWidget(Context context) {
        super(context, null);
    }

    public static Launcher getLauncher(WeatherWidget widget) {
        return widget.mLauncher;
    }

    public void initViews() {
        hourlySlots = new ArrayList();
        temperatureCache = new HashMap();
        // Inflates the chosen layout straight into mWidgetContainer, so every findViewById call
        // below searches that inflated tree.
        LayoutInflater.from(mLauncher).inflate(layoutResId, mWidgetContainer, true);
        mWidgetContainer.startColor = -13727553;
        mWidgetContainer.endColor = -10245942;
        temperatureText = (TextView) findViewById(R.id.weatherTemperature);
        conditionText = (TextView) findViewById(R.id.weatherCondition);
        highLowText = (TextView) findViewById(R.id.weatherHighLow);
        extraText = (TextView) findViewById(R.id.weatherExtra);
        mainIconView = (ImageView) findViewById(R.id.weatherMainIcon);
        contentContainer = (ViewGroup) findViewById(R.id.weatherTopContainer);
        sideIcon = (ImageView) findViewById(R.id.weatherImage);
        mWidgetContainer.setOnClickListener(new TypedClickListener(this, 16));

        // Each slot is looked up by three fixed ids. A seventh slot would need new ids and one
        // more block here, and bindWeather and onMeasure would pick it up from the list.
        TextView slot1Time = (TextView) findViewById(R.id.weatherHourly1Time);
        TextView slot1Temp = (TextView) findViewById(R.id.weatherHourly1Temp);
        ImageView slot1Icon = (ImageView) findViewById(R.id.weatherHourly1Icon);
        hourlySlots.add(new HourlyForecastItem(slot1Time, slot1Icon, slot1Temp));

        TextView slot2Time = (TextView) findViewById(R.id.weatherHourly2Time);
        TextView slot2Temp = (TextView) findViewById(R.id.weatherHourly2Temp);
        ImageView slot2Icon = (ImageView) findViewById(R.id.weatherHourly2Icon);
        hourlySlots.add(new HourlyForecastItem(slot2Time, slot2Icon, slot2Temp));

        TextView slot3Time = (TextView) findViewById(R.id.weatherHourly3Time);
        TextView slot3Temp = (TextView) findViewById(R.id.weatherHourly3Temp);
        ImageView slot3Icon = (ImageView) findViewById(R.id.weatherHourly3Icon);
        hourlySlots.add(new HourlyForecastItem(slot3Time, slot3Icon, slot3Temp));

        TextView slot4Time = (TextView) findViewById(R.id.weatherHourly4Time);
        TextView slot4Temp = (TextView) findViewById(R.id.weatherHourly4Temp);
        ImageView slot4Icon = (ImageView) findViewById(R.id.weatherHourly4Icon);
        hourlySlots.add(new HourlyForecastItem(slot4Time, slot4Icon, slot4Temp));

        TextView slot5Time = (TextView) findViewById(R.id.weatherHourly5Time);
        TextView slot5Temp = (TextView) findViewById(R.id.weatherHourly5Temp);
        ImageView slot5Icon = (ImageView) findViewById(R.id.weatherHourly5Icon);
        hourlySlots.add(new HourlyForecastItem(slot5Time, slot5Icon, slot5Temp));

        TextView slot6Time = (TextView) findViewById(R.id.weatherHourly6Time);
        TextView slot6Temp = (TextView) findViewById(R.id.weatherHourly6Temp);
        ImageView slot6Icon = (ImageView) findViewById(R.id.weatherHourly6Icon);
        hourlySlots.add(new HourlyForecastItem(slot6Time, slot6Icon, slot6Temp));
    }

    public void resetLayoutResId() {
        layoutResId = R.layout.weather_widget;
    }

    public void bindWeather(WeatherData weatherData, WeatherInfo weatherInfo) {
        String label;
        int start = 0;
        // Labels start at the next clock hour and wrap at midnight: at 23:40 this yields 0, so the
        // slots read 0:00, 1:00 and so on.
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24;

        if (weatherInfo != null) {
            mainIconView.setVisibility(View.VISIBLE);
            findViewById(R.id.weatherHighLowIcon).setVisibility(View.VISIBLE);
            View weatherArrow = findViewById(R.id.weatherArrow);
            if (weatherArrow != null) weatherArrow.setVisibility(View.VISIBLE);

            // Any unit value other than "C" selects Fahrenheit, including the default "F" used
            // when the key is absent.
            SharedPreferences settings = getContext().getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
            String unit = settings.getString("unit", "F");
            String tempUnit;

            if (unit.equals("C")) {
                if (!celsiusMode) {
                    temperatureCache.clear();
                    celsiusMode = true;
                }
                tempUnit = "°C";
            } else {
                if (celsiusMode) {
                    temperatureCache.clear();
                    celsiusMode = false;
                }
                tempUnit = "°F";
            }

            String city = weatherInfo.city;
            // The city is compared with the text currently shown in temperatureText, which is
            // where it is written next; a new city invalidates the cached estimates.
            if (!TextUtils.equals(city, temperatureText.getText())) {
                temperatureCache.clear();
            }
            temperatureText.setText(city);

            try {
                // Any exception from getIconRes falls back to the wunderground_na drawable instead
                // of aborting the bind.
                mainIconView.setImageResource(weatherInfo.getIconRes());
            } catch (Exception e) {
                mainIconView.setImageResource(R.drawable.wunderground_na);
            }

            conditionText.setText(weatherInfo.condition);
            label = weatherInfo.highTemp + "/" + weatherInfo.lowTemp;
            highLowText.setText(label);

            if (extraText != null) {
                extraText.setText(weatherInfo.description);
            }

            // Both bounds default to 0, and the unit suffix is stripped before parsing, so "72°F"
            // parses to 72. If parsing the high fails after the low succeeds, only the low keeps
            // its parsed value.
            int lowTemp = 0;
            int highTemp = 0;
            try {
                lowTemp = Integer.parseInt(weatherInfo.lowTemp.replace("°C", "").replace("°F", "").trim());
                highTemp = Integer.parseInt(weatherInfo.highTemp.replace("°C", "").replace("°F", "").trim());
            } catch (Exception ignored) {
            }

            // Seconds since the epoch, so HourlyForecast.time is compared as epoch seconds.
            long now = System.currentTimeMillis() / 1000;
            if (weatherData != null) {
                // Finds the first forecast later than now and fills the slots from there; if none
                // lies in the future, the loop ends and the slots keep their old content.
                for (ArrayList hourly = weatherData.hourlyForecasts; start < hourly.size(); ++start) {
                    if (now < ((HourlyForecast) hourly.get(start)).time) {
                        for (int i = 0; i < hourlySlots.size(); i++) {
                            int index = start + i;

                            if (index >= hourly.size()) {
                                // When fewer forecasts remain than there are slots, the bind ends
                                // here and the later slots keep whatever they showed before.
                                return;
                            }

                            HourlyForecast stfHourlyForecast = (HourlyForecast) hourly.get(index);
                            HourlyForecastItem item = (HourlyForecastItem) hourlySlots.get(i);

                            String temp = stfHourlyForecast.temp;

                            // Raw hourly temperatures go through toCelsius in celsius mode and are
                            // shown unchanged otherwise.
                            if (celsiusMode) {
                                temp = WidgetWeatherActivity.toCelsius(temp);
                            }

                            item.tempText.setText(temp + tempUnit);
                            int iconResource = stfHourlyForecast.getIconRes();
                            // A -1 icon from the hourly forecast is replaced by the current
                            // condition icon.
                            if (iconResource == -1) {
                                iconResource = weatherInfo.getIconRes();
                            }
                            item.iconView.setImageResource(iconResource);

                            // Labels come from the local hour counter, not from the forecast time,
                            // so they match only when the forecast entries are consecutive hours.
                            label = hour + ":00";
                            item.timeText.setText(label);

                            hour++;
                            if (hour == 24) {
                                hour = 0;
                            }
                        }

                        return;
                    }
                }

            } else {
                // Without hourly data, estimate each hour between the day's low and high temperature.
                for (Iterator iterator = hourlySlots.iterator(); iterator.hasNext(); ) {
                    HourlyForecastItem item = (HourlyForecastItem) iterator.next();
                    hour %= 24;
                    // The estimates for all hours are rebuilt only on a cache miss; a hit reuses
                    // the stored value.
                    Integer tempVal = (Integer) temperatureCache.get(hour);

                    if (tempVal == null) {
                        int interval = highTemp - lowTemp;
                        // Hours 14 and 15 are pinned to the high, and hours 0, 1 and 23 to the
                        // low. Each group is written only when the current hour belongs to it, so
                        // a later miss on another pinned hour rebuilds the whole table.
                        if (hour == 14 || hour == 15) {
                            temperatureCache.put(14, highTemp);
                            temperatureCache.put(15, highTemp);
                        }
                        if (hour == 0 || hour == 1 || hour == 23) {
                            temperatureCache.put(0, lowTemp);
                            temperatureCache.put(1, lowTemp);
                            temperatureCache.put(23, lowTemp);
                        }
                        // Morning climbs from the low in thirteenths of the range, and evening
                        // falls from the high in sevenths. With low 50 and high 76, step2 is 2 and
                        // step3 is about 3.71. That gives hour 2 = 52, hour 8 = 66, hour 13 = 76,
                        // hour 16 = 72, hour 19 = 62 and hour 22 = 50.
                        float step = 13.0f;
                        float step2 = interval / step;
                        float step3 = interval / 7.0f;
                        float val = lowTemp;
                        temperatureCache.put(2, (int) Math.ceil(1 * step2 + val));
                        temperatureCache.put(3, (int) Math.ceil(2 * step2 + val));
                        temperatureCache.put(4, (int) Math.ceil(3 * step2 + val));
                        temperatureCache.put(5, (int) Math.ceil(4 * step2 + val));
                        temperatureCache.put(6, (int) Math.ceil(5 * step2 + val));
                        temperatureCache.put(7, (int) Math.ceil(6 * step2 + val));
                        temperatureCache.put(8, (int) Math.ceil(8 * step2 + val));
                        temperatureCache.put(9, (int) Math.ceil(9 * step2 + val));
                        temperatureCache.put(10, (int) Math.floor(10 * step2 + val));
                        temperatureCache.put(11, (int) Math.floor(11 * step2 + val));
                        temperatureCache.put(12, (int) Math.floor(12 * step2 + val));
                        // Clamped so that rounding never pushes hour 13 above the high.
                        temperatureCache.put(13, (int) Math.min(highTemp, Math.floor(13 * step2 + val)));

                        float valTomorrow = highTemp;
                        temperatureCache.put(16, (int) Math.floor(valTomorrow - 1 * step3));
                        temperatureCache.put(17, (int) Math.floor(valTomorrow - 2 * step3));
                        temperatureCache.put(18, (int) Math.floor(valTomorrow - 3 * step3));
                        temperatureCache.put(19, (int) Math.ceil(valTomorrow - 4 * step3));
                        temperatureCache.put(20, (int) Math.ceil(valTomorrow - 5 * step3));
                        temperatureCache.put(21, (int) Math.ceil(valTomorrow - 6 * step3));
                        // Clamped so that hour 22 never drops below the low.
                        temperatureCache.put(22, (int) Math.max(lowTemp, Math.ceil(valTomorrow - 7 * step3)));

                        tempVal = (Integer) temperatureCache.get(hour);
                    }

                    // Estimated values come from the parsed high and low strings without
                    // conversion, so they stay in whatever unit those strings hold; only the
                    // suffix follows the setting.
                    item.tempText.setText(tempVal + tempUnit);
                    // Every estimated slot shows the current condition icon.
                    item.iconView.setImageResource(weatherInfo.getIconRes());
                    label = hour + ":00";
                    item.timeText.setText(label);
                    hour++;
                    if (hour == 24) {
                        hour = 0;
                    }
                }
            }
        } else {
            // No stored weather: show the sign-in prompt, blank every text and slot, and hide the
            // main icon; the next bind with data makes the icon visible again.
            temperatureText.setText(getResources().getString(R.string.string_need_login));
            conditionText.setText("");
            highLowText.setText("");
            if (extraText != null) {
                extraText.setText("");
            }

            for (Iterator iterator = hourlySlots.iterator(); iterator.hasNext(); ) {
                HourlyForecastItem weatherHourlyItem = (HourlyForecastItem) iterator.next();
                weatherHourlyItem.tempText.setText("");
                weatherHourlyItem.iconView.setImageDrawable(null);
                weatherHourlyItem.timeText.setText("");
            }
            mainIconView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.widget_weather);
    }

    @Override
    public final void init() {
        // Order matters: the layout id must be set before initViews inflates it, and onUpdated may
        // bind, which needs the views to exist.
        super.init();
        resetLayoutResId();
        initViews();
        onUpdated(null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widgetSize;
        int desiredCellSize;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The container's layout height is the total height that the cell-size estimate below
        // divides.
        ViewGroup.LayoutParams containerParams = this.mWidgetContainer.getLayoutParams();
        int containerHeight = containerParams.height;
        ViewGroup.LayoutParams parentParams = getLayoutParams();
        View currentView = this;
        int depth = 0;
        // Walks up at most six ancestors looking for CellLayout.LayoutParams, and stops early if
        // it reaches the root.
        do {
            if (depth < 6 && !(parentParams instanceof CellLayout.LayoutParams)) {
                currentView = (ViewGroup) currentView.getParent();
                if (currentView != null) {
                    parentParams = currentView.getLayoutParams();
                    depth++;
                } else {
                    break;
                }
            } else {
                break;
            }
        } while (true);
        // desiredCellSize is twice the height of one cell row: a 400px container spanning 2 rows
        // gives 200px per row and 400 desired. If neither the spans nor a CellLayout ancestor is
        // known, the full container height is used.
        if (this.mCellHSpan <= 0 || this.mCellVSpan <= 0) {
            if (parentParams instanceof CellLayout.LayoutParams) {
                CellLayout.LayoutParams layoutParams = (CellLayout.LayoutParams) parentParams;
                widgetSize = containerParams.height / layoutParams.cellVSpan;
                desiredCellSize = widgetSize * 2;
            } else {
                desiredCellSize = containerHeight;
            }
        } else {
            widgetSize = containerHeight / this.mCellVSpan;
            desiredCellSize = widgetSize * 2;
        }

        // Starts at 14sp, then drops by 2px at a time until the measured height is at most 12% of
        // desiredCellSize or the size reaches 2px; with 400 desired the limit is 48px. measure(0,
        // 0) measures with an unspecified spec.
        this.temperatureText.setTextSize(14);
        int temperatureHeight;
        while (true) {
            this.temperatureText.measure(0, 0);
            temperatureHeight = this.temperatureText.getMeasuredHeight();
            if ((double) desiredCellSize * 0.12d >= (double) temperatureHeight || this.temperatureText.getTextSize() <= 2) {
                break;
            }
            this.temperatureText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.temperatureText.getTextSize() - 2.0f));
        }
        // The side icon is forced to a square as tall as the
        // temperature text.
        int exactHeightSpec = View.MeasureSpec.makeMeasureSpec(temperatureHeight, View.MeasureSpec.EXACTLY);
        ((View) this.sideIcon.getParent()).measure(0, exactHeightSpec);
        this.sideIcon.measure(View.MeasureSpec.makeMeasureSpec(temperatureHeight, View.MeasureSpec.EXACTLY), exactHeightSpec);

        // Same fitting, starting at 43sp with a 28.8% limit, which is about 115px for 400 desired.
        this.conditionText.setTextSize(43);
        int conditionHeight;
        while (true) {
            this.conditionText.measure(0, 0);
            conditionHeight = this.conditionText.getMeasuredHeight();
            if ((double) desiredCellSize * 0.288d >= (double) conditionHeight || this.conditionText.getTextSize() <= 2) {
                break;
            }
            this.conditionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.conditionText.getTextSize() - 2.0f));
        }

        // Read from the measurement done by super.onMeasure; the main icon itself is not resized.
        int iconHeight = this.mainIconView.getMeasuredHeight();

        // Same fitting, starting at 13sp with an 11.5% limit.
        this.highLowText.setTextSize(13);
        int highLowHeight;
        while (true) {
            this.highLowText.measure(0, 0);
            highLowHeight = this.highLowText.getMeasuredHeight();
            if ((double) desiredCellSize * 0.115d >= (double) highLowHeight || this.highLowText.getTextSize() <= 2) {
                break;
            }
            this.highLowText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.highLowText.getTextSize() - 2.0f));
        }

        int extraHeight = 0;
        if (this.extraText != null) {
            // The extra line copies the fitted high/low size instead of being fitted on its own.
            this.extraText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.highLowText.getTextSize());
            this.extraText.measure(0, 0);
            extraHeight = this.extraText.getMeasuredHeight();
        }

        // Only the first slot's time text is fitted, against an 11% limit. textSize stays -1 when
        // no shrinking was needed, and then the other slots keep their current sizes. Otherwise
        // every slot's time and temperature text gets the fitted size and height.
        if (this.hourlySlots.size() > 0) {
            HourlyForecastItem item = (HourlyForecastItem) this.hourlySlots.get(0);
            item.timeText.setTextSize(12);
            item.timeText.measure(0, 0);
            int itemHeight = item.timeText.getMeasuredHeight();
            float textSize = -1.0f;
            while ((double) desiredCellSize * 0.11d < (double) itemHeight && item.timeText.getTextSize() > 2) {
                item.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (item.timeText.getTextSize() - 2.0f));
                item.timeText.measure(0, 0);
                itemHeight = item.timeText.getMeasuredHeight();
                textSize = item.timeText.getTextSize();
            }
            if (textSize > 0.0f) {
                Iterator iterator = this.hourlySlots.iterator();
                while (iterator.hasNext()) {
                    HourlyForecastItem item2 = (HourlyForecastItem) iterator.next();
                    item2.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    item2.tempText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY);
                    item2.timeText.measure(0, heightSpec);
                    item2.tempText.measure(0, View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
                    ((ViewGroup) item2.timeText.getParent()).measure(0, 0);
                }
            }
        }

        if (this.contentContainer != null) {
            int paddingTop = this.contentContainer.getPaddingTop();
            int paddingBottom = this.contentContainer.getPaddingBottom();
            // The space left after all measured blocks. If it cannot hold the current vertical
            // padding, it is split evenly: 30px left against 20+20 padding gives 15 top and 15
            // bottom. The current padding is read on each pass, so the combined vertical padding
            // only ever shrinks.
            int remaining = desiredCellSize - temperatureHeight - conditionHeight - iconHeight - highLowHeight - extraHeight;
            if (remaining < paddingBottom + paddingTop) {
                ViewGroup viewGroup = this.contentContainer;
                int paddingLeft = viewGroup.getPaddingLeft();
                int halfPadding = remaining / 2;
                viewGroup.setPadding(paddingLeft, halfPadding, this.contentContainer.getPaddingRight(), halfPadding);
            }
        }
    }

    @Override
    public final void onUpdated(WeatherInfo weatherInfo) {
        // The weatherInfo argument is not read; the stored weather from getWeatherPrefs is loaded
        // instead.
        WeatherInfo info = WidgetWeatherActivity.loadWeatherInfo(WidgetWeatherActivity.getWeatherPrefs(getContext()), null);
        if (info != null) {
            // With stored weather, the work goes through AppUtils.runAsync; without it, the
            // signed-out state is bound directly on the calling thread.
            AppUtils.runAsync(new yx(15, this, info), null);
        } else {
            bindWeather(null, null);
        }
    }
}
