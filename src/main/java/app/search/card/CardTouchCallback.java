/*
 * Lets the user reorder cards by dragging up or down after a long press; swiping is off. Each move
 * swaps the two entries in CardManager.cardList and then tells the manager's adapter, so the data
 * and the rows on screen stay in the same order.
 */
package app.search.card;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.search.CardManager;

import java.util.Collections;

public final class CardTouchCallback extends ItemTouchHelper.Callback {
    public final CardManager manager;

    public CardTouchCallback(CardManager manager) {
        this.manager = manager;
    }

    @Override 
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag directions are UP and DOWN only and the swipe flags are 0, so onSwiped is never
        // reached.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN), 0);
    }

    @Override 
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    @Override 
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPos = source.getAdapterPosition();
        int toPos = target.getAdapterPosition();
        CardManager m = manager;
        // The list is swapped before notifyItemMoved so the rebound rows read the new order;
        // moving position 2 onto 3 exchanges only those two entries, and returning true accepts
        // the move.
        Collections.swap(m.cardList, fromPos, toPos);
        m.adapter.notifyItemMoved(fromPos, toPos);
        return true;
    }

    @Override 
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }
}
