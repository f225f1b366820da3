/*
 * Lists, binds and unbinds the user's third-party accounts through ApiService. Each request runs
 * on the io scheduler and reports back to IBindThirdPartFragment on the main thread. Network
 * failures go through getError, and element 1 of its array is passed to the view as the message.
 * Bind and unbind also check the delivered result itself: a returned object or status code can
 * still mean failure.
 */
package com.zennomex.yndt.contacts.presenter;

import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.BindThirdPartInfo;
import com.zennomex.baselibrary.bean.ThirdPartUnbind;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.yndt.contacts.fragment.IBindThirdPartFragment;
import com.zennomex.yndt.contacts.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class BindThirdPartFragmentPresenter extends BasePresenter<IBindThirdPartFragment> {

    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void getThirdPartInfos() {
        apiService.getUserThirdPartInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetThirdPartInfos, this::onGetThirdPartError);
    }

    /**
     * Filters the server list in place before handing it to the view. For example, [{id "a",
     * android}, {id "", android}, {id "b", ios}] leaves only the first entry.
     */
    private void onGetThirdPartInfos(ArrayList<BindThirdPartInfo> thirdPartInfos) {
        // keep only bound accounts of the android channel
        Iterator<BindThirdPartInfo> iterator = thirdPartInfos.iterator();
        // Removal goes through the iterator because removing from the list inside this loop would
        // throw ConcurrentModificationException.
        while (iterator.hasNext()) {
            BindThirdPartInfo next = iterator.next();
            // Entries that pass the test fall through the empty branch and are kept.
            if (!StringUtils.isEmpty(next.getOpenAccountId()) && "android".equals(next.getChannel())) {

            } else {
                iterator.remove();
            }
        }
        getView().onThirdPartInfos(thirdPartInfos);
    }

    private void onGetThirdPartError(Throwable throwable) {
        String[] error = getError(throwable);
        getView().onThirdPartError(error[1]);
    }

    /**
     * Each field becomes its own RequestBody part. The first three parts are fixed strings, then
     * come the device id and the third-party token, nickname and user id. The current access token
     * from Hippius goes in as the first argument.
     */
    public void bindThirdPart(String openAccountId, String nickName, String accessToken) {
        RequestBody response_type = Utils.getRequestBody("implicit");
        RequestBody client_id = Utils.getRequestBody("client");
        RequestBody client_secret = Utils.getRequestBody("secret");
        RequestBody device_id = Utils.getRequestBody(DeviceUtil.getDeviceID());
        RequestBody channel_access_token = Utils.getRequestBody(accessToken);
        RequestBody channel_nickname = Utils.getRequestBody(nickName);
        RequestBody channel_user_id = Utils.getRequestBody(openAccountId);
        apiService.bindThirdPart(Hippius.getAccessToken(), response_type, client_id, client_secret, device_id, channel_access_token, channel_nickname, channel_user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBindThirdSuccess, this::onBindThirdError);
    }

    /**
     * A delivered response can still be a refusal, so the success flag picks between the success
     * callback and the server's message.
     */
    private void onBindThirdSuccess(AccessToken2 accessToken2) {
       if(accessToken2.getSuccess()){
            getView().onBindThirdPartSuccess();
       }else {
           getView().onBindThirdPartError(accessToken2.getMessage());
       }
    }

    private void onBindThirdError(Throwable throwable){
        String[] error = getError(throwable);
        getView().onBindThirdPartError(error[1]);
    }


    /**
     * Builds the unbind payload from the token and open account id of an entry returned by
     * getThirdPartInfos.
     */
    public void unBindThirdPart(BindThirdPartInfo bindThirdPartInfo) {
        ThirdPartUnbind thirdPartUnbind =new ThirdPartUnbind();
        thirdPartUnbind.set_token(bindThirdPartInfo.get_token());
        thirdPartUnbind.setOpenAccountId(bindThirdPartInfo.getOpenAccountId());
        apiService.unBindThirdAccount(thirdPartUnbind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUnbindSuccess, this::onUnbindError);
    }

    /**
     * The call returns a raw Response, so HTTP error statuses arrive here instead of in
     * onUnbindError. Only 204 counts as success. Another 2xx, such as 200, is parsed from body()
     * as an error. A status of 300 or above, such as 404, is parsed from errorBody().
     */
    private void onUnbindSuccess(Response<ResponseBody> responseBodyResponse) {
        if (responseBodyResponse.code() == 204) {
            getView().onUnBindSuccess();
        } else if (responseBodyResponse.code() < 300) {
            String[] error = getError(responseBodyResponse.body());
            getView().onUnBindError(error[1]);
        } else {
            String[] error = getError(responseBodyResponse.errorBody());
            getView().onUnBindError(error[1]);
        }
    }

    private void onUnbindError(Throwable throwable) {
        String[] error = getError(throwable);
        getView().onUnBindError(error[1]);
    }
}
