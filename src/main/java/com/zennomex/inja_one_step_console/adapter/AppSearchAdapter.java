/*
 * Shows the search results for applications as rows with an icon and a name, and highlights the
 * current search key in each name. The caller hands in the result list and keeps changing it.
 * After each change it calls notifyDataSetChanged with the key it searched for, and that key is
 * used when the rows are next bound. A tap on a row reports the row's position to the listener
 * that was registered, if there is one.
 */
package com.zennomex.inja_one_step_console.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_console.R;
import com.zennomex.inja_one_step_console.callback.OnItemClickListener;

import java.util.ArrayList;

public class AppSearchAdapter extends RecyclerView.Adapter {
    /**
     * The operations an UpdateCommonAppEvent carries when a result is added to or removed from the
     * common apps.
     */
    public static final int OPERATION_ADD = 1;
    public static final int OPERATION_REMOVE = 2;
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * The search text to highlight. While it is null, names are shown as plain text.
     */
    private String mKey;
    private ArrayList<Application> mApplications;

    public AppSearchAdapter(Context context, ArrayList<Application> applications) {
        mContext = context;
        mApplications = applications;
    }

    /**
     * Stores the key before the redraw is requested, so that every row bound by this refresh uses
     * the new key.
     */
    public void notifyDataSetChanged(String key) {
        mKey = key;
        super.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.yndt_app_item_app_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String name = mApplications.get(position).getMenuName();
        if (mKey != null) {
            // The result is parsed by Html.fromHtml on the next line, so any markup it contains
            // shows as styled text rather than as raw tags.
            name = Utils.highlightedText(name, mKey, "#1F8CEB");
        }
        viewHolder.tvName.setText(Html.fromHtml(name));
        ImageLoadUtils.loadImage(viewHolder.ivIcon, mApplications.get(position).getMenuIcon(), "hippius-submenu", R.drawable.yndt_app_default_app_icon);

        // Hands the listener the position this row had when it was bound. If no listener is set,
        // the tap is ignored.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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
        // Counts the caller's own list, because the constructor keeps the reference it was given.
        return mApplications.size();
    }

    private final class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.yndt_iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.yndt_tv_name);

        }
    }
}
