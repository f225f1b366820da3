/*
 * Binds a caller-owned list of File objects to rows inflated from baseui_item_file_select. The
 * list is read in place, so the caller changes it and then calls a notify method. The selected set
 * keeps checked files across view recycling, and getSelectedFile builds its result from that set.
 * notifyDataSetChanged(String) stores keyWord, and highlight reads it while rows are bound.
 */
package com.zennomex.baselibrary.filemanager;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Rows of a folder listing: icon, name (with the search keyword highlighted) and size or date.
 * Files carry a check box; the checked ones are returned by getSelectedFile. A tap on a row
 * reports its position.
 */
public class FileSelectAdapter extends RecyclerView.Adapter<FileSelectAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<File> files;
    /**
     * Uses File equality, which compares paths, so a selection survives when the list is
     * reordered. A file dropped from the list stays in the set but no longer shows up in
     * getSelectedFile.
     */
    private final Set<File> selected = new HashSet<>();
    private String keyWord;
    private OnItemClickListener onItemClickListener;

    public FileSelectAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Refreshes the rows, highlighting keyWord in the names; null highlights nothing.
     */
    public void notifyDataSetChanged(String keyWord) {
        this.keyWord = keyWord;
        notifyDataSetChanged();
    }

    public ArrayList<File> getSelectedFile() {
        ArrayList<File> list = new ArrayList<>();
        // Walks the list rather than the set, so the result follows list order and skips selected
        // files that are no longer listed.
        for (File f : files) {
            if (selected.contains(f)) {
                list.add(f);
            }
        }
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.baseui_item_file_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        File file = files.get(position);
        holder.tvName.setText(highlight(file.getName()));
        // lastModified returns 0 for a file that no longer exists, which formats as the epoch in
        // local time.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
        if (file.isDirectory()) {
            holder.ivIcon.setImageResource(R.drawable.baseui_ic_folder);
            holder.tvInfo.setText(date);
            // Folders cannot be checked; hiding the box is what keeps them out of the selected
            // set.
            holder.cbSelect.setVisibility(View.GONE);
        } else {
            holder.ivIcon.setImageResource(R.drawable.baseui_ic_file);
            holder.tvInfo.setText(formatSize(file.length()) + "  " + date);
            holder.cbSelect.setVisibility(View.VISIBLE);
            // The listener is cleared before setChecked. Otherwise, restoring a recycled box's
            // state would fire the previous row's listener and add or remove the wrong file.
            holder.cbSelect.setOnCheckedChangeListener(null);
            holder.cbSelect.setChecked(selected.contains(file));
            holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selected.add(file);
                } else {
                    selected.remove(file);
                }
            });
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, because the bound position can be stale after
            // items are inserted or removed.
            int pos = holder.getAdapterPosition();
            // NO_POSITION means the row is being removed or is not yet laid out, so the click is
            // dropped.
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(pos);
            }
        });
    }

    private CharSequence highlight(String name) {
        if (keyWord == null || keyWord.isEmpty()) {
            return name;
        }
        // Case-insensitive match of the first occurrence only. For example, keyWord "rep" in
        // "Report.pdf" colours characters 0 to 3.
        int index = name.toLowerCase(Locale.ROOT).indexOf(keyWord.toLowerCase(Locale.ROOT));
        if (index < 0) {
            return name;
        }
        SpannableString span = new SpannableString(name);
        span.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.inja_main_color)), index,
                index + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private static String formatSize(long size) {
        // Binary units with one decimal place. For example, 1536 bytes gives 1.5KB and 1048576
        // bytes gives 1.0MB.
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.ROOT, "%.1fKB", size / 1024f);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.ROOT, "%.1fMB", size / 1024f / 1024f);
        return String.format(Locale.ROOT, "%.1fGB", size / 1024f / 1024f / 1024f);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return files == null ? 0 : files.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvInfo;
        final CheckBox cbSelect;

        /**
         * Looks up the four views once per holder, so binding needs no findViewById calls.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_file_icon);
            tvName = itemView.findViewById(R.id.tv_file_name);
            tvInfo = itemView.findViewById(R.id.tv_file_info);
            cbSelect = itemView.findViewById(R.id.cb_file_select);
        }
    }
}
