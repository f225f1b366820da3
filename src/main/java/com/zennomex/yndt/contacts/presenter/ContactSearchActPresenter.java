/*
 * Runs an employee search and a unit search for the same key in parallel, each paged with
 * PAGE_SIZE rows. Replies reach the view on the main thread together with the page number to
 * request next. All subscriptions share one CompositeDisposable, which a new search clears first.
 */
package com.zennomex.yndt.contacts.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.yndt.contacts.activity.IContactSearchActivity;
import com.zennomex.yndt.contacts.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Searches employees and units by key, page by page. A new search drops the replies of the
 * previous one.
 */
public class ContactSearchActPresenter extends BasePresenter<IContactSearchActivity> {
    public static final int PAGE_SIZE = 20;
    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);
    private CompositeDisposable disposables = new CompositeDisposable();

    public void search(String key) {
        // Clearing disposes the earlier searches and any further pages they loaded, so late
        // replies for an old key never reach the view.
        disposables.clear();
        searchContact(key, 0, true);
        searchUnit(key, 0, true);
    }

    public void searchContact(String key, int page, boolean initSearch) {
        disposables.add(apiService.searchContact(key, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> getView().onContactSearch(initSearch, result, null, String.valueOf(page + 1), true),
                        throwable -> getView().onContactSearch(initSearch, null, getError(throwable)[1], null, false)));
    }

    public void searchUnit(String key, int page, boolean initSearch) {
        disposables.add(apiService.searchUnit(key, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> getView().onUnitSearch(initSearch, result, null, String.valueOf(page + 1), true),
                        throwable -> getView().onUnitSearch(initSearch, null, getError(throwable)[1], null, false)));
    }
}
