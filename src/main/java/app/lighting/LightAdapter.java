/*
 * Lists light presets by icon and title and checks the one whose name matches selectedName. A tap
 * on a row's click view selects that preset through the position tag and rebinds the list. If a
 * listener is attached, it copies the preset's name, colors, border type, width and cycle time
 * into the settings activity. It then refreshes the activity's views, speed and width bars and
 * light effect, and moves the color adapter's check mark to the preset's border type.
 */
package app.lighting;

import app.firework.ControlCenterHolder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.rgbLight.RGBLightItem;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

import com.model.creative.launcher.R;

import java.util.ArrayList;

public final class LightAdapter extends RecyclerView.Adapter implements View.OnClickListener {
	public ControlCenterHolder listener;
	public final ArrayList items;
	public String selectedName;

	public LightAdapter(String selectedName, ArrayList items) {
		this.items = items;
		this.selectedName = selectedName;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		LightViewHolder viewHolder = (LightViewHolder) holder;
		viewHolder.clickView.setTag(position);
		ArrayList items = this.items;
		int imageRes = ((RGBLightItem) items.get(position)).iconRes;
		viewHolder.iconView.setImageResource(imageRes);
		int title = ((RGBLightItem) items.get(position)).titleRes;
		viewHolder.titleView.setText(title);
		// TextUtils.equals counts two nulls as equal, so a null name matches a null selection.
		boolean selected = TextUtils.equals(selectedName, ((RGBLightItem) items.get(position)).name);
		viewHolder.checkView.setVisibility(selected ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.click_view) {
			int position = (int) view.getTag();
			selectedName = ((RGBLightItem) items.get(position)).name;
			notifyDataSetChanged();
			ControlCenterHolder holder = listener;
			if (holder != null) {
				RGBLightSettingActivity activity = (RGBLightSettingActivity) holder.target;
				// The activity's lightItems list is read at this adapter's position, so both lists
				// must keep the same order.
				RGBLightItem item = (RGBLightItem) activity.lightItems.get(position);
				activity.lightName = item.name;
				activity.colors = item.colors;
				activity.lightStyle = item.borderType;
				activity.borderWidth = item.borderWidth;
				activity.cycleTime = item.cycleTime;
				activity.refreshViews();
				activity.lightView.getEffect().setColors(activity.colors);
				ProgressBar progressBar = activity.speedBar;
				int value = activity.cycleTime;
				// Cycle time maps inversely to the speed bar. 0 gives 0, values up to 9000 ms give
				// 100 minus cycleTime/100 (3000 gives 70), and longer times give 50.
				progressBar.setProgress(value == 0 ? 0 : value <= 9000 ? 100 - value / 100 : 50);
				activity.levelBar.setProgress(activity.borderWidth);
				activity.lightView.getEffect().setBorderStyle(item.borderWidth, activity.lightStyle);
				ColorAdapter colorAdapter = activity.colorAdapter;
				colorAdapter.selectedValue = activity.lightStyle;
				colorAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_light, null);
		return new LightViewHolder(this, view);
	}
}
