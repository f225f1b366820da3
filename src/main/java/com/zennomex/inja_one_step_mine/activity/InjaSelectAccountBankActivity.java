/*
 * Lets the user pick a branch of one bank from a searchable, paged list and returns the choice to
 * the caller; the bank comes from the intent_bank_code extra. Each request passes the bank code,
 * search text, page index and page size to the presenter. The presenter answers through
 * getAccountBankListSuccess or getAccountBankListError. Search and pull-to-refresh reset page to
 * 0, and every success except an empty first page advances it. Load-more reuses page as it stands,
 * so page holds the next page to request.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.AccountBankBean;
import com.zennomex.baselibrary.bean.InjaAccountBankBean;
import com.zennomex.baselibrary.widget.InjaSearchBar;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.adapter.InjaAccountBankAdapter;
import com.zennomex.inja_one_step_mine.presenter.InjaSelectAccountBankPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class InjaSelectAccountBankActivity extends BaseActivity<InjaSelectAccountBankPresenter, IInjaSelectAccountBankActivity> implements IInjaSelectAccountBankActivity {
    @BindView(R2.id.search_bar)
    InjaSearchBar searchBar;
    @BindView(R2.id.srl_bank_info)
    SmartRefreshLayout srl;
    @BindView(R2.id.rlv_bank_info)
    RecyclerView rlvBankInfo;
    @BindView(R2.id.ll_empty)
    LinearLayout llEmpty;
    private InjaAccountBankAdapter adapter;
    /**
     * Result code sent back on selection. It is 1010, not Activity.RESULT_OK, so the caller has to
     * compare against this field.
     */
    public static int RESULT_OK = 1010;
    //页面大小
    private int page = 0, size = 10;
    //查询字段
    private String searchData = null;

    /**
     * Backing list shared with the adapter. It is changed in place and the adapter notified; it is
     * never replaced.
     */
    private ArrayList<AccountBankBean> bankBean = new ArrayList<>();

    private String bankCode = null;

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_card_select_bank;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Filter sent with every request; it is null if the caller gave no extra.
        bankCode = getIntent().getStringExtra("intent_bank_code");
        adapter = new InjaAccountBankAdapter(bankBean, this);
        adapter.setOnItemClickListener(new InjaAccountBankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Returns the chosen row's bank code and name, plus the branch number (getCode)
                // and branch name (getName), then closes the screen.
                Intent intent = new Intent();
                intent.putExtra("intent_bank_code", bankBean.get(position).getBankCode());
                intent.putExtra("intent_bank_name", bankBean.get(position).getBankName());
                intent.putExtra("intent_bank_branch_num", bankBean.get(position).getCode());
                intent.putExtra("intent_bank_branch_name", bankBean.get(position).getName());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        rlvBankInfo.setLayoutManager(new LinearLayoutManager(this));
        rlvBankInfo.setAdapter(adapter);
        searchBar.setListener(new InjaSearchBar.SearchTextListener() {
            @Override
            public void onEditorAction(int actionId, String content) {
            }

            @Override
            public void onSearchTextChanged(String input) {
                // Every text change starts a new first-page request with the current text.
                searchData = input;
                search();
            }
        });
        srl.setEnableLoadMore(true);
        srl.setOnRefreshListener(refreshLayout -> {
            refreshBankInfo();
        });
        srl.setOnLoadMoreListener(refreshLayout -> {
            loadMore();
        });
        getBankList();
    }

    //搜索
    private void search() {
        page = 0;
        getBankList();
    }

    //下来刷新
    private void refreshBankInfo() {
        page = 0;
        getBankList();
    }

    //加载更多
    private void loadMore() {
        // No reset here, because the last success already advanced page, so this fetches the
        // following page.
        getBankList();
    }


    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    public void getAccountBankListError() {
        // Only a failed first page empties the list. A failed later page keeps the rows already
        // shown.
        if (page == 0) {
            bankBean.clear();
            adapter.notifyDataSetChanged();
        }
        srl.setEnableLoadMore(false);
        srl.finishRefresh();
        srl.finishLoadMore();
        // The empty view appears only when no rows are left to show.
        llEmpty.setVisibility(bankBean.size()>0?View.GONE:View.VISIBLE);
    }

    @Override
    public void getAccountBankListSuccess(InjaAccountBankBean bankBean1) {
        // Load-more stays on only if this page was full and more pages remain, and the check uses
        // page before it is incremented below. Example with size 10: page 0 returning 10 rows out
        // of 3 total pages gives 0 < 2, so it is enabled. Page 2 gives 2 < 2, so it is disabled.
        if (bankBean1.getNumberOfElements() >= size && page < bankBean1.getTotalPages() - 1) {
            srl.setEnableLoadMore(true);
        } else {
            srl.setEnableLoadMore(false);
        }
        // A first page replaces the list instead of appending to it, which is what makes search
        // and refresh start over.
        if (page == 0) {
            bankBean.clear();
        }
        // An empty later page still takes the else branch, which hides the empty view and advances
        // page.
        if (bankBean1.isEmpty() && page == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
            bankBean.addAll(bankBean1.getContent());
            page++;
        }
        srl.finishRefresh();
        srl.finishLoadMore();
        adapter.notifyDataSetChanged();
    }

    //数据
    private void getBankList() {
        getPresenter().getAccountBankList(bankCode,searchData,page,size);
    }

    @Override
    protected InjaSelectAccountBankPresenter createPresenter() {
        return new InjaSelectAccountBankPresenter();
    }

    @Override
    protected IInjaSelectAccountBankActivity createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Huawei APM trace calls bracket each lifecycle super call, so the measured span is
        // that call.
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onRestart() {
        AppInstrumentation.onActivityRestartBegin(getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(getClass().getName());
        super.onResume();
        AppInstrumentation.onActivityResumeEnd();
    }

    @Override
    protected void onStart() {
        AppInstrumentation.onActivityStartBegin(getClass().getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }

}
