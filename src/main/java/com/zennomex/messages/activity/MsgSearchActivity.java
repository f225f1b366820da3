/*
 * Runs a message search screen that switches between a history tag cloud and a tabbed pager of
 * results. On bind, the presenter's saved history fills the tags list, which a wrapping flexbox
 * list shows. A pager adapter supplies one page and one custom tab per result type. Each edit to
 * the search box decides again which panel shows and restarts a 100 ms timer whose runnable asks
 * the pager adapter to search with the current text. The presenter clears or stores history on
 * delete or when putCurrentHistory is called.
 */
package com.zennomex.messages.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.adpter.SearchHistoryAdapter;
import com.zennomex.messages.R;
import com.zennomex.messages.adapter.MsgSearchPagerAdapter;
import com.zennomex.messages.presenter.MsgSearchActPresenter;

import java.util.ArrayList;

public class MsgSearchActivity extends BaseActivity<MsgSearchActPresenter, IMsgSearchActivity>
        implements IMsgSearchActivity {

    @BindView(R.id.tab_menu) TabLayout tabMenu;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.edt_search) EditText edtSearch;
    @BindView(R.id.rcv_search_history) RecyclerView rcvSearchHistory;
    @BindView(R.id.ll_history) LinearLayout llHistory;
    @BindView(R.id.progressbar) ProgressBar progressBar;
    @BindView(R.id.iv_search) ImageView ivSearch;

    private Handler handler;
    private MsgSearchPagerAdapter mAdapter;
    private ArrayList<String> tags = new ArrayList<>();
    private SearchHistoryAdapter searchHistoryAdapter;

    public  static void startActivity(Context context){
        context.startActivity(new Intent(context,MsgSearchActivity.class));
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.msg_search_activity;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        init();

    }

    private void init() {
        // History is loaded before updateHistory so the first visibility choice already knows
        // whether any tags exist.
        tags.addAll(getPresenter().getHistorySearch());
        updateHistory();

        searchHistoryAdapter = new SearchHistoryAdapter(this,tags);
        searchHistoryAdapter.setOnItemClickListener(this::onTagItemClick);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        rcvSearchHistory.setLayoutManager(layoutManager);
        rcvSearchHistory.setAdapter(searchHistoryAdapter);

        handler = new Handler(this.getMainLooper());
        mAdapter = new MsgSearchPagerAdapter(this,getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabMenu.setupWithViewPager(viewPager);
        // Custom tab views are set after setupWithViewPager, which builds the tabs from the
        // adapter; only tab 0 is built in its selected state.
        for (int i = 0; i < tabMenu.getTabCount(); i++) {
            TabLayout.Tab tab = tabMenu.getTabAt(i);
            tab.setCustomView(mAdapter.getCustomView(i,i==0));
        }
        tabMenu.addOnTabSelectedListener(mAdapter.onTabSelectedListener);
        // A limit equal to the page count keeps every result page alive instead of letting
        // off-screen ones be destroyed.
        viewPager.setOffscreenPageLimit(mAdapter.getCount());
    }

    private void onTagItemClick(int position) {
        // Setting the text fires the text watcher, which hides the history and schedules a search
        // for the tag; the cursor is then moved to the end.
        String key = tags.get(position);
        edtSearch.setText(key);
        edtSearch.setSelection(key.length());
    }

    private void updateHistory() {
        // History shows only when there are tags and the box is empty; for example, three tags
        // with the text "ab" typed shows the pager instead.
        if(tags.size() > 0 && edtSearch.getText().length() == 0){
            llHistory.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }else {
            llHistory.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    public void changePage(String type){
        int position = mAdapter.getPosition(type);
        // Only a position above 0 switches the page, and it does so without animation.
        if(position>0){
            viewPager.setCurrentItem(position,false);
        }
    }

    @Override
    protected MsgSearchActPresenter createPresenter() {
        return new MsgSearchActPresenter();
    }

    @Override
    protected IMsgSearchActivity createView() {
        return this;
    }

    @Override
    public void showProgressBar(boolean isShow) {
        progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getSearchKey() {
        return edtSearch.getText().toString();
    }

    @OnTextChanged(value = R.id.edt_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable editable) {
        updateHistory();
        // Each edit cancels the pending search and posts a new one, so edits at 0, 50 and 120 ms
        // produce a single search at 220 ms with the final text.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,100);
    }

    @OnClick(R.id.tv_delete)
    void onDelete(View view){
        // The presenter gets the list before it is emptied here.
        getPresenter().clearHistorySearch(tags);
        tags.clear();
        updateHistory();
    }

    public void putCurrentHistory(){
        String key = edtSearch.getText().toString();
        // The live tags list and the typed key go to the presenter together.
        getPresenter().putHistorySearch(tags,key);
    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick(View view){
        onBackPressedSupport();
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mAdapter.search(edtSearch.getText().toString());
        }
    };
}
