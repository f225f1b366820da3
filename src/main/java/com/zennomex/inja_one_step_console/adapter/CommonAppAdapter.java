/*
 * Extends ApplicationAdapter so the common-apps grid can be rearranged by dragging. The drag code
 * calls onItemSelect when an item is picked up, onItemMove for each step, and onItemClear when the
 * item is dropped. Each move swaps the two entries in the shared list, so the new order stays in
 * the data.
 */
package com.zennomex.inja_one_step_console.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.inja_one_step_console.callback.IItemTouchAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class CommonAppAdapter extends ApplicationAdapter implements IItemTouchAdapter {
    public CommonAppAdapter(Context context, ArrayList<Application> applications, IAppsProvider iAppsProvider) {
        super(context, applications,iAppsProvider);
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder srcHolder, int fromPosition, int toPosition) {
        // A move is applied only when both positions lie inside the list. Any other move is
        // ignored.
        if (fromPosition < mApplications.size() && toPosition < mApplications.size()) {
            Collections.swap(mApplications, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            // The rows are rebound from the lower position to the end. For example, moving
            // position 5 to position 2 in an 8-item list refreshes rows 2 through 7.
            int min = Math.min(fromPosition, toPosition);
            notifyItemRangeChanged(min, mApplications.size() - min);
        }
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder holder) {
        // Enlarges the row while it is being dragged. onItemClear sets it back to normal size.
        holder.itemView.setScaleX(1.2f);
        holder.itemView.setScaleY(1.2f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {
        holder.itemView.setScaleX(1f);
        holder.itemView.setScaleY(1f);
    }
}
