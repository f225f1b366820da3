/*
 * Shows tenant records as rows with a name and a check mark, and reports taps through an optional
 * listener. The mark is visible only on the record whose master flag is 1. The list is held by
 * reference, so a caller that changes it must notify the adapter itself.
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

import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.yndt.contacts.R;

import java.util.List;

/**
 * The user's tenants; the master tenant (masterOrganization 1) carries a check mark.
 */
public class TenantSetAdapter extends RecyclerView.Adapter<TenantSetAdapter.ViewHolder> {
    private Context context;
    private List<TenantUserInfo> data;
    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public TenantSetAdapter(Context context, List<TenantUserInfo> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.yndt_contact_item_tenant, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TenantUserInfo info = data.get(position);
        holder.tvName.setText(info.getTenantName());
        // INVISIBLE rather than GONE keeps the mark's space, so names stay aligned on every row.
        // Any flag value other than 1, such as 0, hides the mark.
        holder.ivCheck.setVisibility(info.getMasterOrganization() == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped, not taken from the bound position,
            // which goes stale after items move. NO_POSITION means the row is being removed or is
            // not yet laid out, so the tap is dropped.
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivCheck;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.yndt_tv_name);
            ivCheck = itemView.findViewById(R.id.yndt_iv_check);
        }
    }
}
