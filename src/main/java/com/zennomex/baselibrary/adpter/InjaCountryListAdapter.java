/*
 * Shows country names as a plain text list with a divider under every row except the last. Taps on
 * a name report the row position to an OnItemClickListener, which is given either in the
 * three-argument constructor or later through setOnItemClickListener.
 */
package com.zennomex.baselibrary.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.InjaCountry;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class InjaCountryListAdapter extends RecyclerView.Adapter<InjaCountryListAdapter.ViewHolder> {
    private List<InjaCountry> list;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    /**
     * This constructor leaves the listener null, so taps do nothing until setOnItemClickListener
     * is called.
     */
    public InjaCountryListAdapter(Context mContext, ArrayList<InjaCountry> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public InjaCountryListAdapter(List<InjaCountry> list, Context mContext, OnItemClickListener onItemClickListener) {
        this.list = list;
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_list_country_txt, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvItem.setText(list.get(position).getCountryName());
        // Only taps on the text view itself are reported, not taps elsewhere in the row.
        holder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // The last row hides its divider with GONE; every other row shows it.
        if (list != null && list.size() - 1 == position) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            tvItem = (TextView) itemView.findViewById(R.id.tv_item);
            line = (View) itemView.findViewById(R.id.view_line);
        }
    }
}
