/*
 * Shows a mixed list of MsgSearch and GroupSearch items with one row layout. A chat row shows its
 * name and the matching content. Any other item is treated as a group and shows only its name,
 * with the content view hidden. Clicks report the holder's current position to the listener.
 */
package com.zennomex.messages.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.GroupSearch;
import com.zennomex.baselibrary.bean.MsgSearch;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.messages.R;

import java.util.List;

/**
 * The hits of one search page: a chat (its name and the matching message) or a group (its name).
 */
public class MsgSearchResultAdapter extends RecyclerView.Adapter<MsgSearchResultAdapter.ViewHolder> {
    private Context context;
    /**
     * This is the owner's list, not a copy. MsgSearchFragment clears and refills this same list
     * and then calls notifyDataSetChanged.
     */
    private List<Object> data;
    private OnItemClickListener onItemClickListener;

    public MsgSearchResultAdapter(Context context, List<Object> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.msg_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = data.get(position);
        // Any item that is not a MsgSearch is cast to GroupSearch, so the list may hold only these
        // two types.
        if (item instanceof MsgSearch) {
            holder.tvName.setText(((MsgSearch) item).getName());
            holder.tvContent.setText(((MsgSearch) item).getContent());
            // Visibility is set in both branches because a holder can be recycled from a group row
            // into a chat row and back.
            holder.tvContent.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setText(((GroupSearch) item).getGroupName());
            holder.tvContent.setVisibility(View.GONE);
        }
        // The position is read at click time rather than captured at bind time. A row that has
        // moved therefore reports where it is now, and a row being removed (NO_POSITION) is
        // ignored.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
