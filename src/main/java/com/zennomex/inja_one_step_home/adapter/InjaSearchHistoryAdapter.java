/*
 * Lists saved search history strings in a RecyclerView and reports the index of the tapped entry
 * to a listener. The list reference is kept as given, so the caller must notify the adapter after
 * adding or clearing entries.
 */
package com.zennomex.inja_one_step_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.greendao.bean.InjaSearchHistory;
import com.zennomex.inja_one_step_home.R;

import java.util.List;

public class InjaSearchHistoryAdapter extends RecyclerView.Adapter<InjaSearchHistoryAdapter.HistoryViewHolder> {

    private List<InjaSearchHistory> searchHistories;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public InjaSearchHistoryAdapter(List<InjaSearchHistory> searchHistories, Context mContext,OnItemClickListener listener) {
        this.searchHistories = searchHistories;
        this.mContext = mContext;
        this.onItemClickListener  =listener;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.inja_item_search_history, parent, false);
        return new HistoryViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, final int position) {
        // Each row shows the entry's getHistoryStr text.
        holder.tvHistory.setText(searchHistories.get(position).getHistoryStr());
        // Only the text view is clickable, so taps on the row outside the text are not reported.
        holder.tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index passed is the position captured at bind time. A null listener ignores
                // taps.
                if(onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null history list shows zero rows.
        return searchHistories == null ? 0 : searchHistories.size();
    }

    static class HistoryViewHolder extends  RecyclerView.ViewHolder{
        TextView tvHistory;
        public HistoryViewHolder(View itemView) {
            super(itemView);
            tvHistory = itemView.findViewById(R.id.tv_search_history);
        }
    }

}
