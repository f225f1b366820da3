/*
 * Display only: each row's text view shows one category's description, and there is no click
 * handling. The adapter never notifies itself, so the caller must notify it after changing the
 * list.
 */
package com.zennomex.inja_one_step_mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.SupChangeCategory;
import com.zennomex.inja_one_step_mine.R;

import java.util.ArrayList;

/**
 * The supplier categories already picked, as tags in a flexbox. The list is the caller's own and
 * is shown as given.
 */
public class InjaSelectedCategoryAdapter extends RecyclerView.Adapter<InjaSelectedCategoryAdapter.ViewHolder> {

    private ArrayList<SupChangeCategory> categories;
    private Context mContext;

    public InjaSelectedCategoryAdapter(ArrayList<SupChangeCategory> categories, Context context) {
        this.categories = categories;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the tag takes the flexbox's layout params and RecyclerView
        // attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_selected_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind overwrites the text, so a recycled tag never keeps an earlier category's
        // description.
        holder.tvCategory.setText(categories.get(position).getCategoryDescription());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero tags instead of failing.
        return categories == null ? 0 : categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategory;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tv_category);
        }
    }
}
