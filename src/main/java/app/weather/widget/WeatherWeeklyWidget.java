/*
 * Weekly variant of WeatherWidget that swaps in the weekly layout and adds five daily forecast
 * rows under the inherited current-weather and hourly views. resetLayoutResId supplies the layout
 * that super.initViews inflates, and initViews then collects the five rows in order. bindWeather
 * first runs the inherited binding and then fills the rows from the last non-null WeatherData. The
 * constructor requests an update as soon as construction finishes.
 */
package app.weather.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.creative.launcher.R;
import com.weather.widget.DailyForecast;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;

public final class WeatherWeeklyWidget extends WeatherWidget {

    /**
     * Five DailyForecastItem rows in display order, with index 0 for day 1; it is null until
     * initViews runs, and bindWeather returns early while it is null.
     */
    public ArrayList dailyItems;
    /**
     * The last non-null WeatherData passed to bindWeather, kept so that a later call with null
     * still fills the rows from it.
     */
    public WeatherData weatherData;

    public WeatherWeeklyWidget(Context context) {
        super(context);
        this.onUpdated(null);
    }

    @Override
    public final void initViews() {
        // Must run first: it inflates the layout chosen by resetLayoutResId into the container,
        // and only then can the weatherDaily ids be found here.
        super.initViews();
        dailyItems = new ArrayList();
        TextView dayText1 = (TextView) this.findViewById(R.id.weatherDailyDay1);
        TextView highText1 = (TextView) this.findViewById(R.id.weatherDailyHigh1);
        TextView lowText1 = (TextView) this.findViewById(R.id.weatherDailyLow1);
        ImageView iconView1 = (ImageView) this.findViewById(R.id.weatherDailyIcon1);
        DailyForecastItem item1 = new DailyForecastItem(dayText1, highText1, lowText1, iconView1);

        this.dailyItems.add(item1);
        TextView dayText2 = (TextView) this.findViewById(R.id.weatherDailyDay2);
        TextView highText2 = (TextView) this.findViewById(R.id.weatherDailyHigh2);
        TextView lowText2 = (TextView) this.findViewById(R.id.weatherDailyLow2);
        ImageView iconView2 = (ImageView) this.findViewById(R.id.weatherDailyIcon2);
        DailyForecastItem item2 = new DailyForecastItem(dayText2, highText2, lowText2, iconView2);

        this.dailyItems.add(item2);
        TextView dayText3 = (TextView) this.findViewById(R.id.weatherDailyDay3);
        TextView highText3 = (TextView) this.findViewById(R.id.weatherDailyHigh3);
        TextView lowText3 = (TextView) this.findViewById(R.id.weatherDailyLow3);
        ImageView iconView3 = (ImageView) this.findViewById(R.id.weatherDailyIcon3);
        DailyForecastItem item3 = new DailyForecastItem(dayText3, highText3, lowText3, iconView3);

        this.dailyItems.add(item3);
        TextView dayText4 = (TextView) this.findViewById(R.id.weatherDailyDay4);
        TextView highText4 = (TextView) this.findViewById(R.id.weatherDailyHigh4);
        TextView lowText4 = (TextView) this.findViewById(R.id.weatherDailyLow4);
        ImageView iconView4 = (ImageView) this.findViewById(R.id.weatherDailyIcon4);
        DailyForecastItem item4 = new DailyForecastItem(dayText4, highText4, lowText4, iconView4);

        this.dailyItems.add(item4);
        TextView dayText5 = (TextView) this.findViewById(R.id.weatherDailyDay5);
        TextView highText5 = (TextView) this.findViewById(R.id.weatherDailyHigh5);
        TextView lowText5 = (TextView) this.findViewById(R.id.weatherDailyLow5);
        ImageView iconView5 = (ImageView) this.findViewById(R.id.weatherDailyIcon5);
        DailyForecastItem item5 = new DailyForecastItem(dayText5, highText5, lowText5, iconView5);

        this.dailyItems.add(item5);
    }

    @Override
    public final void resetLayoutResId() {
        this.layoutResId = R.layout.weather_weekly_widget;
    }

    @Override
    public final void bindWeather(WeatherData weatherData, WeatherInfo weatherInfo) {
        super.bindWeather(weatherData, weatherInfo);
        try {
            // A null argument keeps the stored data. If nothing was ever stored, the field read
            // below throws, the catch logs it, and the rows stay unchanged.
            if (weatherData != null) {
                this.weatherData = weatherData;
            }
            if (this.dailyItems == null) {
                return;
            }
            ArrayList forecasts = this.weatherData.dailyForecasts;
            // Rows are filled only when at least five daily forecasts exist; with fewer, every row
            // keeps its previous content.
            if (forecasts == null || forecasts.size() < 5) {
                return;
            }
            int[] icons = WeatherData.getIconResources();
            int idx = 0;
            // Stops at whichever list is shorter, so with five rows and seven forecasts only
            // forecasts 0 to 4 are shown.
            while (true) {
                if (idx >= forecasts.size()) {
                    break;
                }
                if (idx >= this.dailyItems.size()) break;

                DailyForecastItem item = (DailyForecastItem) this.dailyItems.get(idx);
                DailyForecast dailyForecast = (DailyForecast) forecasts.get(idx);

                item.dayText.setText(dailyForecast.weekday);
                TextView tvMin = item.lowText;
                TextView tvMax = item.highText;

                // In celsius mode the forecast max and min go through toCelsius; otherwise they
                // are shown as stored with a Fahrenheit suffix. 0x00B0 is the Unicode degree sign.
                if (this.celsiusMode) {
                    String cMax = WidgetWeatherActivity.toCelsius(dailyForecast.max);
                    tvMax.setText(cMax + (char) 0x00B0 + "C");
                    String cMin = WidgetWeatherActivity.toCelsius(dailyForecast.min);
                    tvMin.setText(cMin + (char) 0x00B0 + "C");
                } else {
                    tvMax.setText(dailyForecast.max + (char) 0x00B0 + "F");
                    tvMin.setText(dailyForecast.min + (char) 0x00B0 + "F");
                }

                // iconName must be a decimal index into the icon table. A non-numeric name throws
                // NumberFormatException, and the catch then skips the remaining rows. An
                // out-of-range number only leaves that row's icon as it was.
                int code = Integer.parseInt(dailyForecast.iconName);
                if (code >= 0) {
                    if (code < icons.length) {
                        item.iconView.setImageResource(icons[code]);
                    }
                }

                ++idx;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String getTitle() {
        return this.getResources().getString(R.string.widget_weather);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizing comes from WeatherWidget.onMeasure, which fits the shared text views to the cell
        // height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.mWidgetContainer.getLayoutParams();
    }
}
