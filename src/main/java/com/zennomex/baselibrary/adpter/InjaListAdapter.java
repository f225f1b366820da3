/*
 * Shows each string in the tv_item view of an inja_item_list row and reports taps by position
 * only, so the listener must read the item from its own reference to the list. A null listener
 * makes taps do nothing.
 */
package com.zennomex.baselibrary.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;

import java.util.List;

/**
 * Plain list of texts; a tap reports the row's position.
 */
public class InjaListAdapter extends RecyclerView.Adapter<InjaListAdapter.ViewHolder> {

    private List<String> dataList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public InjaListAdapter(List<String> dataList, Context context, OnItemClickListener onItemClickListener) {
        this.dataList = dataList;
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvItem.setText(dataList.get(position));
        holder.itemView.setOnClickListener(v -> {
            // Read when the tap happens rather than captured at bind, so rows shifted by later
            // inserts or removals report where they are now; NO_POSITION during a pending update
            // is skipped.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tv_item);
        }
    }
}
