/*
 * Immutable holder for the time, icon and temperature views of one hourly forecast slot; the
 * constructor takes the icon between the two text views.
 */
package app.weather.widget;

import android.widget.ImageView;
import android.widget.TextView;

public final class HourlyForecastItem {
    public final TextView timeText;
    public final ImageView iconView;
    public final TextView tempText;

    public HourlyForecastItem(TextView timeText, ImageView iconView, TextView tempText) {
        this.timeText = timeText;
        this.iconView = iconView;
        this.tempText = tempText;
    }
}
