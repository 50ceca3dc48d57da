/*
 * Lists the chosen sidebar cards by reading keys straight from the activity's selectedItems, so
 * every change to that list must be followed by a notify call on this adapter, as
 * SidebarClickListener and SidebarDragCallback do. Rows are inflated from item_sidebar_edit and
 * wrapped in SidebarItemHolder through the CompatAdapter hooks.
 */
package app.launcher.click;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.firework.ClickDispatcher;
import com.model.creative.launcher.R;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;

import java.util.ArrayList;

import adapters.CompatAdapter;

public final class SidebarItemAdapter extends CompatAdapter {

	public final SidebarEditActivity activity;

	public SidebarItemAdapter(SidebarEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final View onCreateContentView(ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sidebar_edit, parent, false);
	}

	@Override
	public final RecyclerView.ViewHolder onCompatCreateViewHolder(View view) {
		return new SidebarItemHolder(view);
	}

	@Override
	public final int getItemCount() {
		return activity.selectedItems.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SidebarItemHolder item = (SidebarItemHolder) holder;
		// Only the dark theme recolours the row, with a near-black background and white title; a
		// light theme keeps the layout's colours.
		if (activity.isDarkTheme) {
			item.itemRoot.setBackgroundColor(0xFF171717);
			item.titleText.setTextColor(0xFFFFFFFF);
		}
		ArrayList selected = activity.selectedItems;
		String itemType = (String) selected.get(position);

		// Each known key maps to one title string and one icon; "weather" and "weather_os14" share
		// the same pair.
		switch (itemType) {
			case "recent":
				item.titleText.setText(R.string.card_recent_apps);
				item.iconView.setImageResource(R.drawable.asset_box_icon);
				break;
			case "theme":
				item.titleText.setText(R.string.themes);
				item.iconView.setImageResource(R.drawable.ic_theme);
				break;
			case "weather":
			case "weather_os14":
				item.titleText.setText(R.string.weather);
				item.iconView.setImageResource(R.drawable.ic_card_weather);
				break;
			case "news":
				item.titleText.setText(R.string.me_hot);
				item.iconView.setImageResource(R.drawable.ic_hot_empty);
				break;
			case "clock":
				item.titleText.setText(R.string.clock);
				item.iconView.setImageResource(R.drawable.ic_card_clock);
				break;
			case "calendar":
				item.titleText.setText(R.string.calendar);
				item.iconView.setImageResource(R.drawable.ic_card_calendar);
				break;
			case "text_clock":
				item.titleText.setText(R.string.alarm_clock);
				item.iconView.setImageResource(R.drawable.ic_clock_outline);
				break;
		}
		// The card key is stored on the button as its tag, and the tap goes to a ClickDispatcher
		// built with this adapter and code 8.
		item.actionButton.setTag(selected.get(position));
		item.actionButton.setOnClickListener(new ClickDispatcher(this,8));
	}
}
