/*
 * Holds the day, icon and two temperature views of one forecast cell, and picks the text colour
 * from the adapter's isDark flag when the cell is created.
 */
package app.launcher.click;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class WeatherItemHolder extends RecyclerView.ViewHolder {

    public final TextView dayText;
    public final ImageView iconView;
    public final TextView lowTempText;
    public final TextView highTempText;

    public WeatherItemHolder(ForecastAdapter adapter, View itemView) {
        super(itemView);
        this.dayText = (TextView) itemView.findViewById(R.id.weather_list_item_day);
        this.iconView = (ImageView) itemView.findViewById(R.id.weather_list_item_icon);
        this.highTempText = (TextView) itemView.findViewById(R.id.weather_list_item_high);
        this.lowTempText = (TextView) itemView.findViewById(R.id.weather_list_item_low);
        // A light-mode adapter turns all three texts white, since -1 is opaque white as an ARGB
        // int; this runs once per holder, so a later change to isDark doesn't recolour cells
        // already created.
        if (!adapter.isDark) {
            this.dayText.setTextColor(-1);
            this.highTempText.setTextColor(-1);
            this.lowTempText.setTextColor(-1);
        }
    }
}
