/*
 * Shows AccountBankBean names in the shared select-bank row layout. Taps are reported by adapter
 * position to an optional listener set with setOnItemClickListener. The caller keeps the list and
 * must call a notify method after changing it. A null list shows no rows.
 */
package com.zennomex.inja_one_step_mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.AccountBankBean;
import com.zennomex.inja_one_step_mine.R;

import java.util.ArrayList;

/**
 * One row per deposit bank (branch), showing its name. The list is shown as given, not copied; a click reports the adapter position.
 */
public class InjaAccountBankAdapter extends RecyclerView.Adapter<InjaAccountBankAdapter.ViewHolder> {

    private ArrayList<AccountBankBean> dataList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public InjaAccountBankAdapter(ArrayList<AccountBankBean> dataList, Context context) {
        this.dataList = dataList;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_select_bank, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AccountBankBean item = dataList.get(position);
        // Only the name is displayed.
        holder.tvName.setText(item.getName());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time and can be -1 (NO_POSITION) while an update
                // is pending, so the caller should check it before indexing its list.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
