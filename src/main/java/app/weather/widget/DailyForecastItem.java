/*
 * Immutable holder for the four views of one daily forecast row (weekday, high, low and icon), so
 * a widget can fill rows by index without repeating view lookups.
 */
package app.weather.widget;

import android.widget.ImageView;
import android.widget.TextView;

public final class DailyForecastItem {
    public final TextView dayText;
    public final TextView highText;
    public final TextView lowText;
    public final ImageView iconView;

    public DailyForecastItem(TextView dayText, TextView highText, TextView lowText, ImageView iconView) {
        this.dayText = dayText;
        this.highText = highText;
        this.lowText = lowText;
        this.iconView = iconView;
    }
}
