package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

/**
 * Base of the 2x2 carton weather cards (host code 8097): a LiuDigtalClock that puts in the layout
 * its subclass names and hands each weather update to startUpdating.
 */
public abstract class CartonWeather2x2 extends LiuDigtalClock {
    /** The launcher's icon size, set by the host before measuring. */
    public int iconSize;

    public CartonWeather2x2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartonWeather2x2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getLayoutResourcesID();

    @Override
    protected void inflateContent() {
        LayoutInflater.from(getContext()).inflate(getLayoutResourcesID(), this, true);
    }

    @Override
    public void onUpdated(WeatherInfo ignored) {
        super.onUpdated(ignored);
        startUpdating(WidgetWeatherActivity.loadWeatherInfo(WidgetWeatherActivity.getWeatherPrefs(getContext()), null));
    }

    /** Shows the saved place's weather on the card's own views; info is null when none is saved. */
    public void startUpdating(WeatherInfo info) {
    }
}
