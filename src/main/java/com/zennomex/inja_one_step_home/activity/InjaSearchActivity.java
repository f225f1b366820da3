/*
 * Runs a search screen that shows saved history until the user types, then shows results on three
 * tabbed pages. Every text change goes through the searchTxt LiveData. Its observer swaps history
 * for results on non-empty text and asks the presenter for submenu and workflow matches. Those
 * come back through setSubmenuRsp and setWorkflowRsp and are routed to the all-results,
 * applications and workflow fragments. The keyboard search action also saves the text to history,
 * and opening a result looks up an Application by code through the IAppsProvider that ARouter
 * injects.
 */
package com.zennomex.inja_one_step_home.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.activity.BaseAppActivity;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.InjaSearchRsp;
import com.zennomex.baselibrary.bean.InjaSearchWorkFlowRsp;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.greendao.bean.InjaSearchHistory;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_home.R;
import com.zennomex.inja_one_step_home.R2;
import com.zennomex.inja_one_step_home.adapter.InjaSearchHistoryAdapter;
import com.zennomex.inja_one_step_home.adapter.InjaSearchPageAdapter;
import com.zennomex.inja_one_step_home.fragment.AllResultFragment;
import com.zennomex.inja_one_step_home.fragment.ApplicationsFragment;
import com.zennomex.inja_one_step_home.fragment.WorkFlowFragment;
import com.zennomex.inja_one_step_home.presenter.InjaSearchPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this activity by this path.
 */
@Route(path = "/injaHome/injaSearchActivity")
public class InjaSearchActivity extends BaseAppActivity<InjaSearchPresenter, IInjaSearchActivity> implements IInjaSearchActivity {
    @BindView(R2.id.cl_search_history)
    ConstraintLayout clHistory;
    @BindView(R2.id.cl_search_result)
    ConstraintLayout clSearchResult;
    @BindView(R2.id.cl_search)
    ConstraintLayout clSearch;
    @BindView(R2.id.edit_text)
    EditText editSearch;
    @BindView(R2.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R2.id.tab_search_result)
    TabLayout tabSearchResult;
    @BindView(R2.id.vp_search_result)
    ViewPager vpSearchResult;

    /**
     * The adapter is built over this exact list, so refreshHistory refills it in place instead of
     * replacing it.
     */
    private List<InjaSearchHistory> searchHistories;
    private InjaSearchHistoryAdapter historyAdapter;
    /**
     * Holds the current query. doSearch and the response setters read its value instead of taking
     * the text as a parameter.
     */
    private MutableLiveData<String> searchTxt;
    /**
     * Kept as fields so that search responses can be passed straight to the matching page.
     */
    private AllResultFragment mAllResultFragment;
    private ApplicationsFragment mApplicationsFragment;
    private WorkFlowFragment mWorkFlowFragment;
    private InjaSearchPageAdapter vpAdapter;
    /**
     * Set by the inject call at the start of onBindView.
     */
    @Autowired
    IAppsProvider iAppsProvider;

    @OnClick(R2.id.tv_cancel)
    public void doCancel() {
        finish();
    }

    @OnClick(R2.id.iv_delete)
    public void doClearHistory() {
        // The presenter does the clearing; the list on screen changes only when refreshHistory
        // runs.
        getPresenter().clearHistory();
    }

    @Override
    public void onBackPressedSupport() {
        // Hides the keyboard before the base back handling, which may finish the activity.
        hideSoftInput(editSearch);
        super.onBackPressedSupport();
    }

    @OnTextChanged(value = R2.id.edit_text,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSearchTxtChanged(Editable editable) {
        // The value is posted, so the observer runs later on the main thread, and rapid edits can
        // collapse into one search using the latest text.
        searchTxt.postValue(editable.toString());
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_search;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Injection comes first so that iAppsProvider is set before any search result can be
        // opened.
        ARouter.getInstance().inject(this);
        searchHistories = new ArrayList<>();
        // Tapping a history entry puts its text in the box, and the resulting text-change callback
        // runs the search. For example, tapping "abc" posts "abc" and switches to the results
        // panel.
        historyAdapter = new InjaSearchHistoryAdapter(searchHistories, this, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against a position past the end of the list.
                if (searchHistories != null && searchHistories.size() > position) {
                    editSearch.setText(searchHistories.get(position).getHistoryStr());
                }
            }
        });
        // Flexbox lays the history entries out in wrapping rows.
        rvSearchHistory.setLayoutManager(new FlexboxLayoutManager(this));
        rvSearchHistory.setAdapter(historyAdapter);
        searchTxt = new MutableLiveData<>();
        searchTxt.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                // Only non-empty text switches the panels. Empty text leaves visibility as it is
                // but still runs doSearch, which then searches with "".
                if (!StringUtils.isEmpty(text)) {
                    clHistory.setVisibility(View.GONE);
                    clSearchResult.setVisibility(View.VISIBLE);
                }
                doSearch();
            }
        });
        // On the search key, non-empty text is saved to history and the search runs again.
        // Returning true consumes that action; any other action returns false so it is handled
        // normally.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //save history
                String text = searchTxt.getValue();
                if (!StringUtils.isEmpty(text)) {
                    getPresenter().insertHistory(text);
                }
                doSearch();
                return true;
            }
            return false;
        });
        initViewPager();
        initTabLayout();
        // Loads saved history so the history panel is filled when the screen opens.
        refreshHistory();
    }

    /**
     * 初始化viewpager、fragment
     */
    private void initViewPager() {
        // Page order is all results, applications, workflow. goApplicationPage and goWorkflowPage
        // rely on indices 1 and 2, and the tab titles in initTabLayout follow the same order.
        mAllResultFragment = new AllResultFragment();
        mApplicationsFragment = new ApplicationsFragment();
        mWorkFlowFragment = new WorkFlowFragment();
        BaseFragment[] fragments = new BaseFragment[]{
            mAllResultFragment, mApplicationsFragment, mWorkFlowFragment
        };
        vpAdapter = new InjaSearchPageAdapter(getSupportFragmentManager(), 0, fragments);
        // A limit of 2 keeps all three pages alive, so responses can update pages that are not on
        // screen.
        vpSearchResult.setOffscreenPageLimit(fragments.length - 1);
        vpSearchResult.setAdapter(vpAdapter);
        vpSearchResult.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabSearchResult));
    }

    private void initTabLayout() {
        tabSearchResult.setFocusable(false);
        // Tab i selects page i, so these titles must stay in the fragment order set in
        // initViewPager.
        String[] infos = new String[]{
                Utils.getString(R.string.base_all),
                Utils.getString(R.string.inja_base_function),
                Utils.getString(R.string.inja_base_todo_list)};
        for (int i = 0; i < infos.length; i++) {
            TabLayout.Tab tab = tabSearchResult.newTab();
            tab.setCustomView(getTabView(infos[i], i == 0));
            tab.setTag(i);
            tabSearchResult.addTab(tab);
        }
        tabSearchResult.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag set in the loop above is used as the page index.
                int position = (int) tab.getTag();
                vpSearchResult.setCurrentItem(position, false);
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tv_custom_title = customView.findViewById(R.id.tv_custom_title);
                    TextView tv_custom_title_black = customView.findViewById(R.id.tv_custom_title_black);
                    // The two overlaid titles are toggled so that only the selected tab shows the
                    // highlighted copy.
                    tv_custom_title.setVisibility(View.VISIBLE);
                    tv_custom_title_black.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tv_custom_title = customView.findViewById(R.id.tv_custom_title);
                    TextView tv_custom_title_black = customView.findViewById(R.id.tv_custom_title_black);
                    tv_custom_title.setVisibility(View.INVISIBLE);
                    tv_custom_title_black.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private View getTabView(String title, boolean isSelect) {
        // The tab view is inflated with no parent and then set as the tab's custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.fix_tab_customview, null);
        //初始化控件
        TextView tv_custom_title = view.findViewById(R.id.tv_custom_title);
        TextView tv_custom_title_black = view.findViewById(R.id.tv_custom_title_black);
        tv_custom_title.setText(title);
        tv_custom_title_black.setText(title);
        if (isSelect) {
            tv_custom_title.setVisibility(View.VISIBLE);
            tv_custom_title_black.setVisibility(View.INVISIBLE);
        } else {
            tv_custom_title.setVisibility(View.INVISIBLE);
            tv_custom_title_black.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    protected InjaSearchPresenter createPresenter() {
        return new InjaSearchPresenter();
    }

    @Override
    public void refreshHistory() {
        // The list is cleared and refilled from the presenter, then the adapter is notified.
        searchHistories.clear();
        searchHistories.addAll(getPresenter().getHistory());
        historyAdapter.notifyDataSetChanged();
    }

    private void doSearch() {
        // A null or empty query is turned into "" so the presenter never gets null. Each search
        // sends both the submenu and the workflow request.
        getPresenter().getSubmenuBySearchData(StringUtils.isEmpty(searchTxt.getValue()) ? "" : searchTxt.getValue());
        getPresenter().getWorkflowBySearchData(!StringUtils.isEmpty(searchTxt.getValue()) ? searchTxt.getValue() : "", 20);
    }

    @Override
    protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId) {
        // Returns null when the provider was not injected.
        if (iAppsProvider != null) {
            return iAppsProvider.getMaintenanceInfoByMenuId(menuId);
        }
        return null;
    }

    @Override
    protected IInjaSearchActivity createView() {
        return this;
    }

    @Override
    public void setSubmenuRsp(InjaSearchRsp rsp) {
        // The submenu response feeds both the all-results page and the applications page, together
        // with the current query text.
        if (mAllResultFragment != null) {
            mAllResultFragment.refreshFunctionData(rsp, searchTxt.getValue());
        }
        if (mApplicationsFragment != null) {
            mApplicationsFragment.refreshApplications(rsp, searchTxt.getValue());
        }
    }

    @Override
    public void setAnnouncementRsp(InjaSearchRsp rsp) {
    }

    @Override
    public void setWorkflowRsp(InjaSearchWorkFlowRsp rsp) {
        // The workflow response feeds both the all-results page and the workflow page.
        if (mAllResultFragment != null) {
            mAllResultFragment.refreshWorkFlowData(rsp, searchTxt.getValue());
        }
        if (mWorkFlowFragment != null) {
            mWorkFlowFragment.refreshWorkFlow(rsp, searchTxt.getValue());
        }
    }

    @Override
    public void goApplicationPage() {
        // Index 1 is ApplicationsFragment. The tab strip follows through the page-change listener
        // added in initViewPager.
        vpSearchResult.setCurrentItem(1);
    }

    @Override
    public void goWorkflowPage() {
        vpSearchResult.setCurrentItem(2);
    }

    @Override
    public void openWorkFlow() {
        // Looks up the application by the fixed code "hips.workflow" and does nothing if no
        // application is found.
        Application application = iAppsProvider.getApplicationByCode("hips.workflow");
        if (application != null) {
            openApplication(application, true);
        }
    }

    @Override
    public void openSubmenu(String code) {
        // Does nothing when no application matches the code.
        Application application = iAppsProvider.getApplicationByCode(code);
        if (application != null) {
            openApplication(application, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate so the base class setup is included in the
        // measured time.
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onRestart() {
        // Each hook records a begin before the base call and an end after it.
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
