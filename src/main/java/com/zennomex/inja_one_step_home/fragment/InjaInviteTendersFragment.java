/*
 * Shows a paged, searchable list of tender and notice records for one of six record kinds, picked
 * by an int passed through newInstance. getData requests pages of 10 through the presenter. Load
 * more raises page before each request, and refresh resets it to 0 with new search text.
 * doInviteTenders clears the list on page 0 and appends otherwise. Both it and
 * doInviteTendersError step page back when a later page brings nothing, so page stays at the last
 * page that was loaded.
 */
package com.zennomex.inja_one_step_home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.bean.BaseListRsp;
import com.zennomex.baselibrary.bean.InviteTenderBean;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_home.R;
import com.zennomex.inja_one_step_home.adapter.InjaInviteTenderAdapter;
import com.zennomex.inja_one_step_home.presenter.InjaInviteTendersFragmentPresenter;
import com.zennomex.webview.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class InjaInviteTendersFragment extends BaseFragment<InjaInviteTendersFragmentPresenter, IInjaInviteTendersFragment> implements IInjaInviteTendersFragment {
    private static final String BUNDLE_TYPE = "BUNDLE_TYPE";
    private static final String NOTICE_TYPE_SHORTLIST = "shortlist_notice";
    private static final String NOTICE_TYPE_RECRUIT = "recruit_notice";
    private static final String SALE="SALE";
    private static final String BID="BID";
    private int type;
    private int size=10;
    private int page=0;
    @BindView(R.id.rv_invite_tender)
    RecyclerView rvInviteTender;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private ArrayList<InviteTenderBean> data=new ArrayList<>();
    private InjaInviteTenderAdapter adapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Search text sent with every request, load-more ones included; it is null until refresh
     * supplies one.
     */
    private String searchData;


    public static InjaInviteTendersFragment newInstance(int type) {
        InjaInviteTendersFragment injaInviteTendersFragment=new InjaInviteTendersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_TYPE, type);
        injaInviteTendersFragment.setArguments(bundle);
        return injaInviteTendersFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            type = getArguments().getInt(BUNDLE_TYPE);
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_invite_tender;
    }

    @Override
    protected InjaInviteTendersFragmentPresenter createPresenter() {
        return new InjaInviteTendersFragmentPresenter();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        adapter =new InjaInviteTenderAdapter(getActivity(), type, data, new InjaInviteTenderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String url) {
                if (StringUtils.isEmpty(url)){
                    Toast(Utils.getString(R.string.inja_base_no_detail));
                }else {
                    WebActivity.startActivity(getActivity(),url);
                }
            }
        });
        rvInviteTender.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvInviteTender.setAdapter(adapter);
        // Pull-to-refresh is turned off below, so load more is the only gesture, and it asks for
        // the next page with the current search text.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page=page+1;
            getData();
        });
        smartRefreshLayout.setEnableRefresh(false);
        getData();
    }

    @Override
    public void refresh(String searchData) {
        // The call is ignored while the fragment is not resumed or its refresh layout is not
        // bound, and then page and search text stay as they were. Otherwise page 0 and re-enabled
        // load more start a fresh listing that doInviteTenders clears.
        if (isResumed()&&smartRefreshLayout!=null){
            page=0;
            smartRefreshLayout.setEnableLoadMore(true);
            this.searchData=searchData;
            getData();
        }
    }

    /**
     * Picks one presenter request by type, passing page, size and the current search text. Types 0
     * and 1 ask for notice data by notice kind, 2 and 3 ask for tender data by kind, and 4 and 5
     * pass no kind with one of the two trailing ints set to 1. Any other type sends nothing.
     */
    private void getData(){
        switch (type){
            case 0://通知数据
                getPresenter().getRecruitmentData(page,size, NOTICE_TYPE_RECRUIT,searchData);
                break;
            case 1://投标入围
                getPresenter().getRecruitmentData(page,size,NOTICE_TYPE_SHORTLIST,searchData);
                break;
            case 2://竞价拍卖
                getPresenter().getInviteTendersData(page,size,SALE,searchData,0,0);
                break;
            case 3://投标信息
                getPresenter().getInviteTendersData(page,size,BID,searchData,0,0);
                break;
            case 4://询价公告
                getPresenter().getInviteTendersData(page,size,null,searchData,1,0);
                break;
            case 5://邀请招标
                getPresenter().getInviteTendersData(page,size,null,searchData,0,1);
                break;
        }
    }

    @Override
    public void doInviteTenders(BaseListRsp<InviteTenderBean> rsp) {
        smartRefreshLayout.finishLoadMore();
        // Load more turns off when the page is empty or is the last one: with totalPages 3, page 2
        // gives 2 >= 2.
        if (rsp.isEmpty()||page>=rsp.getTotalPages()-1){
            smartRefreshLayout.setEnableLoadMore(false);
        }
        if (data==null){
            data=new ArrayList<>();
        }
        // page 0 means a first load or a refresh, so the old items are dropped before adding.
        if (page==0){
            data.clear();
        }
        if (!rsp.isEmpty()){
            data.addAll(rsp.getContent());
        }else if (page>0){
            page=page-1;
        }
        adapter.notifyDataSetChanged();
        if (data.size()>0){
            llEmpty.setVisibility(View.GONE);
        }else {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doInviteTendersError() {
        smartRefreshLayout.finishLoadMore();
        // A failed request steps page back to the last page loaded, so the next load more retries
        // the same page; page 0 stays as it is.
        if (page>0){
            page=page-1;
        }
    }
    @Override
    protected IInjaInviteTendersFragment createView() {
        return this;
    }
}
