package com.zennomex.inja_one_step_console.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_console.R;
import com.zennomex.inja_one_step_console.callback.OnItemClickListener;

import java.util.ArrayList;

/**
 * Lists app search results and highlights the search key in each name. The OPERATION_* values are
 * the operations an UpdateCommonAppEvent carries when a result is added to or removed from the
 * common apps.
 */
public class AppSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int OPERATION_ADD = 1;
    public static final int OPERATION_REMOVE = 2;

    private OnItemClickListener onItemClickListener;
    private final Context mContext;
    private String mKey;
    private final ArrayList<Application> mApplications;

    public AppSearchAdapter(Context context, ArrayList<Application> applications) {
        mContext = context;
        mApplications = applications;
    }

    public void notifyDataSetChanged(String key) {
        mKey = key;
        super.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.inja_app_item_app_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String name = mApplications.get(position).getMenuName();
        if (mKey != null && name != null) {
            name = Utils.highlightedText(name, mKey, "#1F8CEB");
        }
        viewHolder.tvName.setText(name == null ? "" : Html.fromHtml(name));
        ImageLoadUtils.loadImage(viewHolder.ivIcon, mApplications.get(position).getMenuIcon(), "hippius-submenu", R.drawable.app_default_app_icon);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mApplications == null ? 0 : mApplications.size();
    }

    private static final class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_app_icon);
            tvName = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
