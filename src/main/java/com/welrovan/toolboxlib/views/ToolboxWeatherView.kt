/*
 * Renders a weather card with the current conditions and a row of six hourly slots. onUpdated
 * reads the stored weather JSON and hands it, with the latest WeatherInfo, to updateWeather.
 * updateWeather fills the slots from stored hourly forecasts when they exist. Otherwise it makes
 * up a plausible daily curve between the low and the high and caches it by hour in hourlyTemps.
 * The cache lasts across updates and is cleared only when the unit or the description changes.
 */
package com.welrovan.toolboxlib.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ui.adapter.ForecastViews
import com.welrovan.toolboxlib.R
import com.weather.widget.ClockBindingProvider
import com.weather.widget.HourlyForecast
import com.weather.widget.WeatherData
import com.weather.widget.WeatherInfo
import com.weather.widget.WidgetWeatherActivity
import app.core.TaskExecutor
import app.databinding.MainLayoutBinding
import app.store.listener.ActivityClickListener
import java.util.Calendar
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class ToolboxWeatherView : ToolboxWidgetView, ClockBindingProvider {

    val binding: MainLayoutBinding

    /**
     * Unit used for the last rendering, which lets updateWeather notice a unit switch and drop
     * cached temperatures.
     */
    var celsius = false

    /**
     * The six hourly slot view groups, in display order, filled by the constructor.
     */
    val hourlyViews = ArrayList<ForecastViews>()
    /**
     * Maps hour of day (0 to 23) to a generated temperature, kept between updates so the curve
     * stays stable.
     */
    val hourlyTemps = HashMap<Int, Int>()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        binding = DataBindingUtil.inflate<MainLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.main_layout,
            this,
            true
        )

        measure(0, 0)
        measuredHeight


        setOnClickListener(ActivityClickListener(this, 3))

        binding.weatherBackground.setBackgroundColor(context.resources.getColor(R.color.color_2979ff))

        // The slot order here sets the display order: slot 0 shows the current hour, and each
        // later slot shows the next hour.
        hourlyViews.add(ForecastViews(binding.dailyHour1Tv, binding.dailyHour1Iv, binding.dailyHour1Temp))
        hourlyViews.add(ForecastViews(binding.dailyHour2Tv, binding.dailyHour2Iv, binding.dailyHour2Temp))
        hourlyViews.add(ForecastViews(binding.dailyHour3Tv, binding.dailyHour3Iv, binding.dailyHour3Temp))
        hourlyViews.add(ForecastViews(binding.dailyHour4Tv, binding.dailyHour4Iv, binding.dailyHour4Temp))
        hourlyViews.add(ForecastViews(binding.dailyHour5Tv, binding.dailyHour5Iv, binding.dailyHour5Temp))
        hourlyViews.add(ForecastViews(binding.dailyHour6Tv, binding.dailyHour6Iv, binding.dailyHour6Temp))


        // With null info, updateWeather takes its no-data branch, so the view starts out empty
        // even when stored forecasts exist.
        onUpdated(null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Work is posted to the view's UI thread only when stored weather data exists. Otherwise the
     * view is updated synchronously, and with no weather info it shows the no-data state.
     */
    override fun onUpdated(weatherInfo: WeatherInfo?) {
        val weatherData =
            app.util6.AppUtils.parseWeatherInfo(
                WidgetWeatherActivity.readWeatherJson(WidgetWeatherActivity.getWeatherPrefs(context)))
        weatherData?.let {
            post {
                updateWeather(weatherData, weatherInfo)
            }
        } ?: updateWeather(null, weatherInfo)
    }

    /**
     * Runs on the UI thread when onUpdated posts it, otherwise on the caller's thread. Hour labels
     * start from the current clock hour and count upward, wrapping 23 to 0, whatever the forecast
     * times are.
     */
    fun updateWeather(weatherData: WeatherData?, weatherInfo: WeatherInfo?) {
        var hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val hourlyViews = hourlyViews
        val hourlyTemps = hourlyTemps


        if (weatherInfo != null) {
            binding.weatherBackground.setBackgroundResource(R.drawable.main_background)
            binding.noDataView.visibility = View.GONE
            binding.weatherContent.visibility = View.VISIBLE
            binding.forecastGroup.visibility = View.VISIBLE
            binding.weatherIcon.visibility = View.VISIBLE


            // The unit is read from preferences each time, with "F" as the default. The branches
            // below clear the cache only when it differs from the previous rendering.
            val celsius =
                WidgetWeatherActivity.getWeatherPrefs(context).getString("unit", "F") == "C"
            val unit: String
            if (celsius) {
                if (!this.celsius) {
                    hourlyTemps.clear()
                }
                unit = "°C"
                this.celsius = true
            } else {
                if (this.celsius) {
                    hourlyTemps.clear()
                }
                unit = "°F"
                this.celsius = false
            }
            // stripUnit("°C") leaves just "°", so every temperature below ends with the bare
            // degree sign.
            val suffix = stripUnit(unit)
            // A changed description means new conditions, so the generated curve is thrown away
            // and rebuilt.
            if (binding.descriptionText.text != weatherInfo.description) {
                hourlyTemps.clear()
            }
            binding.descriptionText.text = weatherInfo.description
            // Falls back to a default drawable if looking up or setting the icon throws.
            runCatching { binding.weatherIcon.setImageResource(weatherInfo.getIconRes()) }
                .onFailure {
                    binding.weatherIcon.setImageResource(R.drawable.anim_background)
                }
            binding.currentTempText.text = stripUnit(weatherInfo.temperature)
            // For example, high "75°F" and low "60°F" show as "75°/60°".
            binding.rangeTempText.text = stripUnit(weatherInfo.highTemp)
                .toString() + "/" + stripUnit(weatherInfo.lowTemp)
            binding.extraText?.text = weatherInfo.condition
            // Seconds since the epoch, the scale in which each forecast's time is compared.
            val now = System.currentTimeMillis() / 1000
            if (weatherData != null) {
                // fill the views from the first hourly forecast that is still ahead
                val hourlyForecasts = weatherData.hourlyForecasts
                // Finds the first forecast later than now, fills up to six slots from it, then
                // stops. If fewer forecasts remain, the later slots keep their old contents. If no
                // forecast is ahead, no slot changes.
                for (i in hourlyForecasts.indices) {
                    if (now < hourlyForecasts[i].time) {
                        for (slot in hourlyViews.indices) {
                            if (i + slot >= hourlyForecasts.size) break
                            val forecast = hourlyForecasts[i + slot]
                            val info = hourlyViews[slot]
                            var temp = if (this.celsius) {
                                WidgetWeatherActivity.toCelsius(forecast.temp)
                            } else {
                                forecast.temp
                            }
                            info.tempText.text = temp + suffix
                            var resId = forecast.getIconRes()
                            // A forecast icon of -1 means none was resolved, so the current
                            // conditions icon is shown instead.
                            if (resId == -1) resId = weatherInfo.getIconRes()
                            info.logoView.setImageResource(resId)
                            info.hourText.text = "$hour:00"
                            if (++hour == 24) hour = 0
                        }
                        break
                    }
                }
            } else {
                var low = 0
                var high = 0
                // Parsing strips the unit text and spaces. A value that fails to parse stays 0, so
                // the curve may run from 0.
                try {
                    low = weatherInfo.lowTemp.replace("°C", "")
                        .replace("°F", "").trim { it <= ' ' }.toInt()
                    high = weatherInfo.highTemp.replace("°C", "")
                        .replace("°F", "").trim { it <= ' ' }.toInt()
                } catch (ignored: Exception) {
                }
                for (info in hourlyViews) {
                    // Generation fills the whole day at once. Hours 2 to 13 and 16 to 22 are
                    // always set. Hours 14 and 15, or 0, 1 and 23, are set only when the current
                    // hour is among them. Any hour still missing is built when a later slot
                    // reaches it, so the lookup below always finds a value.
                    var hourInt = hour % 24

                    // don't re-create the default temps unless the unit or forecast provider changes
                    if (hourlyTemps.get(hourInt) == null) {

                        // generate temps using some rough approximations to make them look a
                        // little better we'll smooth out the temp over the course of the day,
                        // with the exception of a peak around the warmest hour and a low spot
                        // around the coolest hour
                        val warmHour = 14

                        val dayTempRange = high - low
                        if (hourInt in arrayOf(warmHour, warmHour + 1)) {
                            hourlyTemps[warmHour] = high
                            hourlyTemps[warmHour + 1] = high
                        }
                        if (hourInt in arrayOf(0, 1, 23)) {
                            hourlyTemps[0] = low
                            hourlyTemps[1] = low
                            hourlyTemps[23] = low
                        }
                        // For low 60 and high 73, the day step is 1.0 and the night step is about
                        // 1.857. Hours 2 to 7 then run 61 to 66, and hour 8 is 68. Hour 13 is
                        // min(73, 73) = 73, hour 16 is floor(71.14) = 71, and hour 22 is max(60,
                        // 60) = 60.
                        val dayTempInterval = dayTempRange / 13f
                        val nightTempInterval = dayTempRange / 7f

                        hourlyTemps[2] = ceil((low + 1 * dayTempInterval).toDouble()).toInt()
                        hourlyTemps[3] = ceil((low + 2 * dayTempInterval).toDouble()).toInt()
                        hourlyTemps[4] = ceil((low + 3 * dayTempInterval).toDouble()).toInt()
                        hourlyTemps[5] = ceil((low + 4 * dayTempInterval).toDouble()).toInt()
                        hourlyTemps[6] = ceil((low + 5 * dayTempInterval).toDouble()).toInt()
                        hourlyTemps[7] = ceil((low + 6 * dayTempInterval).toDouble()).toInt()
                        hourlyTemps[8] = ceil((low + 8 * dayTempInterval).toDouble()).toInt()
                        hourlyTemps[9] = ceil((low + 9 * dayTempInterval).toDouble()).toInt()
                        hourlyTemps[10] = floor((low + 10 * dayTempInterval).toDouble()).toInt()

                        hourlyTemps[11] = floor((low + 11 * dayTempInterval).toDouble()).toInt()
                        hourlyTemps[12] = floor((low + 12 * dayTempInterval).toDouble()).toInt()
                        // The min keeps hour 13 from rising above the high after rounding.
                        hourlyTemps[13] = min(
                            high.toDouble(),
                            floor((low + 13 * dayTempInterval).toDouble())
                        ).toInt()
                        hourlyTemps[16] = floor((high - 1 * nightTempInterval).toDouble()).toInt()
                        hourlyTemps[17] = floor((high - 2 * nightTempInterval).toDouble()).toInt()
                        hourlyTemps[18] = floor((high - 3 * nightTempInterval).toDouble()).toInt()
                        hourlyTemps[19] = ceil((high - 4 * nightTempInterval).toDouble()).toInt()
                        hourlyTemps[20] = ceil((high - 5 * nightTempInterval).toDouble()).toInt()
                        hourlyTemps[21] = ceil((high - 6 * nightTempInterval).toDouble()).toInt()
                        // The max keeps hour 22 from falling below the low after rounding.
                        hourlyTemps[22] = max(
                            low.toDouble(),
                            ceil((high - 7 * nightTempInterval).toDouble())
                        ).toInt()
                        hourInt = hour
                    }
                    info.tempText.text = "" + hourlyTemps.get(hourInt)!! + suffix
                    info.logoView.setImageResource(weatherInfo.getIconRes())
                    info.hourText.text = "$hour:00"
                    if (++hour == 24) hour = 0
                }
            }
        } else {
            // Without info, every text and hourly slot is cleared and the no-data view is shown.
            binding.descriptionText.text = resources.getString(R.string.no_city)
            binding.currentTempText.text = ""
            binding.rangeTempText.text = ""
            binding.extraText?.text = ""
            for (info in hourlyViews) {
                info.hourText.text = ""
                info.logoView.setImageDrawable(null)
                info.tempText.text = ""
            }
            binding.noDataView.visibility = View.VISIBLE
            binding.weatherIcon.visibility = View.GONE
        }
    }


    companion object {
        @JvmStatic
        fun stripUnit(temp: String): String {
            return if (!TextUtils.isEmpty(temp))
                temp.replace("C", "").replace("F", "") else
                temp
        }

        @JvmField
        val defaultValue = 0
    }
}
