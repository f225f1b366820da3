/*
 * Backs the user info screen. It reads the current user from Hippius, uploads a chosen photo and
 * sets the avatar, edits profile fields one key at a time or as a whole base record, and loads the
 * person verification record. The verification record is served from an SPConfigVerify JSON cache,
 * and the network copy rewrites that cache. Each request runs on the io scheduler and calls back
 * to the view on the Android main thread, passing back the values it sent so the view can apply
 * them. updateUserInfo sends a changed user to Hippius, to a sticky RxBus event and to SPConfig.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.bean.InjaSelectBean;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.dto.KeyValue;
import com.zennomex.baselibrary.dto.UserInfoReq;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.net.RetrofitUploadClient;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.UserInfoEvent;
import com.zennomex.baselibrary.utils.FileUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.activity.IUserInfoActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Response;

public class UserInfoPresenter extends BasePresenter<IUserInfoActivity> {
    private ApiService mApiService;
    /**
     * Built from RetrofitUploadClient and used only for the multipart photo upload. Every other
     * call goes through mApiService.
     */
    private ApiService uploadService;
    private Gson mGson;
    /**
     * Read once at construction and not refreshed afterwards. It forms the per-user SPConfig key
     * in updateUserInfo.
     */
    private String mUserId;

    public UserInfoPresenter() {
        mGson = new Gson();
        mUserId = SPConfig.getString("sp_userid", "");
        mApiService = RetrofitClient.getInstance()
                .getService(ApiService.class);
        uploadService = RetrofitUploadClient.getInstance()
                .getService(ApiService.class);
    }

    public UserInfo getUser() {
        // Loaded from Hippius on the first call. Once the field is non-null it is returned without
        // reading the config again.
        if (userInfo == null) {
            userInfo = (UserInfo) Hippius.getConfig("inja_user_info");
        }
        return userInfo;
    }

    private UserInfo userInfo;

    public void uploadFile(String filePath) {
        uploadService.hzeroUploadImage(FileUtils.makeMultipartBody(filePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onUploadFileAccept(result),
                        error -> onUploadFileError(error));
    }

    private void onUploadFileAccept(String result) {
        getView().onUploadFile(true, result);
    }

    private void onUploadFileError(Throwable error) {
        // The view gets a fixed localized message in place of the throwable.
        getView().onUploadFile(false, Utils.getString(R.string.inja_upload_photo_error));
    }

    public InjaSavePersonVerifyResponse getPersonVerifyInfoFromCache() {
        String sp_verify_info = SPConfigVerify.getString("sp_inja_person_verify_info", "");
        if (!StringUtils.isEmpty(sp_verify_info)) {
            // Malformed JSON returns null, the same as an empty cache, so callers only have one
            // missing case to handle.
            try {
                InjaSavePersonVerifyResponse response = mGson.fromJson(sp_verify_info, InjaSavePersonVerifyResponse.class);
                return response;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public ArrayList<InjaSelectBean> getGender(int gender) {
        ArrayList<InjaSelectBean> result = new ArrayList<InjaSelectBean>();
        // Female comes first, so list index 0 matches gender 0 and index 1 matches gender 1. Any
        // other value leaves both entries unchecked.
        result.add(new InjaSelectBean(Utils.getString(R.string.base_female), gender == 0));
        result.add(new InjaSelectBean(Utils.getString(R.string.base_male), gender == 1));
        return result;
    }

    public void getPersonVerifyInfoFromNet() {
        mApiService.getPersonVerifyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onPersonVerifyInfo(result),
                        error -> onPersonVerifyInfoError(error));
    }

    private void onPersonVerifyInfo(InjaSavePersonVerifyResponse result) {
        // A failed response is neither shown nor cached, so any earlier cached record stays in
        // place.
        if (result.isFailed()) {
            return;
        }
        getView().onPersonVerifyInfo(result);
        // Written after the view update, so the next getPersonVerifyInfoFromCache returns this
        // record.
        SPConfigVerify.putString("sp_inja_person_verify_info", mGson.toJson(result));
    }


    private void onPersonVerifyInfoError(Throwable error) {

    }

    public void updateBaseUserinfo(
            String userName,
            String gender,
            String countryId,
            String regionId,
            String addressDetail,
            String birthday) {
        UserInfoReq userInfo = new UserInfoReq();
        userInfo.setRealName(userName);
        userInfo.setGender(gender);
        userInfo.setRegisteredCountryId(countryId);
        userInfo.setRegionId(regionId);
        userInfo.setAddressDetail(addressDetail);
        userInfo.setBirthday(birthday);
        // The request object is captured by both callbacks so the view gets back exactly the
        // fields that were submitted.
        mApiService.injaUpdateBaseUserInfo(userInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onUpdateUserInfo(result, userInfo),
                        error -> onUpdateUserInfoError(error, userInfo));
    }

    public void updateKeyValue(String key, String value) {
        mApiService.updateUserInfo(new KeyValue(key, value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onUpdateKeyValueAccept(result, key, value),
                        error -> onUpdateKeyValueError(error, key, value));
    }

    private void onUpdateKeyValueAccept(com.zennomex.baselibrary.dto.Response result, String key, String value) {
        // A response that arrives but reports failure still passes its server message to the view.
        if (!result.isFailed()) {
            getView().onUpdateKeyValue(true, key, value, result.getMessage());
        } else {
            getView().onUpdateKeyValue(false, key, value, result.getMessage());
        }

    }

    private void onUpdateKeyValueError(Throwable error, String key, String value) {
        // Element 1 of the array returned by getError becomes the message shown by the view.
        String[] errorInfo = getError(error);

        getView().onUpdateKeyValue(false, key, value, errorInfo[1]);
    }

    public void updateAvatar(String value) {
        mApiService.updateAvatar(value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onUpdateAvatar(result, value),
                        error -> onUpdateAvatarError(error, value));
    }

    private void onUpdateAvatar(Response result, String value) {
        // Only HTTP status 204 counts as success. Any other status, including 200, reports failure
        // together with the value that was sent.
        if (result.code() == 204) {
            getView().onUpdateAvatar(true, value);
        } else {
            getView().onUpdateAvatar(false, value);
        }

    }

    private void onUpdateAvatarError(Throwable error, String value) {
        getView().onUpdateAvatar(false, value);
    }


    private void onUpdateUserInfo(Response result, UserInfoReq baseUserInfo) {
        // Same rule as for the avatar: success means status 204 exactly.
        if (result.code() == 204) {
            getView().onUpdateUserInfo(true, baseUserInfo);
        } else {
            getView().onUpdateUserInfo(false, baseUserInfo);
        }

    }

    private void onUpdateUserInfoError(Throwable error, UserInfoReq baseUserInfo) {
        getView().onUpdateUserInfo(false, baseUserInfo);
    }

    public void updateUserInfo(UserInfo newUser) {
        // 存到静态变量与 sp 上
        Hippius.putConfig("inja_user_info", newUser);
        // The stored tenant list is read back so the event carries both the user and the tenants.
        ArrayList tenantList = (ArrayList) Hippius.getConfig("inja_tenant_user_info");

        UserInfoEvent userInfoEvent = new UserInfoEvent(newUser, tenantList);

        // Posted as sticky, so subscribers that register later still receive the latest user.
        RxBus.get().postSticky(userInfoEvent);

        // The JSON copy is keyed by the user id read when this presenter was built.
        SPConfig.putString("sp_user_info" + mUserId, mGson.toJson(newUser));
    }
}
