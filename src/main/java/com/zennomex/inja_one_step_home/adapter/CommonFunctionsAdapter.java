/*
 * Creates one row per string in the list, each inflated from a fixed function-item layout. Binding
 * only attaches a tap handler, which reports the row view and position to a listener set through
 * setOnItemClickListener.
 */
package com.zennomex.inja_one_step_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.inja_one_step_home.R;

import java.util.ArrayList;

public class CommonFunctionsAdapter extends RecyclerView.Adapter<CommonFunctionsAdapter.ViewHolder>{
    private ArrayList<String> list;
    private Context mContext;

    public CommonFunctionsAdapter(ArrayList<String> list, Context context){
        this.list = list;
        this.mContext = context;
    }
    /**
     * Null until set; taps are ignored while it is null.
     */
    OnItemClickListener mListener;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_common_functions, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null){
                // Reports the position captured at bind time.
                mListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_icon;
        TextView iv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_name = itemView.findViewById(R.id.iv_name);
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    public interface OnItemClickListener{
        public void onItemClick(View view, int position);
    }
}
