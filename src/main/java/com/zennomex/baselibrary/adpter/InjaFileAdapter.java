/*
 * Binds SupChangeQualified items to upload-file rows, filling in only the file name. The
 * constructor keeps the caller's list reference, so later changes appear once the caller notifies
 * the adapter. A tap looks up the holder's position when it happens and passes that position, with
 * the item read from the list there, to the listener.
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

/**
 * Read-only list of attached files: each row shows the file's name, and a tap hands the row's
 * position and item to the listener (e.g. to preview it). No delete button is shown.
 */
public class InjaFileAdapter extends RecyclerView.Adapter<InjaFileAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<SupChangeQualified> fileList;
    private OnFileItemClickListener onItemClickListener;

    public InjaFileAdapter(ArrayList<SupChangeQualified> fileList, Context context, OnFileItemClickListener onItemClickListener) {
        this.fileList = fileList;
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_upload_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SupChangeQualified item = fileList.get(position);
        holder.tvFileName.setText(item.getFileName());
        // Set on every bind because holders are recycled and this adapter offers no removal, so
        // the icon must never show.
        holder.ivDelete.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Taking the position at tap time, not the bound one, keeps the reported index right
            // after insertions or removals; NO_POSITION, seen while a change is pending, drops the
            // tap.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(pos, fileList.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so onBindViewHolder is never reached with it.
        return fileList == null ? 0 : fileList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFileIcon;
        TextView tvFileName;
        ImageView ivDelete;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivFileIcon = itemView.findViewById(R.id.iv_file_icon);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
