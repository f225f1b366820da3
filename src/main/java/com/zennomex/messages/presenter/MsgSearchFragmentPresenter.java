/*
 * Turns a search into one call on the IM module's ApiService, subscribed on the io scheduler. The
 * resulting list is delivered to the view on the main thread, or an empty list on any error. Each
 * answer is tagged with the key that was asked for, so the fragment can drop stale answers.
 */
package com.zennomex.messages.presenter;

import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_message.net.ApiService;
import com.zennomex.messages.fragment.IMsgSearchFragment;
import com.zennomex.messages.fragment.MsgSearchFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the IM chat histories or the IM groups, the first PAGE_SIZE hits.
 */
public class MsgSearchFragmentPresenter extends BasePresenter<IMsgSearchFragment> {
    /**
     * Every search passes 0 and this size as its last two arguments, and no further pages are
     * requested.
     */
    public static final int PAGE_SIZE = 20;
    private ApiService apiService;

    public MsgSearchFragmentPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void search(String type, String key) {
        // Any type other than TYPE_GROUP, null included, searches messages.
        Observable<? extends List<?>> call = MsgSearchFragment.TYPE_GROUP.equals(type)
                ? apiService.searchGroup(key, 0, PAGE_SIZE)
                : apiService.searchMsg(key, 0, PAGE_SIZE);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onResults(key, list), throwable -> onResults(key, new ArrayList<>()));
    }

    private void onResults(String key, List<?> list) {
        // The view may have been detached by the time the answer arrives; the result is then
        // dropped.
        if (getView() != null) {
            getView().onResults(key, list);
        }
    }
}
