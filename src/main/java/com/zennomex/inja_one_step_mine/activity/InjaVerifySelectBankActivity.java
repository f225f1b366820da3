/*
 * Shows a paged, searchable list of banks and returns the tapped bank's code and name to the
 * caller through setResult. The first bind, pull-to-refresh and each change in the search text
 * reset page to 0 and call requestList, while load-more raises page by one. Every request passes
 * page, size and the current search text to the presenter, which answers through
 * getVerifyBankListSuccess or getVerifyBankListError. Both callbacks stop the refresh layout's
 * animations, and bankBean is changed in place and then followed by notifyDataSetChanged.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.AccountBankBean;
import com.zennomex.baselibrary.bean.AccountBankRsp;
import com.zennomex.baselibrary.widget.InjaSearchBar;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.adapter.InjaAccountBankAdapter;
import com.zennomex.inja_one_step_mine.presenter.InjaVerifySelectBankPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 选择验证银行卡
 */
public class InjaVerifySelectBankActivity extends BaseActivity<InjaVerifySelectBankPresenter, IInjaVerifySelectBankActivity> implements IInjaVerifySelectBankActivity {

    @BindView(R.id.rlv_bank)
    RecyclerView rlvBankInfo;
    @BindView(R.id.search_bar)
    InjaSearchBar searchBar;
    @BindView(R.id.srl_bank_info)
    SmartRefreshLayout srlBankCard;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private ArrayList<AccountBankBean> bankBean = new ArrayList<>();
    private InjaAccountBankAdapter adapter;
    /**
     * Zero-based page index; 0 means a fresh load that replaces bankBean, and higher values append
     * to it.
     */
    private int page = 0;
    private int size = 20;
    /**
     * Holds the latest search text; its value stays null until the search bar first reports a
     * change, so early requests send a null query.
     */
    private MutableLiveData<String> searchTxt = new MutableLiveData<>();

    public static int RESULT_OK = 1010;

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_verify_select_bank;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        srlBankCard.setEnableRefresh(true);
        srlBankCard.setEnableLoadMore(true);
        adapter = new InjaAccountBankAdapter(bankBean, this);
        adapter.setOnItemClickListener(new InjaAccountBankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The tapped row's code and name go back under these two extra keys, and finish
                // closes the picker right after.
                intent.putExtra("intent_bank_code", bankBean.get(position).getBankCode());
                intent.putExtra("intent_bank_name", bankBean.get(position).getBankName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rlvBankInfo.setLayoutManager(new LinearLayoutManager(this));
        rlvBankInfo.setAdapter(adapter);
        srlBankCard.setOnRefreshListener(refreshLayout -> {
            page = 0;
            // An earlier last page may have switched load-more off, so a fresh load turns it back
            // on.
            srlBankCard.setEnableLoadMore(true);
            requestList();
        });
        srlBankCard.setOnLoadMoreListener(refreshLayout -> {
            page++;
            requestList();
        });
        searchBar.setListener(new InjaSearchBar.SearchTextListener() {
            @Override
            public void onSearchTextChanged(String txtStr) {
                // postValue hands the text to the main thread, where the observer below restarts
                // the search from page 0.
                searchTxt.postValue(txtStr);
            }

            @Override
            public void onEditorAction(int actionId, String queryText) {

            }
        });

        searchTxt.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String author) {
                page = 0;
                srlBankCard.setEnableLoadMore(true);
                requestList();
            }
        });
        // An observer on a LiveData that has no value yet is not called at registration, so this
        // explicit call makes the first, unfiltered load.
        requestList();
    }

    private void requestList() {
        getPresenter().getVerifyBankList(page, size, searchTxt.getValue());
    }

    @Override
    protected InjaVerifySelectBankPresenter createPresenter() {
        return new InjaVerifySelectBankPresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    public void getVerifyBankListSuccess(AccountBankRsp rsp) {
        if (rsp != null && rsp.getContent() != null && rsp.getContent().size() > 0) {
            if (page == 0) {
                bankBean.clear();
            }
            bankBean.addAll(rsp.getContent());
            adapter.notifyDataSetChanged();
            // Stops paging once the list holds the server's total; e.g. with totalElements 45 and
            // size 20, pages 0, 1 and 2 bring the list to 20, 40 and 45, and load-more is disabled
            // after page 2.
            if (bankBean.size() >= rsp.getTotalElements()) {
                srlBankCard.setEnableLoadMore(false);
            }
        } else {
            // A null or empty answer on page 0 means nothing matched, so stale rows are dropped;
            // on a later page it only marks the end.
            if (page == 0) {
                bankBean.clear();
                adapter.notifyDataSetChanged();
            }
            srlBankCard.setEnableLoadMore(false);
        }
        srlBankCard.finishRefresh();
        srlBankCard.finishLoadMore();
        llEmpty.setVisibility(bankBean.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getVerifyBankListError() {
     dismissLoading();
     // Undoes the page++ from load-more, so the next attempt asks for the same page again; page 0
     // is left as it is.
     if (page > 0) {
         page--;
     }
     srlBankCard.finishRefresh();
     srlBankCard.finishLoadMore();
    }

    @Override
    protected IInjaVerifySelectBankActivity createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Performance-trace hooks wrap each lifecycle call, starting before super and ending after
        // it.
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
