package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.model.creative.launcher.R;

/** The plain carton weather card: time, date, place, temperature and condition icon. */
public class CartonWeather2x2_2 extends CartonWeather2x2 {
    public CartonWeather2x2_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResourcesID() {
        return R.layout.carton_weather_2x2_2;
    }
}
