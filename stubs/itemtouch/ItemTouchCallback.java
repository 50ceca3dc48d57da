// Stand-in for the swipe-menu RecyclerView library's item-move listener (the library is not served on
// Maven Central): told when a dragged row passes another, and when a row is swiped away.
package itemtouch;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchCallback {
    /** Returns true when the row moved to the target's place. */
    boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onItemDismiss(RecyclerView.ViewHolder viewHolder);
}
