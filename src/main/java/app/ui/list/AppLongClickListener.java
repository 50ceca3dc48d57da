/*
 * Handles a long press on a shortcut row's button. It vibrates for 50 ms, writes the row's visible
 * screen bounds into the adapter's shared rect, and opens a three-item PopupMenu anchored there.
 * The menu is stored on the adapter, and its choices go to a PopupListener built with the adapter,
 * the pressed entry and the context.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Rect;
import android.os.Vibrator;
import android.view.View;

import app.shortcut2.ShortcutEntry;
import app.widget.PopupMenu;

import com.weather.widget.PopupListener;

public final class AppLongClickListener implements View.OnLongClickListener
{
	public final ShortcutListAdapter adapter;
	public final ActionViewHolder holder;
	public final int position;

	public AppLongClickListener(ShortcutListAdapter shortcutListAdapter, ActionViewHolder actionViewHolder, int i) {
		adapter = shortcutListAdapter;
		holder = actionViewHolder;
		position = i;
	}

	@Override
	public final boolean onLongClick(View view) {
		ShortcutListAdapter adapter = this.adapter;
		Vibrator vibrator = adapter.vibrator;
		vibrator.vibrate(50);
		Context context = adapter.context;
		final ActionViewHolder viewHolder = this.holder;
		View view2 = viewHolder.itemView;
		ShortcutEntry shortcut = (ShortcutEntry) adapter.items.get(this.position);
		Rect rect = adapter.anchorRect;
		view2.getGlobalVisibleRect(rect);
		adapter.popupMenu = new PopupMenu(context, rect, view2, new PopupListener(adapter, shortcut, context));
		PopupMenu popupMenu = adapter.popupMenu;
		int iconRes;
		int textRes = 2131953194;
		int id;
		// With long press enabled, the first item gets id 103 and its own icon and text; otherwise
		// it gets id 100 with a different icon and the default text.
		if (adapter.longPressEnabled) {
			iconRes = 2131232827;
			id = 103;
			textRes = 2131953193;
		} else {
			iconRes = 2131232828;
			id = 100;
		}
		popupMenu.addItem(id, iconRes, textRes);
		adapter.popupMenu.addItem(101, 2131232826, 2131953192);
		adapter.popupMenu.addItem(102, 2131232829, 2131953195);
		adapter.popupMenu.show();
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
