/*
 * Shows a paged list of bank cards, personal or company depending on the is_company extra, and
 * opens EditBankCardInfoActivity to add or edit one. Page requests go through the presenter, and
 * results come back through getListSuccess or getListError; both merge into bankInfoList, stop the
 * refresh spinners and toggle the empty view. The page counter is shared state: the initial load,
 * pull-to-refresh and a successful return from the editor reset it to 0 and re-enable load-more,
 * while load-more increments it. Load-more is switched off once every element is loaded, on an
 * empty page, or on error.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.BankInfo;
import com.zennomex.baselibrary.bean.BankInfoList;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.adapter.BankCardInfoAdapter;
import com.zennomex.inja_one_step_mine.presenter.BankCardInfoPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * The route path lets other modules open this screen through ARouter by its path string instead of
 * a class reference.
 */
@Route(path = "/injaMine/injaBankCardInfoActivity")
public class BankCardInfoActivity extends BaseActivity<BankCardInfoPresenter, IBankCardInfoActivity> implements IBankCardInfoActivity {

    @BindView(R2.id.rv_list)
    RecyclerView rvList;

    @BindView(R2.id.srl_bank_card)
    SmartRefreshLayout srl_bank_card;

    @BindView(R2.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R2.id.header_bar)
    InjaHeaderBar headerBar;

    /**
     * Built over bankInfoList; the code mutates that list and then calls notifyDataSetChanged, so
     * list positions and adapter positions must stay in step.
     */
    private BankCardInfoAdapter backCardInfoAdapter;
    private ArrayList<BankInfo> bankInfoList = new ArrayList<>();

    /**
     * Zero-based index of the page last requested; requestList sends whatever value it holds.
     */
    private int page = 0;
    /**
     * Read once from the launch intent and forwarded to the editor so that it handles the same
     * kind of card.
     */
    private boolean isCompany = false;

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_bank_card_info;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readIntent(getIntent());
        initView();

        // Load-more is enabled before the first request because getListSuccess or getListError may
        // switch it off.
        srl_bank_card.setEnableLoadMore(true);
        requestList();
    }

    private void readIntent(Intent intent) {
        isCompany = intent.getBooleanExtra("is_company", false);
        if (isCompany) {
            headerBar.setTitle(Utils.getString(R.string.inja_cmp_bank_card_manager_title));
        } else {
            headerBar.setTitle(Utils.getString(R.string.inja_bank_card_manager_title));
        }
    }

    private void initView() {
        backCardInfoAdapter = new BankCardInfoAdapter(bankInfoList, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(backCardInfoAdapter);

        // The position indexes straight into bankInfoList, relying on the adapter showing that
        // list in order. Request code 0 is shared with addClick, so onActivityResult reloads after
        // either flow.
        backCardInfoAdapter.setOnItemClickListener((View view, int position) -> {
            Intent intent = new Intent(this, EditBankCardInfoActivity.class);
            intent.putExtra("is_company", isCompany);
            intent.putExtra("intent_bank_card", bankInfoList.get(position));
            startActivityForResult(intent, 0);
        });

        srl_bank_card.setOnRefreshListener(refreshLayout -> {
            page = 0;
            srl_bank_card.setEnableLoadMore(true);
            requestList();
        });

        srl_bank_card.setOnLoadMoreListener(refreshLayout -> {
            // Example: after pages 0 and 1 have loaded, a pull-up sets page to 2 and requests it,
            // and the result is appended because page is non-zero.
            page += 1;
            requestList();
        });
    }


    @Override
    protected BankCardInfoPresenter createPresenter() {
        return new BankCardInfoPresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    public void getListSuccess(BankInfoList bankInfoListDTO) {
        // Null, missing or empty content counts as the end of the data. With content, page 0
        // replaces the list and later pages append to it.
        if(bankInfoListDTO != null && bankInfoListDTO.getContent() != null 
        &&  bankInfoListDTO.getContent().size() > 0 ){
            if (page == 0) {
                bankInfoList.clear();
            }
            bankInfoList.addAll(bankInfoListDTO.getContent());
            backCardInfoAdapter.notifyDataSetChanged();

            // Example: with totalElements 25 and 10 cards per page, the list grows to 10, 20 and
            // then 25; at 25 the comparison holds and load-more stops. Using >= also stops it if
            // the list overshoots the reported total.
            if (bankInfoList.size() >= bankInfoListDTO.getTotalElements()) {
                srl_bank_card.setEnableLoadMore(false);
            } 
            
        }else{
            if (page == 0) {
                bankInfoList.clear();
                backCardInfoAdapter.notifyDataSetChanged();
            } 
            srl_bank_card.setEnableLoadMore(false);
        }

        // Both finish calls run on every path, because the same callback answers refresh and
        // load-more requests and either spinner may be active.
        srl_bank_card.finishRefresh();
        srl_bank_card.finishLoadMore();
        ll_empty.setVisibility(bankInfoList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getListError(Throwable e) {
        // A failed first page empties the list so that stale cards are not shown; a failed later
        // page keeps the cards already loaded.
        if (page == 0) {
            bankInfoList.clear();
            backCardInfoAdapter.notifyDataSetChanged();
        }

        srl_bank_card.setEnableLoadMore(false);
        srl_bank_card.finishRefresh();
        srl_bank_card.finishLoadMore();
        ll_empty.setVisibility(bankInfoList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick(R2.id.btn_add)
    public void addClick() {
        Intent intent = new Intent(this, EditBankCardInfoActivity.class);
        intent.putExtra("isAdd", true);
        intent.putExtra("is_company", isCompany);
        // Passes the number of cards currently loaded, which can be fewer than the total if not
        // all pages have been fetched.
        intent.putExtra("bank_card_list_num", bankInfoList.size());
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the editor means a card may have changed, so the list is rebuilt from
        // page 0 with load-more re-enabled.
        if(requestCode == 0 && resultCode == EditBankCardInfoActivity.RESULT_OK) {
            page = 0;
            srl_bank_card.setEnableLoadMore(true);
            requestList();
        }
    }

    private void requestList() {
        // Chooses between the company and personal list requests based on isCompany; both take the
        // current page.
        if(isCompany) {
            getPresenter().getCompBankInfoList(page);
        } else {
            getPresenter().getBankInfoList(page);
        }
    }

    @Override
    protected IBankCardInfoActivity createView() {
        return this;
    }

    // Lifecycle hooks report to the APMS performance tracer
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each begin call runs before super and each end call runs after it, so the traced span
        // covers the base class's work for that lifecycle step.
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
