/*
 * Opens a three-item PopupMenu for a long-pressed row of AppListAdapter, anchored at the row's
 * on-screen bounds. The menu is wired to an ItemThemeBinding built with the adapter, the entry and
 * the context. No vibration or menu is produced for an entry with no intent or component, or for
 * one whose component belongs to either of two excluded launcher packages.
 */
package app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Vibrator;
import android.view.View;

import app.popup.ItemThemeBinding;
import app.shortcut2.ShortcutEntry;
import app.widget.PopupMenu;

import java.util.List;

public final class ShortcutLongClickListener implements View.OnLongClickListener
{
	public final AppListAdapter adapter;
	public final int position;
	public final IconLabelViewHolder holder;

	public ShortcutLongClickListener(AppListAdapter appListAdapter, int i, IconLabelViewHolder iconLabelViewHolder)
	{
		adapter = appListAdapter;
		position = i;
		holder = iconLabelViewHolder;
	}

	@Override
	public final boolean onLongClick(View view)
	{
		final AppListAdapter appListAdapter = adapter;

		ShortcutEntry shortcutEntry = (ShortcutEntry) appListAdapter.items.get(position);
		Intent intent3;
		// Every check must pass before the menu opens. A null entry, intent or component ends the
		// chain before getPackageName is called.
		if ((shortcutEntry != null && (intent3 = shortcutEntry.intent) != null && intent3.getComponent() != null && !shortcutEntry.intent.getComponent().getPackageName().equals("com.welrovan.os.launcher")) && !shortcutEntry.intent.getComponent().getPackageName().equals("com.welrovan.os14.launcher"))
		{
			final Vibrator vibrator = appListAdapter.vibrator;
			vibrator.vibrate(50);
			final Context context = appListAdapter.context;
			final View view1 = holder.itemView;
			final List items2 = adapter.items;
			final int position = this.position;
			final ShortcutEntry shortcutEntry2 = (ShortcutEntry) items2.get(position);
			final Rect rect = appListAdapter.anchorRect;
			view1.getGlobalVisibleRect(rect);
			appListAdapter.popupMenu = new PopupMenu(context, rect, view1, new ItemThemeBinding(appListAdapter, shortcutEntry2, context));
			// Only the first item's id depends on longPressEnabled (103 or 100); its icon and text
			// stay the same either way.
			appListAdapter.popupMenu.addItem(!appListAdapter.longPressEnabled ? 100 : 103, 2131232828, 2131953188);
			appListAdapter.popupMenu.addItem(101, 2131232826, 2131953192);
			appListAdapter.popupMenu.addItem(102, 2131232829, 2131953195);
			appListAdapter.popupMenu.show();
		}
		// The press is consumed even when no menu is shown.
		return true;
	}
}
