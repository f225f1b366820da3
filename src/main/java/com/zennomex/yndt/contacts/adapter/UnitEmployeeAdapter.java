/*
 * Binds a mixed list in which each item carries either a unit or an employee. Unit rows show a
 * fixed unit icon, the name and an arrow; employee rows show a loaded avatar, the name and the
 * position name. Taps report the row's current adapter position through an optional listener, and
 * the caller looks the item up to decide whether to open a unit or an employee.
 */
package com.zennomex.yndt.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.UnitEmployee;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.yndt.contacts.R;

import java.util.List;

/**
 * Rows of one organisation level: sub-units first (name), then employees (avatar, name, position).
 */
public class UnitEmployeeAdapter extends RecyclerView.Adapter<UnitEmployeeAdapter.ViewHolder> {
    private Context context;
    private List<UnitEmployee> data;
    private OnItemClickListener onItemClickListener;

    public UnitEmployeeAdapter(Context context, List<UnitEmployee> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.yndt_contact_item_unit_employee, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UnitEmployee item = data.get(position);
        // The unit is checked first, so an item that carries both is shown as a unit.
        if (item.getUnit() != null) {
            holder.ivIcon.setImageResource(R.drawable.yndt_contact_icon_unit);
            holder.tvName.setText(item.getUnit().getUnitName());
            // Each branch sets the visibility of both the subtitle and the arrow, because a
            // recycled holder may last have shown the other kind of row.
            holder.tvSub.setVisibility(View.GONE);
            holder.ivArrow.setVisibility(View.VISIBLE);
        } else if (item.getEmployee() != null) {
            ImageLoadUtils.loadImage(holder.ivIcon, item.getEmployee().getAvatar(), R.drawable.yndt_contact_icon_avatar);
            holder.tvName.setText(item.getEmployee().getName());
            holder.tvSub.setText(item.getEmployee().getPositionName());
            holder.tvSub.setVisibility(View.VISIBLE);
            holder.ivArrow.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped, not when it is bound, since bound
            // positions go stale after inserts or removals. Taps on a row at NO_POSITION are
            // ignored.
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvSub;
        ImageView ivArrow;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.yndt_iv_icon);
            tvName = itemView.findViewById(R.id.yndt_tv_name);
            tvSub = itemView.findViewById(R.id.yndt_tv_sub);
            ivArrow = itemView.findViewById(R.id.yndt_iv_arrow);
        }
    }
}
