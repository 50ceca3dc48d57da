/*
 * Renders a launcher weather widget with the city, current temperature, high/low, a description
 * and six hourly slots, each holding a temperature, an icon and a time label. init inflates the
 * layout, stores its natural height and builds the slot holders, then calls onUpdated. onUpdated
 * either passes saved weather to a background task or calls updateWeather with nulls to show the
 * no-data state. updateWeather fills the slots from forecasts when given, otherwise from hourly
 * estimates kept in hourlyTempCache. onMeasure shrinks each text until it fits its share of the
 * height.
 */
package app.launcher.click;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ironsource.yx;
import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.widget.OSBasicWidget;
import com.model.creative.widget.OSWidgetContainer;
import com.weather.widget.ClockBindingProvider;
import com.weather.widget.HourlyForecast;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;

import app.click.TypedClickListener;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

public final class WeatherWidget2 extends OSBasicWidget implements ClockBindingProvider {
    /**
     * Six LabelIconHolder entries built by init in slot order. updateWeather assigns consecutive
     * hours to consecutive entries, putting the temperature in label and the time in caption.
     */
    public ArrayList hourViews;
    public ViewGroup containerView;
    public ImageView iconView;
    public ImageView extraIconView;
    public TextView extraView;
    public ImageView noDataView;
    /**
     * Maps hour of day (0 to 23) to an estimated temperature in the current unit. It is cleared
     * whenever the unit or the shown city changes, so estimates from old data are not reused.
     */
    public HashMap hourlyTempCache;
    public TextView rangeView;
    public TextView descriptionView;
    public TextView currentTempView;
    /**
     * Natural height of the inflated layout, measured in init; onMeasure always reports this as
     * the widget's own height.
     */
    public int widgetHeight;
    /**
     * Unit of the cached estimates, compared with the stored unit preference on each update.
     */
    public boolean useCelsius;
    /**
     * init overwrites this before inflating, so layout_1 is the layout actually inflated.
     */
    public int layoutRes = R.layout.widget_weather_layout_2;

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.widget_name_weather);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int widgetWidth = View.MeasureSpec.getSize(widthSpec);
        // Width follows the parent's spec, while height is fixed to the height measured in init.
        setMeasuredDimension(widgetWidth, widgetHeight);

        OSWidgetContainer container = mWidgetContainer;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.height = widgetHeight;
        layoutParams.width = widgetWidth - getPaddingLeft() - getPaddingRight();
        layoutParams.gravity = 49;
        // 1073741824 is MeasureSpec.EXACTLY, forcing the container to exactly this size; gravity
        // 49 is Gravity.TOP | CENTER_HORIZONTAL.
        mWidgetContainer.measure(
            View.MeasureSpec.makeMeasureSpec(layoutParams.width, 1073741824),
            View.MeasureSpec.makeMeasureSpec(layoutParams.height, 1073741824));

        ViewGroup.LayoutParams containerParams = mWidgetContainer.getLayoutParams();
        ViewGroup.LayoutParams widgetParams = getLayoutParams();
        int widgetHeight;
        // This local shadows the field and becomes the reference height for the text ratios below.
        if (widgetParams instanceof CellLayout.LayoutParams) {
            // Height per grid cell times two, with the division done first: a 400 px container
            // spanning 4 cells gives 400 / 4 * 2 = 200.
            widgetHeight = containerParams.height / ((CellLayout.LayoutParams) widgetParams).cellVSpan * 2;
        } else {
            widgetHeight = containerParams.height;
        }

        // Shrink each text until it fits its share of the widget height
        int temperatureHeight;
        double widgetHeightD;
        // currentTempView shows the city name. setTextSize(int) sets the starting size in sp. Each
        // pass then measures the view unconstrained and cuts 2 px while it is taller than 12% of
        // the reference height and larger than 2 px. With a 200 px reference, the city text must
        // fit in 24 px.
        this.currentTempView.setTextSize(14);
        while (true) {
            this.currentTempView.measure(0, 0);
            temperatureHeight = this.currentTempView.getMeasuredHeight();
            // widgetHeightD is assigned only in this first loop, which always runs at least once;
            // the later loops reuse it.
            widgetHeightD = (double) widgetHeight;
            if (!(0.12D * widgetHeightD < (double) temperatureHeight) || this.currentTempView.getTextSize() <= 2) {
                break;
            }
            this.currentTempView.setTextSize(0, (float) ((int) (this.currentTempView.getTextSize() - 2.0F)));
        }

        ((View) this.extraIconView.getParent()).measure(0, View.MeasureSpec.makeMeasureSpec(temperatureHeight, 1073741824));
        // Together with the parent measure just before, this gives the extra icon's row the city
        // text's height and makes the icon a square of that size.
        this.extraIconView.measure(View.MeasureSpec.makeMeasureSpec(temperatureHeight, 1073741824), View.MeasureSpec.makeMeasureSpec(temperatureHeight, 1073741824));
        // descriptionView shows the current temperature; it starts at 43 sp and may take up to
        // 28.8% of the reference height.
        this.descriptionView.setTextSize(43);
        int descriptionHeight;
        while (true) {
            this.descriptionView.measure(0, 0);
            descriptionHeight = this.descriptionView.getMeasuredHeight();
            if (!(0.288D * widgetHeightD < (double) descriptionHeight) || this.descriptionView.getTextSize() <= 2) {
                break;
            }
            this.descriptionView.setTextSize(0, (float) ((int) (this.descriptionView.getTextSize() - 2.0F)));
        }

        // The main icon is not remeasured here; its last measured height feeds the padding sum
        // below.
        int iconHeight = this.iconView.getMeasuredHeight();
        // The high/low line gets 11.5% of the reference height. extraView then reuses its final
        // pixel size, so both lines match.
        this.rangeView.setTextSize(13);
        int rangeHeight;
        while (true) {
            this.rangeView.measure(0, 0);
            rangeHeight = this.rangeView.getMeasuredHeight();
            if (!(0.115D * widgetHeightD < (double) rangeHeight) || this.rangeView.getTextSize() <= 2) {
                break;
            }
            this.rangeView.setTextSize(0, (float) ((int) (this.rangeView.getTextSize() - 2.0F)));
        }

        this.extraView.setTextSize(0, this.rangeView.getTextSize());
        this.extraView.measure(0, 0);
        int extraHeight = this.extraView.getMeasuredHeight();
        float hourTextSize;
        // Only the first slot's time caption is fitted, starting at 12 sp against 11% of the
        // reference height. The resulting size is then copied to every slot.
        if (this.hourViews.size() > 0) {
            LabelIconHolder item = (LabelIconHolder) this.hourViews.get(0);
            item.caption.setTextSize(12);
            TextView firstTimeView = item.caption;
            firstTimeView.measure(0, 0);
            int hourLabelHeight = firstTimeView.getMeasuredHeight();

            // hourTextSize stays -1 when no shrinking is needed, and all slots then keep their
            // current sizes.
            for (hourTextSize = -1.0F; 0.11D * widgetHeightD < (double) hourLabelHeight && firstTimeView.getTextSize() > 2; ) {
                firstTimeView.setTextSize(0, (float) ((int) (firstTimeView.getTextSize() - 2.0F)));
                firstTimeView.measure(0, 0);
                hourLabelHeight = firstTimeView.getMeasuredHeight();
                hourTextSize = firstTimeView.getTextSize();
            }

            if (hourTextSize > 0.0F) {
                Iterator iterator = this.hourViews.iterator();

                while (iterator.hasNext()) {
                    LabelIconHolder holder = (LabelIconHolder) iterator.next();
                    holder.caption.setTextSize(0, hourTextSize);
                    TextView tempView = holder.label;
                    tempView.setTextSize(0, hourTextSize);
                    // Caption and temperature get exactly the fitted caption height. The slot's
                    // parent is then measured unconstrained to pick up the new sizes.
                    int hourSpecH = View.MeasureSpec.makeMeasureSpec(hourLabelHeight, 1073741824);
                    View hourIcon = holder.caption;
                    hourIcon.measure(0, hourSpecH);
                    tempView.measure(0, View.MeasureSpec.makeMeasureSpec(hourLabelHeight, 1073741824));
                    ((ViewGroup) hourIcon.getParent()).measure(0, 0);
                }
            }
        }

        if (this.containerView != null) {
            int paddingTop = this.containerView.getPaddingTop();
            int paddingBottom = this.containerView.getPaddingBottom();
            // Space left after the five measured blocks: with a reference of 200 and heights 24,
            // 57, 40, 23 and 20, this is 36.
            int paddingVertical = widgetHeight - temperatureHeight - descriptionHeight - iconHeight - rangeHeight - extraHeight;
            // Padding is only reduced. When the existing top plus bottom exceeds the leftover, the
            // leftover is split evenly, 18 px each in the example.
            if (paddingVertical < paddingTop + paddingBottom) {
                ViewGroup container2 = this.containerView;
                container2.setPadding(container2.getPaddingLeft(), paddingVertical / 2, container2.getPaddingRight(), paddingVertical / 2);
            }
        }
    }

    /**
     * The passed WeatherInfo is not used; the last saved info is read from the weather preferences
     * instead. With saved info the work goes to a background task, and without it the widget
     * switches to its no-data state.
     */
    @Override
    public final void onUpdated(final WeatherInfo weatherInfo) {
        final Context context = this.getContext();
        SharedPreferences prefs = WidgetWeatherActivity.getWeatherPrefs(context);
        WeatherInfo savedInfo = WidgetWeatherActivity.loadWeatherInfo(prefs, null);
        if (savedInfo != null) {
            AppUtils.runAsync(new yx(13, this, savedInfo), null);
        } else {
            this.updateWeather(null, null);
        }

    }

    public WeatherWidget2(Context context) {
        super(context, null);
    }

    /**
     * Static accessor for the launcher held by the base widget.
     */
    public static Launcher getOwnerLauncher(WeatherWidget2 weatherWidget) {
        return weatherWidget.mLauncher;
    }

    /**
     * Removes every capital C and F anywhere in the text, so "23°C" becomes "23°" and "°F" becomes
     * "°". Null or empty text is returned unchanged.
     */
    public static String stripUnit(String text) {
        if (!TextUtils.isEmpty((CharSequence) text)) {
            String withoutCelsius = text.replace("C", "");
            String withoutUnit = withoutCelsius.replace("F", "");
            return withoutUnit;
        } else {
            return text;
        }
    }

    /**
     * Order matters here. The layout must be inflated and measured before views are looked up, and
     * the slot holders must exist before onUpdated fills them.
     */
    @Override
    public final void init() {
        super.init();
        this.layoutRes = R.layout.widget_weather_layout_1;
        this.hourViews = new ArrayList();
        this.hourlyTempCache = new HashMap();
        LayoutInflater.from(this.mLauncher).inflate(this.layoutRes, (ViewGroup) this.mWidgetContainer, true);
        OSWidgetContainer container = this.mWidgetContainer;
        // Resets the container's requested size to -1, so the following unconstrained measure
        // yields the layout's natural height.
        container.widgetWidth = -1;
        container.widgetHeight = -1;
        container.measure(0, 0);
        widgetHeight = this.mWidgetContainer.getMeasuredHeight();
        this.currentTempView = (TextView) this.findViewById(R.id.widget_weather_temp);
        this.descriptionView = (TextView) this.findViewById(R.id.widget_weather_desc);
        this.rangeView = (TextView) this.findViewById(R.id.widget_weather_highlow_temp);
        this.extraView = (TextView) this.findViewById(R.id.widget_weather_extra);
        this.iconView = (ImageView) this.findViewById(R.id.widget_weather_icon);
        this.containerView = (ViewGroup) this.findViewById(R.id.widget_weather_root);
        this.extraIconView = (ImageView) this.findViewById(R.id.widget_weather_extra_icon);
        this.noDataView = (ImageView) this.findViewById(R.id.widget_weather_no_data);
        mWidgetContainer.setOnClickListener(new TypedClickListener(this, 6));
        // Slots are added in order 1 to 6, and their list position decides which hour each one
        // shows.
        TextView hourLabel = (TextView) this.findViewById(R.id.hour_temp1);
        TextView hourText = (TextView) this.findViewById(R.id.hour_time1);
        ImageView hourIcon = (ImageView) this.findViewById(R.id.hour_icon1);
        this.hourViews.add(new LabelIconHolder(hourLabel, hourIcon, hourText));
        hourLabel = (TextView) this.findViewById(R.id.hour_temp2);
        hourText = (TextView) this.findViewById(R.id.hour_time2);
        hourIcon = (ImageView) this.findViewById(R.id.hour_icon2);
        this.hourViews.add(new LabelIconHolder(hourLabel, hourIcon, hourText));
        hourLabel = (TextView) this.findViewById(R.id.hour_temp3);
        hourText = (TextView) this.findViewById(R.id.hour_time3);
        hourIcon = (ImageView) this.findViewById(R.id.hour_icon3);
        this.hourViews.add(new LabelIconHolder(hourLabel, hourIcon, hourText));
        hourLabel = (TextView) this.findViewById(R.id.hour_temp4);
        hourText = (TextView) this.findViewById(R.id.hour_time4);
        hourIcon = (ImageView) this.findViewById(R.id.hour_icon4);
        this.hourViews.add(new LabelIconHolder(hourLabel, hourIcon, hourText));
        hourLabel = (TextView) this.findViewById(R.id.hour_temp5);
        hourText = (TextView) this.findViewById(R.id.hour_time5);
        hourIcon = (ImageView) this.findViewById(R.id.hour_icon5);
        this.hourViews.add(new LabelIconHolder(hourLabel, hourIcon, hourText));
        hourLabel = (TextView) this.findViewById(R.id.hour_temp6);
        hourText = (TextView) this.findViewById(R.id.hour_time6);
        hourIcon = (ImageView) this.findViewById(R.id.hour_icon6);
        this.hourViews.add(new LabelIconHolder(hourLabel, hourIcon, hourText));
        // Fills the widget at once, from saved weather or the no-data state. The base class title
        // view is then hidden (8 is View.GONE).
        this.onUpdated((WeatherInfo) null);
        this.mWidgetTitleView.setVisibility(8);
    }

    /**
     * A null weatherInfo clears every text and icon and shows the no-data image. Otherwise the
     * method fills the current conditions, then fills the hourly slots from weatherData when
     * given, or from estimates when it is null.
     */
    public final void updateWeather(WeatherData weatherData, WeatherInfo weatherInfo) {
        Calendar calendar = Calendar.getInstance();
        // Field 11 is HOUR_OF_DAY (0 to 23); it advances by one per slot below.
        int hour = calendar.get(11);
        boolean is24Hour = DateFormat.is24HourFormat(this.getContext());
        if (weatherInfo != null) {
            this.noDataView.setVisibility(8);
            // 0 is View.VISIBLE and 8 is View.GONE, so the data sections appear and the no-data
            // image hides.
            this.findViewById(R.id.widget_weather_day).setVisibility(0);
            this.findViewById(R.id.widget_weather_hour).setVisibility(0);
            this.iconView.setVisibility(0);
            SharedPreferences prefs = this.getContext().getSharedPreferences("widget_weather_preference", 0);
            String unit = prefs.getString("unit", "F");
            String unitSymbol;
            // The stored unit defaults to "F". A change in either direction clears the cache,
            // because its values were computed in the old unit.
            if (unit.equals("C")) {
                if (!this.useCelsius) {
                    this.hourlyTempCache.clear();
                    this.useCelsius = true;
                }

                unitSymbol = "°C";
            } else {
                if (this.useCelsius) {
                    this.hourlyTempCache.clear();
                    this.useCelsius = false;
                }

                unitSymbol = "°F";
            }

            String unitSuffix = stripUnit(unitSymbol);
            String city = weatherInfo.city;
            CharSequence shownText = this.currentTempView.getText();
            // currentTempView still holds the previously shown city here, so this comparison must
            // come before the setText below. A new city clears the cached estimates.
            if (!TextUtils.equals((CharSequence) city, shownText)) {
                this.hourlyTempCache.clear();
            }

            this.currentTempView.setText(city);

            try {
                // If the icon lookup throws, a placeholder image is shown instead.
                this.iconView.setImageResource(weatherInfo.getIconRes());
            } catch (Exception e) {
                this.iconView.setImageResource(R.drawable.weather_none_available);
            }

            // The current temperature goes into descriptionView, and the range shows the high
            // first, for example "30°/18°" after stripUnit.
            String temperature = weatherInfo.temperature;
            this.descriptionView.setText(stripUnit(temperature));
            TextView rangeText = this.rangeView;
            String high = stripUnit(weatherInfo.highTemp);
            String low = stripUnit(weatherInfo.lowTemp);
            rangeText.setText(high + "/" + low);
            TextView extraText = this.extraView;
            if (extraText != null) {
                extraText.setText(weatherInfo.description);
            }

            // Both bounds start at 0 and keep whatever value they reached before a parse failure.
            // If low parses but high does not, low keeps its number and high stays 0.
            int lowTemp = 0;
            int highTemp = 0;

            try {
                String lowText = weatherInfo.lowTemp;
                String lowWithoutCelsius = lowText.replace("°C", "");
                String digits = lowWithoutCelsius.replace("°F", "");
                lowTemp = Integer.parseInt(digits.trim());
                String highText = weatherInfo.highTemp;
                String highWithoutCelsius = highText.replace("°C", "");
                digits = highWithoutCelsius.replace("°F", "");
                highTemp = Integer.parseInt(digits.trim());
            } catch (Exception e) {
                // unparsable values keep their defaults
            }

            // Forecast times are compared in seconds since the epoch.
            long nowSeconds = System.currentTimeMillis() / 1000L;
            if (weatherData != null) {
                ArrayList forecasts = weatherData.hourlyForecasts;

                // Finds the first forecast strictly later than now and fills the slots from it
                // onward. If none is later, the loop ends and the slots are left as they were.
                for (int start = 0; start < forecasts.size(); ++start) {
                    if (nowSeconds < ((HourlyForecast) forecasts.get(start)).time) {
                        // Fills at most one slot per remaining forecast, so a short list leaves
                        // the trailing slots with their earlier content.
                        for (int slot = 0; slot < this.hourViews.size(); ++slot) {
                            int index = start + slot;
                            if (index >= forecasts.size()) {
                                break;
                            }

                            HourlyForecast forecast = (HourlyForecast) forecasts.get(index);
                            ArrayList views = this.hourViews;
                            LabelIconHolder holder = (LabelIconHolder) views.get(slot);
                            String forecastTemp = forecast.temp;
                            // Forecast temperatures are converted only when the unit is Celsius;
                            // unitSuffix is the bare degree sign.
                            if (this.useCelsius) {
                                forecastTemp = WidgetWeatherActivity.toCelsius(forecastTemp);
                            }

                            TextView tempText = holder.label;
                            StringBuilder tempBuilder = (new StringBuilder()).append(forecastTemp);
                            StringBuilder withUnit = tempBuilder.append(unitSuffix);
                            String tempLabel = withUnit.toString();
                            tempText.setText(tempLabel);
                            int iconRes = forecast.getIconRes();
                            // A forecast icon of -1 falls back to the current conditions icon.
                            if (iconRes == -1) {
                                iconRes = weatherInfo.getIconRes();
                            }

                            holder.icon.setImageResource(iconRes);
                            // Captions count on from the current hour rather than using each
                            // forecast's own time. At 22 the slots read "23:00", "00:00", "01:00"
                            // and so on.
                            int nextHour = hour + 1;
                            TextView timeText = holder.caption;
                            StringBuilder timeBuilder;
                            if (is24Hour) {
                                if (nextHour >= 24) {
                                    nextHour = 0;
                                }

                                Object[] formatArgs = new Object[]{(new Integer(nextHour))};
                                String hourText = String.format("%02d", formatArgs);
                                timeBuilder = (new StringBuilder()).append(hourText);
                                String timeLabel = timeBuilder.append(":00").toString();
                                timeText.setText(timeLabel);
                                hour = nextHour;
                            } else {
                                if (nextHour >= 24) {
                                    nextHour = 0;
                                }

                                // 12-hour labels: hour 0 reads "12:00AM" and hour 12 reads "12:00PM".
                                int displayHour = nextHour % 12 == 0 ? 12 : nextHour % 12;
                                timeBuilder = (new StringBuilder()).append(displayHour);
                                String timeLabel = timeBuilder.append(nextHour < 12 ? ":00AM" : ":00PM").toString();
                                timeText.setText(timeLabel);
                                hour = nextHour;
                            }
                        }

                        // Returns after the first future forecast, so later forecasts do not start
                        // the fill again.
                        return;
                    }
                }
            } else {
                Iterator iterator = this.hourViews.iterator();

                while (iterator.hasNext()) {
                    LabelIconHolder holder = (LabelIconHolder) iterator.next();
                    // hour wraps to 0 after 23, so later slots continue past midnight.
                    int hourOfDay = hour % 24;
                    // The lookup uses the slot's hour counter, which starts at the current hour;
                    // the caption below shows the hour after it.
                    Integer cache = (Integer) this.hourlyTempCache.get(hourOfDay);
                    if (cache == null) {
                        // tempRange is 0 when neither bound parsed, which makes every estimate 0.
                        int tempRange = highTemp - lowTemp;
                        // Hours 14 and 15 hold the high, and hours 0, 1 and 23 hold the low, but
                        // these are written only when one of them is the missing hour. Every miss
                        // rewrites hours 2 to 13 and 16 to 22. Either way the missing hour has an
                        // entry afterwards, so the read at the end of this block never returns
                        // null.
                        if (hourOfDay == 14 || hourOfDay == 15) {
                            this.hourlyTempCache.put(14, highTemp);
                            this.hourlyTempCache.put(15, highTemp);
                        }
                        if (hourOfDay == 0 || hourOfDay == 1 || hourOfDay == 23) {
                            this.hourlyTempCache.put(0, lowTemp);
                            this.hourlyTempCache.put(1, lowTemp);
                            this.hourlyTempCache.put(23, lowTemp);
                        }
                        // Estimate the other hours: rising from the low towards the high until 13:00,
                        // falling from the high again from 16:00 on
                        float risePerHour = tempRange / 13.0f;
                        float fallPerHour = tempRange / 7.0f;
                        float lowValue = lowTemp;
                        // Example with low 10 and high 23: risePerHour is 1, so hour 2 gets
                        // ceil(11) = 11 and hour 7 gets 16. Hours 2 to 7 use multipliers 1 to 6,
                        // while hours 8 to 13 use their own hour number, so hour 8 gets 18.
                        this.hourlyTempCache.put(2, (int) Math.ceil(risePerHour * 1.0F + lowValue));
                        this.hourlyTempCache.put(3, (int) Math.ceil(risePerHour * 2.0F + lowValue));
                        this.hourlyTempCache.put(4, (int) Math.ceil(risePerHour * 3.0F + lowValue));
                        this.hourlyTempCache.put(5, (int) Math.ceil(risePerHour * 4.0F + lowValue));
                        this.hourlyTempCache.put(6, (int) Math.ceil(risePerHour * 5.0F + lowValue));
                        this.hourlyTempCache.put(7, (int) Math.ceil(risePerHour * 6.0F + lowValue));
                        this.hourlyTempCache.put(8, (int) Math.ceil(8.0F * risePerHour + lowValue));
                        this.hourlyTempCache.put(9, (int) Math.ceil(9.0F * risePerHour + lowValue));
                        // Hours 10 to 12 round down, where earlier hours round up. Hour 13 is also
                        // capped at the high, giving 23 in the example.
                        this.hourlyTempCache.put(10, (int) Math.floor(10.0F * risePerHour + lowValue));
                        this.hourlyTempCache.put(11, (int) Math.floor(11.0F * risePerHour + lowValue));
                        this.hourlyTempCache.put(12, (int) Math.floor(12.0F * risePerHour + lowValue));
                        this.hourlyTempCache.put(13, (int) Math.min(highTemp, Math.floor(risePerHour * 13.0F + lowValue)));
                        float highValue = highTemp;
                        // On the falling side, fallPerHour is 13 / 7, about 1.857. Hour 16 is
                        // floor(21.14) = 21, and hour 19 is ceil(15.57) = 16. Hour 22 is kept no
                        // lower than the low, giving 10.
                        this.hourlyTempCache.put(16, (int) Math.floor(highValue - 1.0F * fallPerHour));
                        this.hourlyTempCache.put(17, (int) Math.floor(highValue - fallPerHour * 2.0F));
                        this.hourlyTempCache.put(18, (int) Math.floor(highValue - fallPerHour * 3.0F));
                        this.hourlyTempCache.put(19, (int) Math.ceil(highValue - fallPerHour * 4.0F));
                        this.hourlyTempCache.put(20, (int) Math.ceil(highValue - fallPerHour * 5.0F));
                        this.hourlyTempCache.put(21, (int) Math.ceil(highValue - fallPerHour * 6.0F));
                        this.hourlyTempCache.put(22, (int) Math.max(lowTemp, Math.ceil(highValue - fallPerHour * 7.0F)));
                        cache = (Integer) this.hourlyTempCache.get(hourOfDay);
                    }

                    int cachedTemp = cache;
                    StringBuilder tempBuilder = (new StringBuilder()).append(cachedTemp);
                    String tempLabel = tempBuilder.append(unitSuffix).toString();
                    holder.label.setText((CharSequence) tempLabel);
                    // Every estimated slot shows the current conditions icon.
                    holder.icon.setImageResource(weatherInfo.getIconRes());
                    // Same next-hour caption as in the forecast branch. The counter then advances,
                    // so the next slot looks up and labels the following hour.
                    int nextHour = hour + 1;
                    if (is24Hour) {
                        if (nextHour >= 24) {
                            nextHour = 0;
                        }
                        holder.caption.setText(String.format("%02d", nextHour) + ":00");
                    } else {
                        if (nextHour >= 24) {
                            nextHour = 0;
                        }
                        TextView timeText = holder.caption;
                        int displayHour = nextHour % 12 == 0 ? 12 : nextHour % 12;
                        StringBuilder timeBuilder = (new StringBuilder()).append(displayHour);
                        String timeLabel = timeBuilder.append(nextHour < 12 ? ":00AM" : ":00PM").toString();
                        timeText.setText(timeLabel);
                    }

                    hour = nextHour;
                }

            }
        } else {
            // No-data state: the city line shows the no-data string, every other text and caption
            // is emptied, and the slot icons are cleared.
            TextView tempText = this.currentTempView;
            Resources resources = this.getResources();
            String noDataText = resources.getString(R.string.widget_weather_no_data);
            tempText.setText(noDataText);
            this.descriptionView.setText("");
            this.rangeView.setText("");
            TextView extraText = this.extraView;
            if (extraText != null) {
                extraText.setText("");
            }

            Iterator iterator = this.hourViews.iterator();

            while (iterator.hasNext()) {
                LabelIconHolder holder = (LabelIconHolder) iterator.next();
                TextView holderText = holder.label;
                holderText.setText("");
                holder.icon.setImageDrawable((Drawable) null);
                holderText = holder.caption;
                holderText.setText("");
            }

            this.noDataView.setVisibility(0);
            this.iconView.setVisibility(8);
        }
    }
}
