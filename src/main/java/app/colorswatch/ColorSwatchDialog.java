/*
 * Builds the colour dialog's content in one of two forms and keeps the choice in selectedColor,
 * which the positive button hands to onColorPicked. Preset mode lays out a six-column grid of the
 * library's material colours, a row of shades from previewColor and a transparency bar. Custom
 * mode shows a free picker that writes each change into selectedColor, plus a panel that echoes
 * it. The adapter, swatchContainer, alphaText and palette fields let the shared click and seek-bar
 * dispatchers reach these views after creation.
 */
package app.colorswatch;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.TypedClickListener;
import app.firework.ClickDispatcher;
import app.launcher.click.ActionClickListener;
import app.widget.listeners.SeekBarDispatcher;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.model.creative.launcher.R;

/**
 * The colour dialog whose clicks the app's shared dispatchers serve: mode 0 shows the preset swatches with the
 * shades of the chosen one and a transparency bar, mode 1 a free picker; the neutral button switches mode
 * (ClickDispatcher 23) and a second tap on the chosen colour delivers it to {@link #listener} and closes.
 */
public class ColorSwatchDialog extends DialogFragment {
    /**
     * When null, onColorPicked falls back to the hosting activity if it implements the listener
     * interface.
     */
    public ColorPickerDialogListener listener;
    /**
     * Passed back with the colour so one listener can tell several dialogs apart.
     */
    public int dialogId;
    /**
     * The colour the positive button delivers; the custom picker overwrites it on every change.
     */
    public int selectedColor = Color.BLACK;
    /**
     * 0 builds the preset view and labels the neutral button for custom mode; any other value
     * builds the custom view and labels it for presets.
     */
    public int mode;
    public int presetModeText;
    public int customModeText;
    /** Shows the shades of a tapped preset below the swatches. */
    public boolean livePreview = true;
    public FrameLayout container;
    public SwatchAdapter adapter;
    public LinearLayout swatchContainer;
    public TextView alphaText;
    public ColorPanelView palette;

    /** Hands the picked colour on to the listener (or the activity, when it is one). */
    public static void onColorPicked(ColorSwatchDialog dialog, int color) {
        ColorPickerDialogListener l = dialog.listener;
        if (l == null && dialog.getActivity() instanceof ColorPickerDialogListener) {
            l = (ColorPickerDialogListener) dialog.getActivity();
        }
        // With neither a listener nor a listening activity, the colour is dropped silently.
        if (l != null) l.onColorSelected(dialog.dialogId, color);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        container = new FrameLayout(requireContext());
        container.addView(mode == 0 ? createPresetView() : createCustomView());
        // The neutral button gets no listener here; onStart attaches its real one.
        return new AlertDialog.Builder(requireContext()).setView(container)
                .setPositiveButton(R.string.cpv_select, (d, w) -> onColorPicked(this, selectedColor))
                .setNeutralButton(mode == 0 ? R.string.cpv_custom : R.string.cpv_presets, null).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // set here so that the mode switch does not close the dialog
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new ClickDispatcher(this, 23));
    }

    public View createPresetView() {
        Context ctx = requireContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView grid = new RecyclerView(ctx);
        grid.setLayoutManager(new GridLayoutManager(ctx, 6));
        // The library's array is cloned, so the adapter owns the array it indexes.
        adapter = new SwatchAdapter(new Callback(this), ColorPickerDialog.MATERIAL_COLORS.clone());
        for (int i = 0; i < adapter.colors.length; i++) {
            // Only red, green and blue are compared, so a chosen colour of any transparency marks
            // its preset; for example, 0x80F44336 matches 0xFFF44336. If no preset matches,
            // selectedPosition stays -1 and no cell is marked.
            if ((adapter.colors[i] & 0xFFFFFF) == (selectedColor & 0xFFFFFF)) adapter.selectedPosition = i;
        }
        grid.setAdapter(adapter);
        root.addView(grid);
        swatchContainer = new LinearLayout(ctx);
        root.addView(swatchContainer);
        // This must come after swatchContainer is created, because previewColor clears and fills
        // it.
        previewColor(selectedColor);
        LinearLayout bar = new LinearLayout(ctx);
        SeekBar seekBar = new SeekBar(ctx);
        seekBar.setMax(255);
        alphaText = new TextView(ctx);
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(alphaText);
        root.addView(bar);
        // The bar shows transparency, not alpha. Alpha 128 gives progress 127, and the label reads
        // 100 * 127 / 255 = 49.8, truncated to "49%".
        seekBar.setProgress(255 - Color.alpha(selectedColor));
        alphaText.setText((int) (100.0d * seekBar.getProgress() / 255.0d) + "%");
        // The listener is attached after the initial progress is set, so that setup does not reach
        // the dispatcher.
        seekBar.setOnSeekBarChangeListener(new SeekBarDispatcher(this, 5));
        return root;
    }

    public View createCustomView() {
        Context ctx = requireContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        ColorPickerView picker = new ColorPickerView(ctx);
        picker.setAlphaSliderVisible(true);
        picker.setColor(selectedColor, true);
        palette = new ColorPanelView(ctx);
        palette.setColor(selectedColor);
        // Keeps selectedColor current, so the positive button delivers whatever the picker shows
        // at that moment.
        picker.setOnColorChangedListener(c -> {
            selectedColor = c;
            palette.setColor(c);
        });
        palette.setOnClickListener(new TypedClickListener(this, 18));
        root.addView(picker);
        root.addView(palette, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        return root;
    }

    /** Shows the shades of color under the presets; tapping one is app.theme.ui.ActionClickListener's swatch case. */
    public void previewColor(int color) {
        // Clearing first makes each call replace the row instead of appending; with livePreview
        // off the row stays empty.
        swatchContainer.removeAllViews();
        if (!livePreview) return;
        // Positive factors move the colour toward white, and negative ones toward black by their
        // absolute value.
        float[] factors = {0.9f, 0.7f, 0.5f, 0.333f, 0.166f, -0.125f, -0.25f, -0.375f, -0.5f, -0.675f, -0.7f, -0.775f};
        for (float f : factors) {
            int shade = shade(color, f);
            FrameLayout item = item(requireContext());
            ColorPanelView panel = item.findViewById(R.id.ads_color_panel);
            panel.setColor(shade);
            // The tag records whether this shade equals the selected colour in all four channels,
            // alpha included.
            panel.setTag(shade == selectedColor);
            ((ImageView) item.findViewById(R.id.ads_color_icon)).setImageResource(shade == selectedColor ? 2131231144 : 0);
            panel.setOnClickListener(new app.theme.ui.ActionClickListener(2, this, panel));
            // Width 0 with weight 1 lets the twelve shades share the row equally, each 96 px tall.
            swatchContainer.addView(item, new LinearLayout.LayoutParams(0, 96, 1f));
        }
    }

    private static int shade(int color, float f) {
        // Each channel moves the fraction p of the way to the target t. For red 200 and f = 0.5:
        // (255 - 200) * 0.5 = 27.5, rounded to 28, gives 228. For f = -0.25: (0 - 200) * 0.25 =
        // -50 gives 150. Alpha is kept, and since |f| is at most 0.9 the result stays within
        // 0..255.
        float t = f < 0 ? 0 : 255, p = Math.abs(f);
        int r = Math.round((t - Color.red(color)) * p) + Color.red(color);
        int g = Math.round((t - Color.green(color)) * p) + Color.green(color);
        int b = Math.round((t - Color.blue(color)) * p) + Color.blue(color);
        return Color.argb(Color.alpha(color), r, g, b);
    }

    /**
     * Grid cells and shade items share this layout, and both look up the panel and icon by these
     * ids.
     */
    static FrameLayout item(Context ctx) {
        FrameLayout item = new FrameLayout(ctx);
        ColorPanelView panel = new ColorPanelView(ctx);
        panel.setId(R.id.ads_color_panel);
        ImageView icon = new ImageView(ctx);
        icon.setId(R.id.ads_color_icon);
        item.addView(panel);
        item.addView(icon);
        return item;
    }

    /** What a swatch click reaches the dialog through. */
    public static final class Callback {
        public final ColorSwatchDialog dialog;

        Callback(ColorSwatchDialog dialog) {
            this.dialog = dialog;
        }
    }

    public static final class SwatchAdapter extends RecyclerView.Adapter<ColorSwatchViewHolder> {
        public final Callback callback;
        public final int[] colors;
        /**
         * -1 means no preset is marked.
         */
        public int selectedPosition = -1;

        SwatchAdapter(Callback callback, int[] colors) {
            this.callback = callback;
            this.colors = colors;
        }

        @Override
        public ColorSwatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout item = item(parent.getContext());
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
            return new ColorSwatchViewHolder(item, this);
        }

        @Override
        public void onBindViewHolder(ColorSwatchViewHolder holder, int position) {
            holder.panel.setColor(colors[position]);
            // Setting 0 clears the check on recycled holders that showed it before.
            holder.check.setImageResource(position == selectedPosition ? 2131231144 : 0);
            // A new listener is made on every bind, so a recycled holder reports the position it
            // now shows.
            holder.panel.setOnClickListener(new ActionClickListener(position, 2, holder));
        }

        @Override
        public int getItemCount() {
            return colors.length;
        }
    }
}
