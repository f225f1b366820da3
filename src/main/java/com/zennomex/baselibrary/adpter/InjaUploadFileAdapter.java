/*
 * Shows a list of upload entries by file name and passes taps back to an OnFileItemClickListener.
 * A tap on the name calls onItemClick and a tap on the delete icon calls onItemDelete, each with
 * the position and the list entry. The adapter only reports the tap and never changes fileList
 * itself, so any removal and refresh happen on the listener's side.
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
import com.zennomex.baselibrary.bean.SupChangeQualified;
import com.zennomex.baselibrary.contact.adpter.OnFileItemClickListener;

import java.util.ArrayList;

public class InjaUploadFileAdapter extends RecyclerView.Adapter<InjaUploadFileAdapter.ViewHolder> {

    private Context mContext;

    private ArrayList<SupChangeQualified> fileList;
    private OnFileItemClickListener onItemClickListener;

    public InjaUploadFileAdapter(ArrayList<SupChangeQualified> fileList, Context context, OnFileItemClickListener onItemClickListener) {
        this.fileList = fileList;
        mContext = context;

        this.onItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_upload_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvFileName.setText(fileList.get(position).getFileName());
        holder.tvFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position, fileList.get(position));

                }
            }
        });

        // Deleting only notifies the listener; the entry stays in fileList and on screen unless
        // the listener removes it and refreshes the adapter.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != onItemClickListener) {
                    onItemClickListener.onItemDelete(position, fileList.get(position));

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder never reads from it.
        return fileList == null ? 0 : fileList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFileIcon;
        TextView tvFileName;
        ImageView ivDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivFileIcon = itemView.findViewById(R.id.iv_file_icon);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }

}
