/*
 * The checked reason is held as an index in the adapter, not in the reason beans. Each bind checks
 * only the box at that index. A tap moves the index and redraws every row.
 */
package com.zennomex.inja_one_step_mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.LogOffReason;
import com.zennomex.inja_one_step_mine.R;

import java.util.ArrayList;

/**
 * The log-off reasons from the REASONS_FOR_ACCOUNT_CANCELLATION value list, one check box each.
 * Only one reason is checked at a time.
 */
public class LogOffReasonAdapter extends RecyclerView.Adapter<LogOffReasonAdapter.ViewHolder> {

    private ArrayList<LogOffReason> reasons;
    private Context mContext;
    /**
     * -1 means no reason is chosen; it matches no row, so every box starts unchecked.
     */
    private int selectedPosition = -1;

    public LogOffReasonAdapter(ArrayList<LogOffReason> reasons, Context context) {
        this.reasons = reasons;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_log_off_reason, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.cbReason.setText(reasons.get(position).getMeaning());
        holder.cbReason.setChecked(position == selectedPosition);
        holder.cbReason.setOnClickListener(v -> {
            // The box toggles itself on click, and the redraw then resets it from the index, so
            // tapping the checked box again leaves it checked. A position of -1, from a row no
            // longer in the adapter, clears the choice.
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return reasons == null ? 0 : reasons.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbReason;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cbReason = itemView.findViewById(R.id.cb_reason);
        }
    }
}
