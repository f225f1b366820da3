/*
 * Fetches either recruitment notices or tender notices, and both go into the same view callbacks.
 * The two public methods differ only in which endpoint they call and which query parameters they
 * send. Each subscribes on the IO scheduler and observes on the main thread; on success it hands
 * the BaseListRsp to doInviteTenders, and on failure it calls doInviteTendersError. Because the
 * callbacks are shared, the view cannot tell which request produced a result. If both requests are
 * in flight, the response that arrives last is the one left on screen.
 */
package com.zennomex.inja_one_step_home.presenter;

import com.zennomex.baselibrary.bean.BaseListRsp;
import com.zennomex.baselibrary.bean.InviteTenderBean;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_home.fragment.IInjaInviteTendersFragment;
import com.zennomex.inja_one_step_home.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class InjaInviteTendersFragmentPresenter extends BasePresenter<IInjaInviteTendersFragment> {
    private ApiService apiService;

    public InjaInviteTendersFragmentPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    //招聘公告
    public void getRecruitmentData(int page, int size, String noticeType, String keywords) {
        // All four arguments go unchanged to the recruitment endpoint. Paging is left to the
        // caller, which passes in whatever page and size it wants loaded.
        apiService.getRecruitmentData(page, size, noticeType, keywords).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseListRsp<InviteTenderBean>>() {
                    @Override
                    public void accept(BaseListRsp<InviteTenderBean> injaSearchRsp) throws Exception {
                        onInviteTendersSuccess(injaSearchRsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onInviteTendersError(throwable);
                    }
                });
    }

    /**
     * noticeFlag and winNoticeFlag are sent as integers exactly as given, with no defaulting here.
     * A null type or keywords value is left out of the URL.
     */
    public void getInviteTendersData(int page, int size, String type, String keywords, int noticeFlag, int winNoticeFlag) {
        apiService.getInviteTendersData(page, size, type, keywords, noticeFlag, winNoticeFlag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseListRsp<InviteTenderBean>>() {
                    @Override
                    public void accept(BaseListRsp<InviteTenderBean> injaSearchRsp) throws Exception {
                        onInviteTendersSuccess(injaSearchRsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onInviteTendersError(throwable);
                    }
                });
    }

    private void onInviteTendersSuccess(BaseListRsp<InviteTenderBean> rsp) {
        getView().doInviteTenders(rsp);
    }

    private void onInviteTendersError(Throwable throwable) {
        getView().doInviteTendersError();
    }
}
