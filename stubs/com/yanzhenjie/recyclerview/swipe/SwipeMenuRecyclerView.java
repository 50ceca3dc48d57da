// Stand-in for the swipe-menu RecyclerView library's list (not served on Maven Central): a RecyclerView
// whose rows can be dragged to a new place after a long press (or at the first touch, when set so); each
// step is handed to the move listener, and the movement listener limits the directions.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import itemtouch.ItemTouchCallback;
import itemtouch.ItemTouchListener;

public class SwipeMenuRecyclerView extends RecyclerView {
    private ItemTouchCallback moveListener;
    private ItemTouchListener movementListener;
    private boolean longPressDragEnabled;
    private final ItemTouchHelper touchHelper;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                if (movementListener != null) {
                    return makeMovementFlags(movementListener.getDragFlags(recyclerView, viewHolder),
                            movementListener.getSwipeFlags(recyclerView, viewHolder));
                }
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
        });
        touchHelper.attachToRecyclerView(this);
    }

    public void setLongPressDragEnabled() {
        longPressDragEnabled = true;
    }

    public void setOnItemMoveListener(ItemTouchCallback listener) {
        moveListener = listener;
    }

    public void setOnItemMovementListener(ItemTouchListener listener) {
        movementListener = listener;
    }

    /** Rows start dragging as soon as they are touched. */
    public void setTouchDragDirect() {
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View child = e.getActionMasked() == MotionEvent.ACTION_DOWN ? rv.findChildViewUnder(e.getX(), e.getY()) : null;
                if (child != null) {
                    touchHelper.startDrag(rv.getChildViewHolder(child));
                }
                return false;
            }
        });
    }
}
