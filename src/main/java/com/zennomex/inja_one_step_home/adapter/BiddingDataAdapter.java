/*
 * Shows InviteTenderBean entries as rows of title, company and date, and passes a tapped row's
 * link URL to the listener given at construction. The type value decides which bean getters fill
 * the rows, so one adapter serves both recruitment and tender data. Company and date go through
 * string-resource templates with String.format.
 */
package com.zennomex.inja_one_step_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.InviteTenderBean;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_home.R;

import java.util.ArrayList;

public class BiddingDataAdapter extends RecyclerView.Adapter<BiddingDataAdapter.ViewHolder>{
    private ArrayList<InviteTenderBean> list;
    private Context mContext;
    /**
     * Mode switch read on every bind: 1 or less picks the recruitment getters and anything above
     * picks the tender getters. For example, 0 and 1 both show recruitment fields and 2 shows
     * tender fields.
     */
    private int type;

    public BiddingDataAdapter(ArrayList<InviteTenderBean> list, int type, Context context, OnItemClickListener listener){
        this.list = list;
        this.type = type;
        this.mContext = context;
        this.mListener = listener;
    }
    /**
     * May be null; the click handler checks before calling it.
     */
    OnItemClickListener mListener;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_bidding_data, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InviteTenderBean inviteTenderBean = list.get(position);
        if (type <= 1){ // 招募
            holder.tvTitle.setText(inviteTenderBean.getRecruitTitle());
            holder.tvCompanyName.setText(String.format(Utils.getString(R.string.inja_company_name_temp), inviteTenderBean.getRecruitEnterprise()));
            // In recruitment mode the date slot shows the recruitment end date.
            holder.tvCreateDate.setText(String.format(Utils.getString(R.string.inja_release_time_temp), inviteTenderBean.getRecruitEndDate()));
        }else { // 取招标信息
            holder.tvTitle.setText(inviteTenderBean.getTitle());
            holder.tvCompanyName.setText(String.format(Utils.getString(R.string.inja_company_name_temp), inviteTenderBean.getCompanyName()));
            holder.tvCreateDate.setText(String.format(Utils.getString(R.string.inja_release_time_temp), inviteTenderBean.getLastUpdateDate()));
        }
        // A new listener is set on each bind, so a recycled row reports the bean it shows now, not
        // the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.onItemClick(inviteTenderBean.getLinkUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvStatus;
        TextView tvCompanyName;
        TextView tvCreateDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvCompanyName = itemView.findViewById(R.id.tv_company_name);
            tvCreateDate = itemView.findViewById(R.id.tv_date);
        }
    }

    public interface OnItemClickListener{
        /**
         * Receives the bean's link URL as stored, which may be null or empty because nothing here
         * checks it.
         */
        public void onItemClick(String url);
    }
}
