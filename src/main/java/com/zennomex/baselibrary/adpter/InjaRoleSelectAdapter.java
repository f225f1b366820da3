/*
 * Keeps the choice as one role id rather than as per-item flags: a row counts as selected when its
 * id equals currentRoleId. A tap stores the tapped role's id, redraws every row and then reports
 * the position. The roles list itself is never modified, so the caller learns the choice only from
 * that position.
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
import com.zennomex.baselibrary.bean.InjaRole;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;

import java.util.ArrayList;

/**
 * Single-choice role list. The row whose role id equals the current role id is highlighted and
 * shows the tick; a tap moves the highlight there and reports the position.
 */
public class InjaRoleSelectAdapter extends RecyclerView.Adapter<InjaRoleSelectAdapter.ViewHolder> {

    private ArrayList<InjaRole> roles;
    private String currentRoleId;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public InjaRoleSelectAdapter(ArrayList<InjaRole> roles, String currentRoleId, Context context, OnItemClickListener onItemClickListener) {
        this.roles = roles;
        this.currentRoleId = currentRoleId;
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
        InjaRole role = roles.get(position);
        holder.tvItem.setText(role.getName());
        // A null currentRoleId selects nothing, and so does an id that no role has; equals is
        // called on currentRoleId, so a role with a null id never matches.
        boolean selected = currentRoleId != null && currentRoleId.equals(role.getId());
        holder.tvItem.setTextColor(Utils.getColor(selected ? R.color.inja_main_color : R.color.inja_text_color_title));
        holder.ivSelect.setVisibility(selected ? View.VISIBLE : View.GONE);
        // The divider is hidden only on the last row, e.g. position 2 of three roles.
        holder.line.setVisibility(position == roles.size() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // Because matching is by id, two roles sharing an id would both show the tick after
            // either one is tapped.
            currentRoleId = roles.get(pos).getId();
            // The previously selected row isn't tracked by position, so all rows are rebound to
            // move the tick.
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return roles == null ? 0 : roles.size();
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
