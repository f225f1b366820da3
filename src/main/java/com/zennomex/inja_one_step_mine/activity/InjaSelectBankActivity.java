/*
 * Lets the user pick a bank from a searchable, paged list and returns its code and name to the
 * caller. Every request asks the presenter for the fixed category in LOV_CODE_SELECT_BANK, with
 * the current search text, page index and page size. The presenter answers through
 * getBankListSuccess or getBankListError. Search and pull-to-refresh reset page to 0, and every
 * success except an empty first page advances it. Load-more reuses page as it stands, so page
 * holds the next page to request.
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
import com.zennomex.baselibrary.bean.InjaBankBean;
import com.zennomex.baselibrary.widget.InjaSearchBar;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.adapter.InjaBankAdapter;
import com.zennomex.inja_one_step_mine.presenter.InjaSelectBankPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class InjaSelectBankActivity extends BaseActivity<InjaSelectBankPresenter, IInjaSelectBankActivity> implements IInjaSelectBankActivity {
    @BindView(R2.id.search_bar)
    InjaSearchBar searchBar;
    @BindView(R2.id.srl_bank_info)
    SmartRefreshLayout srl;
    @BindView(R2.id.rlv_bank_info)
    RecyclerView rlvBankInfo;
    @BindView(R2.id.ll_empty)
    LinearLayout llEmpty;
    private InjaBankAdapter adapter;
    /**
     * Result code is 1010 rather than Activity.RESULT_OK, so the caller must test for this value.
     */
    public static int RESULT_OK = 1010;
    //请求银行的code分类
    private String LOV_CODE_SELECT_BANK = "HMDM.BANK";
    //页面大小
    private int page = 0, size = 10;
    //查询字段
    private String searchData = null;

    /**
     * The same list instance the adapter holds. It is changed in place, followed by
     * notifyDataSetChanged.
     */
    private ArrayList<InjaBankBean.BankBean> bankBean = new ArrayList<>();

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_card_select_bank;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        adapter = new InjaBankAdapter(bankBean, this);
        adapter.setOnItemClickListener(new InjaBankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Only the bank code and name are returned; there are no branch fields.
                intent.putExtra("intent_bank_code", bankBean.get(position).getBankCode());
                intent.putExtra("intent_bank_name", bankBean.get(position).getBankName());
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
                // The search text is stored before the request, so refresh and load-more keep
                // using the last filter.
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
        // page is not reset, because the last success already moved it to the next page.
        getBankList();
    }


    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }


    @Override
    public void getBankListSuccess(InjaBankBean data) {
        // Example with size 10 and 5 total pages: a full page 3 gives 3 < 4, so load-more is on.
        // Page 4 gives 4 < 4, so it is off. A page with fewer than 10 rows also turns it off.
        if (data.getNumberOfElements() >= size && page < data.getTotalPages() - 1) {
            srl.setEnableLoadMore(true);
        } else {
            srl.setEnableLoadMore(false);
        }
        // The first page clears old rows, so a new search or refresh replaces the list.
        if (page == 0) {
            bankBean.clear();
        }
        // Only an empty first page shows the empty view. Any other response is appended, and page
        // advances.
        if (data.isEmpty() && page == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
            bankBean.addAll(data.getContent());
            page++;
        }
        srl.finishRefresh();
        srl.finishLoadMore();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getBankListError() {
        // A failed first page clears the list. A failed later page keeps what was loaded and only
        // stops load-more.
        if (page == 0) {
            bankBean.clear();
            adapter.notifyDataSetChanged();
        }
        srl.setEnableLoadMore(false);
        srl.finishRefresh();
        srl.finishLoadMore();
        // The empty view shows only when no rows remain.
        llEmpty.setVisibility(bankBean.size()>0?View.GONE:View.VISIBLE);
    }


    //数据
    private void getBankList() {
        getPresenter().getBankList(LOV_CODE_SELECT_BANK,searchData,page,size);
    }

    @Override
    protected InjaSelectBankPresenter createPresenter() {
        return new InjaSelectBankPresenter();
    }

    @Override
    protected IInjaSelectBankActivity createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // APM tracing brackets each lifecycle super call.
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
