/*
 * Backs the profile screen: it uploads an avatar image, updates single user-info fields, fetches a
 * region, and checks whether every tenant membership is joined. Uploads go through a separate
 * upload Retrofit client and the other calls through the regular one. Each request runs on the IO
 * scheduler, and its handlers run on the main thread, where they turn the outcome into a success
 * flag plus a value or message for the matching view callback.
 */
package com.zennomex.yndt.contacts.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.Region;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.dto.KeyValue;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.net.RetrofitUploadClient;
import com.zennomex.baselibrary.utils.FileUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.activity.IMineActivity;
import com.zennomex.yndt.contacts.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MineActivityPresenter extends BasePresenter<IMineActivity> {
    private static final String TAG = "MineActivityPresenter";

    private ApiService apiService;

    /**
     * This is the same ApiService interface built from the upload client, and only uploadImage is
     * called through it.
     */
    private ApiService uploadService;

    public MineActivityPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        uploadService = RetrofitUploadClient.getInstance().getService(ApiService.class);
    }

    public void uploadFile(String path) {
        uploadService.uploadImage(FileUtils.makeMultipartBody(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUploadFileAccept, this::onUploadFileError);
    }

    /**
     * On success the server's string reply goes to the view unchanged. On failure the view gets a
     * localized failure message in that same parameter.
     */
    private void onUploadFileAccept(String image) {
        LogUtils.e(TAG, image);
        getView().onUploadFile(true, image);
    }

    private void onUploadFileError(Throwable error) {
        error.printStackTrace();
        getView().onUploadFile(false, Utils.getString(R.string.base_update_avatar_failed));
    }

    /**
     * The lambdas capture key and value so both handlers can echo them back, which tells the view
     * which field the reply belongs to.
     */
    public void updateKeyValue(final String key, final String value) {
        apiService.updateUserInfo(new KeyValue(key, value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accept -> onUpdateKeyValueAccept(accept, key, value), error -> onUpdateKeyValueError(error, key, value));
    }

    private void onUpdateKeyValueAccept(Response response, String key, String value) {
        if (!response.isFailed()) {
            getView().onUpdateKeyValue(true, key, value, response.getMessage());
        } else {
            getView().onUpdateKeyValue(false, key, value, response.getMessage());
        }
    }

    private void onUpdateKeyValueError(Throwable error, String key, String value) {
        String[] errors = getError(error);
        getView().onUpdateKeyValue(false, key, value, errors[1]);
    }

    /**
     * Returns false as soon as any entry is marked "N". An empty list returns true, as do entries
     * whose flag is null or holds any other value. A null list throws a NullPointerException in
     * the loop.
     */
    public boolean isAllJoined(ArrayList<TenantUserInfo> tenantUserInfos) {
        for (TenantUserInfo userInfo : tenantUserInfos) {
            if ("N".equals(userInfo.getHaveJoin())) {
                return false;
            }
        }
        return true;
    }

    public void getRegion(String regionId, String regionType) {
        apiService.getRegion(regionId, regionType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRegionAccept, this::onRegionError);
    }

    /**
     * Failed regions are not forwarded, so the view only hears about successes.
     */
    private void onRegionAccept(Region region) {
        if (!region.isFailed()) {
            getView().onRegion(true, region);
        }
    }

    private void onRegionError(Throwable error) {
    }

}
