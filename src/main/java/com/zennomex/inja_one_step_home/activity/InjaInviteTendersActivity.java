/*
 * Shows six tabbed pages of listings under a search bar that filters every page at once.
 * onBindView builds the tabs and then the pager, which holds one InjaInviteTendersFragment per
 * tab, and links the two so that swiping moves the tab indicator and tapping a tab switches the
 * page. Typed text is posted to a LiveData whose observer calls refresh on every fragment, so all
 * pages receive the same query. The lifecycle overrides wrap each base call between trace begin
 * and end calls.
 */
package com.zennomex.inja_one_step_home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaSearchBar;
import com.zennomex.inja_one_step_home.R;
import com.zennomex.inja_one_step_home.R2;
import com.zennomex.inja_one_step_home.adapter.InjaSearchPageAdapter;
import com.zennomex.inja_one_step_home.fragment.InjaInviteTendersFragment;
import com.zennomex.inja_one_step_home.presenter.InjaInviteTendersPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

/**
 * 邀标
 */
public class InjaInviteTendersActivity extends BaseActivity<InjaInviteTendersPresenter, IInjaInviteTendersActivity>
implements IInjaInviteTendersActivity {
    @BindView(R2.id.search_bar)
    InjaSearchBar searchBar;
    @BindView(R2.id.tab_search_result)
    TabLayout tablayout;
    @BindView(R2.id.vp_search_result)
    ViewPager viewPager;
    /**
     * Index i holds the page for tab i, because onTabSelected uses the tab's tag directly as the
     * pager position.
     */
    BaseFragment[] fragments;
    private InjaSearchPageAdapter vpAdapter;
    /**
     * Because it is observed with this activity as lifecycle owner, refreshes are delivered only
     * while the activity is started.
     */
    private MutableLiveData<String> searchTxt = new MutableLiveData<>();

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_invite_tenders;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initTabLayout();
        initViewPager();
        searchBar.setListener(new InjaSearchBar.SearchTextListener() {
            @Override
            public void onSearchTextChanged(String txt) {
                // postValue hands the text to the main thread. If several changes are posted
                // before it runs, only the last one reaches the observer, so fast typing can
                // trigger a single refresh.
                searchTxt.postValue(txt);
            }

            @Override
            public void onEditorAction(int actionId, String txt) {
                //do nothing
            }
        });
        searchTxt.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The array is filled in initViewPager before this observer is registered, so the
                // guard only matters if that order changes.
                if (fragments != null && fragments.length > 0) {
                    for (BaseFragment fragment : fragments) {
                        fragment.refresh(s);
                    }
                }
            }
        });
    }

    private void initTabLayout() {
        tablayout.setFocusable(false);
        // These six titles must stay in the same order as the fragments in initViewPager, since
        // the tab index doubles as the page index.
        String[] infos = new String[]{
                Utils.getString(R.string.inja_tender_announcement),
                Utils.getString(R.string.inja_win_bid_publicity),
                Utils.getString(R.string.inja_win_bid_announcement),
                Utils.getString(R.string.inja_auction_announcement),
                Utils.getString(R.string.inja_recruitment_announcement),
                Utils.getString(R.string.inja_shortlist_announcement)};
        for (int i = 0; i < infos.length; i++) {
            TabLayout.Tab tab = tablayout.newTab();
            tab.setCustomView(getTabView(infos[i], i == 0));
            // onTabSelected casts this tag back to int, so every tab must carry an Integer tag.
            tab.setTag(i);
            tablayout.addTab(tab);
        }
        // The listener is added after all tabs exist, so the automatic selection of the first tab
        // never reaches it; the first tab's highlighted look comes from getTabView(..., true)
        // instead.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = (int) tab.getTag();
                // The false argument switches pages without the scroll animation.
                viewPager.setCurrentItem(position, false);
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tv_custom_title = customView.findViewById(R.id.tv_custom_title);
                    TextView tv_custom_title_black = customView.findViewById(R.id.tv_custom_title_black);
                    // Each tab shows one of two overlaid copies of its title. Selection reveals
                    // tv_custom_title and hides the black copy. INVISIBLE rather than GONE keeps
                    // both copies in the layout.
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

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // Tab i shows fragments[i]. For example, the first tab shows newInstance(3) and the fourth
        // shows newInstance(2); the arguments are listed in tab order, not numeric order.
        fragments = new BaseFragment[]{
                InjaInviteTendersFragment.newInstance(3),
                InjaInviteTendersFragment.newInstance(4),
                InjaInviteTendersFragment.newInstance(5),
                InjaInviteTendersFragment.newInstance(2),
                InjaInviteTendersFragment.newInstance(0),
                InjaInviteTendersFragment.newInstance(1)
        };
        vpAdapter = new InjaSearchPageAdapter(getSupportFragmentManager(), 0, fragments);
        // A limit of length - 1, here 5, keeps all six pages' views alive instead of destroying
        // pages far from the current one.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(vpAdapter);
        // This keeps the tab strip in step with swipes; the opposite direction, tab to page, is
        // handled in onTabSelected.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
    }

    private View getTabView(String title, boolean isSelect) {
        // Inflating with a null root returns the bare tab view, which the caller sets as the tab's
        // custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.fix_tab_customview, null);
        //初始化控件
        TextView tv_custom_title = view.findViewById(R.id.tv_custom_title);
        TextView tv_custom_title_black = view.findViewById(R.id.tv_custom_title_black);
        tv_custom_title.setText(title);
        tv_custom_title_black.setText(title);
        // Only the initially selected tab, index 0, starts with the highlighted title; the others
        // start with the black one.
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
    protected InjaInviteTendersPresenter createPresenter() {
        // The base activity calls this to obtain its presenter.
        return new InjaInviteTendersPresenter();
    }

    @Override
    protected IInjaInviteTendersActivity createView() {
        // The activity serves as its own view for the presenter.
        return this;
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
        // Each lifecycle hook records a begin before the base call and an end after it, so only
        // the base call's work is timed.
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
