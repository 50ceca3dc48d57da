/*
 * Opens a color picker for one slot of a color array when that slot's swatch is tapped. The picked
 * color is written into the slot and shown on the swatch. The whole array is then passed to the
 * activity's applyColors. The alpha slider and hex entry are hidden.
 */
package app.lighting;

import android.view.View;
import android.widget.ImageView;


import com.liveeffectlib.rgbLight.BreathLightSettingActivity;

public final class ColorPickerClickListener implements View.OnClickListener {
	public final BreathLightSettingActivity activity;
	public final int[] colors;
	public final int index;
	public final ImageView colorView;

	public ColorPickerClickListener(BreathLightSettingActivity activity,
			int[] colors, int index, ImageView colorView) {
		this.activity = activity;
		this.colors = colors;
		this.index = index;
		this.colorView = colorView;
	}

	@Override
	public final void onClick(View view) {
		// The dialog opens on the slot's current color.
		int color = colors[index];
		BreathLightSettingActivity activity = this.activity;
		com.extra.preferencelib.preferences.colorpicker.ColorPickerDialog dialog =
				new com.extra.preferencelib.preferences.colorpicker.ColorPickerDialog(activity, color, 1);
		dialog.colorListener = picked -> {
			colors[index] = picked;
			colorView.setBackgroundColor(picked);
			activity.applyColors(colors);
		};
		dialog.setAlphaSliderVisible(false);
		dialog.setHexValueEnabled(false);
		dialog.show();
	}
}
