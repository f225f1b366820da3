/*
 * Shows the application results of a search in a RecyclerView with paged loading.
 * refreshApplications replaces the list with a first page and resets paging. The load-more
 * listener then asks the presenter for the next page, and setSubmenuRsp appends it. Both paths
 * share data, which the adapter displays, and page and totalPages decide whether load-more stays
 * enabled. An item tap opens its submenu through the host when the host implements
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

import com.zennomex.baselibrary.bean.InjaSearchRsp;
import com.zennomex.baselibrary.bean.SubMenuSearchResult;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_home.R;
import com.zennomex.inja_one_step_home.R2;
import com.zennomex.inja_one_step_home.activity.IInjaSearchActivity;
import com.zennomex.inja_one_step_home.adapter.InjaFunctionAdapter;
import com.zennomex.inja_one_step_home.presenter.ApplicationsFragmentPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class ApplicationsFragment extends BaseFragment<ApplicationsFragmentPresenter,IApplicationsFragment> implements IApplicationsFragment {
    @BindView(R2.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.rcv)
    RecyclerView rcv;
    private InjaFunctionAdapter adapter;
    /**
     * The adapter receives this same list, so it must be cleared and refilled in place, never
     * reassigned.
     */
    private ArrayList<SubMenuSearchResult> data = new ArrayList<>();
    private int page;
    private int size;
    private int totalPages;
    private String searchData;
    /**
     * Null when the host context does not implement IInjaSearchActivity; in that case item taps
     * are ignored.
     */
    private IInjaSearchActivity activityEvent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof IInjaSearchActivity) {
            activityEvent = (IInjaSearchActivity)context;
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_search_data_result;
    }

    @Override
    protected ApplicationsFragmentPresenter createPresenter() {
        return new ApplicationsFragmentPresenter();
    }

    @Override
    protected IApplicationsFragment createView() {
        return this;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        tvTitle.setText(Utils.getString(R.string.inja_all_about_function_data));
        adapter = new InjaFunctionAdapter(data, getActivity(), new InjaFunctionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(activityEvent != null){
                    activityEvent.openSubmenu(data.get(position).getMenuCode());
                }
            }
        });
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv.setAdapter(adapter);
        // Load-more advances page before requesting it, reusing the search text and page size
        // saved by refreshApplications.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getPresenter().getApplications(searchData,page,size);
        });
        // Pull-to-refresh is off, so load-more is the only gesture that fetches data.
        smartRefreshLayout.setEnableRefresh(false);
    }
    /**
     * Requires onBindView to have run, since it uses tvTitle and adapter. The search text is saved
     * even when the response is rejected below.
     */
    public void refreshApplications(InjaSearchRsp info, String s){
        this.searchData = s;
        if(info == null || info.isFailed() || info.getInfo() == null){
            return;
        }
        size = info.getInfo().getSize();
        totalPages = info.getInfo().getTotalPages();
        page = 0;
        data.clear();
        if(info.getInfo().getContent() != null && info.getInfo().getContent().size() > 0){
            data.addAll(info.getInfo().getContent());
        }
        // With 12 total elements, the title becomes the base text followed by 12 in full-width
        // parentheses.
        tvTitle.setText(Utils.getString(R.string.inja_all_about_function_data) + "（" + info.getInfo().getTotalElements() + "）");
        adapter.setSearchTxt(searchData);
        adapter.notifyDataSetChanged();
        // page is the zero-based index of the last loaded page. With totalPages 3, pages 0 and 1
        // keep load-more on and page 2 turns it off. A totalPages of 0 or 1 turns it off at once.
        if(page < totalPages - 1){
            smartRefreshLayout.setEnableLoadMore(true);
        }else{
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void setSubmenuRsp(InjaSearchRsp info) {
        // finishLoadMore is called first so the loading indicator stops on every path, including
        // the failure return.
        smartRefreshLayout.finishLoadMore();
        if(info == null || info.isFailed() || info.getInfo() == null){
            // On failure, page stays advanced and load-more is disabled, so nothing is retried
            // until the next refreshApplications.
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        if(info.getInfo().getContent() != null && info.getInfo().getContent().size() > 0){
            data.addAll(info.getInfo().getContent());
        }
        if(page < totalPages - 1){
            smartRefreshLayout.setEnableLoadMore(true);
        }else{
            smartRefreshLayout.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
    }
}
