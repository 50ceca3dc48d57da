/*
 * Shows a colour picker dialog with a main palette and a row of recently chosen colours, and keeps
 * those choices in default shared preferences. onCreate reads the column and size arguments, any
 * saved state and the stored recent list. onCreateDialog then inflates the layout and draws each
 * palette that has data. A swatch click comes back through onColorSelected, which puts the colour
 * at the front of the stored recent list, notifies the listener field and then a target fragment
 * that implements the callback, and dismisses. onSaveInstanceState writes the colours and
 * selection that onCreate restores.
 */
package colorpicker2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liveeffectlib.ui.ColorPickerPalette;
import com.model.creative.launcher.R;

public final class ColorPickerDialog extends DialogFragment implements ColorSelectedListener {

    /**
     * Nineteen opaque ARGB colours; every entry has the alpha byte FF.
     */
    public static final int[] PALETTE_COLORS = new int[]{

            0xFFFFFFFF,
            0xFF607D8B,
            0xFF263238,
            0xFF0A0A0A,
            0xFFF44336,
            0xFFE91E63,
            0xFF9C27B0,
            0xFF673AB7,
            0xFF3F51B5,
            0xFF2196F3,
            0xFF03A9F4,
            0xFF00BCD4,
            0xFF009688,
            0xFF4CAF50,
            0xFF8BC34A,
            0xFFFFEB3B,
            0xFFFFC107,
            0xFFFF9800,
            0xFFFF5722
    };
    /**
     * Colour marked as selected when either palette is drawn; restored from saved state in
     * onCreate.
     */
    public int selectedColor;
    // Number of columns of colors in the palette
    public int columns;
    public int size;
    public ColorPickerPalette colorPalette;
    public ProgressBar progressBar;
    /**
     * Main palette colours; while this is null the main palette is not drawn and the progress bar
     * stays visible.
     */
    public int[] colors = null;
    public ColorSelectedListener listener;
    /**
     * Up to four recent colours parsed in onCreate, which always leaves this non-null, as an empty
     * array when nothing is stored.
     */
    public int[] recentColors = null;
    public TextView recentLabel;
    public TextView mainLabel;
    public ColorPickerPalette recentPalette;
    public boolean showRecent = true;
    /** Whether the custom colour page offers an alpha slider. */
    public boolean supportAlpha;

    @Override
    public final void onColorSelected(int color) {

        // Redraws the main palette only when the choice changed, so a repeat click skips the
        // redraw.
        if (color != selectedColor) {
            selectedColor = color;
            colorPalette.drawPalette(color, colors);
        }

        int color2 = Color.argb(Color.alpha(color), Color.red(color),
                Color.green(color), Color.blue(color));
        StringBuilder list = new StringBuilder();
        // The new colour goes first and is not removed from the older entries, so one colour can
        // be listed twice.
        list.append(color2);

        // The break after index 4 caps the older entries at five, but onCreate keeps only the
        // first four tokens; e.g. stored A,B,C,D plus new E saves E,A,B,C,D and the next load
        // reads E,A,B,C.
        for (int i = 0; i < recentColors.length; i++) {
            list.append(",");
            list.append(recentColors[i]);
            if (i > 3)
                break;
        }

        Activity activity = getActivity();
        // Without an attached activity there is no context for preferences, so the list is not
        // saved, but listeners are still notified.
        if (activity != null) {
            SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            ed.putString("colorpickeropt.recent_colors", list.toString());
            ed.apply();
        }

        if (listener != null)
            listener.onColorSelected(color);
        if (getTargetFragment() instanceof ColorSelectedListener) {
            ((ColorSelectedListener) getTargetFragment()).onColorSelected(color);
        }

        // Dismisses after every selection, including a repeat of the current colour.
        dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getInt("title_id");
            columns = getArguments().getInt("columns");
            size = getArguments().getInt("size");

        }
        if (savedInstanceState != null) {
            colors = savedInstanceState.getIntArray("colors");
            // The unboxing relies on the key being present, which holds for state written by
            // onSaveInstanceState.
            selectedColor = (Integer) savedInstanceState.getSerializable("selected_color");
        }

        //read recent
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String recent = sharedPref.getString("colorpickeropt.recent_colors", null);
        if (!TextUtils.isEmpty(recent)) {
            String[] intStr = recent.split(",");
            // Keeps at most the first four tokens of the stored list.
            int sizee = Math.min(4, intStr.length);
            this.recentColors = new int[sizee];
            for (int i = 0; i < sizee; i++) {
                String anIntStr = intStr[i];
                try {
                    final int colorr = Integer.parseInt(anIntStr);
                    recentColors[i] = colorr;
                } catch (Exception e) {
                    // A token that does not parse becomes opaque red instead of failing the whole
                    // list.
                    recentColors[i] = 0xFFFF0000;
                }

            }
        } else
            recentColors = new int[]{};

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        Activity activity = getActivity();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.color_picker_dialog, null);
        progressBar = (ProgressBar) view.findViewById(android.R.id.progress);
        colorPalette = (ColorPickerPalette) view.findViewById(R.id.color_picker);
        recentPalette = (ColorPickerPalette) view.findViewById(R.id.palette2);
        recentLabel = (TextView) view.findViewById(R.id.label2);
        mainLabel = (TextView) view.findViewById(R.id.label);

        // Both palettes use the same swatch size and column count and report clicks back to this
        // dialog.
        colorPalette.init(size, columns, this);
        recentPalette.init(size, columns, this);

        colorPalette.selectable = false;

        recentPalette.selectable = false;

        colorPalette.owner = this;

        // Main colours exist here only when restored from saved state or assigned to the field
        // before the dialog is built; otherwise the progress bar remains.
        if (colors != null && progressBar != null) {
            progressBar.setVisibility(View.GONE);
            if (colorPalette != null) {
                colorPalette.drawPalette(selectedColor, colors);
            }
            colorPalette.setVisibility(View.VISIBLE);
            mainLabel.setVisibility(View.VISIBLE);

        }


        // The recent row and its label appear only when at least one recent colour was loaded.
        if (recentColors != null && recentColors.length > 0) {
            if (recentPalette != null) {
                recentPalette.setVisibility(View.VISIBLE);
                recentLabel.setVisibility(View.VISIBLE);
                recentPalette.drawPalette(selectedColor, recentColors);
            }
        }

        return new AlertDialog.Builder(activity).setView(view).create();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray("colors", colors);
        outState.putSerializable("selected_color", selectedColor);
    }


}
