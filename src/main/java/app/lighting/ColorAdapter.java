/*
 * Shows border color styles as images and puts a check mark on the row whose colorValue equals
 * selectedValue. A tap on a row's select view finds the item through the position tag set at
 * binding. The adapter then records the value and, if a listener is set, gives it to the settings
 * activity so its light effect redraws with that border style. Finally it rebinds every row so the
 * check mark moves.
 */
package app.lighting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.firework.ControlCenterHolder;
import com.model.creative.launcher.R;

import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

import java.util.ArrayList;

public final class ColorAdapter extends RecyclerView.Adapter implements View.OnClickListener {
	public ControlCenterHolder listener;
	public int selectedValue;
	public final ArrayList items;

	public ColorAdapter(int selectedValue, ArrayList items) {
		this.selectedValue = selectedValue;
		this.items = items;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ColorViewHolder viewHolder = (ColorViewHolder) holder;
		// The position tag lets the single shared click handler find the tapped item.
		viewHolder.selectView.setTag(position);
		ArrayList items = this.items;
		int imageRes = ((ColorItem) items.get(position)).imageRes;
		viewHolder.iconView.setImageResource(imageRes);
		int selected = selectedValue;
		int colorValue = ((ColorItem) items.get(position)).colorValue;
		viewHolder.checkView.setVisibility(selected == colorValue ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.select_view) {
			int position = (int) view.getTag();
			// selectedValue changes even when no listener is attached, so the check mark still
			// moves.
			int colorValue = selectedValue = ((ColorItem) items.get(position)).colorValue;
			ControlCenterHolder holder = listener;
			if (holder != null) {
				RGBLightSettingActivity activity = (RGBLightSettingActivity) holder.target;
				activity.lightStyle = colorValue;
				activity.lightView.getEffect().setBorderStyle(activity.borderWidth, activity.lightStyle);
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lightcolor, null, false);
		return new ColorViewHolder(this, view);
	}
}
