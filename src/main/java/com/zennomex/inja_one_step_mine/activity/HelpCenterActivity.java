/*
 * Builds two display-only lists from data held by HelpCenterPresenter: manual categories in a
 * four-column grid and hot questions in a vertical list. Both lists are read from the presenter
 * once, in onBindView, and handed to adapters that keep the same references. A later change to
 * those lists therefore shows only after a notify call on the adapter. Neither adapter sets click
 * listeners. The two RecyclerViews are ButterKnife fields bound from R2 ids, and onBindView needs
 * them bound before it dereferences them.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.InjaOperatingManualItem;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.presenter.HelpCenterPresenter;

import java.util.ArrayList;

/**
 * Native help centre: a grid of operating-manual categories and a list of hot questions, both
 * supplied by HelpCenterPresenter.
 */
public class HelpCenterActivity extends BaseActivity<HelpCenterPresenter, IHelpCenterActivity> implements IHelpCenterActivity {

    @BindView(R2.id.rv_operating_manual)
    RecyclerView rv_operating_manual;

    @BindView(R2.id.rv_hot_issues)
    RecyclerView rv_hot_issues;

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_help_center;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Four categories per row; for example, ten items fill rows of 4, 4 and 2.
        rv_operating_manual.setLayoutManager(new GridLayoutManager(this, 4));
        // getItemList is read only here and the adapter keeps that reference, so the presenter
        // must have its items ready by now; a null list would fail in getItemCount.
        rv_operating_manual.setAdapter(new ManualAdapter(getPresenter().getItemList()));
        rv_hot_issues.setLayoutManager(new LinearLayoutManager(this));
        rv_hot_issues.setAdapter(new QuestionAdapter(getPresenter().getQuestionList()));
    }

    @Override
    protected HelpCenterPresenter createPresenter() {
        return new HelpCenterPresenter();
    }

    @Override
    protected IHelpCenterActivity createView() {
        return this;
    }

    /**
     * Binds each InjaOperatingManualItem to an icon and a label, in list order.
     */
    private static class ManualAdapter extends RecyclerView.Adapter<ManualAdapter.ManualHolder> {
        private final ArrayList<InjaOperatingManualItem> items;

        ManualAdapter(ArrayList<InjaOperatingManualItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ManualHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ManualHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inja_item_operating_manual, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ManualHolder holder, int position) {
            InjaOperatingManualItem item = items.get(position);
            // getIcon is passed straight to setImageResource, so it must be a valid drawable
            // resource id.
            holder.ivIcon.setImageResource(item.getIcon());
            holder.tvName.setText(item.getName());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class ManualHolder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvName;

            /**
             * The child views are looked up once per inflated row, so that onBindViewHolder only
             * sets their values.
             */
            ManualHolder(@NonNull View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(R.id.iv_icon);
                tvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * Binds plain question strings, one TextView per row, in the order the presenter's list holds
     * them.
     */
    private static class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionHolder> {
        private final ArrayList<String> questions;

        QuestionAdapter(ArrayList<String> questions) {
            this.questions = questions;
        }

        @NonNull
        @Override
        public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new QuestionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inja_item_hot_issue, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull QuestionHolder holder, int position) {
            // The string is shown as is; any formatting or numbering has to be in the presenter's
            // data.
            holder.tvQuestion.setText(questions.get(position));
        }

        @Override
        public int getItemCount() {
            return questions.size();
        }

        static class QuestionHolder extends RecyclerView.ViewHolder {
            TextView tvQuestion;

            QuestionHolder(@NonNull View itemView) {
                super(itemView);
                // The question view is looked up once per inflated row and then reused on every
                // rebind.
                tvQuestion = itemView.findViewById(R.id.tv_question);
            }
        }
    }
}
