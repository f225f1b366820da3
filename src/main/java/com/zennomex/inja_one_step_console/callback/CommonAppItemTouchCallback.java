/*
 * ItemTouchHelper callback that forwards drag events to an IItemTouchAdapter. onSelectedChanged
 * reports the picked row, onMove reports each step from one adapter position to another and always
 * accepts it, and clearView reports the drop. Long-press drag follows a flag that the caller
 * toggles, and the swipe flags are 0.
 */
package com.zennomex.inja_one_step_console.callback;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag sorting for the common-apps grid. Dragging starts on long press only while enabled (edit
 * mode); swiping is off.
 */
public class CommonAppItemTouchCallback extends ItemTouchHelper.Callback {
    private final IItemTouchAdapter mAdapter;
    /**
     * Stays false until setLongPressDragEnabled(true); ItemTouchHelper asks isLongPressDragEnabled
     * on each long press, so a change applies to the next press.
     */
    private boolean mLongPressDragEnabled = false;

    public CommonAppItemTouchCallback(IItemTouchAdapter adapter) {
        mAdapter = adapter;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        mLongPressDragEnabled = enabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mLongPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // A grid can drag in all four directions, while any other layout manager allows only up
        // and down.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(viewHolder, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper that the move happened, so the adapter must really
        // move the item and notify, or the views and the data get out of step.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When a drag ends the state is IDLE, and the holder can be null. So only the start of a
        // drag reaches onItemSelect, and the end is reported by clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            mAdapter.onItemSelect(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // super runs first and resets the item view's drag state, and only then is the adapter
        // told about the drop.
        mAdapter.onItemClear(viewHolder);
    }
}
