/*
 * Shows a dialog with a palette of colors and a row of recently chosen colors, and reports the
 * color picked. onCreate reads the grid size from the arguments, restores colors and selection
 * from saved state, and parses recent colors from preferences. onCreateDialog then inflates the
 * layout and draws both palettes. Picks from the main palette go through AlphaColorForwarder so
 * the stored alpha is applied, and picks from the recent row arrive unchanged. Either way,
 * onColorSelected puts the color at the front of the recent list, notifies listeners and
 * dismisses.
 */
package colorpicker;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.liveeffectlib.ui.ColorPickerPalette;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.prefs.PrefsManager;
import app.util6.AppUtils;

public final class ColorPickerDialog extends DialogFragment implements OnColorSelectedListener {
   public static final int[] defaultColors = new int[]{-1, -10453621, -14273992, -16119286, -769226, -1499549, -6543440, -10011977, -12627531, -14575885, -16537100, -16728876, -16738680, -11751600, -7617718, -5317, -16121, -26624, -43230};
   public static final int[] shades = new int[]{0, 218103808, 419430400, 855638016, 435438390, 434708067, 429664176, 1275068416, 423580085, 421631731, 419670516, 419478740, 419468936, 424456016, 428589898, 436202299, 436191495, 436180992, 436164386};
   public AlertDialog alertDialog;
   public int[] colors = null;
   public int columns;
   public boolean enabled = true;
   public ColorPickerPalette palette;
   public ProgressBar progressBar;
   public int[] recentColors = null;
   public ColorPickerPalette recentPalette;
   public int selectedColor;
   public TextView titleView;
   public int size;
   /**
    * AlphaColorForwarder writes this alpha into every color picked from the main palette; 255
    * keeps picks opaque.
    */
   public int alpha = 255;
   public OnColorSelectedListener listener;

   public final void updateColors(int color, int[] colors) {
      // The array is compared by reference, so changing entries of the same array while keeping
      // the color does not redraw; with no palette yet, the values are kept for onCreateDialog.
      if (this.colors != colors || this.selectedColor != color) {
         this.colors = colors;
         this.selectedColor = color;
         ColorPickerPalette palette = this.palette;
         if (palette != null) {
            palette.drawPalette(color, colors);
         }
      }

   }

   @Override
   public final void onColorSelected(int color) {
      // onCreateDialog must have run first, since the palette is used without a null check when
      // the color changes.
      if (color != this.selectedColor) {
         this.selectedColor = color;
         this.palette.drawPalette(color, this.colors);
      }

      int argb = Color.argb(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
      // the new color comes first, followed by the previously stored recent colors
      StringBuilder builder = new StringBuilder();
      builder.append(argb);

      // The loop stops after index 4, so at most five earlier entries follow the new one: recent
      // {a, b, c} with pick x gives x,a,b,c.
      for(int i = 0; i < this.recentColors.length; ++i) {
         builder.append(",");
         builder.append(this.recentColors[i]);
         if (i > 3) {
            break;
         }
      }

      Activity activity = this.getActivity();
      if (activity != null) {
         // Written through PrefsManager under the app's preferences name; onCreate reads the same
         // key back from the default shared preferences.
         PrefsManager.getInstance(activity).setStringTracked(PrefsManager.getPreferencesName(activity), "colorpickeropt.recent_colors", builder.toString());
      }

      OnColorSelectedListener listener = this.listener;
      if (listener != null) {
         listener.onColorSelected(color);
      }

      // The direct listener is notified first, then a target fragment that implements the
      // interface, and only then does the dialog close.
      if (this.getTargetFragment() instanceof OnColorSelectedListener) {
         ((OnColorSelectedListener)this.getTargetFragment()).onColorSelected(color);
      }

      this.dismiss();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getArguments() != null) {
         this.getArguments().getInt("title_id");
         this.columns = this.getArguments().getInt("columns");
         this.size = this.getArguments().getInt("size");
      }

      // Restores what onSaveInstanceState wrote; recent colors are not saved there and are re-read
      // from preferences below.
      if (savedInstanceState != null) {
         this.colors = savedInstanceState.getIntArray("colors");
         this.selectedColor = (Integer)savedInstanceState.getSerializable("selected_color");
      }

      String stored = PreferenceManager.getDefaultSharedPreferences(this.getActivity()).getString("colorpickeropt.recent_colors", (String)null);
      if (!TextUtils.isEmpty(stored)) {
         String[] parts = stored.split(",");
         // Only the first four stored entries are read, so a six-entry string gives four recent
         // colors; an empty or missing string gives an empty array.
         int count = Math.min(4, parts.length);
         this.recentColors = new int[count];

         for(int i = 0; i < count; ++i) {
            String part = parts[i];

            try {
               this.recentColors[i] = Integer.parseInt(part);
            } catch (Exception e) {
               // An entry that is not a valid int becomes -65536 instead of being dropped, so the
               // array keeps its length.
               this.recentColors[i] = -65536;
            }
         }
      } else {
         this.recentColors = new int[0];
      }

   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Activity activity = this.getActivity();
      View view = LayoutInflater.from(this.getActivity()).inflate(2131558566, null);
      this.progressBar = (ProgressBar)view.findViewById(android.R.id.progress);
      this.palette = (ColorPickerPalette)view.findViewById(2131362222);
      this.recentPalette = (ColorPickerPalette)view.findViewById(2131362225);
      this.titleView = (TextView)view.findViewById(2131362226);
      ColorPickerPalette palette = this.palette;
      int size = this.size;
      int columns = this.columns;
      // Main-palette picks pass through the forwarder to take this dialog's alpha, while the
      // recent palette reports straight to onColorSelected.
      AlphaColorForwarder forwarder = new AlphaColorForwarder(this);
      palette.init(size, columns, forwarder);
      this.recentPalette.init(this.size, this.columns, this);
      // Only the main palette is selectable and is linked back to this dialog.
      this.palette.selectable = true;
      this.recentPalette.selectable = false;
      this.palette.pickerDialog = this;
      // Without colors, neither palette is drawn and the progress bar stays as inflated.
      if (this.colors != null) {
         if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
            if (this.palette != null && this.colors != null) {
               palette = this.palette;
               int selected = this.selectedColor;
               int[] colors = this.colors;
               palette.drawPalette(selected, colors);
            }

            this.palette.setVisibility(View.VISIBLE);
         }

         if (this.recentPalette != null) {
            this.recentPalette.setVisibility(View.VISIBLE);
            this.titleView.setVisibility(View.VISIBLE);
            palette = this.recentPalette;
            int selected = this.selectedColor;
            int[] recent = this.recentColors;
            palette.drawPalette(selected, recent);
         }
      }

      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, AppUtils.getThemeStyleRes(activity));
      builder.setView(view);
      this.alertDialog = builder.create();
      // Showing the dialog before returning builds its window content, so android.R.id.custom can
      // be found and the backgrounds of it and its parent cleared.
      this.alertDialog.show();
      FrameLayout custom = (FrameLayout)this.alertDialog.getWindow().findViewById(android.R.id.custom);
      if (custom != null) {
         custom.setBackgroundDrawable(null);
         ((View)custom.getParent()).setBackgroundDrawable(null);
      }

      return this.alertDialog;
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // selectedColor is boxed for putSerializable, and onCreate unboxes it with a cast to
      // Integer.
      outState.putIntArray("colors", this.colors);
      outState.putSerializable("selected_color", this.selectedColor);
   }
}
