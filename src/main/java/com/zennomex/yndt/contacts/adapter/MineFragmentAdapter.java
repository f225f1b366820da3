/*
 * Lists the user's applications with icon and name, and shows download progress on the row of the
 * app being downloaded. updateStatus takes a download event, keeps it as lastEvent and redraws the
 * matching row; binding then reads lastEvent. Row taps report the position to the listener set by
 * setOnItemClickListener.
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

import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.yndt.contacts.R;

import java.util.List;

/**
 * The "mine" applications: icon, name and, while an app downloads, its progress.
 */
public class MineFragmentAdapter extends RecyclerView.Adapter<MineFragmentAdapter.ViewHolder> {
    private Context context;
    private List<Application> data;
    private OnItemClickListener onItemClickListener;
    /**
     * Only the latest event is kept; a row shows progress only while it is the subject of this
     * event.
     */
    private AppDownloadEvent lastEvent;

    public MineFragmentAdapter(Context context, List<Application> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Redraws the row of the application the download event is about.
     */
    public void updateStatus(AppDownloadEvent event) {
        // Stored before the redraw so that the bind triggered by notifyItemChanged reads this
        // event. Only the first row with the event's menu id is redrawn; with no match nothing is.
        lastEvent = event;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getMenuId() != null && data.get(i).getMenuId().equals(event.getMenuId())) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.yndt_contact_item_mine_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Application application = data.get(position);
        holder.tvName.setText(application.getMenuName());
        ImageLoadUtils.loadImage(holder.ivIcon, application.getMenuIcon(), "hippius-submenu", R.drawable.yndt_contact_icon_app);
        // Status 1 shows the progress as a percentage, so a progress of 42 reads "42%"; any other
        // status, or a row the event isn't about, hides the text.
        if (lastEvent != null && application.getMenuId() != null && application.getMenuId().equals(lastEvent.getMenuId())
                && lastEvent.getStatus() == 1) {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(lastEvent.getProgress() + "%");
        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            // Position read at tap time so a moved row reports where it is now; without a listener
            // the tap does nothing.
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.yndt_iv_icon);
            tvName = itemView.findViewById(R.id.yndt_tv_name);
            // The status text uses the layout's sub line.
            tvStatus = itemView.findViewById(R.id.yndt_tv_sub);
        }
    }
}
