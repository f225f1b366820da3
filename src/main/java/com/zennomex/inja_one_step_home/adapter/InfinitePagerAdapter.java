/*
 * Supplies banners of InjaHomeItemBean entries to a RecyclerView-based pager, either as a finite
 * list or as a loop. In loop mode it reports Integer.MAX_VALUE items. The payload overload of
 * onBindViewHolder maps each adapter position back onto the real list with a modulo before the
 * plain overload runs. isTopBanner only chooses which banner layout is inflated. Taps report the
 * first child link's URL and title when one is present.
 */
package com.zennomex.inja_one_step_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.InjaHomeChildrenBean;
import com.zennomex.baselibrary.bean.InjaHomeItemBean;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.inja_one_step_home.R;

import java.util.ArrayList;
import java.util.List;

public class InfinitePagerAdapter extends RecyclerView.Adapter<InfinitePagerAdapter.ViewHolder>{
    private ArrayList<InjaHomeItemBean> list;
    private Context mContext;
    private boolean isInfinity = false;
    private boolean isTopBanner = false;
    /**
     * 无限轮播
     *
     * @param list 条目
     * @param isInfinity 无限轮播
     */
    public InfinitePagerAdapter(ArrayList<InjaHomeItemBean> list, boolean isInfinity, boolean isTopBanner, Context context){
        this.list = list;
        this.mContext = context;
        this.isInfinity = isInfinity;
        this.isTopBanner = isTopBanner;
    }
    OnItemClickListener mListener;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(isTopBanner? R.layout.inja_item_top_banner : R.layout.inja_item_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Here position is already the real list index, because the payload overload passed it
        // through getItemRealPosition.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null){
                // A tap fires only if the first child link has a non-empty URL; the list is read
                // at tap time.
                if (list.get(position).getChildrenUrl() != null && list.get(position).getChildrenUrl().size() > 0
                        && !StringUtils.isEmpty(((InjaHomeChildrenBean) list.get(position).getChildrenUrl().get(0)).getUrl())){
                    mListener.onItemClick(holder.itemView, position, ((InjaHomeChildrenBean) list.get(position).getChildrenUrl().get(0)).getUrl(), ((InjaHomeChildrenBean) list.get(position).getChildrenUrl().get(0)).getUrlTitle());
                }
            }
        });
        holder.tv_title.setText(list.get(position).getTitle());
        holder.tv_text.setText(list.get(position).getDescribe());
        ImageLoadUtils.loadImage(holder.iv_img, list.get(position).getImgUrl(), 0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // RecyclerView binds through this overload, so the mapping here means the plain overload
        // never sees a looped position. For example, with 3 items, adapter position 7 becomes 7 %
        // 3 = 1.
        super.onBindViewHolder(holder, getItemRealPosition(position), payloads);
    }

    @Override
    public int getItemCount() {
        if (list == null || list.size() <= 0){
            return 0;
        }else if (isInfinity){
            // Loop mode reports a huge count so scrolling can go on. An empty list still reports
            // 0, so getItemRealPosition never divides by zero.
            return Integer.MAX_VALUE;
        }else {
            return getRealItemCount();
        }
    }

    public int getRealItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the adapter position, so in loop mode two positions showing the same item get
        // different ids.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not reused across positions;
        // onCreateViewHolder ignores the type.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title;
        TextView tv_text;
        ImageView iv_img;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_text = itemView.findViewById(R.id.tv_text);
            iv_img = itemView.findViewById(R.id.iv_img);
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }
    public interface OnItemClickListener{
        public void onItemClick(View view, int position, String url, String title);
    }

    /**
     * 获取条目真实Position
     *
     * @param position 当前Position
     * @return int
     */
    public int getItemRealPosition(int position) {
        // Position 0 maps straight to 0; in finite mode every position passes through unchanged.
        if (position == 0){
            return 0;
        }else {
            return isInfinity ? position % getRealItemCount() : position;
        }
    }

    /**
     * 获取数据
     *
     * @return ArrayList<InjaHomeItemBean>
     */
    public ArrayList<InjaHomeItemBean> getList() {
        return list;
    }

    /**
     * 设置数据
     *
     * @param list listBeans
     */
    public void setList(ArrayList<InjaHomeItemBean> list) {
        // Replaces only the reference; the caller must notify the adapter for the pager to redraw.
        this.list = list;
    }
}
