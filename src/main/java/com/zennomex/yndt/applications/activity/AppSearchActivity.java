/*
 * Provides an app search screen: text typed in edtSearch is held back for 400 ms after the last
 * edit, then matched through AppCenter.search, with results in rcvApps and an empty view when
 * nothing matches. While the box is empty, a panel shows saved search history and hot searches;
 * tapping either kind of entry fills the box, which runs the same search. History holds at most 10
 * names, most recent first, saved in SPConfig as one string joined with "&0&", and a name is added
 * only when a search result is opened. Hot-search names arrive through an AppListener registered
 * with AppCenter in onBindView and removed in onDestroy.
 */
package com.zennomex.yndt.applications.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zennomex.baselibrary.activity.BaseAppActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.widget.EmptyView;
import com.zennomex.baselibrary.adpter.SearchHistoryAdapter;
import com.zennomex.inja_one_step_console.AppCenter;
import com.zennomex.yndt.applications.R;
import com.zennomex.yndt.applications.R2;
import com.zennomex.inja_one_step_console.adapter.AppSearchAdapter;
import com.zennomex.inja_one_step_console.callback.AppListener;
import com.zennomex.inja_one_step_console.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;

public class AppSearchActivity extends BaseAppActivity {
    @BindView(R2.id.yndt_edt_search)
    EditText edtSearch;
    @BindView(R2.id.yndt_rcv_apps)
    RecyclerView rcvApps;
    @BindView(R2.id.yndt_ll_history)
    LinearLayout llHistory;
    @BindView(R2.id.yndt_rcv_hot_search)
    RecyclerView rcvHotHistory;
    @BindView(R2.id.yndt_rcv_search_history)
    RecyclerView rcvSearchHistory;
    @BindView(R2.id.yndt_rlt_bar)
    RelativeLayout rltBar;
    @BindView(R2.id.yndt_tv_search_history)
    TextView tvSearchHistory;
    @BindView(R2.id.yndt_tv_hot_search)
    TextView tvHotSearch;
    @BindView(R2.id.yndt_tv_delete)
    TextView tvDelete;
    @BindView(R2.id.yndt_empty_view)
    EmptyView emptyView;

    /**
     * hotTags feeds searchHistoryAdapter1 and is filled only by appListener; tags feeds
     * searchHistoryAdapter and mirrors the saved history.
     */
    private ArrayList<String> hotTags = new ArrayList<>();
    private ArrayList<String> tags = new ArrayList<>();

    /**
     * Current search results; cleared and refilled by runnable, and result clicks index into it by
     * position.
     */
    private ArrayList<Application> mSearchApps = new ArrayList<>();
    private AppSearchAdapter mSearchAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchHistoryAdapter searchHistoryAdapter1;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AppSearchActivity.class));
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        init();

        AppCenter.getInstance().addAppListener(appListener);

        startAnimator();
    }

    private Handler mHandler;
    /**
     * Reads the text when it runs, not when it was posted, so only the latest input is searched;
     * an empty box clears the results and hides the empty view rather than showing it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String search = edtSearch.getText().toString();
            mSearchApps.clear();
            if (search != null && search.length() > 0) {
                mSearchApps.addAll(AppCenter.getInstance().search(search));
                emptyView.setVisibility(mSearchApps.size() > 0 ? View.GONE : View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            mSearchAdapter.notifyDataSetChanged(search);
        }
    };

    private void init() {
        // The handler carries the delayed search; it must exist before any text change reaches
        // onSearchChanged.
        mHandler = new Handler();
        //历史搜索
        {
            // Loads saved history; if none exists, its heading, list and delete button stay
            // hidden.
            tags.addAll(getHistorySearch());
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);//创建实例
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//设置主轴方向
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//设置多行
            rcvSearchHistory.setLayoutManager(flexboxLayoutManager);//设置布局管理器
            searchHistoryAdapter = new SearchHistoryAdapter(this, tags);
            searchHistoryAdapter.setOnItemClickListener(onItemClickListener);
            rcvSearchHistory.setAdapter(searchHistoryAdapter);
            if (tags.size() == 0) {
                setSearchHistoryViewVisible(false);
            }
        }

        //热门搜索
        {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);//创建实例
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//设置主轴方向
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//设置多行
            rcvHotHistory.setLayoutManager(flexboxLayoutManager);//设置布局管理器
            // Starts empty; names are added later when AppCenter reports hot applications.
            searchHistoryAdapter1 = new SearchHistoryAdapter(this, hotTags);
            searchHistoryAdapter1.setOnItemClickListener(onItemClickListener1);
            rcvHotHistory.setAdapter(searchHistoryAdapter1);
        }

        //搜索结果
        {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mSearchAdapter = new AppSearchAdapter(this, mSearchApps);
            rcvApps.setLayoutManager(linearLayoutManager);
            rcvApps.setAdapter(mSearchAdapter);
            mSearchAdapter.setOnItemClickListener(onAppItemClickListener);
        }
    }

    private void startAnimator() {
        // Animates the bar and the history panel to zero translation over 300 ms, so any offset
        // they start with slides back to their layout position.
        rltBar.animate().translationX(0).setDuration(300).start();
        llHistory.animate().translationY(0).setDuration(300).start();
    }

    // The history adapters take the base library's click listener.
    private com.zennomex.baselibrary.contact.adpter.OnItemClickListener onItemClickListener = new com.zennomex.baselibrary.contact.adpter.OnItemClickListener() {
        @Override
        public void onItemClick(int viewPosition) {
            // Setting the text fires onSearchChanged, which schedules the search; the caret is
            // then placed after the last character.
            edtSearch.setText(tags.get(viewPosition));
            edtSearch.setSelection(tags.get(viewPosition).length());
        }
    };
    private com.zennomex.baselibrary.contact.adpter.OnItemClickListener onItemClickListener1 = new com.zennomex.baselibrary.contact.adpter.OnItemClickListener() {
        @Override
        public void onItemClick(int viewPosition) {
            edtSearch.setText(hotTags.get(viewPosition));
            edtSearch.setSelection(hotTags.get(viewPosition).length());
        }
    };

    private AppListener appListener = new AppListener() {
        @Override
        public void onHotApplications(ArrayList<Application> response) {
            // Each name is appended as it arrives; the hot-search heading is hidden only if the
            // list is still empty after the response is processed.
            if (response != null) {
                for (Application application : response) {
                    hotTags.add(application.getMenuName());
                    searchHistoryAdapter1.notifyDataSetChanged();
                }
                if (hotTags.size() == 0) {
                    tvHotSearch.setVisibility(View.GONE);
                }
            }
        }
    };
    private OnItemClickListener onAppItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int viewPosition) {
            // Hides the keyboard, saves the chosen app's name to history, then opens that app
            // through the base activity.
            hintKeyBoard(edtSearch);
            putHistorySearch(mSearchApps.get(viewPosition).getMenuName());
            openApplication(mSearchApps.get(viewPosition));

        }
    };

    /**
     * Runs after each edit. Removing the pending runnable before posting it again means only the
     * last edit within 400 ms triggers a search: typing "a", "ab", "abc" 100 ms apart runs one
     * search for "abc" 400 ms after the last key.
     */
    @OnTextChanged(value = R2.id.yndt_edt_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSearchChanged(Editable editable) {
        if (editable.toString().length() > 0) {
            llHistory.setVisibility(View.GONE);
        } else if (tags.size() > 0 || hotTags.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
            setSearchHistoryViewVisible(true);
        }
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 400);
    }

    /**
     * Empty history always forces the section hidden, whatever the caller asks, so the heading and
     * delete button never appear over an empty list.
     */
    private void setSearchHistoryViewVisible(boolean visible) {
        if (tags.size() == 0) {
            visible = false;
        }
        tvSearchHistory.setVisibility(visible ? View.VISIBLE : View.GONE);
        rcvSearchHistory.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvDelete.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_app_activity_app_search;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @OnClick(R2.id.yndt_tv_cancel)
    public void onCancelClick(View view) {
        onBackPressed();
    }

    /**
     * Clears both the in-memory list and the saved string, then hides the history section.
     */
    @OnClick(R2.id.yndt_tv_delete)
    public void onHistoryClean() {
        clearHistorySearch();
        setSearchHistoryViewVisible(false);
    }

    @Override
    protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId) {
        return AppCenter.getInstance().getMaintenanceInfoByMenuId(menuId);
    }

    private void putHistorySearch(String keys) {
        // Moves an existing equal entry to the front instead of keeping two copies: with
        // ["x","y","z"] and "y", the list becomes ["y","x","z"]. The break is required, since
        // removing during a for-each and then iterating further throws
        // ConcurrentModificationException.
        if (StringUtils.isEmpty(keys)) return;
        for (String tag : tags) {
            if (keys.equals(tag)) {
                tags.remove(tag);
                break;
            }
        }
        tags.add(0, keys);
        // Caps history at 10: inserting an 11th name drops the oldest, last entry.
        if (tags.size() > 10) {
            tags.remove(tags.size() - 1);
        }
        searchHistoryAdapter.notifyDataSetChanged();
        // Each name is followed by "&0&", so ["b","a"] is saved as "b&0&a&0&".
        String saveKeys = "";
        for (String tag : tags) {
            saveKeys += tag + "&0&";
        }
        SPConfig.putString("sp_app_search_keys", saveKeys);
    }

    private ArrayList<String> getHistorySearch() {
        ArrayList<String> historys = new ArrayList<>();
        // String.split drops trailing empty strings, so "b&0&a&0&" reads back as ["b","a"]; an
        // empty stored value splits to one empty string, which the length check rejects.
        String[] keys = SPConfig.getString("sp_app_search_keys", "").split("&0&");
        if (keys.length > 0 && keys[0].length() > 0) {
            Collections.addAll(historys, keys);
        }
        return historys;
    }

    private void clearHistorySearch() {
        tags.clear();
        SPConfig.putString("sp_app_search_keys", "");
        searchHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so AppCenter stops calling into this destroyed activity.
        AppCenter.getInstance().removeAppListener(appListener);
    }

    /**
     * 隐藏键盘
     */
    private void hintKeyBoard(View view) {
        // Failures while hiding the keyboard are printed and ignored so opening the app still
        // proceeds.
        try {
            if (view != null && view.getContext() != null) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
