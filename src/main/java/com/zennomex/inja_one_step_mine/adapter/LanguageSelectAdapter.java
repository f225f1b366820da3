/*
 * Selection is stored in the caller's language beans, so the caller's list is changed in place.
 * Binding shows the tick from each bean's flag. A tap rewrites every bean's flag so only the
 * tapped one is set, redraws all rows, and then calls the listener.
 */
package com.zennomex.inja_one_step_mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.InjaSupportLanguage;
import com.zennomex.inja_one_step_mine.R;

import java.util.ArrayList;

/**
 * The supported languages, with a tick on the selected one. A tap moves the tick to the tapped
 * row and reports its language to the listener.
 */
public class LanguageSelectAdapter extends RecyclerView.Adapter<LanguageSelectAdapter.ViewHolder> {

    private ArrayList<InjaSupportLanguage> languages;
    private Context mContext;
    private OnLanguageSelectListener listener;

    public LanguageSelectAdapter(ArrayList<InjaSupportLanguage> languages, Context context, OnLanguageSelectListener listener) {
        this.languages = languages;
        this.mContext = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_language_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InjaSupportLanguage language = languages.get(position);
        holder.tvLanguage.setText(language.getLangMeaning());
        // INVISIBLE rather than GONE keeps the tick's space, so rows lay out the same whether
        // ticked or not.
        holder.ivSelect.setVisibility(language.isSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // A negative position is RecyclerView.NO_POSITION, meaning the row is no longer in the
            // adapter; the tap is dropped and no flag changes.
            if (pos < 0) {
                return;
            }
            // Every flag is rewritten, not only the old and new ones, so even several preselected
            // languages collapse to one; for example, tapping row 2 of 4 leaves false, false,
            // true, false.
            for (int i = 0; i < languages.size(); i++) {
                languages.get(i).setSelect(i == pos);
            }
            // Redraws every row so the old tick disappears as well as the new one appearing.
            notifyDataSetChanged();
            if (listener != null) {
                // Called after the flags change, so the bean passed in has isSelect() true.
                listener.onLanguageSelect(languages.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages == null ? 0 : languages.size();
    }

    public interface OnLanguageSelectListener {
        void onLanguageSelect(InjaSupportLanguage data);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLanguage;
        ImageView ivSelect;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLanguage = itemView.findViewById(R.id.tv_language_name);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}
