/*
 * Keeps the choice inside the beans themselves. Binding reads isSelected for the colour and the
 * tick, and a tap rewrites the flag on every bean, redraws all rows and only then tells the
 * listener. The caller's list is changed in place, so the caller can find the choice by reading
 * the beans afterwards.
 */
package com.zennomex.baselibrary.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.InjaSelectBean;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;

import java.util.ArrayList;

/**
 * Single-choice list: each row shows the bean's meaning, and the selected row is highlighted with
 * a tick. A tap moves the selection to that row and reports its position.
 */
public class InjaListSelectAdapter extends RecyclerView.Adapter<InjaListSelectAdapter.ViewHolder> {

    private ArrayList<InjaSelectBean> selectBeans;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public InjaListSelectAdapter(ArrayList<InjaSelectBean> selectBeans, Context context, OnItemClickListener onItemClickListener) {
        this.selectBeans = selectBeans;
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_pop_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InjaSelectBean bean = selectBeans.get(position);
        holder.tvItem.setText(bean.getMeaning());
        boolean selected = bean.isSelected();
        // Colour and tick are both set in each branch because recycled holders would otherwise
        // keep the previous row's look.
        holder.tvItem.setTextColor(Utils.getColor(selected ? R.color.inja_main_color : R.color.inja_text_color_title));
        holder.ivSelect.setVisibility(selected ? View.VISIBLE : View.GONE);
        // The divider is hidden only on the last row: with three beans, positions 0 and 1 show it
        // and 2 hides it.
        holder.line.setVisibility(position == selectBeans.size() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // Clears any earlier choice while setting the new one; tapping position 1 of three
            // leaves the flags false, true, false, even if several were true before.
            for (int i = 0; i < selectBeans.size(); i++) {
                selectBeans.get(i).setSelected(i == pos);
            }
            // The old row's position isn't kept, so the whole list is redrawn to clear its tick.
            notifyDataSetChanged();
            // Called after the flags change, so the listener already sees the new selection.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectBeans == null ? 0 : selectBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;
        ImageView ivSelect;
        View line;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tv_item);
            ivSelect = itemView.findViewById(R.id.iv_select);
            line = itemView.findViewById(R.id.view_line);
        }
    }
}
