/*
 * Lists a user's invoice titles, personal or company ones depending on the is_company extra, and
 * opens EditInvoiceTitleActivity to edit a tapped title or add a new one. requestData picks the
 * presenter call by isCompany and passes the current page. getListSuccess and getListError merge
 * the results into invoiceList, which the adapter shows. A RESULT_OK from the editor for request
 * code 0 reloads from page 0. For company titles the add button is enabled only when the cached
 * verification record names the current user as registrant and its status is none of the three
 * excluded ones.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InvoiceTitle;
import com.zennomex.baselibrary.bean.InvoiceTitleList;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.adapter.InvoiceTitleAdapter;
import com.zennomex.inja_one_step_mine.presenter.InvoiceTitlePresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 发票抬头列表
 */
@Route(path = "/injaMine/injaInvoiceTitleActivity")
public class InvoiceTitleActivity extends BaseActivity<InvoiceTitlePresenter, IInvoiceTitleActivity> implements IInvoiceTitleActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl_invoice_title)
    SmartRefreshLayout srl_invoice_title;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.header_bar)
    InjaHeaderBar headerBar;
    @BindView(R.id.btn_add)
    Button btnAdd;

    private InvoiceTitleAdapter headerAdapter;
    private ArrayList<InvoiceTitle> invoiceList = new ArrayList<>();
    private int page = 0;
    private boolean isCompany = false;
    private InjaCompanyVerifyStatus injaCompanyVerifyStatus;
    private String userId;    //用户id

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_invoice_title;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // readIntent must run before initView, because the adapter is built with the isCompany
        // value at that moment.
        readIntent(getIntent());
        initView();
        injaCompanyVerifyStatus = getPresenter().getCompanyVerifyInfoFromCache();
        userId = SPConfig.getString("sp_userid", "");
        if (isCompany) {
            headerBar.setTitle(Utils.getString(R.string.inja_cmp_invoice_title));
            // Adding is allowed only when the current user registered the company and its status
            // is none of the three listed; a null record, a missing registrant, or e.g. a matching
            // registrant with status AUTHENTICATING all disable the button.
            if (injaCompanyVerifyStatus != null && injaCompanyVerifyStatus.getRegistrant() != null && injaCompanyVerifyStatus.getRegistrant().equals(userId)
                    && !"UNAUTHENTICATED".equals(injaCompanyVerifyStatus.getEnterpriseStatus())
                    && !"AUTHENTICATING".equals(injaCompanyVerifyStatus.getEnterpriseStatus())
                    && !"COMMIT_AUTHENTICATED".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
                btnAdd.setEnabled(true);
            } else {
                btnAdd.setEnabled(false);
            }
        } else {
            headerBar.setTitle(Utils.getString(R.string.inja_person_invoice_title));
        }
        srl_invoice_title.setEnableLoadMore(true);
        requestData();
    }

    private void readIntent(Intent intent) {
        isCompany = intent.getBooleanExtra("is_company", false);
    }


    private void initView() {
        headerAdapter = new InvoiceTitleAdapter(invoiceList, this, isCompany);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(headerAdapter);
        headerAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(InvoiceTitleActivity.this, EditInvoiceTitleActivity.class);
            intent.putExtra("is_company", isCompany);
            // The tapped InvoiceTitle is passed whole as an extra along with the list type;
            // request code 0 links the editor's result back to onActivityResult.
            intent.putExtra("intent_invoice_title", invoiceList.get(position));
            startActivityForResult(intent, 0);
        });
        srl_invoice_title.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts from page 0 and re-enables load-more, which an earlier short page
            // may have switched off.
            page = 0;
            srl_invoice_title.setEnableLoadMore(true);
            requestData();
        });
        srl_invoice_title.setOnLoadMoreListener(refreshLayout -> {
            page++;
            requestData();
        });
    }

    @OnClick(R.id.btn_add)
    public void addClick() {
        Intent intent = new Intent(InvoiceTitleActivity.this, EditInvoiceTitleActivity.class);
        intent.putExtra("is_company", isCompany);
        intent.putExtra("isAdd", true);
        // The editor also receives how many titles are loaded so far; this counts only the pages
        // fetched, not a server total.
        intent.putExtra("invoice_list_num", invoiceList.size());
        startActivityForResult(intent, 0);
    }

    @Override
    protected InvoiceTitlePresenter createPresenter() {
        return new InvoiceTitlePresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    public void getListSuccess(InvoiceTitleList list) {
        if (list != null && list.getContent() != null) {
            // Page 0 replaces the list, and later pages append to it.
            if (page == 0) {
                invoiceList.clear();
            }
            invoiceList.addAll(list.getContent());
            headerAdapter.notifyDataSetChanged();
            // A page with fewer than 10 items is taken as the last; e.g. 10, 10 and then 4 items
            // stop paging after the third page, while an exact multiple of 10 needs one more
            // request that comes back empty.
            if (list.getContent().size() < 10) {
                srl_invoice_title.setEnableLoadMore(false);
            }
        } else {
            srl_invoice_title.setEnableLoadMore(false);
        }

        srl_invoice_title.finishRefresh();
        srl_invoice_title.finishLoadMore();
        ll_empty.setVisibility(invoiceList.size() > 0 ? View.GONE : View.VISIBLE);
        // Personal lists never page: load-more is switched off after every response, whatever its
        // size.
        if (!isCompany) {
            srl_invoice_title.setEnableLoadMore(false);
        }
    }

    @Override
    public void getListError(Throwable e) {
        // When a fresh load fails the list is emptied so the empty-state view appears; a failed
        // later page keeps the rows already shown, and load-more stays off until a refresh turns
        // it back on.
        if (page == 0) {
            invoiceList.clear();
            headerAdapter.notifyDataSetChanged();
        }
        srl_invoice_title.setEnableLoadMore(false);
        srl_invoice_title.finishRefresh();
        srl_invoice_title.finishLoadMore();
        ll_empty.setVisibility(invoiceList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the editor launched here with request code 0 triggers a full
        // reload.
        if (requestCode == 0 && resultCode == EditInvoiceTitleActivity.RESULT_OK) {
            page = 0;
            srl_invoice_title.setEnableLoadMore(true);
            requestData();
        }
    }

    private void requestData() {
        if (isCompany) {
            getPresenter().getCompanyInvoiceTitleList(page);
        } else {
            getPresenter().getInvoiceTitleList(page);
        }
    }

    @Override
    protected IInvoiceTitleActivity createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Performance-trace hooks bracket each lifecycle super call.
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
