/*
 * Holds one preset cell built by ColorSwatchDialog.item, finding its colour panel and check icon
 * once by their ids. It keeps the adapter, so a click can reach the colours and the selected
 * position.
 */
package app.colorswatch;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.android.colorpicker.ColorPanelView;

/** One preset swatch of {@link ColorSwatchDialog}; its click is app.launcher.click.ActionClickListener's swatch case. */
public final class ColorSwatchViewHolder extends RecyclerView.ViewHolder {
    public final ColorSwatchDialog.SwatchAdapter adapter;
    public final ColorPanelView panel;
    public final ImageView check;

    public ColorSwatchViewHolder(FrameLayout item, ColorSwatchDialog.SwatchAdapter adapter) {
        super(item);
        this.adapter = adapter;
        panel = item.findViewById(com.model.creative.launcher.R.id.ads_color_panel);
        check = item.findViewById(com.model.creative.launcher.R.id.ads_color_icon);
    }
}
