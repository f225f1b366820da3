/*
 * Lists organizations in a popup-style picker and marks the one whose tenant id equals
 * currentTenantId with the main color and a visible check icon. A tap on a row's text stores that
 * row's tenant id as the current one, rebinds that row, and reports the position to the supplied
 * OnItemClickListener. The last row hides its divider line.
 */
package com.zennomex.baselibrary.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.InjaOrganization;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;

import java.util.ArrayList;

public class InjaTenantSelectAdapter extends RecyclerView.Adapter <InjaTenantSelectAdapter.ViewHolder>{
    private ArrayList<InjaOrganization> selectBeans;
    private String currentTenantId;
    private OnItemClickListener onItemClickListener;

    private Context mContext;
    public InjaTenantSelectAdapter(ArrayList<InjaOrganization> selectBeans,String currentTenantId, Context context,OnItemClickListener onItemClickListener) {
        this.selectBeans = selectBeans;
        this.currentTenantId=currentTenantId;

        mContext = context;

        this.onItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_pop_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InjaOrganization injaOrganization = selectBeans.get(position);
        holder.tvItem.setText(injaOrganization.getTenantName());
        // currentTenantId must be non-null, because equals is called on it. Rows that do not match
        // get the title color and a GONE icon, so recycled holders lose any earlier highlight.
        if (currentTenantId.equals(injaOrganization.getTenantId())) {
            holder.tvItem.setTextColor(Utils.getColor(R.color.inja_main_color));
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.tvItem.setTextColor(Utils.getColor(R.color.inja_text_color_title));
            holder.ivSelect.setVisibility(View.GONE);
        }

        holder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loop visits every index but acts only when i equals position, so it sets the
                // clicked row's tenant as current and rebinds that row through notifyItemChanged;
                // no other row is notified here.
                for (int i = 0; i < selectBeans.size(); i++) {
                    if (i==position){
                        currentTenantId=selectBeans.get(i).getTenantId();
                        notifyItemChanged(position);
                    }
                }

                // The listener may be null; then the tap only changes the highlight.
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // The else branch is needed because holders are recycled: a holder last bound to the final
        // row would otherwise keep its divider hidden at other positions.
        if (selectBeans!=null&&selectBeans.size()-1==position){
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return selectBeans==null?0:selectBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvItem;
        ImageView ivSelect;
        View line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tv_item);
            ivSelect=itemView.findViewById(R.id.iv_select);
            line=itemView.findViewById(R.id.view_line);
        }
    }
}
