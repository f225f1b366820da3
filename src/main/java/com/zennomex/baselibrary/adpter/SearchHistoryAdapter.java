/*
 * Binds each string to tv_tag in baseui_item_search_history rows and reports taps by position. The
 * listener is not a constructor argument: it comes through setOnItemClickListener and is read from
 * the field at tap time. Taps made before it is set are therefore dropped, and a replacement
 * applies to rows already bound.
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
 * Search history (or hot search) tags, meant for a wrapping flexbox layout. A tap reports the
 * tag's position.
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {

    private Context mContext;
    private List<String> tags;
    private OnItemClickListener onItemClickListener;

    public SearchHistoryAdapter(Context context, List<String> tags) {
        this.mContext = context;
        this.tags = tags;
    }

    /**
     * May be called at any time, including with null to stop reporting taps; no rebind is needed.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.baseui_item_search_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTag.setText(tags.get(position));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time so that shifted tags report their current index;
            // NO_POSITION is ignored.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null tag list shows as empty.
        return tags == null ? 0 : tags.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
