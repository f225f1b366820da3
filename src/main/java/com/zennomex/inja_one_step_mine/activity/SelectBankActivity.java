/*
 * Lets the user pick either a bank or, when the intent flag intent_is_deposit_bank is true, a
 * branch of the bank given by intent_bank_value. Bank mode requests the "HSMGT.BANK" list once and
 * filters it locally. Branch mode sends a new presenter request with each search text.
 * onBankTypeListSuccess replaces both lists with whatever list is passed in. Tapping a row returns
 * the chosen item and the mode flag, then finishes.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.InjaBankInfoType;
import com.zennomex.baselibrary.widget.InjaSearchBar;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.adapter.BankInfoAdapter;
import com.zennomex.inja_one_step_mine.presenter.SelectBankPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends BaseActivity<SelectBankPresenter, ISelectBankActivity> implements ISelectBankActivity {

    @BindView(R.id.rlv_code)
    RecyclerView recyclerView;
    @BindView(R.id.search_bar)
    InjaSearchBar searchBar;

    BankInfoAdapter mAdapter;

    /**
     * bankList is what the adapter displays. oldBankList keeps the full loaded list as the source
     * for local filtering.
     */
    ArrayList<InjaBankInfoType> bankList = new ArrayList<>();
    ArrayList<InjaBankInfoType> oldBankList = new ArrayList<>();

    private LinearLayoutManager manager;
    /**
     * This field hides Activity.RESULT_OK (-1) within this class, so setResult below sends 1010,
     * and the caller must check for 1010.
     */
    public static int RESULT_OK = 1010;
    private boolean isDepositBank = false;//是开户行,不是银行
    /**
     * Null when the intent has no bank value. It is passed to every branch-list request.
     */
    private String bankValue = null;

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_select_bank;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        isDepositBank = intent.getBooleanExtra("intent_is_deposit_bank", false);//true:开户银行, false:银行
        bankValue = intent.getStringExtra("intent_bank_value");
        mAdapter = new BankInfoAdapter(bankList, this);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        // The position indexes bankList, the filtered list, so it matches the row the user tapped.
        mAdapter.setOnItemClickListener((view, position) -> {
            Intent in = new Intent();
            in.putExtra("intent_bank_info", bankList.get(position));
            in.putExtra("intent_is_deposit_bank", isDepositBank);
            setResult(RESULT_OK, in);
            finish();
        });

        //直接就调接口了......
        if (isDepositBank)
            getPresenter().getBankBranchList(bankValue, null);
        else
            getPresenter().getBankInfoList("HSMGT.BANK");


        // Both typing and the keyboard search action use the same mode split: a remote query for
        // branches, a local filter for banks.
        searchBar.setListener(new InjaSearchBar.SearchTextListener() {
            @Override
            public void onSearchTextChanged(String searchText) {
                if (isDepositBank) {
                    getPresenter().getBankBranchList(bankValue, searchText);
                } else {
                    search(searchText);
                }
            }

            @Override
            public void onEditorAction(int actionId, String text) {
                //点击搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (isDepositBank) {
                        getPresenter().getBankBranchList(bankValue, text);
                    } else {
                        search(text);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds bankList from oldBankList. An empty query restores the full list.
     */
    private void search(String searchText) {
        bankList.clear();
        if (!searchText.isEmpty()) {
            List<InjaBankInfoType> result = new ArrayList<>();
            for (InjaBankInfoType bank : oldBankList) {
                String input = bank.getMeaning();
                // For the query "abc", a meaning matches when it contains "ABC" or "abc".
                if (input.contains(searchText.toUpperCase()) || input.contains(searchText.toLowerCase())) {
                    result.add(bank);
                }
            }
            bankList.addAll(result);
        } else {
            bankList.addAll(oldBankList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected SelectBankPresenter createPresenter() {
        return new SelectBankPresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    /**
     * Clears both lists first, so a null or empty result leaves the screen empty. In branch mode
     * this also replaces oldBankList on every search.
     */
    @Override
    public void onBankTypeListSuccess(List<InjaBankInfoType> dataList) {
        bankList.clear();
        oldBankList.clear();
        if (null != dataList && dataList.size() > 0) {
            oldBankList.addAll(dataList);
            bankList.addAll(dataList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected ISelectBankActivity createView() {
        return this;
    }

    /**
     * On error both lists keep their previous contents.
     */
    @Override
    public void onBankTypeListError(Throwable e) {

    }

    /**
     * The trace starts before super.onCreate, so the base class's creation work is timed too.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
