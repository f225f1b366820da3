/*
 * Shows areas as a single-choice list in which each InjaArea's own select flag holds the
 * selection. A tap marks the tapped item and clears the others, rebinds only the rows whose flag
 * changed plus the tapped row, and then reports the position to the listener. Selected rows use
 * the main color and show a check image, and the last row hides its divider.
 */
package com.zennomex.baselibrary.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.InjaArea;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;

import java.util.ArrayList;

public class InjaAreaSelectAdapter extends RecyclerView.Adapter<InjaAreaSelectAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list is used directly, so the select flags set here are visible to the code
     * that owns it.
     */
    private ArrayList<InjaArea> selectBeans;
    private OnItemClickListener onItemClickListener;


    public InjaAreaSelectAdapter(ArrayList<InjaArea> selectBeans, Context mContext, OnItemClickListener onItemClickListener) {
        this.selectBeans = selectBeans;
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_area_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        InjaArea mData = selectBeans.get(position);
        holder.tvItem.setText(mData.getRegionName());

        if (mData.isSelect()) {
            holder.tvItem.setTextColor(Utils.getColor(R.color.inja_main_color));
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.tvItem.setTextColor(Utils.getColor(R.color.inja_text_color_title));
            holder.ivSelect.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If row 2 was selected and row 4 is tapped, rows 4 and 2 are rebound and every
                // other flag is set to false. Tapping an already selected row still rebinds that
                // row.
                for (int i = 0; i < selectBeans.size(); i++) {
                    if (i == position) {
                        selectBeans.get(i).setSelect(true);
                        notifyItemChanged(position);
                    } else {
                        if (selectBeans.get(i).isSelect()) {
                            selectBeans.get(i).setSelect(false);
                            notifyItemChanged(i);
                        }
                        selectBeans.get(i).setSelect(false);
                    }
                }

                // Called after the flags are updated, so the listener sees the new selection.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // The divider uses GONE on the last row, so that row takes no space for the line.
        if (selectBeans != null && selectBeans.size() - 1 == position) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return selectBeans == null ? 0:selectBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;
        ImageView ivSelect;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            tvItem = (TextView) itemView.findViewById(R.id.tv_item);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            line = (View) itemView.findViewById(R.id.view_line);
        }
    }
}
