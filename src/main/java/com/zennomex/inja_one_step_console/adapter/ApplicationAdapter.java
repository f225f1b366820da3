package com.zennomex.inja_one_step_console.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.MenuUnReadInfo;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.widget.AppProgressView;
import com.zennomex.inja_one_step_console.AppCenter;
import com.zennomex.inja_one_step_console.R;
import com.zennomex.inja_one_step_console.callback.IApp;
import com.zennomex.inja_one_step_console.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Grid of category titles, applications and one trailing blank row, all driven by one list. It
 * shows per-app download progress, the add/remove marks of edit mode, hot/new badges and an unread
 * dot.
 */
public class ApplicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int STATUS_INIT = 0;
    private static final int STATUS_DOWNLOADING = 1;
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_APPLICATION = 1;
    private static final int TYPE_BLANK = 2;

    private IApp mAppManager;
    private OnItemClickListener onItemClickListener;
    private final Context mContext;
    protected ArrayList<Application> mApplications;
    private boolean mEditEnable;
    private IAppsProvider iAppsProvider;

    /**
     * Download state per menu id, kept outside the holders so it survives recycling.
     */
    private final ArrayMap<String, Integer> statusMap = new ArrayMap<>();
    private final ArrayMap<String, Integer> progressMap = new ArrayMap<>();
    private final Set<String> unReadMenuIds = new HashSet<>();
    private int mBlankHeight = 0;

    /**
     * Without a provider the tenant of an icon is looked up in AppCenter.
     */
    public ApplicationAdapter(Context context, ArrayList<Application> applications) {
        this(context, applications, null);
    }

    public ApplicationAdapter(Context context, ArrayList<Application> applications, IAppsProvider iAppsProvider) {
        this.mContext = context;
        this.mApplications = applications;
        this.iAppsProvider = iAppsProvider;
    }

    public void setAppManager(IApp manager) {
        mAppManager = manager;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setEditEnable(boolean enable) {
        mEditEnable = enable;
        notifyDataSetChanged();
    }

    public boolean isEditEnable() {
        return mEditEnable;
    }

    /**
     * Height of the trailing blank row; takes effect on its next bind.
     */
    public void setBlankHeight(int height) {
        mBlankHeight = height;
    }

    /**
     * @return the first position showing this menu id, or -1
     */
    public int getPositionByMenuId(String menuId) {
        if (menuId == null || mApplications == null) {
            return -1;
        }
        for (int i = 0; i < mApplications.size(); i++) {
            if (menuId.equals(mApplications.get(i).getMenuId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Marks the apps named in the list as having unread messages; all others lose the mark.
     */
    public void onMenuUnReadInfos(ArrayList<MenuUnReadInfo> infos) {
        unReadMenuIds.clear();
        if (infos != null) {
            for (MenuUnReadInfo info : infos) {
                if (info != null && info.getMenuId() != null) {
                    unReadMenuIds.add(info.getMenuId());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Several apps can share one resource URL, so one event updates all of them. Status 0 carries
     * progress; 1, 2 and 3 end the download display.
     */
    public void updateStatus(AppDownloadEvent downloadEvent) {
        if (downloadEvent == null || downloadEvent.getUrl() == null || mApplications == null) {
            return;
        }
        for (int i = 0; i < mApplications.size(); i++) {
            Application application = mApplications.get(i);
            if (downloadEvent.getUrl().equals(application.getMenuResource())) {
                int status = downloadEvent.getStatus();
                statusMap.put(application.getMenuId(), (status == 1 || status == 2 || status == 3) ? STATUS_INIT : STATUS_DOWNLOADING);
                if (status == 0) {
                    progressMap.put(application.getMenuId(), downloadEvent.getProgress());
                }
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        String type = mApplications.get(position).getMenuType();
        if ("application_category_title".equals(type)) {
            return TYPE_TITLE;
        } else if ("application_blank".equals(type)) {
            return TYPE_BLANK;
        }
        return TYPE_APPLICATION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return new TitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.inja_app_item_application_title, parent, false));
        } else if (viewType == TYPE_BLANK) {
            return new BlankViewHolder(LayoutInflater.from(mContext).inflate(R.layout.inja_app_item_application_blank, parent, false));
        }
        return new ApplicationViewHolder(LayoutInflater.from(mContext).inflate(R.layout.inja_app_item_application, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ApplicationViewHolder) {
            onBindApplicationViewHolder((ApplicationViewHolder) holder, position);
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).tvTitle.setText(mApplications.get(position).getMenuName());
        } else if (holder instanceof BlankViewHolder) {
            holder.itemView.setMinimumHeight(mBlankHeight);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.height = mBlankHeight;
            holder.itemView.setLayoutParams(params);
        }
    }

    private void onBindApplicationViewHolder(ApplicationViewHolder holder, final int position) {
        Application application = mApplications.get(position);
        holder.tvAppName.setText(application.getMenuName());

        String orgId;
        if (iAppsProvider != null) {
            orgId = iAppsProvider.getTenantIdByMenuId(application.getMenuId());
        } else {
            orgId = AppCenter.getInstance().getTenantIdByMenuId(application.getMenuId());
        }
        holder.ivAppIcon.setTag(R.id.glide_image_tag, position);
        ImageLoadUtils.loadImageWithOrgId(holder.ivAppIcon, application.getMenuIcon(), "hippius-submenu", orgId, R.drawable.app_default_app_icon, position);

        // The add/remove marks show only in edit mode, chosen by the status the screen set.
        holder.ivAdd.setVisibility(mEditEnable && "application_status_add".equals(application.getStatus()) ? View.VISIBLE : View.GONE);
        holder.ivDelete.setVisibility(mEditEnable && "application_status_sub".equals(application.getStatus()) ? View.VISIBLE : View.GONE);

        // "new" wins over "hot"; edit mode hides both.
        if (!mEditEnable && mAppManager != null && mAppManager.isNewApp(application)) {
            holder.ivHotNew.setVisibility(View.VISIBLE);
            holder.ivHotNew.setImageResource(R.drawable.inja_app_new);
        } else if (!mEditEnable && application.getHotMenuFlag() == 1) {
            holder.ivHotNew.setVisibility(View.VISIBLE);
            holder.ivHotNew.setImageResource(R.drawable.inja_app_hot);
        } else {
            holder.ivHotNew.setVisibility(View.GONE);
        }

        holder.viewUnRead.setVisibility(!mEditEnable && unReadMenuIds.contains(application.getMenuId()) ? View.VISIBLE : View.GONE);

        Integer status = statusMap.get(application.getMenuId());
        holder.pgView.setVisibility(status != null && status == STATUS_DOWNLOADING ? View.VISIBLE : View.GONE);
        Integer progress = progressMap.get(application.getMenuId());
        holder.pgView.setProgress(progress == null ? 0 : progress);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mApplications == null ? 0 : mApplications.size();
    }

    private static final class ApplicationViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAppIcon;
        TextView tvAppName;
        ImageView ivAdd;
        ImageView ivDelete;
        ImageView ivHotNew;
        View viewUnRead;
        AppProgressView pgView;

        ApplicationViewHolder(View itemView) {
            super(itemView);
            ivAppIcon = itemView.findViewById(R.id.iv_app_icon);
            tvAppName = itemView.findViewById(R.id.tv_app_name);
            ivAdd = itemView.findViewById(R.id.iv_app_add);
            ivDelete = itemView.findViewById(R.id.iv_app_delete);
            ivHotNew = itemView.findViewById(R.id.iv_hot_new);
            viewUnRead = itemView.findViewById(R.id.view_unread);
            pgView = itemView.findViewById(R.id.pg_view);
        }
    }

    private static final class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_category_title);
        }
    }

    private static final class BlankViewHolder extends RecyclerView.ViewHolder {
        BlankViewHolder(View itemView) {
            super(itemView);
        }
    }
}
