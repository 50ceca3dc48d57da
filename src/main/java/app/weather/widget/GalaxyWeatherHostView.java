/*
 * Builds a launcher host view that wraps a GalaxyWeatherWidget and colors its city text, update
 * text, arrow and background to suit the current settings. The constructor reads four settings and
 * picks dark (black) or light (white) coloring once. It then attaches the widget as its child.
 * onWallpaperChange later clears the shared WeatherCacheHolder cache and asks the widget to
 * recolor its arrow and background icons.
 */
package app.weather.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.creative.launcher.LauncherKKWidgetHostView;
import com.model.creative.launcher.setting.data.SettingData;
import com.weather.widget.WeatherCacheHolder;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

import app.util5.AppUtils;
public final class GalaxyWeatherHostView extends LauncherKKWidgetHostView {
    /**
     * Created in the constructor and never reassigned; onWallpaperChange reads it.
     */
    public final GalaxyWeatherWidget weatherWidget;

    public GalaxyWeatherHostView(Context ctx) {
        super(ctx, null);
        boolean fourColor = SettingData.getColorModeAuto(ctx);
        boolean weatherIcon = SettingData.getWeatherIcon(ctx);
        // True when the weather-icon setting is off or AppUtils.isPermissionGranted returns false;
        // only its negation is used below.
        boolean permissionGranted = !weatherIcon || !AppUtils.isPermissionGranted(ctx);
        boolean nightMode = SettingData.getNightModeEnable(ctx);

        this.weatherWidget = new GalaxyWeatherWidget(ctx, null);

        // The dark tint needs three things: the auto color mode, the weather-icon setting switched
        // on, and a passing permission check.
        boolean isFreshened = fourColor && !permissionGranted;
        weatherWidget.useDarkTint = isFreshened;

        TextView cityView = weatherWidget.cityView;
        TextView updateView = weatherWidget.updateView;
        ImageView bgView = weatherWidget.bgView;
        ImageView arrowView = weatherWidget.arrowView;

        // -16777216 is opaque black as an ARGB int and -1 is opaque white. Night mode forces black
        // even when the dark tint flag is false, and each view is null-checked before use.
        if (isFreshened || nightMode) {
            if (updateView != null) updateView.setTextColor(-16777216);
            if (cityView != null) cityView.setTextColor(-16777216);
            if (arrowView != null) arrowView.setColorFilter(-16777216, PorterDuff.Mode.SRC_ATOP);
            if (bgView != null) bgView.setColorFilter(-16777216, PorterDuff.Mode.SRC_ATOP);
        } else {
            if (arrowView != null) arrowView.setColorFilter(null);
            if (bgView != null) bgView.setColorFilter(null);
            if (updateView != null) updateView.setTextColor(-1);
            if (cityView != null) cityView.setTextColor(-1);
        }

        addView(weatherWidget);
    }

    @Override
    public final void onWallpaperChange() {
        GalaxyWeatherWidget widget = weatherWidget;
        if (widget != null) {
            // The shared cache is dropped before the icons are recolored, so later reads from
            // WeatherCacheHolder see null until something fills it again.
            WeatherCacheHolder.getInstance().cache = null;
            ImageView arrowView = widget.arrowView;
            if (arrowView != null) {
                widget.updateIconColor(arrowView);
            }
            ImageView bgView = widget.bgView;
            if (bgView != null) {
                widget.updateIconColor(bgView);
            }
        }
    }
}
