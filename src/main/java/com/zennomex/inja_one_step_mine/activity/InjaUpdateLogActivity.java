/*
 * Fetches the update history through InjaUpdateLogPresenter and lists it. The activity owns one
 * list, logs, which the adapter shares by reference. onBindView attaches the adapter while the
 * list is still empty and then requests the log. doUpdateLogSuccess refills that same list and
 * notifies the adapter. No other shown code changes logs, so the screen stays empty until the
 * success callback arrives.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.UpdateLogResponse;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.presenter.InjaUpdateLogPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's update log: one row per released version (edition, date and notes), loaded once when
 * the screen opens.
 */
public class InjaUpdateLogActivity extends BaseActivity<InjaUpdateLogPresenter, IInjaUpdateLogActivity> implements IInjaUpdateLogActivity {

    @BindView(R2.id.rv_update_log)
    RecyclerView updateLogRv;

    /**
     * Final and shared with LogAdapter, so it must be changed in place; assigning a new list would
     * leave the adapter showing the old one.
     */
    private final List<UpdateLogResponse.LogItem> logs = new ArrayList<>();
    private LogAdapter adapter;

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_update_log;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The adapter is attached before the request starts, so the success callback always has an
        // adapter to notify.
        adapter = new LogAdapter(logs);
        updateLogRv.setLayoutManager(new LinearLayoutManager(this));
        updateLogRv.setAdapter(adapter);
        getPresenter().getUpdateLog();
    }

    @Override
    public void doUpdateLogSuccess(UpdateLogResponse resp) {
        // Clearing first means that a null response or null content leaves the list empty rather
        // than showing stale rows.
        logs.clear();
        if (resp != null && resp.getContent() != null) {
            logs.addAll(resp.getContent());
        }
        // A full refresh is used because the new list can differ from the old one in both size and
        // content.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected InjaUpdateLogPresenter createPresenter() {
        return new InjaUpdateLogPresenter();
    }

    @Override
    protected IInjaUpdateLogActivity createView() {
        return this;
    }

    /**
     * Reads the activity's list directly and never copies it, so getItemCount always reflects the
     * latest refill.
     */
    private static class LogAdapter extends RecyclerView.Adapter<LogAdapter.Holder> {
        private final List<UpdateLogResponse.LogItem> items;

        LogAdapter(List<UpdateLogResponse.LogItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inja_item_update_log, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            UpdateLogResponse.LogItem item = items.get(position);
            // The edition gets a "v" prefix, so 1.4 shows as v1.4; the release date and notes are
            // shown as received.
            holder.tvEdition.setText("v" + item.getEdition());
            holder.tvDate.setText(item.getReleaseDate());
            holder.tvDescription.setText(item.getDescription());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            TextView tvEdition;
            TextView tvDate;
            TextView tvDescription;

            Holder(@NonNull View itemView) {
                super(itemView);
                tvEdition = itemView.findViewById(R.id.tv_edition);
                tvDate = itemView.findViewById(R.id.tv_date);
                tvDescription = itemView.findViewById(R.id.tv_description);
            }
        }
    }
}
