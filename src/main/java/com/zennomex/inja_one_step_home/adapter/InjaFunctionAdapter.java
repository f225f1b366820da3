/*
 * Lists function search results, showing each entry's icon, menu name and category name with the
 * current search text highlighted in both names. searchTxt comes from setSearchTxt and is read at
 * bind time, so it must be set before rows are bound or refreshed. A tap reports the row view and
 * position to the listener given in the constructor.
 */
package com.zennomex.inja_one_step_home.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.SubMenuSearchResult;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_home.R;

import java.util.ArrayList;

/**
 * @description 功能搜索结果适配器
 */
public class InjaFunctionAdapter extends RecyclerView.Adapter<InjaFunctionAdapter.ViewHolder> {
    private ArrayList<SubMenuSearchResult> list;
    private Context mContext;
    /**
     * May be null until setSearchTxt runs; it is passed unchanged to the highlight helper.
     */
    private String searchTxt;

    public void setSearchTxt(String searchTxt) {
        this.searchTxt = searchTxt;
    }

    private OnItemClickListener mListener;

    public InjaFunctionAdapter(ArrayList<SubMenuSearchResult> list, Context context, OnItemClickListener listener) {
        this.list = list;
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_submenu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageLoadUtils.loadImage(holder.ivIcon, list.get(position).getMenuIcon(), R.drawable.app_default_app_icon);
        //设置菜单高亮的字符串
        holder.tvTitle.setText(highlightedText(list.get(position).getMenuName(), searchTxt));
        // The category name gets the same keyword highlighting as the menu name.
        holder.tvContent.setText(highlightedText(list.get(position).getCategoryName(), searchTxt));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The listener receives the position captured at bind time.
                    mListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * 调用函数使字体变色
     */
    private Spanned highlightedText(String totalText, String keyWord) {
        // The helper's markup, with the keyword in colour #FF8200, is parsed by Html.fromHtml into
        // a Spanned, which the TextView draws with that colour applied.
        return Html.fromHtml(Utils.highlightedText(totalText, keyWord, "#FF8200"));
    }
}
