/*
 * Shows tender or recruitment entries in a RecyclerView, one row per bean, and hands the tapped
 * entry's link URL to a listener. The `type` value passed to the constructor picks which bean
 * fields fill the title, company and date views. The list reference is kept rather than copied, so
 * the caller must notify the adapter after changing it.
 */
package com.zennomex.inja_one_step_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.InviteTenderBean;
import com.zennomex.inja_one_step_home.R;

import java.util.ArrayList;

public class InjaInviteTenderAdapter extends RecyclerView.Adapter<InjaInviteTenderAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<InviteTenderBean> inviteTenderBeans;
    private OnItemClickListener clickListener;
    /**
     * This value picks the field set for every row: 1 or less uses the recruit fields, and
     * anything higher uses the general title, company and update-date fields.
     */
    private int type;

    public InjaInviteTenderAdapter(Context context,int type,ArrayList<InviteTenderBean> lists,OnItemClickListener listener) {
        this.mContext = context;
        this.type = type;
        this.inviteTenderBeans = lists;
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public InjaInviteTenderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.inja_item_invite_tender, parent, false);
        return new InjaInviteTenderAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull InjaInviteTenderAdapter.ViewHolder holder, int position) {
        // The bean is captured here, so a click reports the link URL of the item that was bound at
        // this position.
        InviteTenderBean inviteTenderBean = inviteTenderBeans.get(position);
        // Example: with type 0 or 1 the row shows getRecruitTitle, getRecruitEnterprise and
        // getRecruitEndDate; with type 2 it shows getTitle, getCompanyName and getLastUpdateDate.
        if(type <= 1){
            holder.tvTitle.setText(inviteTenderBean.getRecruitTitle());
            holder.tvCompanyName.setText(inviteTenderBean.getRecruitEnterprise());
            holder.tvCreateDate.setText(inviteTenderBean.getRecruitEndDate());
        }else {
            holder.tvTitle.setText(inviteTenderBean.getTitle());
            holder.tvCompanyName.setText(inviteTenderBean.getCompanyName());
            holder.tvCreateDate.setText(inviteTenderBean.getLastUpdateDate());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing and does not throw.
                if(clickListener != null){
                    clickListener.onItemClick(inviteTenderBean.getLinkUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows rather than throwing.
        return inviteTenderBeans == null ? 0 : inviteTenderBeans.size();
    }

    /**
     * Looks up the four text views once per inflated row so that binding does not have to search
     * the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvStatus;
        TextView tvCompanyName;
        TextView tvCreateDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvCompanyName = itemView.findViewById(R.id.tv_company_name);
            tvCreateDate = itemView.findViewById(R.id.tv_date);
        }
    }

    public interface OnItemClickListener{
        /**
         * Receives the link URL of the tapped entry, taken from the bean's getLinkUrl.
         */
        void onItemClick(String linkUrl);
    }


}
