/*
 * Drag and swipe handling for the config sheet's list of widgets. A swipe removes the widget at
 * the holder's adapter position. A move swaps the same index in four parallel sheet lists, tells
 * the adapter and saves the id and type lists at once, so the stored order follows the drag.
 */
package com.model.creative.widget.flip;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import itemtouch.ItemTouchCallback;

public final class FlipItemTouchCallback implements ItemTouchCallback {

    public final FlipWidgetConfigBottomSheet sheet;

    public FlipItemTouchCallback(FlipWidgetConfigBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder h) {
        final int from = h.getBindingAdapterPosition();
        // The bound adapter position is also the index into the sheet's parallel lists.
        FlipWidgetConfigBottomSheet.removeWidgetAt(sheet, from);
    }


    @Override
    public boolean onItemMove(RecyclerView.ViewHolder h, RecyclerView.ViewHolder h2) {
        // Items of view type 1 never take part in a move, either as the dragged item or as the
        // target.
        if (h.getItemViewType() == 1 || h2.getItemViewType() == 1)
            return false;

        final int from = h.getBindingAdapterPosition();
        final int to = h2.getBindingAdapterPosition();

        // Both positions must be inside the widget item list. With 3 items, moving 0 to 2 swaps,
        // but moving 0 to 3 leaves the lists as they are.
        final boolean canRemove = (from < FlipWidgetConfigBottomSheet.getWidgetItemList(sheet).size()) && (to < FlipWidgetConfigBottomSheet.getWidgetItemList(sheet).size());

        if (canRemove) {
            // 执行数据交换
            Collections.swap(FlipWidgetConfigBottomSheet.getWidgetItemList(sheet), from, to);
            // The ids, types and views are swapped at the same indices as the items, so entry i of
            // every list still describes the same widget. saveWidgetConfig pairs ids and types by
            // index.
            Collections.swap(FlipWidgetConfigBottomSheet.getAppWidgetIds(sheet), from, to);
            Collections.swap(FlipWidgetConfigBottomSheet.getCustomWidgetIds(sheet), from, to);
            Collections.swap(FlipWidgetConfigBottomSheet.getViews(sheet), from, to);
        }
        // 通知Adapter更新
        FlipWidgetConfigBottomSheet.getFlipWidgetAdapter(sheet).notifyItemMoved(from, to);
        // The adapter notice and this save run whether or not the swap happened, and true is
        // returned in both cases.
        FlipWidgetView.saveWidgetConfig(FlipWidgetConfigBottomSheet.getLauncherContext(sheet), FlipWidgetConfigBottomSheet.getCustomWidgetIds(sheet), FlipWidgetConfigBottomSheet.getAppWidgetIds(sheet), FlipWidgetConfigBottomSheet.getFlipWidgetId(sheet));
        return true;
    }
}
