/*
 * RecyclerView adapter that reports zero items, so a list attached to it shows no rows and
 * RecyclerView never calls its create or bind methods.
 */
package com.zennomex.inja_one_step_console.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class InjaApplicationAdapter extends RecyclerView.Adapter<InjaApplicationAdapter.ViewHolder> {
    @NonNull
    @Override
    public InjaApplicationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull InjaApplicationAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Zero is what keeps onCreateViewHolder and onBindViewHolder from being reached.
        return 0;
    }

    /**
     * The constructor only hands the row view to the base class.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        RecyclerView rv;
        public ViewHolder(View view) {
            super(view);

        }
    }
}
