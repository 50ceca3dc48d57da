/*
 * One click handler that does one of three jobs chosen by type, casting its three object slots
 * differently for each job. Type 0 confirms a color from a ColorPickerLayout into a
 * ColorPickerDialog. Type 1 toggles an image's selection in an ImageSelectionAdapter and updates
 * its view holder. Any other type records a checkbox choice, opens the system details page for
 * this app and closes an alert dialog.
 */
package colorpicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.liveeffectlib.colorpicker.ColorPickerLayout;
import com.liveeffectlib.ui.ColorPickerPalette;
import com.gallery.imageselector.entry.Image;
import com.model.creative.launcher.dialog.MaterialDialog;

import java.util.ArrayList;

import app.selector.ImageViewHolder;
import imageselect.ImageSelectionAdapter;
import app.prefs.PrefsManager;

public final class MultiActionClickListener implements View.OnClickListener {
   // 0: confirm the color chosen in a picker layout, 1: toggle an image selection, otherwise: open the app's settings page
   public final int type;

   /**
    * What each slot holds depends on type: dialog, layout and material dialog for 0; adapter,
    * image and holder for 1; alert dialog, checkbox and activity otherwise.
    */
   public final Object obj1;
   public final Object obj2;
   public final Object obj3;

   /**
    * Always builds the settings job, since 2 is neither 0 nor 1.
    */
   public MultiActionClickListener(CheckBox checkBox, Activity activity, AlertDialog dialog) {
      this.type = 2;
      this.obj2 = checkBox;
      this.obj3 = activity;
      this.obj1 = dialog;
   }

   public MultiActionClickListener(Object o1, int type, Object o2, Object o3) {
      this.type = type;
      this.obj1 = o1;
      this.obj2 = o2;
      this.obj3 = o3;
   }

   @Override
   public final void onClick(View view) {
      Object first = this.obj1;
      Object second = this.obj2;
      Object third = this.obj3;
      int type = this.type;
      if (type != 0) {
         if (type != 1) {
            Activity activity = (Activity)third;
            CheckBox checkBox = (CheckBox)second;
            // The checkbox is optional; without it no preference is written.
            if (checkBox != null) {
               PrefsManager prefs = PrefsManager.getInstance(activity);
               String prefsName = PrefsManager.getPreferencesName(activity);
               prefs.setBooleanTracked(prefsName, "miui_dynamic_wallpaper_notice_tips", checkBox.isChecked());
            }

            String packageName = activity.getPackageName();
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null));
            intent.setFlags(276824064);

            try {
               // A failure to start the settings screen is swallowed, and the dialog is dismissed
               // either way.
               activity.startActivity(intent);
            } catch (Exception ignored) {
            }

            ((AlertDialog)first).dismiss();
         } else {
            ImageSelectionAdapter adapter = (ImageSelectionAdapter)first;
            ImageViewHolder holder = (ImageViewHolder)third;
            Image image = (Image)second;
            // The image is checked against the selected images first and then by its URI, so
            // another Image object for an already selected URI still unselects.
            if (adapter.selectedImages.contains(image)) {
               ImageSelectionAdapter.unselectImage(adapter, image);
               ImageSelectionAdapter.setItemSelected(holder, false);
            } else if (adapter.selectedUris.contains(image.uri)) {
               Uri uri = image.uri;

               // Walking backwards keeps removals from shifting the entries still to be visited;
               // every selected image with this URI is removed.
               for(int i = adapter.selectedImages.size() - 1; i >= 0; --i) {
                  Image selected = (Image)adapter.selectedImages.get(i);
                  if (selected.uri.equals(uri)) {
                     ImageSelectionAdapter.unselectImage(adapter, selected);
                     ImageSelectionAdapter.setItemSelected(holder, false);
                     adapter.selectedUris.remove(uri);
                  }
               }
            } else {
               if (adapter.singleSelect) {
                  // single selection: clear the previously selected image first
                  if (adapter.images != null) {
                     ArrayList selectedList = adapter.selectedImages;
                     if (selectedList.size() == 1) {
                        int index = adapter.images.indexOf(selectedList.get(0));
                        if (index != -1) {
                           selectedList.clear();
                           adapter.notifyItemChanged(index);
                        }
                     }
                  }
               } else if (adapter.maxCount > 0 && adapter.selectedImages.size() >= adapter.maxCount) {
                  Context context = adapter.context;
                  Toast.makeText(context, context.getResources().getString(2131953593, new Object[]{adapter.maxCount}), 0).show();
                  return;
               }

               adapter.selectImage(image);
               ImageSelectionAdapter.setItemSelected(holder, true);
            }
         }
      } else {
         ColorPickerLayout layout = (ColorPickerLayout)second;
         int color = layout.colorPickerView.getColor();
         ColorPickerDialog picker = (ColorPickerDialog)first;
         MaterialDialog dialog = (MaterialDialog)third;
         // Choosing the color that is already selected just closes both dialogs, with no one
         // notified.
         if (color == picker.selectedColor) {
            dialog.dismiss();
            picker.dismiss();
         } else {
            color = layout.colorPickerView.getColor();
            // Setting selectedColor here makes onColorSelected skip its own redraw; it then
            // records the recent color, notifies listeners and dismisses the picker, and the
            // material dialog closes last.
            if (picker.selectedColor != color) {
               picker.selectedColor = color;
               ColorPickerPalette palette = picker.palette;
               if (palette != null) {
                  int[] colors = picker.colors;
                  if (colors != null) {
                     palette.drawPalette(color, colors);
                  }
               }
            }

            picker.onColorSelected(layout.colorPickerView.getColor());
            dialog.dismiss();
         }
      }

   }
}
