/*
 * Turns a list of ShortcutEntry objects into rows with an icon and a label. Each bind sets the
 * icon and text and a click listener. When the package name contains "model" or long press is
 * enabled, it also adds a ShortcutLongClickListener. That listener reads the vibrator, context,
 * items, anchorRect and longPressEnabled from this adapter and stores the PopupMenu it builds in
 * popupMenu.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Rect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.shortcut2.ShortcutEntry;
import app.theme.ui.ActionClickListener;
import app.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

public final class AppListAdapter extends RecyclerView.Adapter {

	/**
	 * ShortcutLongClickListener also reads this to pick the id of the first popup item: 103 when
	 * true, 100 when false.
	 */
	public boolean longPressEnabled;
	public final Vibrator vibrator;
	public final List items;
	public final Context context;
	/**
	 * One rect reused for every row; it is filled with the pressed row's on-screen bounds just
	 * before each popup is placed.
	 */
	public final Rect anchorRect;
	public PopupMenu popupMenu;

	public AppListAdapter(Context context, ArrayList arrayList, boolean longPressEnabled) {
		this.longPressEnabled = false;

		anchorRect = new Rect();

		this.context = context;
		this.items = arrayList;
		this.vibrator = (Vibrator) context.getSystemService("vibrator");
		this.longPressEnabled = longPressEnabled;
	}

	@Override
	public int getItemCount() {
		List list = items;
		// A null list reports zero rows instead of throwing.
		return list == null ? 0 : list.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		IconLabelViewHolder iconLabelViewHolder = (IconLabelViewHolder) viewHolder;
		ShortcutEntry shortcutEntry = (ShortcutEntry) items.get(i);
		iconLabelViewHolder.icon.setImageDrawable(shortcutEntry.icon);
		String str = shortcutEntry.label;
		iconLabelViewHolder.label.setText(str);
		iconLabelViewHolder.itemView.setOnClickListener(new ActionClickListener(1, this, shortcutEntry));
		if (context.getPackageName().contains("model") || longPressEnabled) {
			iconLabelViewHolder.itemView.setOnLongClickListener(new ShortcutLongClickListener(this, i, iconLabelViewHolder));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new IconLabelViewHolder(LayoutInflater.from(context).inflate(2131558995, viewGroup, false));
	}
}
