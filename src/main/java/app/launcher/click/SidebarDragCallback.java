/*
 * Reorders the chosen sidebar cards while they are dragged by swapping the two keys in the
 * activity's selectedItems and reporting the move to selectedAdapter; a swipe dismissal does
 * nothing.
 */
package app.launcher.click;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.slidingmenu.custom.SidebarEditActivity;

import java.util.Collections;

import itemtouch.ItemTouchCallback;

public final class SidebarDragCallback implements ItemTouchCallback {

	public final SidebarEditActivity activity;

	public SidebarDragCallback(SidebarEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
	}

	@Override
	public final boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		int sourcePos = source.getBindingAdapterPosition();
		int targetPos = target.getBindingAdapterPosition();
		// A swap gives the same order as a move only when the two positions are neighbours.
		Collections.swap(activity.selectedItems,sourcePos,targetPos);
		activity.selectedAdapter.notifyItemMoved(sourcePos,targetPos);
		return true;
	}
}
