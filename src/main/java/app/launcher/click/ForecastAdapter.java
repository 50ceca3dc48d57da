/*
 * Binds grid cells from items, a list of ItemDraft entries whose url and label fields carry each
 * day's minimum and maximum as WeatherWidget.updateForecast fills them. The widget replaces items,
 * sets useCelsius and calls notifyDataSetChanged. Each bind converts both values when the flag is
 * set.
 */
package app.launcher.click;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;

public final class ForecastAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    public ArrayList items;
    public boolean isDark;

    public boolean useCelsius;

    public ForecastAdapter(Context context, boolean dark) {
        this.inflater = LayoutInflater.from(context);
        this.isDark = dark;
    }

    @Override
    public final int getItemCount() {
        // A null list, before the first forecast arrives, shows an empty grid.
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeatherItemHolder item = (WeatherItemHolder) holder;
        ItemDraft itemData = (ItemDraft) items.get(position);

        String hiStr = itemData.url;
        String loStr = itemData.label;

        if (useCelsius) {
            hiStr = WidgetWeatherActivity.toCelsius(itemData.url);
            loStr = WidgetWeatherActivity.toCelsius(itemData.label);
        }

        // lowTempText gets url, the minimum, and highTempText gets label, the maximum.
        item.lowTempText.setText(hiStr + "\u00b0");
        item.highTempText.setText(loStr + "\u00b0");
        item.dayText.setText(itemData.name);

        int[] icons = WeatherData.getIconResources();
        // rank is the parsed icon code, used as an index into the icon array; a code outside the
        // array leaves the image as it was.
        if (itemData.rank >= 0 && itemData.rank < icons.length) {
            int iconRes = icons[itemData.rank];
            item.iconView.setImageResource(iconRes);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeatherItemHolder(this, inflater.inflate(R.layout.widget_weather_item, parent, false));
    }
}
