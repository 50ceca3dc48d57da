/*
 * Keeps the controls list, the stored selection and the service flag in step while the user drags
 * a row. Each move changes the in-memory order and then rewrites the whole stored string from it.
 * Swiping a row does nothing.
 */
package app.widget.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.shortcut2.ShortcutEntry;
import itemtouch.ItemTouchCallback;
import app.util.AppUtils;

import java.util.Collections;

import services.ControlCenterService;

import settings.ControlCenterControlsSetting;

/**
 * Drag-to-reorder callback for the controls list. After the item moves, persists
 * the new order via AppUtils.saveControlCenterSelection and flags the active
 * service that the controls have changed.
 */
public final class ControlsReorderListener implements ItemTouchCallback {
    public final ControlCenterControlsSetting setting;

    public ControlsReorderListener(ControlCenterControlsSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onItemMove(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPos = from.getBindingAdapterPosition();
        int toPos = to.getBindingAdapterPosition();
        ControlCenterControlsSetting a = setting;
        // Swapping the backing list before notifyItemMoved keeps the adapter's data in agreement
        // with the moved row.
        Collections.swap(a.selectedItems, fromPos, toPos);
        a.adapter.notifyItemMoved(fromPos, toPos);

        // The string is rebuilt from scratch in list order. For example, items B, A swapped to A,
        // B give "A;B;", where A and B stand for component strings, the same format the add and
        // remove paths use.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.selectedItems.size(); i++) {
            sb.append(((ShortcutEntry) a.selectedItems.get(i)).intent.getComponent());
            sb.append(";");
        }
        // The settings screen itself is passed as the Context.
        AppUtils.saveControlCenterSelection(a, new String(sb));
        ControlCenterService svc = a.service;
        if (svc != null) {
            svc.controlsChanged = Boolean.TRUE;
        }
        // Returning true reports the move as handled.
        return true;
    }

    @Override
    public final void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
    }
}
