/*
 * Fills one row per message group with the group's name and icon, a preview of its latest message
 * with that message's time, an unread badge and a background that marks status 1. The icon is a
 * bundled drawable for the group with code msg_other_tenants_code. For every other group it is
 * loaded by URL and tenant id. Click and long click both go to the same OnLongItemClickListener
 * with the holder's current position.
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
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.inja_one_step_message.R;

import java.util.List;

/**
 * Message groups: icon, name, latest message summary and time, unread count, pinned background.
 * The "other tenants" entry carries a drawable resource id in its icon url.
 */
public class InjaMsgGroupAdapter extends RecyclerView.Adapter<InjaMsgGroupAdapter.ViewHolder> {
    private Context context;
    private List<MsgGroupInfo> data;
    /**
     * One listener receives both onItemClick and onItemLongClick.
     */
    private OnLongItemClickListener onItemClickListener;

    public InjaMsgGroupAdapter(Context context, List<MsgGroupInfo> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnLongItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.inja_msg_item_msg_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MsgGroupInfo info = data.get(position);
        holder.tvName.setText(info.getGroupName());
        // Only this group code gets the local drawable, and its icon URL is not used.
        if ("msg_other_tenants_code".equals(info.getGroupCode())) {
            holder.ivIcon.setImageResource(R.drawable.msg_other_tenants);
        } else {
            ImageLoadUtils.loadImageWithOrgId(holder.ivIcon, info.getGroupIconUrl(), "hipsmsg", info.getTenantId(), R.drawable.inja_default_msg_group_icon);
        }
        String summary = "";
        String time = "";
        // With no latest message, both preview and time stay "", so a recycled row does not keep
        // an older group's text.
        if (info.getLatestMessage() != null) {
            // The preview falls back to the title when the summary is null or empty, and a null
            // title then shows as "" below.
            summary = !StringUtils.isEmpty(info.getLatestMessage().getSummary()) ? info.getLatestMessage().getSummary()
                    : info.getLatestMessage().getTitle();
            time = info.getLatestMessage().getCreationDate();
        }
        holder.tvContent.setText(summary == null ? "" : summary);
        holder.tvTime.setText(time == null ? "" : time);
        int unread = info.getUnreadMessageCount();
        holder.tvNum.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped: 150 shows "99+" and 99 shows "99". A count of 0 hides the
        // badge while still setting its text to "0".
        holder.tvNum.setText(unread > 99 ? "99+" : String.valueOf(unread));
        // Other statuses reset the background to transparent, since a recycled view would
        // otherwise keep the status-1 colour.
        holder.itemView.setBackgroundResource(info.getStatus() == 1 ? R.color.msgcon_top_item_bg : android.R.color.transparent);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) onItemClickListener.onItemLongClick(holder.getAdapterPosition());
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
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
