/*
 * Shows a short list of tender and notice records for one of six record kinds, picked by an int
 * passed through newInstance and read back in onAttach. onBindView builds the adapter over the
 * fragment's list and sends the first request through the presenter, which answers through
 * doInviteTenders by replacing the whole list. Each request asks for page 0 with 3 items and no
 * search text, so refresh only repeats that same request.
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
import com.zennomex.inja_one_step_home.adapter.BiddingDataAdapter;
import com.zennomex.inja_one_step_home.presenter.InjaInviteTendersFragmentPresenter;
import com.zennomex.webview.WebActivity;

import java.util.ArrayList;

public class InjaHomeInviteTendersFragment extends BaseFragment<InjaInviteTendersFragmentPresenter, IInjaInviteTendersFragment> implements IInjaInviteTendersFragment {
    private static final String BUNDLE_TYPE = "BUNDLE_TYPE";
    private static final String NOTICE_TYPE_SHORTLIST = "shortlist_notice";
    private static final String NOTICE_TYPE_RECRUIT = "recruit_notice";
    private static final String SALE="SALE";
    private static final String BID="BID";
    private int type;
    /**
     * size is the fixed item count per request; page never changes here, so only the first page is
     * shown.
     */
    private int size=3;
    private int page=0;
    @BindView(R.id.rv_invite_tender)
    RecyclerView rvInviteTender;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Passed to the adapter in onBindView and refilled in place by doInviteTenders.
     */
    private ArrayList<InviteTenderBean> data=new ArrayList<>();
    private BiddingDataAdapter adapter;

    /**
     * The type goes into the arguments bundle rather than a field, so onAttach can read it back.
     */
    public static InjaHomeInviteTendersFragment newInstance(int type) {
        InjaHomeInviteTendersFragment injaHomeInviteTendersFragment=new InjaHomeInviteTendersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_TYPE, type);
        injaHomeInviteTendersFragment.setArguments(bundle);
        return injaHomeInviteTendersFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, type keeps its default 0, which selects the first case in getData.
        if (getArguments() != null) {
            type = getArguments().getInt(BUNDLE_TYPE);
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_home_invite_tenders;
    }

    @Override
    protected InjaInviteTendersFragmentPresenter createPresenter() {
        return new InjaInviteTendersFragmentPresenter();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // An empty url from a tapped item shows a no-detail toast; any other url opens in
        // WebActivity.
        adapter=new BiddingDataAdapter(data, type, getActivity(), new BiddingDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String url) {
                if (StringUtils.isEmpty(url)) {
                    Toast(Utils.getString(R.string.inja_base_no_detail));
                } else {
                    WebActivity.startActivity(getActivity(), url);
                }
            }
        });
        // Stops the list from taking part in nested scrolling with an enclosing scrolling view.
        rvInviteTender.setNestedScrollingEnabled(false);
        rvInviteTender.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvInviteTender.setAdapter(adapter);
        getData();
    }


    @Override
    public void refresh(String searchData) {
        super.refresh(searchData);
        getData();
    }

    /**
     * Maps type to one presenter request. Types 0 and 1 ask for notice data by notice kind, 2 and
     * 3 ask for tender data by kind, and 4 and 5 pass no kind but set one of the two trailing ints
     * to 1. Any other type sends no request.
     */
    private void getData(){
        switch (type){
            case 0://通知数据
                getPresenter().getRecruitmentData(page,size, NOTICE_TYPE_RECRUIT,null);
                break;
            case 1://投标入围
                getPresenter().getRecruitmentData(page,size,NOTICE_TYPE_SHORTLIST,null);
                break;
            case 2://竞价拍卖
                getPresenter().getInviteTendersData(page,size,SALE,null,0,0);
                break;
            case 3://投标信息
                getPresenter().getInviteTendersData(page,size,BID,null,0,0);
                break;
            case 4://询价公告
                getPresenter().getInviteTendersData(page,size,null,null,1,0);
                break;
            case 5://邀请招标
                getPresenter().getInviteTendersData(page,size,null,null,0,1);
                break;
        }
    }

    @Override
    public void doInviteTenders(BaseListRsp<InviteTenderBean> rsp) {
        // Each response replaces the list, so repeated refreshes do not pile up items; the empty
        // view shows only when the response has no items.
        data.clear();
        data.addAll(rsp.getContent());
        adapter.notifyDataSetChanged();
        if (data.size()>0){
            llEmpty.setVisibility(View.GONE);
        }else {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doInviteTendersError() {

    }

    @Override
    protected IInjaInviteTendersFragment createView() {
        return this;
    }


}
