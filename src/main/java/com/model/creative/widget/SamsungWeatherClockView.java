/*
 * Weather clock widget view that shows the saved weather icon, condition, temperature and
 * last-update time from the weather preferences. refreshWeatherViews reads the stored WeatherInfo
 * and fills the labels. It runs once after inflation and again whenever onUpdated is called.
 * Network results arrive through the AsyncRequestCallback methods: a successful response is handed
 * to the shared executor, and an error posts a UI task only while a loading animator exists. Icon,
 * temperature and settings taps go to separate dispatchers, each with its own action code.
 */
package com.model.creative.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.model.creative.launcher.R;
import com.weather.widget.AsyncRequestCallback;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherRequestTask;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.ClockBindingProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.firework.DispatchRunnable;
import app.util6.AppUtils;
import app.widget.TaskRunnable;
import executors.ExecutorHolder;

public class SamsungWeatherClockView extends ConstraintLayout implements AsyncRequestCallback, ClockBindingProvider
{
	public ImageView weatherIcon;
	public View settingsButton;
	public TextView conditionLabel, temperatureLabel, dateLabel;

	public ImageView secondaryIcon, backgroundIcon;
	/**
	 * asyncRequestError checks this for null before posting its UI task.
	 */
	public ObjectAnimator loadingAnimator;

    /**
     * Weather preferences, loaded in onFinishInflate. refreshWeatherViews reads the update time
     * and the unit from them, so they must be set before the first refresh.
     */
    public SharedPreferences prefs;
    public WeatherInfo weatherInfo;

    public WeatherRequestTask widgetListener;
	
    public SamsungWeatherClockView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

    public SamsungWeatherClockView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

    @Override
    public final void onUpdated(WeatherInfo info)
    {
        refreshWeatherViews();
    }

    @Override
	public final void onFinishInflate()
    {
        super.onFinishInflate();

		conditionLabel   = findViewById(R.id.condition);
		temperatureLabel = findViewById(R.id.temperature);
		dateLabel        = findViewById(R.id.date);
		settingsButton   = findViewById(R.id.settings);
		
		weatherIcon   = findViewById(R.id.weather_icon);
		secondaryIcon = findViewById(R.id.weather_icon_secondary);

		backgroundIcon = findViewById(R.id.bg);

        // Must come before refreshWeatherViews, which reads prefs.
        prefs = WidgetWeatherActivity.getWeatherPrefs(getContext());
        refreshWeatherViews();
        
        weatherIcon.setOnClickListener(new ClickDispatcher(this, 11));
		
		temperatureLabel.setOnClickListener(new ActionClickListener(this, 10));

		settingsButton.setOnClickListener(new app.firework.ClickDispatcher(this, 15));
	}

    public final void refreshWeatherViews()
    {
        // Weather info is reloaded from preferences on every refresh, so the views show what was
        // last saved, not the info passed to onUpdated.
        weatherInfo = WidgetWeatherActivity.loadWeatherInfo(WidgetWeatherActivity.getWeatherPrefs(getContext()), null);
        if (weatherInfo != null){
            // A negative weather code skips the icon and date, but the temperature and condition
            // are still shown.
            if (weatherInfo.getWeatherCode() >= 0){
                long lastUpdated = WidgetWeatherActivity.getLastUpdateTime(prefs);
                // A stored time of 0 means no update was recorded, so the current time is shown
                // instead.
                if (lastUpdated == 0) lastUpdated = AppUtils.getCurrentTime();

                try
                {
                    weatherIcon.setImageResource(weatherInfo.getIconRes());
                }
                catch (Exception ignored) { }

                // The month is not zero-padded; for example, March 5 at 14:07 formats as 3/05
                // 14:07.
                SimpleDateFormat sdf = new SimpleDateFormat("M/dd HH:mm");
                String date = sdf.format(new Date(lastUpdated));

                dateLabel.setText(getResources().getString(R.string.last_updated) + date);
            }

            // The store keeps Fahrenheit; the "unit" setting picks what is shown.
            boolean celsius = TextUtils.equals(prefs.getString("unit", ""), "C");
            temperatureLabel.setText(celsius ? WidgetWeatherActivity.toCelsius(weatherInfo.temperature) + "°C"
                    : weatherInfo.temperature + "°F");

            if (!TextUtils.isEmpty(weatherInfo.condition)) {
				conditionLabel.setText(weatherInfo.condition);
			}
        }
        else
        {
            // With no saved info, the view shows a placeholder icon, a connection error message
            // and no-data text.
            weatherIcon.setImageResource(R.drawable.ic_local_weather);
			conditionLabel.setText(R.string.common_error_connection);
            dateLabel.setText(R.string.no_data);
        }
    }

    @Override
    public final void asyncRequestSuccess(String response, int id)
    {
        // Response handling runs on the shared executor rather than the calling thread. The
        // runnable receives code 4, this view and the raw response.
        ExecutorHolder.execute(new DispatchRunnable(4, this, response));
    }

    @Override
    public final void asyncRequestError(Exception e2)
    {
        if (loadingAnimator != null) {
            // post queues the task on this view's UI thread, whatever thread the error arrived on.
            post(new TaskRunnable(this, 10));
        }
    }
}
