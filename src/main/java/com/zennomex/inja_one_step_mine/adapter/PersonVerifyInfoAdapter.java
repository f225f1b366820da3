/*
 * Read-only: on each bind, a bean's key and value are copied into the row's two text views. There
 * is no click handling, and rows appear in the caller's list order.
 */
package com.zennomex.inja_one_step_mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.InjaKVBean;
import com.zennomex.inja_one_step_mine.R;

import java.util.ArrayList;

/**
 * Label/value rows of a completed personal verification.
 */
public class PersonVerifyInfoAdapter extends RecyclerView.Adapter<PersonVerifyInfoAdapter.ViewHolder> {

    private ArrayList<InjaKVBean> dataList;
    private Context mContext;

    public PersonVerifyInfoAdapter(ArrayList<InjaKVBean> dataList, Context context) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes the parent's layout params while RecyclerView
        // does the attaching.
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_person_verify_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InjaKVBean bean = dataList.get(position);
        // Both views are set on every bind, so a recycled row never shows an earlier pair.
        holder.tvKey.setText(bean.getKey());
        holder.tvValue.setText(bean.getValue());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvKey;
        TextView tvValue;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvKey = itemView.findViewById(R.id.tv_key);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
