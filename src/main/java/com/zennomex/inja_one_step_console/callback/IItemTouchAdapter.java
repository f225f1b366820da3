package com.zennomex.inja_one_step_console.callback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter side of drag sorting: CommonAppItemTouchCallback reports moves and the selected row.
 */
public interface IItemTouchAdapter {
    void onItemMove(RecyclerView.ViewHolder srcHolder, int fromPosition, int toPosition);

    void onItemSelect(RecyclerView.ViewHolder holder);

    void onItemClear(RecyclerView.ViewHolder holder);
}
