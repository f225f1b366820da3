/*
 * Lists other tenants, one row each, in the message-group row layout. Each row shows the tenant's
 * name and logo, the name and time of the group with the greatest latest time, and an unread badge
 * totalled over all the tenant's groups. onBindViewHolder computes both values in a single pass
 * over the groups. A row click reports the holder's current adapter position.
 */
package com.zennomex.inja_one_step_message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.MsgGroupInfo;
import com.zennomex.baselibrary.bean.TenantMsgGroup;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.inja_one_step_message.R;

import java.util.List;

/**
 * One row per other tenant: logo, name, the newest group's name and the tenant's unread total.
 */
public class InjaOtherTenantAdapter extends RecyclerView.Adapter<InjaOtherTenantAdapter.ViewHolder> {
    private Context context;
    private List<TenantMsgGroup> data;
    private OnItemClickListener onItemClickListener;

    public InjaOtherTenantAdapter(Context context, List<TenantMsgGroup> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.inja_msg_item_msg_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TenantMsgGroup group = data.get(position);
        holder.tvName.setText(group.getTenantName());
        ImageLoadUtils.loadImageWithOrgId(holder.ivIcon, group.getOrgLogoUrl(), "hipsmsg", group.getTenantId(), R.drawable.inja_default_msg_group_icon);
        int unread = 0;
        MsgGroupInfo latest = null;
        // A null group list leaves unread at 0 and latest null, so the row shows an empty preview
        // and time and hides the badge.
        if (group.getGroups() != null) {
            for (MsgGroupInfo info : group.getGroups()) {
                // Counts are summed across groups: 3, 0 and 120 give 123, which shows as "99+".
                unread += info.getUnreadMessageCount();
                // The strict comparison keeps the first group on ties; with latest times 5, 9 and
                // 9, the second group is chosen.
                if (latest == null || info.getLatestTime() > latest.getLatestTime()) {
                    latest = info;
                }
            }
        }
        holder.tvContent.setText(latest == null ? "" : latest.getGroupName());
        // Time is "" when there is no group, no latest message or no creation date, so nothing
        // stale remains on a recycled row.
        holder.tvTime.setText(latest == null || latest.getLatestMessage() == null || latest.getLatestMessage().getCreationDate() == null
                ? "" : latest.getLatestMessage().getCreationDate());
        holder.tvNum.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.tvNum.setText(unread > 99 ? "99+" : String.valueOf(unread));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvContent;
        TextView tvTime;
        TextView tvNum;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
