/*
 * Shows workflow search results, with each row's name and description marked up against the
 * current search text. The marked-up string from Utils is parsed as HTML into styled text for the
 * row's views. Taps pass the row view and its bind-time position to a listener.
 */
package com.zennomex.inja_one_step_home.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.WorkflowSearchResult;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_home.R;

import java.util.ArrayList;

public class InjaWorkFlowAdapter extends RecyclerView.Adapter<InjaWorkFlowAdapter.ViewHolder> {

    private ArrayList<WorkflowSearchResult> list;
    private Context mContext;
    private OnItemClickListener mListener;
    /**
     * Read on each bind, so after calling setSearchTxt the caller must refresh the rows for the
     * new highlighting to appear.
     */
    private String searchTxt;


    public InjaWorkFlowAdapter(ArrayList<WorkflowSearchResult> list, Context mContext, OnItemClickListener listener) {
        this.list = list;
        this.mContext = mContext;
        this.mListener = listener;
    }

    public void setSearchTxt(String searchTxt) {
        this.searchTxt = searchTxt;
    }

    @NonNull
    @Override
    public InjaWorkFlowAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.inja_search_item_work_flow, parent, false);
        return new InjaWorkFlowAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull InjaWorkFlowAdapter.ViewHolder holder, final int position) {
        // Both the title and the content go through the same highlighting, using the same search
        // text.
        holder.tvTitle.setText(highlightedText(list.get(position).getFlowName(),searchTxt));
        holder.tvContent.setText(highlightedText(list.get(position).getDescription(),searchTxt));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    // The row view is passed with its position, and the position is the one
                    // captured when the row was bound.
                    mListener.onItemClick(holder.itemView,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null result list shows zero rows.
        return list == null ? 0 :list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Passes the text, the search term and the colour string #FF8200 to Utils.highlightedText,
     * then parses the returned markup with Html.fromHtml. The returned Spanned carries the
     * styling, so it can be set straight on a TextView.
     */
    private Spanned highlightedText(String string,String srcTxt){
        String titleText = Utils.highlightedText(string, srcTxt,"#FF8200");
        return  Html.fromHtml(titleText);
    }

    public interface OnItemClickListener{
        void onItemClick(View itemview, int position);
    }

}
