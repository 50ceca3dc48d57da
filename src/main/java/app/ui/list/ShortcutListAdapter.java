/*
 * Turns an ArrayList of ShortcutEntry objects into rows with an image button and a label. Each
 * bind sets the button image and the text and attaches a SwitchClickListener. It adds an
 * AppLongClickListener when the package name contains "model" or long press is enabled. That
 * listener uses this adapter's vibrator, context, items, anchorRect and longPressEnabled, and
 * keeps its PopupMenu in popupMenu.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Rect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.shortcut2.ShortcutEntry;
import app.theme.ui.SwitchClickListener;
import app.widget.PopupMenu;

import java.util.ArrayList;

public final class ShortcutListAdapter extends RecyclerView.Adapter {
	public final ArrayList items;
	public final Context context;
	public final Vibrator vibrator;

	public boolean longPressEnabled;
	public final Rect anchorRect;
	public PopupMenu popupMenu;

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
		final ActionViewHolder viewHolder = (ActionViewHolder) holder;
		viewHolder.actionButton.setImageDrawable(((ShortcutEntry) items.get(i)).icon);
		String str = ((ShortcutEntry) items.get(i)).label;
		viewHolder.label.setText(str);
		// Both listeners attach to the button, not to the whole row view.
		viewHolder.actionButton.setOnClickListener(new SwitchClickListener(2, this, viewHolder));
		if (context.getPackageName().contains("model") || longPressEnabled) {
			// The position is captured at bind time and used later to fetch the entry from items.
			viewHolder.actionButton.setOnLongClickListener(new AppLongClickListener(this, viewHolder, i));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new ActionViewHolder(LayoutInflater.from(context).inflate(2131559013, viewGroup, false));
	}

	public ShortcutListAdapter(Context context, ArrayList arrayList, boolean longPressEnabled) {
		this.longPressEnabled = false;

		anchorRect = new Rect();

		this.items = arrayList;
		this.context = context;
		this.vibrator = (Vibrator) context.getSystemService("vibrator");
		this.longPressEnabled = longPressEnabled;
	}
}
