/*
 * Passes a click on a popup menu row to ItemThemeBinding.run, together with the stored context and
 * shortcut entry, so the chosen row's action applies to this one entry.
 */
package com.weather.widget;

import android.content.Context;

import app.shortcut2.ShortcutEntry;
import app.ui.list.ShortcutListAdapter;
import app.widget.PopupMenu;
import app.popup.ItemThemeBinding;

/** The search results' app popup (ShortcutListAdapter): the same rows as the recent apps' popup. */
public final class PopupListener implements PopupMenu.OnItemClickListener {
    public final ShortcutListAdapter adapter;
    public final ShortcutEntry entry;
    public final Context context;

    public PopupListener(ShortcutListAdapter adapter, ShortcutEntry entry, Context context) {
        this.adapter = adapter;
        this.entry = entry;
        this.context = context;
    }

    @Override
    public void onItemClick(int id) {
        // The clicked row's id alone decides which action ItemThemeBinding.run performs.
        ItemThemeBinding.run(context, entry, id);
    }
}
