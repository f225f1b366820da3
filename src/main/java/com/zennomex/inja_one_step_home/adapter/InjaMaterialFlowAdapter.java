/*
 * Shows a strip of gallery images in which one position is highlighted as selected. The selected
 * row is drawn fully opaque and every other row at 25% opacity. Taps report the row position to a
 * listener, and the owner decides what to select. The selected index is read only while binding,
 * so changing it has no visible effect until the affected rows are rebound.
 */
package com.zennomex.inja_one_step_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.InjaHomeItemBean;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.widget.RadiusImageView;
import com.zennomex.inja_one_step_home.R;

import java.util.ArrayList;

public class InjaMaterialFlowAdapter extends RecyclerView.Adapter<InjaMaterialFlowAdapter.ViewHolder> {

    private ArrayList<InjaHomeItemBean> list;
    private Context mContext;
    OnItemClickListener mListener;

    /**
     * Defaults to 0, so the first image is highlighted until the caller sets another position.
     */
    private int mSelectPosition;

    public InjaMaterialFlowAdapter(ArrayList<InjaHomeItemBean> list, Context mContext,  OnItemClickListener listener) {
        this.list = list;
        this.mContext = mContext;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public InjaMaterialFlowAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_gallery_img, parent, false);
        return new InjaMaterialFlowAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull InjaMaterialFlowAdapter.ViewHolder holder, final int position) {
        // The third argument passed to ImageLoadUtils is 0 for every row.
        ImageLoadUtils.loadImage(holder.mImage,list.get(position).getImgUrl(),0);
        // Example: when mSelectPosition is 2, row 2 gets alpha 1.0 and rows 0, 1 and 3 get alpha
        // 0.25.
        if(mSelectPosition == position){
            holder.mImage.setAlpha(1.0f);
        }else{
            holder.mImage.setAlpha(0.25f);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    // The position reported is the one captured at bind time, not one looked up
                    // when the tap happens.
                    mListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 :list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    public int getmSelectPosition() {
        return mSelectPosition;
    }

    /**
     * This only stores the index. The caller must notify the adapter, for example through
     * notifyItemChanged on the old and new positions, for the alpha values to update.
     */
    public void setmSelectPosition(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        RadiusImageView mImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.riv);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    @Override
    public long getItemId(int position) {
        // The ID equals the position, so it identifies a slot in the list rather than a particular
        // item.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a recycled holder is only reused for the same
        // position.
        return position;
    }
}
