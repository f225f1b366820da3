/*
 * Shows InjaHomeItemBean entries as rows with a title, a description and an image loaded from the
 * item's image URL. A tap reports the row view, its position, and the URL and title of the item's
 * first child link. It does so only when a listener has been set and that first link has a
 * non-empty URL.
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

public class BulkCommodityAdapter extends RecyclerView.Adapter<BulkCommodityAdapter.ViewHolder>{
    private ArrayList<InjaHomeItemBean> list;
    private Context mContext;

    public BulkCommodityAdapter(ArrayList<InjaHomeItemBean> list, Context context){
        this.list = list;
        this.mContext = context;
    }
    /**
     * Null until setOnItemClickListener is called; taps before then do nothing.
     */
    OnItemClickListener mListener;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_bulk_commodity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is captured at bind time, but the list is read again when the tap happens,
        // so the reported entry is whatever sits at that index then.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null){
                // Each check guards the next. For example, an item whose child list is empty, or
                // whose first child URL is blank, gives no callback. Only the first child is ever
                // used.
                if (list != null && list.size() > position && list.get(position) != null &&
                        list.get(position).getChildrenUrl() != null && list.get(position).getChildrenUrl().size() > 0 &&
                        !StringUtils.isEmpty(((InjaHomeChildrenBean) list.get(position).getChildrenUrl().get(0)).getUrl())){
                    // The cast assumes the child list holds InjaHomeChildrenBean elements; any
                    // other element type throws ClassCastException at tap time.
                    mListener.onItemClick(holder.itemView, position, ((InjaHomeChildrenBean) list.get(position).getChildrenUrl().get(0)).getUrl(), ((InjaHomeChildrenBean) list.get(position).getChildrenUrl().get(0)).getUrlTitle());
                }
            }
        });
        holder.tv_title.setText(list.get(position).getTitle());
        holder.tv_text.setText(list.get(position).getDescribe());
        ImageLoadUtils.loadImage(holder.iv_img, list.get(position).getImgUrl(), 0);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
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
}
