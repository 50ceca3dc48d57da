// Stand-in for the swipe-menu RecyclerView library's movement listener (the library is not served on
// Maven Central): says which directions a row may be dragged and swiped in.
package itemtouch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchListener {
    default int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.UP | ItemTouchHelper.DOWN;
    }

    default int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return 0;
    }
}
