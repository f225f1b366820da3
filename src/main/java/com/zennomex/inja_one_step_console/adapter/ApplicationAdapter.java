package com.zennomex.inja_one_step_console.adapter;

import android.content.Context;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.MenuUnReadInfo;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.widget.AppProgressView;
import com.zennomex.inja_one_step_console.AppCenter;
import com.zennomex.inja_one_step_console.R;
import com.zennomex.inja_one_step_console.callback.IApp;
import com.zennomex.inja_one_step_console.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Grid of titles, applications, blank spacers and a "more" entry, all driven by one list. It also
 * shows per-app download progress.
 */
public class ApplicationAdapter extends RecyclerView.Adapter {
    private static final String TAG = "ApplicationAdapter";
    private static final int STATUS_INIT = 0;
    private static final int STATUS_DOWNLOADING = 1;
    private static final int STATUS_PAUSE = 2;
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_APPLICATION = 1;
    private static final int TYPE_BLANK = 2;
    private static final int TYPE_MORE = 3;
    private IApp mAppManager;
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    protected ArrayList<Application> mApplications;
    private boolean mEditEnable;
    @Autowired
    IAppsProvider iAppsProvider;

    /**
     * Download state is kept per menu id, outside the view holders, so it survives recycling and
     * rebinding.
     */
    private ArrayMap<String, Integer> statusMap = new ArrayMap<>();
    private ArrayMap<String, Integer> progressMap = new ArrayMap<>();
    /**
     * The holder most recently bound for each menu id. It lets download events update a visible
     * row without a full rebind.
     */
    private ArrayMap<String, ApplicationViewHolder> viewHolderMap = new ArrayMap<>();
    /**
     * Menu ids the last onMenuUnReadInfos named as having unread messages.
     */
    private Set<String> unReadMenuIds = new HashSet<>();
    private int mBlankHeight = 0;

    /**
     * Fills iAppsProvider through ARouter injection. The other constructor takes the provider
     * directly and skips injection.
     */
    public ApplicationAdapter(Context context, ArrayList<Application> applications) {
        ARouter.getInstance().inject(this);
        mContext = context;
        mApplications = applications;
    }

    public ApplicationAdapter(Context context, ArrayList<Application> applications, IAppsProvider iAppsProvider) {
        this.iAppsProvider = iAppsProvider;
        mContext = context;
        mApplications = applications;
    }

    public void setAppManager(IApp manager) {
        mAppManager = manager;
    }

    public void updateStatus(AppDownloadEvent downloadEvent) {
        // Several applications can share one resource URL, so one event updates all of them.
        ArrayList<String> ids = getMenuIdsByUrl(downloadEvent.getUrl());
        for (String menuId : ids) {
            // Event statuses 1, 2 and 3 become STATUS_INIT and any other value becomes
            // STATUS_DOWNLOADING. Only status 0 records progress.
            statusMap.put(menuId, convertEventStatus2AdapterStatus(downloadEvent.getStatus()));
            if (downloadEvent.getStatus() == 0) {
                progressMap.put(menuId, downloadEvent.getProgress());
            }
            ApplicationViewHolder holder = viewHolderMap.get(menuId);
            if (holder != null) {
                setProgressView(holder, menuId);
                // Event status 2 also refreshes the hot badge.
                if (downloadEvent.getStatus() == 2) {
                    updateHotNew(menuId, holder);
                }
            }
        }
    }

    /**
     * Returns the first position showing this menu id, or -1.
     */
    public int getPositionByMenuId(String menuId) {
        for (int i = 0; i < mApplications.size(); i++) {
            if (menuId != null && menuId.equals(mApplications.get(i).getMenuId())) {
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
                unReadMenuIds.add(info.getMenuId());
            }
        }
        notifyDataSetChanged();
    }

    private void updateHotNew(String appMenuId, ApplicationViewHolder holder) {
        Application application = getApplicationByMenuId(appMenuId);
        // Loads the hot animation when the flag is 1 and otherwise hides the badge. It never sets
        // the badge visible itself.
        if (null != application && application.getHotMenuFlag() == 1) {
            ImageLoadUtils.loadLocalGif(holder.ivHotNew, R.drawable.yndt_app_hot_1);
        } else {
            holder.ivHotNew.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first application whose menu id matches, or null when the id is null or not
     * found.
     */
    private Application getApplicationByMenuId(String appMenuId) {
        for (Application application : mApplications) {
            if (appMenuId != null && appMenuId.equals(application.getMenuId())) {
                return application;
            }
        }
        return null;
    }

    private ArrayList<String> getMenuIdsByUrl(String url) {
        ArrayList<String> list = new ArrayList<>();
        for (Application application : mApplications) {
            if (url.equals(application.getMenuResource())) {
                list.add(application.getMenuId());
            }
        }
        return list;
    }

    /**
     * Height used for blank spacer rows. It takes effect on their next bind.
     */
    public void setBlankHeight(int height) {
        LogUtils.e("ApplicationAdapterblank", height + "");
        mBlankHeight = height;
    }

    /**
     * Rebinds everything, because edit mode changes the add/remove icons and the badges on every
     * row.
     */
    public void setEditEnable(boolean enable) {
        mEditEnable = enable;
        notifyDataSetChanged();
    }

    public boolean isEditEnable() {
        return mEditEnable;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only these three menu types get special rows. Any other type, including null, is treated
        // as an application.
        if ("application_category_title".equals(mApplications.get(position).getMenuType())) {//标题
            return TYPE_TITLE;
        } else if ("application_blank".equals(mApplications.get(position).getMenuType())) {//空白
            return TYPE_BLANK;
        } else if ("application_type_more".equals(mApplications.get(position).getMenuType())) {//更多
            return TYPE_MORE;
        } else {//应用
            return TYPE_APPLICATION;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.yndt_app_item_application_title, parent, false);
                return new TitleViewHolder(view);
            }
            case TYPE_APPLICATION: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.yndt_app_item_application, parent, false);
                return new ApplicationViewHolder(view);
            }
            case TYPE_BLANK: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.yndt_app_item_application_blank, parent, false);
                return new BlankViewHolder(view);
            }
            // The "more" entry reuses the application layout but binds through its own holder:
            // fixed icon, no badges and no progress.
            case TYPE_MORE: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.yndt_app_item_application, parent, false);
                return new MoreAppViewHolder(view);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ApplicationViewHolder) {
            onBindApplicationViewHolder((ApplicationViewHolder) holder, position);
        } else if (holder instanceof TitleViewHolder) {
            onBindTitleViewHolder((TitleViewHolder) holder, position);
        } else if (holder instanceof BlankViewHolder) {
            onBindBlankViewHolder((BlankViewHolder) holder);
        } else if (holder instanceof MoreAppViewHolder) {
            onBindMoreViewHolder((MoreAppViewHolder) holder, position);
        }
    }

    private void onBindTitleViewHolder(TitleViewHolder holder, final int position) {
        holder.textView.setText(mApplications.get(position).getMenuName());
    }

    private void onBindApplicationViewHolder(final ApplicationViewHolder holder, final int position) {
        holder.tvAppTitle.setText(mApplications.get(position).getMenuName());

        String orgId;
        // Uses the provider when one was injected or passed in. Otherwise it falls back to the
        // AppCenter singleton.
        if (iAppsProvider != null) {//组件化层级的引用
            orgId = iAppsProvider.getTenantIdByMenuId(mApplications.get(position).getMenuId());
        } else {
            orgId = AppCenter.getInstance().getTenantIdByMenuId(mApplications.get(position).getMenuId());
        }
        // The row position is stored on the icon and also passed to the loader.
        holder.ivAppIcon.setTag(R.id.glide_image_tag, position);
        ImageLoadUtils.loadImageWithOrgId(holder.ivAppIcon, mApplications.get(position).getMenuIcon(), "hippius-submenu", orgId, R.drawable.yndt_app_default_app_icon, position);

        // The add/remove icons show only in edit mode, chosen by the application status. Unknown
        // statuses show neither.
        if (mEditEnable) {
            if ("application_status_add".equals(mApplications.get(position).getStatus())) {
                holder.ivSub.setVisibility(View.GONE);
                holder.ivAdd.setVisibility(View.VISIBLE);

            } else if ("application_status_sub".equals(mApplications.get(position).getStatus())) {
                holder.ivSub.setVisibility(View.VISIBLE);
                holder.ivAdd.setVisibility(View.GONE);
            } else {
                holder.ivSub.setVisibility(View.GONE);
                holder.ivAdd.setVisibility(View.GONE);
            }
        } else {
            holder.ivSub.setVisibility(View.GONE);
            holder.ivAdd.setVisibility(View.GONE);
        }

        // The "new" badge takes precedence over the "hot" badge, and edit mode hides both.
        if (!mEditEnable && mAppManager != null && mAppManager.needUpdate(mApplications.get(position))) {
            holder.ivHotNew.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadLocalGif(holder.ivHotNew, R.drawable.yndt_app_new_1);
        } else if (!mEditEnable && mApplications.get(position).getHotMenuFlag() == 1) {
            holder.ivHotNew.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadLocalGif(holder.ivHotNew, R.drawable.yndt_app_hot_1);
        } else {
            holder.ivHotNew.setVisibility(View.GONE);
        }

        // Reapplies any recorded download state, because this holder may have shown another app
        // before.
        setProgressView(holder, mApplications.get(position).getMenuId());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        if (!StringUtils.isEmpty(mApplications.get(position).getUnReadCount())) {
            holder.tvUnReadCount.setVisibility(View.VISIBLE);
            holder.tvUnReadCount.setText(mApplications.get(position).getUnReadCount());
        } else if (!mEditEnable && unReadMenuIds.contains(mApplications.get(position).getMenuId())) {
            // Unread messages without a count show the mark alone.
            holder.tvUnReadCount.setVisibility(View.VISIBLE);
            holder.tvUnReadCount.setText("");
        } else {
            holder.tvUnReadCount.setVisibility(View.GONE);
        }

        // Registered after binding, so later download events reach the holder now showing this
        // menu id.
        viewHolderMap.put(mApplications.get(position).getMenuId(), holder);
    }

    private void setProgressView(ApplicationViewHolder holder, String menuId) {
        // A missing entry means no download is known: STATUS_INIT, progress 0. The bar is visible
        // only for STATUS_DOWNLOADING.
        int status = null == statusMap.get(menuId) ? STATUS_INIT : statusMap.get(menuId);
        holder.appProgressView.setVisibility(status == STATUS_DOWNLOADING ? View.VISIBLE : View.GONE);
        int progress = progressMap.get(menuId) != null ? progressMap.get(menuId) : 0;
        holder.appProgressView.setProgress(progress);
    }

    private void onBindBlankViewHolder(BlankViewHolder holder) {
        // Sets both the minimum height and the layout height, so the spacer is exactly
        // mBlankHeight tall.
        holder.itemView.setMinimumHeight(mBlankHeight);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = mBlankHeight;
        holder.itemView.setLayoutParams(params);
    }

    private void onBindMoreViewHolder(MoreAppViewHolder holder, final int position) {
        holder.ivAppIcon.setImageResource(R.drawable.yndt_add_more);
        holder.tvAppTitle.setText(mApplications.get(position).getMenuName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mApplications.size();
    }

    /**
     * Ids follow the position, not the menu id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    private int convertEventStatus2AdapterStatus(int status) {
        if (status == 1 || status == 3 || status == 2) {
            return STATUS_INIT;
        }
        return STATUS_DOWNLOADING;
    }

    private final class ApplicationViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAppIcon;
        TextView tvAppTitle;
        ImageView ivAdd;
        ImageView ivSub;
        AppProgressView appProgressView;
        ImageView ivHotNew;
        TextView tvUnReadCount;

        public ApplicationViewHolder(View itemView) {
            super(itemView);
            ivAppIcon = (ImageView) itemView.findViewById(R.id.yndt_iv_app_icon);
            tvAppTitle = (TextView) itemView.findViewById(R.id.yndt_tv_app_name);
            ivAdd = (ImageView) itemView.findViewById(R.id.yndt_iv_add);
            ivSub = (ImageView) itemView.findViewById(R.id.yndt_iv_delete);
            appProgressView = (AppProgressView) itemView.findViewById(R.id.yndt_pg_view);
            ivHotNew = (ImageView) itemView.findViewById(R.id.yndt_iv_hot_new);
            tvUnReadCount = (TextView) itemView.findViewById(R.id.yndt_tv_unread_count);
        }
    }

    private final class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.yndt_tv_title);
        }
    }

    private final class BlankViewHolder extends RecyclerView.ViewHolder {

        public BlankViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final class MoreAppViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAppIcon;
        TextView tvAppTitle;

        public MoreAppViewHolder(View itemView) {
            super(itemView);
            ivAppIcon = (ImageView) itemView.findViewById(R.id.yndt_iv_app_icon);
            tvAppTitle = (TextView) itemView.findViewById(R.id.yndt_tv_app_name);

        }
    }
}
