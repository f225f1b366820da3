/*
 * Binds dashboard cards from a ConsoleDashboardData list held by reference, each card showing a
 * background image, a coloured title and an icon. Icon size depends on the total count and the
 * row's position, so the first one or two cards get larger icons when the count is not a multiple
 * of three. A tap is forwarded to the OnItemClickListener as the bound position, and only for
 * cards that have a redirect URL.
 */
package com.zennomex.inja_one_step_console.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.ConsoleDashboardData;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_console.R;
import com.zennomex.inja_one_step_console.callback.OnItemClickListener;

import java.util.ArrayList;

public class InjaDashboardAdapter extends RecyclerView.Adapter<InjaDashboardAdapter.ViewHolder> {
    private ArrayList<ConsoleDashboardData> dashboardDataList;
    private Context mContext;
    private OnItemClickListener itemClickListener;

    public InjaDashboardAdapter(ArrayList<ConsoleDashboardData> dashboardDataList, Context context, OnItemClickListener itemClickListener) {
        this.dashboardDataList = dashboardDataList;
        this.mContext = context;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public InjaDashboardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_data_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InjaDashboardAdapter.ViewHolder holder, final int position) {
        ImageLoadUtils.loadImage(holder.background, dashboardDataList.get(position).getBackgroundUrl(),Utils.dp2px(9),0);
        holder.title.setText(dashboardDataList.get(position).getName());
        // Color.parseColor takes #RRGGBB or #AARRGGBB, hence the 7 or 9 length check. An empty
        // value or any other length falls back to the fixed default color.
        String fontColor = dashboardDataList.get(position).getFontColor();
        if(StringUtils.isEmpty(fontColor)||(fontColor.length()!=7&&fontColor.length()!=9)){
            fontColor = "#844606";
        }
        holder.title.setTextColor(Color.parseColor(fontColor));
        // The listener captures the position given at bind time, not the holder's current adapter
        // position. A null itemClickListener turns the tap into a no-op.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StringUtils.isEmpty(dashboardDataList.get(position).getRedirectUrl())){
                    //your data cannot be redirected
                }else {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(position);
                }
            }
        });
        //Change the size of the icon by quantity
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.icon.getLayoutParams();
        if(dashboardDataList.size()>2){
            // With 7 cards, 7 % 3 = 1, so position 0 gets 72dp and the other six get 46dp. With 8
            // cards the remainder is 2, so positions 0 and 1 get 72dp. With 6 the remainder is 0
            // and all get 46dp.
            int surplus = dashboardDataList.size()%3;
            if(surplus == 0){
               //It can be perfectly divided by three
                layoutParams.height = Utils.dp2px(46);
                layoutParams.width = layoutParams.height;
            }else if(surplus == 1){
                //There is one more remainder
                if(position==0){
                    layoutParams.height = Utils.dp2px(72);
                    layoutParams.width = layoutParams.height;
                }else {
                    layoutParams.height = Utils.dp2px(46);
                    layoutParams.width = layoutParams.height;
                }
            }else {
                //There are two more remainders
                if(position==0||position==1){
                    layoutParams.height = Utils.dp2px(72);
                    layoutParams.width = layoutParams.height;
                }else {
                    layoutParams.height = Utils.dp2px(46);
                    layoutParams.width = layoutParams.height;
                }
            }

        }else {
            // Less than or equal to 2, then the icon is 72 * 72
            layoutParams.height = Utils.dp2px(72);
            layoutParams.width = layoutParams.height;
        }
        // setLayoutParams is what requests a new layout; editing the returned params object alone
        // does not re-measure the view.
        holder.icon.setLayoutParams(layoutParams);
        ImageLoadUtils.loadImage(holder.icon, dashboardDataList.get(position).getIconUrl(),0);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding is never reached in that case.
        return dashboardDataList == null ? 0 : dashboardDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        ImageView background;
        TextView title;
        /**
         * Looks up the icon, background and title views once per inflated row, so binding avoids
         * repeated findViewById calls.
         */
        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            background = view.findViewById(R.id.img_back_bg);
            title = view.findViewById(R.id.tv_name);

        }
    }
}
