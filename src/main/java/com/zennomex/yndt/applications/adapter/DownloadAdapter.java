/*
 * Binds a list of apps to download rows and keeps, per menu id, the progress of downloads that are
 * running. Download events arrive through updateStatus, which matches them to rows by the menu
 * resource URL, stores or drops the progress and redraws those rows. Binding then picks the action
 * label from that map and from the installed package that the hosting DownloadActivity reports. A
 * tap re-reads the same state at click time and hands the row to the registered
 * OnDownloadItemClickListener, and getUpdateAbleAppList uses the same two checks to pick the apps
 * that a bulk update would start.
 */
package com.zennomex.yndt.applications.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.greendao.bean.TApplication;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.AppProgressView;
import com.zennomex.yndt.applications.R;
import com.zennomex.yndt.applications.activity.DownloadActivity;
import com.zennomex.yndt.applications.callback.OnDownloadItemClickListener;

import java.util.ArrayList;

/**
 * Rows of the download list: icon, name, the server's version, download progress and one action.
 * The action follows the app's state: pause while it downloads, open when the installed package
 * (asked of the DownloadActivity hosting the list) has the server's version, otherwise update, or
 * download when nothing is installed.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {
    /**
     * Must be the DownloadActivity hosting the list: isCurrent and onBindViewHolder cast it to
     * that class to look up installed packages, so any other context throws ClassCastException.
     */
    private final Context mContext;
    /**
     * Held by reference, not copied; the positions passed to notifyItemChanged and to the click
     * listener index straight into it.
     */
    private final ArrayList<Application> mApplications;
    /**
     * May stay null; taps are then ignored.
     */
    private OnDownloadItemClickListener onDownloadItemClickListener;
    /**
     * Menu ids whose download is running, with its progress.
     */
    private final ArrayMap<String, Integer> downloading = new ArrayMap<>();

    public DownloadAdapter(Context context, ArrayList<Application> applications) {
        mContext = context;
        mApplications = applications;
    }

    public void setOnDownloadItemClickListener(OnDownloadItemClickListener listener) {
        onDownloadItemClickListener = listener;
    }

    /**
     * The apps that need a download or update and are not downloading now.
     */
    public ArrayList<Application> getUpdateAbleAppList() {
        ArrayList<Application> list = new ArrayList<>();
        for (Application application : mApplications) {
            // Example: of three apps, if one is downloading and one has an installed version equal
            // to the server's, only the third is returned.
            if (!downloading.containsKey(application.getMenuId()) && !isCurrent(application)) {
                list.add(application);
            }
        }
        return list;
    }

    /**
     * Status 0 shows the progress; any other status (paused, finished, failed, deleted) ends it.
     */
    public void updateStatus(AppDownloadEvent event) {
        for (int i = 0; i < mApplications.size(); i++) {
            Application application = mApplications.get(i);
            // Rows that share the same resource URL are all updated; an event without a URL
            // changes nothing.
            if (event.getUrl() != null && event.getUrl().equals(application.getMenuResource())) {
                if (event.getStatus() == AppDownloadEvent.STATUS_DOWNLOADING) {
                    // A repeat event for the same menu id overwrites the stored progress.
                    downloading.put(application.getMenuId(), event.getProgress());
                } else {
                    downloading.remove(application.getMenuId());
                }
                // Redraws only the matched row, which rebinds its progress bar and action label
                // from the map.
                notifyItemChanged(i);
            }
        }
    }

    private boolean isCurrent(Application application) {
        TApplication installed = ((DownloadActivity) mContext).getCacheApplicationByMenuId(application.getMenuId());
        // A missing package or a null installed version counts as not current, so the row offers
        // update or download.
        return installed != null && installed.getMenuVersion() != null
                && installed.getMenuVersion().equals(application.getMenuVersion());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.yndt_app_item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Application application = mApplications.get(position);
        holder.tvName.setText(application.getMenuName());
        holder.tvVersion.setText(String.format(Utils.getString(R.string.base_current_version), application.getMenuVersion()));
        ImageLoadUtils.loadImage(holder.ivIcon, application.getMenuIcon(), "hippius-submenu", R.drawable.yndt_app_default_app_icon);
        Integer progress = downloading.get(application.getMenuId());
        holder.pgView.setVisibility(progress != null ? View.VISIBLE : View.GONE);
        // Resets to 0 when hidden, because a recycled holder may still carry another row's
        // progress.
        holder.pgView.setProgress(progress != null ? progress : 0);
        if (progress != null) {
            holder.tvAction.setText(R.string.yndt_app_pause);
        } else if (isCurrent(application)) {
            holder.tvAction.setText(R.string.yndt_app_open);
        } else {
            // Reaching here means the versions don't match: an installed package of any other
            // version gives update, and none gives download.
            boolean installed = ((DownloadActivity) mContext).getCacheApplicationByMenuId(application.getMenuId()) != null;
            holder.tvAction.setText(installed ? R.string.base_update_now : R.string.base_download);
        }
        holder.tvAction.setOnClickListener(v -> {
            // Position and app are read at click time rather than captured at bind, so the tap
            // acts on the row's current place and download state; NO_POSITION means the row is
            // being removed.
            int at = holder.getAdapterPosition();
            if (onDownloadItemClickListener == null || at == RecyclerView.NO_POSITION) {
                return;
            }
            Application app = mApplications.get(at);
            if (downloading.containsKey(app.getMenuId())) {
                onDownloadItemClickListener.onPauseClick(at, app);
            } else if (isCurrent(app)) {
                onDownloadItemClickListener.onOpenClick(at, app);
            } else {
                onDownloadItemClickListener.onUpdateClick(at, app);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mApplications == null ? 0 : mApplications.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvVersion;
        AppProgressView pgView;
        TextView tvAction;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.yndt_iv_icon);
            tvName = itemView.findViewById(R.id.yndt_tv_name);
            tvVersion = itemView.findViewById(R.id.yndt_tv_version);
            pgView = itemView.findViewById(R.id.yndt_pg_view);
            tvAction = itemView.findViewById(R.id.yndt_tv_action);
        }
    }
}
