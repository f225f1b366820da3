/*
 * Shows attachment images from a list of strings, one ImageView per item, each loaded through
 * ImageLoadUtils.loadImageFile. A tap on an image passes its position to the optional listener.
 */
package com.zennomex.baselibrary.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.Utils;

import java.util.ArrayList;

public class InjaAttachmentInfoAdapter extends RecyclerView.Adapter<InjaAttachmentInfoAdapter.ViewHolder> {
    private Context context;
    /**
     * Each string is passed as the image source to loadImageFile; a null list shows no items.
     */
    private ArrayList<String> imgUrls;
    private OnItemClickListener onItemClickListener;

    public InjaAttachmentInfoAdapter(ArrayList<String> imgUrls, Context context, OnItemClickListener onItemClickListener) {
        this.imgUrls = imgUrls;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public InjaAttachmentInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inja_item_attachment_pic, parent, false);
        return new InjaAttachmentInfoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InjaAttachmentInfoAdapter.ViewHolder holder, final int position) {
        // Passes 8 dp converted to pixels along with the fixed arguments as they stand.
        ImageLoadUtils.loadImageFile(holder.ivPhoto, imgUrls.get(position), "hskp", Utils.dp2px(8), 0);

        // The listener sits on the image view rather than the whole row, so only taps on the image
        // are reported.
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgUrls == null ? 0 : imgUrls.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }
}
