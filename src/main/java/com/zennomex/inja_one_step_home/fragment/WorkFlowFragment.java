/*
 * Shows workflow search results for a search run elsewhere and pages through them. refreshWorkFlow
 * takes the first response with its search text and resets the list, the counters and the title
 * count. Load more then asks the presenter for later pages, whose answers arrive in setWorkflowRsp
 * and are appended. The page, totalPages and size values set in refreshWorkFlow are the ones each
 * later request uses. Tapping an item calls the host activity when it implements
 * IInjaSearchActivity.
 */
package com.zennomex.inja_one_step_home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.bean.InjaSearchWorkFlowRsp;
import com.zennomex.baselibrary.bean.WorkflowSearchResult;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_home.R;
import com.zennomex.inja_one_step_home.activity.IInjaSearchActivity;
import com.zennomex.inja_one_step_home.adapter.InjaWorkFlowAdapter;
import com.zennomex.inja_one_step_home.presenter.WorkFlowFragmentPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class WorkFlowFragment extends BaseFragment<WorkFlowFragmentPresenter, IWorkFlowFragment> implements IWorkFlowFragment {
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private InjaWorkFlowAdapter adapter;
    private int page;
    private int size;
    private int totalPages;
    private String searchData;
    /**
     * Set only when the host context implements IInjaSearchActivity; otherwise it is null and item
     * taps do nothing.
     */
    private IInjaSearchActivity activityEvent;
    private ArrayList<WorkflowSearchResult> data = new ArrayList<>();
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IInjaSearchActivity) {
            this.activityEvent = ((IInjaSearchActivity) context);
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_search_data_result;
    }

    @Override
    protected WorkFlowFragmentPresenter createPresenter() {
        return new WorkFlowFragmentPresenter();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        tvTitle.setText(Utils.getString(R.string.inja_all_about_workflow_data) );
        adapter = new InjaWorkFlowAdapter(data,getActivity(),new InjaWorkFlowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item position is not passed on, so every tap makes the same openWorkFlow
                // call.
                if (activityEvent != null) {
                    activityEvent.openWorkFlow();
                }
            }
        });
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv.setAdapter(adapter);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page counts the pages still to load: it is lowered before each request, which asks
            // for the next page up, and load more stays on only while page is above 0.
            page=page-1;
            getPresenter().getWorkflowBySearchData(searchData,totalPages-1-page,size);
        });
        // Pull-to-refresh is off, so new results arrive only through refreshWorkFlow.
        smartRefreshLayout.setEnableRefresh(false);
    }

    /**
     * searchData is stored even when rsp is null or failed; in that case the list, counters and
     * load-more state stay as before.
     */
    public void refreshWorkFlow(InjaSearchWorkFlowRsp rsp,String searchData) {
        this.searchData=searchData;
        if (rsp==null||rsp.isFailed()){
            return;
        }
        size = rsp.getSize();
        // With totalPages 3, for example, page becomes 2, which allows two more requests: page 1,
        // then page 2.
        totalPages = rsp.getTotalPages();
        page = rsp.getTotalPages() - 1;
        // The response content replaces the list. Load-more requests start at index 1, so this
        // content stands as page 0.
        data.clear();
        if (rsp.getContent() != null && rsp.getContent().size() > 0) {
            data.addAll(rsp.getContent());
        }
        // The title shows the response's total element count after the base text.
        tvTitle.setText(Utils.getString(R.string.inja_all_about_workflow_data)+"（"+rsp.getTotalElements()+"）" );
        adapter.setSearchTxt(this.searchData);
        adapter.notifyDataSetChanged();
        if (page>0){
            smartRefreshLayout.setEnableLoadMore(true);
        }else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void setWorkflowRsp(InjaSearchWorkFlowRsp rsp) {
        // A null or failed response ends paging by turning load more off; the list keeps what it
        // already has.
        smartRefreshLayout.finishLoadMore();
        if (rsp==null||rsp.isFailed()){
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // Later pages are only appended, so items add up until refreshWorkFlow resets the list.
        if (rsp.getContent() != null && rsp.getContent().size() > 0) {
            data.addAll(rsp.getContent());
        }
        // page 0 means the last index, totalPages-1, has just been requested, so load more goes
        // off.
        if (page>0){
            smartRefreshLayout.setEnableLoadMore(true);
        }else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected IWorkFlowFragment createView() {
        return this;
    }
}
