package app.click;

import app.weather.widget.WeatherInfoWidget;
import com.model.creative.widget.SamsungWeatherClockView;
import com.weather.widget.WidgetWeatherActivity;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.midelor.compat.ComponentKey;
import com.midelor.freestyle.FreeStyleSelectStyleActivity;

import app.freestyle.FreeStyleWidget;
import app.freestyle.adapter.AbstractAppGrid;

/**
 * One click listener class serving several unrelated targets; kind picks the branch and the class
 * that target is cast to. Each part writes the branches of its own targets.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7: {
                // The free-style widget has no style yet: its title opens the style picker.
                FreeStyleWidget widget = (FreeStyleWidget) target;
                int size = (int) (48 * view.getResources().getDisplayMetrics().density);
                FreeStyleSelectStyleActivity.start(widget.getContext(), widget.styleId, size);
                break;
            }
            case 11: {
                // The weather clock's icon opens the place screen, which tells the view when the
                // weather is saved.
                SamsungWeatherClockView weatherClock = (SamsungWeatherClockView) target;
                WidgetWeatherActivity.setUpdateListener(weatherClock);
                WidgetWeatherActivity.start(weatherClock.getContext());
                break;
            }
            case 20: {
                // A tap on the weather info widget does the same.
                WeatherInfoWidget weatherInfoWidget = (WeatherInfoWidget) target;
                WidgetWeatherActivity.setUpdateListener(weatherInfoWidget);
                WidgetWeatherActivity.start(weatherInfoWidget.getContext());
                break;
            }
            case 9: {
                // A cell of a free-style pattern: an app cell (tagged with its component) starts the
                // app, an empty slot (numbered by its id) opens the app chooser for that slot.
                AbstractAppGrid grid = (AbstractAppGrid) target;
                Object tag = view.getTag();
                if (tag instanceof ComponentKey) {
                    tag = ((ComponentKey) tag).componentName;
                }
                if (tag instanceof ComponentName) {
                    Intent intent = new Intent(Intent.ACTION_MAIN)
                            .addCategory(Intent.CATEGORY_LAUNCHER)
                            .setComponent((ComponentName) tag)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        grid.context.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                } else {
                    grid.selectedIndex = view.getId();
                    grid.startAppChooser();
                }
                break;
            }
            default:
                break;
        }
    }
}
