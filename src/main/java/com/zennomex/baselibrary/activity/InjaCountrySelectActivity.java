/*
 * Country picker screen that fills a list from a locally cached JSON string or, if there is none,
 * from the server. Typing in the search bar replaces the list with server search results. Tapping
 * a row returns that country to the caller and closes the screen. countryList is the list the
 * adapter is built over, so every load clears and refills it and then notifies the adapter. Both
 * requests keep their Disposable so onDestroy can cancel them. Each lifecycle override wraps its
 * super call in performance-trace begin and end hooks.
 */
package com.zennomex.baselibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.adpter.InjaCountryListAdapter;
import com.zennomex.baselibrary.bean.InjaCountry;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.net.ApiService;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.baselibrary.widget.InjaSearchBar;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InjaCountrySelectActivity extends BaseActivity {

    /**
     * Loads refill this list in place rather than replacing it, and the click handler indexes into
     * it by the adapter position.
     */
    private ArrayList<InjaCountry> countryList;
    private InjaCountryListAdapter adapter;
    private LinearLayoutManager manager;
    private ApiService apiService;
    @BindView(R2.id.rlv_country)
    RecyclerView recyclerView;
    @BindView(R2.id.search_bar)
    InjaSearchBar searchBar;
    @BindView(R2.id.header_bar)
    InjaHeaderBar headerBar;

    private Gson mGson;
    /**
     * Kept so onDestroy can cancel a country request that is still running.
     */
    private Disposable countryDisposable;
    /**
     * Kept so each new search can cancel the one before it and onDestroy can cancel the last.
     */
    private Disposable searchDisposable;
    /**
     * Result code passed to setResult along with the chosen country, used instead of RESULT_OK.
     */
    private int RESULT_CODE_FOR_COUNTRY = 8192;


    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_select_country;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The TITLE extra is optional. When it is missing or empty, the header keeps the title it
        // already has.
        if (intent != null) {
            String title = intent.getStringExtra("TITLE");
            if (!StringUtils.isEmpty(title)) {
                headerBar.setTitle(title);
            }
        }

        mGson = new Gson();
        countryList = new ArrayList<>();
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The position from the adapter indexes countryList directly, so it refers to whatever
        // list is on screen at that moment, whether cached, fetched or searched.
        adapter = new InjaCountryListAdapter(countryList, this, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                InjaCountry country = countryList.get(position);
                Intent data = new Intent();
                data.putExtra("COUNTRY", country);
                setResult(RESULT_CODE_FOR_COUNTRY, data);
                InjaCountrySelectActivity.this.finish();
            }
        });
        recyclerView.setAdapter(adapter);

        // Has to be created before getData runs and before the search listener can fire, because
        // both use it.
        apiService = RetrofitClient.getInstance().getService(ApiService.class);


        getData();
        searchBar.setListener(new InjaSearchBar.SearchTextListener() {
            @Override
            public void onSearchTextChanged(String text) {
                search(text);
            }

            @Override
            public void onEditorAction(int what, String str) {
                // Only the keyboard's search action starts a search here. Other editor actions are
                // ignored, while onSearchTextChanged searches on every edit.
                if (what == EditorInfo.IME_ACTION_SEARCH) {
                    search(str);
                }
            }
        });
    }

    private void getData() {
        // The empty default means a missing cache entry takes the server branch.
        String jsonStr = SPConfig.getString("SP_COUNTRY_LIST", "");
        if (StringUtils.isEmpty(jsonStr)) {
            // 本地没有缓存，从服务器请求
            showLoading();
            // The request runs on the io scheduler and its result is observed on the main thread,
            // so the list and adapter are only changed there.
            apiService.queryAllCountry().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<InjaCountry>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    countryDisposable = d;
                }

                @Override
                public void onNext(List<InjaCountry> countries) {
                    countryList.clear();
                    countryList.addAll(countries);
                    adapter.notifyDataSetChanged();
                    dismissLoading();
                }

                @Override
                public void onError(Throwable e) {
                    // On failure only the loading indicator is hidden, so the list stays empty on
                    // a first load.
                    dismissLoading();
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // 本地有缓存，直接使用
            Type type = new TypeToken<ArrayList<InjaCountry>>() {
            }.getType();
            ArrayList<InjaCountry> countries = mGson.fromJson(jsonStr, type);
            countryList.clear();
            countryList.addAll(countries);
            adapter.notifyDataSetChanged();
        }

    }

    private void search(String key) {
        // Cancelling the previous subscription drops any late response for an older key, so it
        // cannot overwrite the results for the newer one.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        apiService.searchCountry(key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<InjaCountry>>() {
            @Override
            public void onSubscribe(Disposable d) {
                searchDisposable = d;
            }

            @Override
            public void onNext(List<InjaCountry> countries) {
                // An empty result leaves the current list on screen instead of clearing it.
                if (!countries.isEmpty()) {
                    countryList.clear();
                    countryList.addAll(countries);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * No presenter or view contract is used; this activity makes its requests directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate and ends after it, so the base class's creation
        // work falls inside the timed span.
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onDestroy() {
        // Both subscriptions are cancelled before super.onDestroy so a late response cannot update
        // a destroyed screen.
        if (countryDisposable != null) {
            countryDisposable.dispose();
        }
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // The same begin, super call, end pattern is used for restart, resume and start.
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
