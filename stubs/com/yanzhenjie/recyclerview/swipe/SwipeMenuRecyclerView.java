// Stand-in for the swipe-menu RecyclerView library's list (not served on Maven Central): a RecyclerView
// whose rows can be dragged to a new place after a long press; each step is handed to the move listener.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import itemtouch.ItemTouchCallback;

public class SwipeMenuRecyclerView extends RecyclerView {
    private ItemTouchCallback moveListener;
    private boolean longPressDragEnabled;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return longPressDragEnabled;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder source, ViewHolder target) {
                return moveListener != null && moveListener.onItemMove(source, target);
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
                if (moveListener != null) {
                    moveListener.onItemDismiss(viewHolder);
                }
            }
        }).attachToRecyclerView(this);
    }

    public void setLongPressDragEnabled() {
        longPressDragEnabled = true;
    }

    public void setOnItemMoveListener(ItemTouchCallback listener) {
        moveListener = listener;
    }
}
