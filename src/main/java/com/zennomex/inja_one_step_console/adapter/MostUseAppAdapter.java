/*
 * Adapter for a swipe-to-reveal list of frequently used Application entries held by reference.
 * Each bind resolves the entry's tenant id through the IAppsProvider when one is present, and
 * through AppCenter otherwise. It passes that id to the icon loader along with the menu icon. Taps
 * on the name or icon call onItemClick, and taps on the revealed delete view call onItemRemove.
 */
package com.zennomex.inja_one_step_console.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.inja_one_step_console.AppCenter;
import com.zennomex.inja_one_step_console.R;

import java.util.ArrayList;

public class MostUseAppAdapter extends RecyclerSwipeAdapter<MostUseAppAdapter.ViewHolder> {
    private ArrayList<Application> apps;

    private Context mContext;
    private OnMostUseAppListener mListener;

    /**
     * Package-visible and annotated so the generated ARouter injector can set it. The constructor
     * also sets it, and binding handles either value being null.
     */
    @Autowired
    IAppsProvider iAppsProvider;

    public MostUseAppAdapter(ArrayList<Application> apps, Context context, OnMostUseAppListener listener,IAppsProvider iAppsProvider) {
        this.apps = apps;
        this.mContext = context;
        this.mListener = listener;
        this.iAppsProvider = iAppsProvider;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_most_use_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String tenantId;
        if (iAppsProvider != null) {
            tenantId = iAppsProvider.getTenantIdByMenuId(apps.get(position).getMenuId());
        } else {
            tenantId = AppCenter.getInstance().getTenantIdByMenuId(apps.get(position).getMenuId());
        }
        holder.icon.setTag(R.id.glide_image_tag, position);
        ImageLoadUtils.loadImageWithOrgId(holder.icon, apps.get(position).getMenuIcon(), "hippius-submenu", tenantId, R.drawable.app_default_app_icon, position);
        holder.name.setText(apps.get(position).getMenuName());
        // Listeners read getAdapterPosition at tap time, so a row shifted by an earlier removal
        // reports its current index. During a removal it can be RecyclerView.NO_POSITION (-1), and
        // mListener is called without a null check.
        holder.name.setOnClickListener(view -> {
            mListener.onItemClick(holder.getAdapterPosition());
        });
        holder.icon.setOnClickListener(view -> mListener.onItemClick(holder.getAdapterPosition()));
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemRemove(holder.getAdapterPosition());
            }
        });
        // Only the last row hides its divider. With four apps, position 3 gets GONE and positions
        // 0 to 2 get VISIBLE, set explicitly because holders are recycled.
        if (position == apps.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    /**
     * RecyclerSwipeAdapter uses this id to find each row's SwipeLayout, the same sl_most_use view
     * the holder looks up.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.sl_most_use;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView delete;
        SwipeLayout sl;
        View line;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_app_icon);
            name = view.findViewById(R.id.tv_app_name);
            delete = view.findViewById(R.id.tv_delete);
            sl = view.findViewById(R.id.sl_most_use);
            line = view.findViewById(R.id.view_divide);
        }
    }

    /**
     * Positions are the adapter indexes at the time of the tap.
     */
    public interface OnMostUseAppListener {
        /**
         * Called for taps on the name or the icon.
         */
        void onItemClick(int position);

        /**
         * Called for taps on the delete view revealed by swiping.
         */
        void onItemRemove(int position);
    }
}
