/*
 * Shows TestFeedBean entries as feed rows of image, title and content, with no click handling.
 * Each bind reads the bean at the row's position and turns its image resource into a drawable
 * through Utils.getDrawable.
 */
package com.zennomex.inja_one_step_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_home.R;
import com.zennomex.inja_one_step_home.bean.TestFeedBean;

import java.util.ArrayList;

public class InjaFeedAdapter extends RecyclerView.Adapter<InjaFeedAdapter.ViewHolder>{
    private Context mContext;
    /**
     * Package-visible and held by reference, so changes to this list appear only after the adapter
     * is notified.
     */
    ArrayList<TestFeedBean> feedBeans;
    public InjaFeedAdapter (ArrayList<TestFeedBean> feedBeans, Context context){
        this.feedBeans = feedBeans;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_feed_data, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The image resource is resolved to a drawable again on every bind; nothing is cached.
        holder.ivImage.setImageDrawable(Utils.getDrawable(feedBeans.get(position).getImageRes()));
        holder.tvTitle.setText(feedBeans.get(position).getTitle());
        holder.tvContent.setText(feedBeans.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return feedBeans == null ? 0 : feedBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivImage;
        TextView tvTitle;
        TextView tvContent;
        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_feed_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

}
