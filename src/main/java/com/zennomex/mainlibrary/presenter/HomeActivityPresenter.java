/*
 * Drives the home screen's background work: loading the signed-in user and tenant profiles,
 * company and personal verification data, device registration, app-version policy, theme, splash
 * ads and a date-range flag. Each runs as an RxJava request whose result is saved in SPConfig or
 * Hippius config, posted as a sticky RxBus event, or handed to the IHomeActivity view. The
 * constructor resolves the services and greenDAO DAOs and, only when an access token exists,
 * starts the user-info chain and the language call. Splash handling runs on an IO thread in a
 * fixed order: decrypt ids, pick image sizes, delete stale local ads, then choose downloads, with
 * the last two sharing the tAdsInfos snapshot. Callbacks that reach the view either observe on the
 * main thread or post to it through a Handler.
 */
package com.zennomex.mainlibrary.presenter;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.AdsInfo;
import com.zennomex.baselibrary.bean.AppTheme;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaConfigBean;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.bean.Option;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.bean.UserDeviceStatus;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.communication.IMessageProvider;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.dto.DeviceInfo;
import com.zennomex.baselibrary.dto.DeviceResponse;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.TAdsForbidden;
import com.zennomex.baselibrary.greendao.bean.TAdsInfo;
import com.zennomex.baselibrary.greendao.gen.TAdsForbiddenDao;
import com.zennomex.baselibrary.greendao.gen.TAdsInfoDao;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.CompanyVerifyStatus;
import com.zennomex.baselibrary.rxbus.OptionsEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.UserInfoEvent;
import com.zennomex.baselibrary.utils.DataCleanManager;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.mainlibrary.activity.IHomeActivity;
import com.zennomex.mainlibrary.net.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class HomeActivityPresenter extends BasePresenter<IHomeActivity> {

    private static final String TAG = "HomeActivityPresenter";

    /**
     * Module-level service for home endpoints. globalApiService below is the base library's
     * service and is used only for the options request.
     */
    private ApiService apiService;
    private com.zennomex.baselibrary.net.ApiService globalApiService;
    private TAdsInfoDao tAdsInfoDao;
    /**
     * Snapshot of the locally stored splash ads, loaded in onSplashAccept. deleteExpireSplashCache
     * prunes it, so isSplashNeedDownload compares against only the ads that are still valid.
     */
    private List<TAdsInfo> tAdsInfos;
    private TAdsForbiddenDao tAdsForbiddenDao;
    private Gson mGson;
    /**
     * Suffix of the SPConfig keys that cache this user's profile and tenant list. It is refreshed
     * from "sp_userid" at the start of getUserInfoByUserId.
     */
    private String mUserId;

    /**
     * Popup height factors per tab index, kept as strings and parsed in getTabPopHeight. For
     * example, index 1 gives 0.5f.
     */
    private String[] tabPopHeights = {"1.0", "0.5", "1.0", "1.0", "0.5", "0.5"};

    //各广告尺寸的比例（高：宽）
    private float scale1080_1920 = 1.7777778F;
    /**
     * Each value is height divided by width for the size in its name. For example, 1920 / 1080 =
     * 1.7777778 and 2340 / 1080 = 2.1666667.
     */
    private float scale1080_2340 = 2.1666667F;
    private float scale1080_1470 = 1.3611112F;
    private float scale1080_1840 = 1.7037038F;
    private float scale1242_1908 = 1.5362319F;
    private float scale1242_2388 = 1.9227053F;


    /**
     * Latest network results from getUserInfoByUserId. They are kept in fields so
     * onUserInfoComplete can post both together after the merged requests finish.
     */
    private ArrayList<TenantUserInfo> tenantUserInfos;
    private UserInfo userInfo;
    /**
     * Tenant whose company verification is fetched. While it is empty, getCompanyVerifyInfo does
     * nothing.
     */
    private String mCurrentTenantId;

    /**
     * Filled by ARouter.inject in the constructor. It is null-checked before each use.
     */
    @Autowired
    IMessageProvider messageProvider;

    public HomeActivityPresenter() {
        // Injection runs first so messageProvider is set before any request below can finish and
        // use it.
        ARouter.getInstance().inject(this);
        mUserId = SPConfig.getString("sp_userid", "");
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        globalApiService = RetrofitClient.getInstance().getService(com.zennomex.baselibrary.net.ApiService.class);
        tAdsInfoDao = GreenDaoManager.getInstance().getDaoSession().getTAdsInfoDao();
        tAdsForbiddenDao = GreenDaoManager.getInstance().getDaoSession().getTAdsForbiddenDao();
        mGson = new Gson();
        // Without an access token, no user or language request is made. getUserInfo is used only
        // when no user id is cached yet, because it resolves and stores the id before chaining to
        // getUserInfoByUserId.
        if (!StringUtils.isEmpty(Hippius.getAccessToken())) {
            if (StringUtils.isEmpty(mUserId)) {
                getUserInfo();
            } else {
                getUserInfoByUserId();
            }
            setHzeroLanguage();
        }
    }


    /**
     * 初始化数据
     */
    public void getUserInfo() {
        // Observes on the IO thread, so onGetUserInfoSuccess and the getUserInfoByUserId call it
        // makes start off the main thread.
        apiService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(userInfo -> onGetUserInfoSuccess(userInfo),
                        throwable -> onError(throwable));
    }

    private void onGetUserInfoSuccess(UserInfo userId) {

        // On a failed response nothing is stored and no profile load follows.
        if (!userId.isFailed()) {
            mUserId = userId.getUserId();
            SPConfig.putString("sp_userid", mUserId);
            getUserInfoByUserId();
        }
    }

    private void onError(Throwable throwable) {

    }

    /**
     * Setting the tenant immediately refetches that tenant's company verification status.
     */
    public void setCurrentTenantId(String tenantId) {
        mCurrentTenantId = tenantId;
        getCompanyVerifyInfo();
    }

    public void getCompanyVerifyInfo() {
        if (StringUtils.isEmpty(mCurrentTenantId)) {
            return;
        }
        // The result is cached per tenant under "sp_company_verify_status" plus the tenant id, and
        // also posted sticky so subscribers that register later still receive it.
        apiService.getCompanyVerifyInfo(mCurrentTenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCompanyVerifySuccess,
                        this::onGetCompanyVerifyError);

    }

    private void onGetCompanyVerifySuccess(InjaCompanyVerifyStatus status) {

        // A null or failed status leaves the cache and the last sticky event unchanged.
        if (status == null || status.isFailed()) {
            return;
        }

        SPConfigVerify.putString("sp_company_verify_status" + mCurrentTenantId, mGson.toJson(status));

        RxBus.get().postSticky(new CompanyVerifyStatus(status));

    }

    private void onGetCompanyVerifyError(Throwable throwable) {
    }

    public void getPersonVerifyInfoFromNet() {
        apiService
                .getPersonVerifyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPersonVerifyInfo, this::onPersonVerifyInfoError);
    }

    private void onPersonVerifyInfoError(Throwable throwable) {

    }

    /**
     * Stores the whole successful response as JSON under "sp_inja_person_verify_info". A failed
     * response keeps the previous value.
     */
    private void onPersonVerifyInfo(InjaSavePersonVerifyResponse injaSavePersonVerifyResponse) {

        if (injaSavePersonVerifyResponse.isFailed()) {
            return;
        }
        SPConfigVerify.putString("sp_inja_person_verify_info", mGson.toJson(injaSavePersonVerifyResponse));

    }


    /**
     * Sends the device description to the server. Results are handled on the IO thread, which is
     * why the failure toast in onCollectAccept is posted to the main looper.
     */
    public void collectDeviceInfo() {
        apiService.collectDevice(DeviceInfo.getDeviceInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(deviceResponse -> onCollectAccept(deviceResponse),
                        throwable -> onError(throwable));

    }

    /**
     * 收集设备信息成功，并保存在本地
     *
     * @param deviceResponse
     */
    private void onCollectAccept(DeviceResponse deviceResponse) {
        // Saves the server-assigned device id together with the app version it was obtained for.
        if (!deviceResponse.isFailed()) {
            SPConfig.putString("sp_device_id_from_server", deviceResponse.getDeviceId());
            SPConfig.putString("inja_app_version", DeviceUtil.getAppVersion());
        } else {
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(Hippius.getApplicationContext(), "remote deviceid error", Toast.LENGTH_SHORT).show());
        }
    }


    /**
     * Does the same device upload as collectDeviceInfo, but on success it also registers the
     * returned id with the message provider. If the request itself errors, onRegisterError falls
     * back to the id saved by an earlier successful call.
     */
    public void registerJpushId() {

        apiService.collectDevice(DeviceInfo.getDeviceInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(deviceResponse -> {
                            // A failed response only shows a toast. No fallback registration
                            // happens on this path, unlike the thrown-error path.
                            if (!deviceResponse.isFailed()) {
                                //注册推送设备
                                SPConfig.putString("sp_device_id_from_server", deviceResponse.getDeviceId());
                                SPConfig.putString("inja_app_version", DeviceUtil.getAppVersion());


                                if (messageProvider != null) {
                                    messageProvider.registerDevice(deviceResponse.getDeviceId());
                                }

                            } else {
                                new Handler(Looper.getMainLooper()).post(() ->
                                        Toast.makeText(Hippius.getApplicationContext(), "remote deviceid error", Toast.LENGTH_SHORT).show());
                            }
                        },
                        throwable -> onRegisterError(throwable));
    }

    /**
     * 注册设备Id，走本地接口注册失败，走本地Id
     *
     * @param throwable
     */
    private void onRegisterError(Throwable throwable) {
        // Registration is skipped when there is no provider or when no device id was ever stored.
        if (messageProvider != null) {
            String deviceId = SPConfig.getString("sp_device_id_from_server", null);
            if (deviceId != null) {
                messageProvider.registerDevice(deviceId);
            }
        }
    }

    /**
     * 根据iconCode，选择对应位置的Icon(Tab使用)
     *
     * @param iconUrl
     * @return 如果没有对应的，返回-1
     */
    public int getIconIndex(String iconUrl) {
        // Returns a 1-based position when an entry's "iconCode" equals iconUrl, and -1 for an
        // empty input, no match or a JSON parse error.
        if (StringUtils.isEmpty(iconUrl)) {
            return -1;
        }
        try {

            JSONArray array = new JSONArray("[]");
            JSONObject jsonObject;
            for (int i = 0; i < array.length(); i++) {
                jsonObject = array.getJSONObject(i);
                if (null != iconUrl && iconUrl.equals(jsonObject.optString("iconCode"))) {
                    return i + 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * MULTI_TENANT selects which update endpoint is called. Both endpoints receive the same
     * package name, app version, platform, device id and device type.
     */
    public void checkAppUpdate() {
        String packageName = Hippius.getApplicationContext().getPackageName();

        Observable<AppVersionResponse> observable;

        if (Constants.MULTI_TENANT) {
            observable = apiService.checkAppUpdate(packageName, DeviceUtil.getAppVersion(), "android", DeviceUtil.getDeviceID(), DeviceUtil.getDeviceType());
        } else {
            observable = apiService.checkAppUpdateOrg(packageName, DeviceUtil.getAppVersion(), "android", DeviceUtil.getDeviceID(), DeviceUtil.getDeviceType());
        }

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deviceResponse -> onAppVersionAccept(deviceResponse),
                        throwable -> onAppVersionError(throwable));
    }

    /**
     * Indexes past the end return 0f directly. A negative index throws inside the try and is also
     * turned into 0f. For example, index 6 gives 0f and index 0 gives 1.0f.
     */
    public float getTabPopHeight(int index) {
        if (index >= tabPopHeights.length) {
            return 0f;
        }
        try {
            LogUtils.e(TAG, index + "=====" + tabPopHeights[index]);
            return Float.valueOf(tabPopHeights[index]);
        } catch (Exception e) {
            return 0f;
        }

    }

    public void getAppTheme(String tenantId) {
        apiService.getAppTheme(tenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(theme -> onAppTheme(theme),
                        throwable -> onAppThemeError(throwable));
    }

    /**
     * A null theme produces no view callback at all. Only a request error reports false with a
     * null theme.
     */
    private void onAppTheme(AppTheme appTheme) {
        if (appTheme != null) {
            getView().onAppTheme(true, appTheme);
        }

    }

    private void onAppThemeError(Throwable throwable) {
        getView().onAppTheme(false, null);
    }

    /**
     * The steps run in this order: apply the device-brand block, store the key-encryption flag,
     * rebuild "inja_options" from the watermark settings, apply the screenshot rule, post the
     * response, and finally offer an update. A failed response skips all of them.
     */
    private void onAppVersionAccept(AppVersionResponse response) {
        if (response.isFailed()) {
            return;
        }
        if (response.isForbidDeviceBrand()) {  //校验失败
            getView().onForbidDeviceType();
        }
        // Only the exact string "Y" enables the flag. Any other value, including null, stores
        // false.
        if ("Y".equals(response.getKeyEncrypt())) {
            Hippius.putConfig("inja_encrypt_primary_key", true);
        } else {
            Hippius.putConfig("inja_encrypt_primary_key", false);
        }
        if ("Y".equals(response.getWatermark())) {
            ArrayList<Option> options = new ArrayList<>();
            Option waterMark = new Option();
            waterMark.setOptionType(Option.OptionType.WATER_MARK_TYPE);
            waterMark.setOptionValue(response.getWaterMarkType());
            options.add(waterMark);
            waterMark = new Option();
            waterMark.setOptionType(Option.OptionType.WATER_MARK_PAGE);
            waterMark.setOptionValue(response.getWaterMarkPage());
            options.add(waterMark);
            // After this, "inja_options" is always set, either to the two watermark options or to
            // an empty list. onAcceptOptions then leaves it unchanged because it only fills an
            // unset value.
            Hippius.putConfig("inja_options", options);
            RxBus.get().postSticky(new OptionsEvent());
        } else {
            Hippius.putConfig("inja_options", new ArrayList<Option>());
        }
        getView().onForbidScreenShot(response.isForbidScreenShot());

        // Posted sticky so screens that subscribe later still get the version policy.
        RxBus.get().postSticky(response);

        // An update is offered only when the server edition is newer than the installed version.
        // It counts as forced only when getForce() is "Y".
        if (Utils.versionBigThan(response.getEdition(), DeviceUtil.getAppVersion())) {
            onAppUpdate(response);
        }
    }

    /**
     * 更新app
     */
    private void onAppUpdate(AppVersionResponse deviceResponse) {
        getView().onAppUpdate(deviceResponse, "Y".equals(deviceResponse.getForce()));
    }

    private void onAppVersionError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * 更新开屏广告
     */
    public void updateSplash() {

        // No splash request is made while signed out.
        if (StringUtils.isEmpty(Hippius.getAccessToken())) {
            return;
        }
        // There is no observeOn here, so onSplashAccept and its database and file work run on the
        // IO thread. Only the final view call is posted to the main looper.
        apiService.getBannerOrSplash("splash", "video", "0")
                .subscribeOn(Schedulers.io())
                .subscribe(data -> onSplashAccept(data),
                        throwable -> onSplashError(throwable));
    }

    /**
     * Replaces each ad's id, and its sub-menu id when that is present, with the decrypted value in
     * place. Ids must be decrypted before they are compared with the stored local ids.
     */
    private void decryptAdsId(ArrayList<AdsInfo> adsInfos) {

        for (AdsInfo ads : adsInfos) {
            ads.setId(Utils.de(ads.getId(), "YOUR_ADS_ID_KEY"));
            if (!StringUtils.isEmpty(ads.getSubMenuId())) {
                ads.setSubMenuId(Utils.de(ads.getSubMenuId(), "YOUR_ADS_ID_KEY"));
            }
        }

    }

    /**
     * The local snapshot is loaded after decryption and sizing, and stale entries are removed
     * before download checks, so the checks see only ads the server still returns. An empty server
     * list deletes every local ad and then returns.
     */
    private void onSplashAccept(final ArrayList<AdsInfo> adsInfos) {
        //广告解密
        decryptAdsId(adsInfos);
        convertBestSize(adsInfos);
        //查询本地数据
        tAdsInfos = tAdsInfoDao.queryBuilder().list();
        //清除本地过期的图片
        deleteExpireSplashCache(adsInfos);
        if (adsInfos.size() == 0) {
            return;
        }
        // Only new ads, or ads whose image path changed, are handed to the view for download.
        // Unchanged ads are updated in the database by isSplashNeedDownload instead.
        final ArrayList<AdsInfo> downloadList = new ArrayList<>();
        for (AdsInfo ads : adsInfos) {
            if (isSplashNeedDownload(ads)) {
                downloadList.add(ads);
            }
        }
        if (downloadList.size() > 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    getView().onSplashDownload(downloadList);
                }
            });
        }
    }

    /**
     * 根据手机的屏幕尺寸适配到合适的开屏广告尺寸
     *
     * @param adsInfoList
     */
    private void convertBestSize(ArrayList<AdsInfo> adsInfoList) {

        // Height of the icon area that is subtracted from the screen height when an ad is shown
        // with an icon.
        int navHeight = DeviceUtil.getSplashIconHeight();
        //手机的屏幕信息
        Point screenInfo = DeviceUtil.getScreenSize();

        for (AdsInfo adsInfo : adsInfoList) {
            if (adsInfo.getShowIconFlag() == 0) {
                // The ratio is height over width. For example, a 1080x2400 screen gives 2.2222,
                // which is 0.4444 from 1.7778 and 0.0556 from 2.1667, so the 1080x2340 image is
                // chosen.
                String mBestSize = getFullScreenBestSize(adsInfo, (screenInfo.y * 1.0f / (screenInfo.x * 1.0f)));
                // An empty candidate URL keeps the ad's existing picUrl.
                if (!StringUtils.isEmpty(mBestSize)) {
                    adsInfo.setPicUrl(mBestSize);
                }
            } else {
                // For example, a 1080x2340 screen with a 300-pixel icon area gives 2040 / 1080 =
                // 1.8889. That is closest to 1.9227 (distance 0.0338), so the last branch of
                // getIconScreenBestSize is taken.
                String mBestSize = getIconScreenBestSize(adsInfo, ((screenInfo.y * 1.0f - navHeight) / (screenInfo.x * 1.0f)));
                if (!StringUtils.isEmpty(mBestSize)) {
                    adsInfo.setPicUrl(mBestSize);
                }
            }
            LogUtils.e(TAG, adsInfo.getPicUrl());
        }

    }

    /**
     * 全屏展示时，根据屏幕高宽比选择最接近的尺寸
     *
     * @return
     */
    private String getFullScreenBestSize(AdsInfo adsInfo, float curScale) {

        float scaleMin = Math.abs(scale1080_1920 - curScale);
        float scaleMax = Math.abs(scale1080_2340 - curScale);

        LogUtils.e(TAG, scaleMin + "==================" + scaleMax);
        // On an exact tie the 2340 image is returned, because the comparison is strict.
        if (scaleMin < scaleMax) {
            return adsInfo.getSplash1080x1920();
        } else {
            return adsInfo.getSplash1080x2340();
        }

    }

    /**
     * 图标放置时，根据去掉图标区域后的屏幕高宽比选择最接近的尺寸
     *
     * @return
     */

    private String getIconScreenBestSize(AdsInfo adsInfo, float curScale) {

        float scaleMin = Math.abs(scale1080_1470 - curScale);

        float scaleMax = Math.abs(scale1080_1840 - curScale);

        float scaleIncoming = Math.abs(scale1242_1908 - curScale);

        float imai = Math.abs(scale1242_2388 - curScale);

        LogUtils.e(TAG, scaleMin + "==================" + scaleMax + "=========" + scaleIncoming + "==========" + imai);

        // Picks the candidate with the smallest distance. Each test uses <=, so a tie goes to the
        // earlier branch.
        if (scaleMin <= scaleMax && scaleMin <= scaleIncoming && scaleMin <= imai) {
            return adsInfo.getSplash1080x1920();
        } else if (scaleMax <= scaleMin && scaleMax <= scaleIncoming && scaleMax <= imai) {
            return adsInfo.getSplash1080x2340();
        } else if (scaleIncoming <= scaleMin && scaleIncoming <= scaleMax && scaleIncoming <= imai) {
            return adsInfo.getPicUrl();
        } else {
            return adsInfo.getBangsPicUrl();
        }

    }

    /**
     * 删除旧数据
     *
     * @param validSplaseList
     */
    private void deleteExpireSplashCache(ArrayList<AdsInfo> validSplaseList) {
        //使用迭代器在循环中删除数据
        for (Iterator<TAdsInfo> iterator = tAdsInfos.iterator(); iterator.hasNext(); ) {
            TAdsInfo adInfoFromLocal = iterator.next();
            // Iterator.remove keeps tAdsInfos in step with the database, so later download checks
            // do not see deleted ads.
            if (isSplashExpired(adInfoFromLocal, validSplaseList)) {
                tAdsInfoDao.delete(adInfoFromLocal);
                // The ad's rows in the forbidden table are deleted along with the ad, and so is
                // its cached file.
                List<TAdsForbidden> tAdsForbiddenList =
                        tAdsForbiddenDao.queryBuilder().where(TAdsForbiddenDao.Properties.AdsId.eq(adInfoFromLocal.getId())).list();
                tAdsForbiddenDao.deleteInTx(tAdsForbiddenList);
                Utils.deleteFile(new File(adInfoFromLocal.getFileName()));
                iterator.remove();
            }
        }
    }

    /**
     * 判断是否过期
     * 返回的广告中没有本地广告的id，过期
     * 已经过期，return true
     * 没有过期，return false
     *
     * @param localAdsInfo
     * @param validAdsList
     * @return
     */
    private boolean isSplashExpired(TAdsInfo localAdsInfo, ArrayList<AdsInfo> validAdsList) {
        //返回的广告配置都没有当前的id，删除
        for (AdsInfo adsInfo : validAdsList) {
            // Only the id is compared, so a local ad stays as long as the server still returns an
            // ad with that id.
            if (localAdsInfo.getId().equals(adsInfo.getId())) {
                return false;
            }
        }
        return true;

    }

    /**
     * 判断是否需要下载数据
     * id相同，lastupdate日期相同，不需要下载
     * id相同，路径相同，不需要下载
     * id相同，路径不同，需要下载
     * id不同，需要下载
     * <p>
     * 需要下载，return true
     * 不需要下载，return false
     *
     * @param ads
     * @return
     */
    private boolean isSplashNeedDownload(AdsInfo ads) {
        // The first stored ad with the same id decides the result. An ad that matches no stored id
        // must be downloaded.
        for (TAdsInfo adsInfo : tAdsInfos) {
            //判断是否需要下载
            if (adsInfo.getId().equals(ads.getId()) &&
                    adsInfo.getLastUpdateDate().equals(ads.getLastUpdateDate())) {
                // Same id and same lastUpdateDate means nothing changed, so there is no download
                // and no database write.
                return false;
            }
            // id相同，路径相同，不需要下载
            if (adsInfo.getId().equals(ads.getId())) {
                // Same id but a changed date: if the image path is unchanged, only the metadata is
                // refreshed in the database. A different or null stored path means the image must
                // be fetched again.
                if (adsInfo.getPicUrl() != null && adsInfo.getPicUrl().equals(ads.getPicUrl())) {
                    updateAdsInfo(adsInfo, ads);
                    return false;
                } else {
                    return true;
                }
            }

        }

        return true;
    }

    /**
     * Copies the server's metadata onto the stored ad but leaves its id, picUrl and file name
     * alone, then saves it with insertOrReplace.
     */
    private void updateAdsInfo(TAdsInfo tAdsInfo, AdsInfo adsInfo) {
        tAdsInfo.setLastUpdateDate(adsInfo.getLastUpdateDate());
        tAdsInfo.setRedirectUrl(adsInfo.getRedirectUrl());
        tAdsInfo.setShowTime(adsInfo.getShowTime());
        tAdsInfo.setValidDateFrom(adsInfo.getValidDateFrom());
        tAdsInfo.setValidDateTo(adsInfo.getValidDateTo());
        tAdsInfo.setNotShowFlag(adsInfo.getNotShowFlag());
        tAdsInfo.setShowIconFlag(adsInfo.getShowIconFlag());
        tAdsInfo.setMaterialTitle(adsInfo.getMaterialTitle());
        tAdsInfo.setMaterialType(adsInfo.getMaterialType());
        tAdsInfo.setSubMenuId(adsInfo.getSubMenuId());
        tAdsInfo.setSubMenuName(adsInfo.getSubMenuName());
        tAdsInfo.setPageArgs(adsInfo.getPageArgs());
        tAdsInfo.setSplashType(adsInfo.getSplashType());
        tAdsInfoDao.insertOrReplace(tAdsInfo);
    }

    private void onSplashError(Throwable throwable) {
        throwable.printStackTrace();
    }


    /**
     * 先从本地缓存读取userinfo,tenantuserinfo并发送事件，再从网络获取最新数据
     */
    public void getUserInfoByUserId() {
        // The id is reread from SPConfig because getUserInfo may have just stored it.
        mUserId = SPConfig.getString("sp_userid", "");

        String userInfoStr = SPConfig.getString("sp_user_info" + mUserId, "");
        String tenantUserInfoStr = SPConfig.getString("sp_user_tenant_info" + mUserId, "");
        // Cached profile data is published first so the UI has data before the network answers.
        // Any parse failure is ignored, and the network refresh below still runs.
        try {
            UserInfo userInfo = mGson.fromJson(userInfoStr, UserInfo.class);
            Hippius.putConfig("inja_user_info", userInfo);
            Type type = new TypeToken<ArrayList<TenantUserInfo>>() {
            }.getType();
            ArrayList<TenantUserInfo> tenantUserInfos = mGson.fromJson(tenantUserInfoStr, type);
            Hippius.putConfig("inja_tenant_user_info", tenantUserInfos);
            UserInfoEvent userInfoEvent = new UserInfoEvent(userInfo, tenantUserInfos);
            RxBus.get().postSticky(userInfoEvent);
        } catch (Exception e) {

        }

        Observable<UserInfo> userInfoObservable;

        if (Constants.MULTI_TENANT) {
            userInfoObservable = apiService.getUserInfo(mUserId).subscribeOn(Schedulers.io());
        } else {
            userInfoObservable = apiService.getUserInfoOrg(mUserId).subscribeOn(Schedulers.io());
        }

        // MULTI_TENANT selects the tenant and org variants of both requests, the same way the
        // update check chooses its endpoint.
        Observable<? extends List<TenantUserInfo>> tenantUserInfoObservable;

        if (Constants.MULTI_TENANT) {
            tenantUserInfoObservable = apiService.getTenantUserInfos(null, null).subscribeOn(Schedulers.io());
        } else {
            tenantUserInfoObservable = apiService.getTenantUserInfosOrg(null, null).subscribeOn(Schedulers.io());
        }
        // Both requests run in parallel and their results arrive in either order. Errors are
        // delayed until both finish, and any error ends in onUserInfoError instead of
        // onUserInfoComplete, so no fresh event is posted in that case.
        Observable.mergeArrayDelayError(userInfoObservable, tenantUserInfoObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userOrUserTenantInfo -> onUserInfoAccept(userOrUserTenantInfo),
                        throwable -> onUserInfoError(throwable),
                        () -> onUserInfoComplete());

    }

    /**
     * Tells the two merged results apart by runtime type. Only an ArrayList value is treated as
     * the tenant list. Each result is published to config and cached under the user's key.
     */
    private void onUserInfoAccept(Object userOrUserTenantInfo) {
        if (userOrUserTenantInfo instanceof UserInfo) {
            userInfo = (UserInfo) userOrUserTenantInfo;

            Hippius.putConfig("inja_user_info", userInfo);
            SPConfig.putString("sp_user_info" + mUserId, mGson.toJson(userInfo));

        } else if (userOrUserTenantInfo instanceof ArrayList) {
            tenantUserInfos = (ArrayList<TenantUserInfo>) userOrUserTenantInfo;

            Hippius.putConfig("inja_tenant_user_info", tenantUserInfos);
            SPConfig.putString("sp_user_tenant_info" + mUserId, mGson.toJson(tenantUserInfos));
        }
    }

    private void onUserInfoError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private void onUserInfoComplete() {
        // Posts one event carrying whatever has arrived. A part that has not arrived, or that this
        // call did not return, stays at its previous field value, which may be null.
        if (userInfo != null || tenantUserInfos != null) {
            UserInfoEvent userInfoEvent = new UserInfoEvent(userInfo, tenantUserInfos);
            RxBus.get().postSticky(userInfoEvent);
        }
    }

    public void getOptions() {

        globalApiService.getOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(options -> onAcceptOptions(options),
                        throwable -> onOptionsError(throwable));

    }

    /**
     * Server options are used only while "inja_options" is still unset, so values set from the
     * version check take precedence. A null list is ignored.
     */
    private void onAcceptOptions(ArrayList<Option> options) {
        if (Hippius.getConfig("inja_options") == null) {
            if (options != null) {
                Hippius.putConfig("inja_options", options);
                RxBus.get().postSticky(new OptionsEvent());
            }
        }
    }

    private void onOptionsError(Throwable throwable) {
        // Stores an empty list on failure so subscribers to OptionsEvent still get a signal. It
        // does nothing if options were already set.
        if (Hippius.getConfig("inja_options") == null) {
            Hippius.putConfig("inja_options", new ArrayList<Option>());
            RxBus.get().postSticky(new OptionsEvent());
            throwable.printStackTrace();
        }
    }


    public void collectUserSurvey() {
        apiService.collectUserSurvey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onCollectUserSurveyAccept(response),
                        throwable -> onCollectUserSurveyError(throwable));


    }

    private void onCollectUserSurveyAccept(Response<Void> response) {
    }

    private void onCollectUserSurveyError(Throwable throwable) {
    }


    public void setHzeroLanguage() {

        // Any stored or header language that contains "en" maps to en_US, and everything else maps
        // to zh_CN. For example, "en_GB" gives en_US and "fr" gives zh_CN.
        String lang = SPConfig.getString("sp_lang", Utils.getLanguageForHeader());

        if (lang.contains("en")) {
            lang = "en_US";
        } else {
            lang = "zh_CN";
        }

        apiService
                .setHzeroLanguage(lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSetHzeroLanguageSuccess, this::onSetHzeroLanguageError);
    }

    private void onSetHzeroLanguageError(Throwable throwable) {
        // The view is notified after either success or failure, so anything waiting on it
        // continues either way.
        getView().afterSetHzeroLanguage();
    }

    private void onSetHzeroLanguageSuccess(Response<ResponseBody> response) {
        getView().afterSetHzeroLanguage();
    }

    public void setHzeroTenantId() {
        // Reads the tenant id from SPConfig. If it is empty, no request is sent.
        String tenantId = SPConfig.getString("inja_current_tenant_id", "");

        if (StringUtils.isEmpty(tenantId)) {
            return;
        }

        apiService.setHzeroOrganization(tenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSetHzeroTenantOrRoleSuccess, this::onSetHzeroTenantOrRoleError);
    }

    /**
     * Reads the role id from SPConfig. If it is empty, no request is sent.
     */
    public void setHzeroRoleId() {
        String roleId = SPConfig.getString("current_role_id", "");

        if (StringUtils.isEmpty(roleId)) {
            return;
        }

        apiService.setHzeroRole(roleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSetHzeroTenantOrRoleSuccess, this::onSetHzeroTenantOrRoleError);
    }

    private void onSetHzeroTenantOrRoleSuccess(Response<ResponseBody> response) {
    }

    private void onSetHzeroTenantOrRoleError(Throwable throwable) {

    }


    private void getUserDeviceStatus() {
        apiService.getUserDeviceStatus(DeviceUtil.getDeviceID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetUserDeviceStatusSuccess, this::onGetUserDeviceStatusError);
    }

    private void onGetUserDeviceStatusError(Throwable throwable) {

    }

    private void onGetUserDeviceStatusSuccess(UserDeviceStatus userDeviceStatus) {

        if (userDeviceStatus.isForbidden()) {
            //如果被阻断了
            Hippius.clearAccessToken();
            getView().onDeviceForbidden();
        } else if (userDeviceStatus.isWipe()) {
            //如果被擦除了
            String token = Hippius.getAccessToken();
            DataCleanManager.cleanApplicationData(Hippius.getApplicationContext());
            SPConfig.putBoolean("inja_first_launch", false);
            Hippius.setAccessToken(token);
        }

    }

    public void getMourningDate() {
        apiService.getDateOfMourning()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetUserDateOfMourningSuccess, this::onGetDateOfMourningError);
    }

    /**
     * Takes the start and end values from the config list. If a code appears more than once, the
     * last one wins.
     */
    private void onGetUserDateOfMourningSuccess(ArrayList<InjaConfigBean> configBeans) {
        String mourningStartDate = null;
        String mourningEndDate = null;
        if (configBeans != null && configBeans.size() > 0) {
            for (InjaConfigBean configBean : configBeans) {
                if ("MOURNING_START_DAY".equals(configBean.getConfigCode())) {
                    mourningStartDate = configBean.getConfigValue();
                }
                if ("MOURNING_END_DAY".equals(configBean.getConfigCode())) {
                    mourningEndDate = configBean.getConfigValue();
                }
            }
        }

        boolean retValue = false;

        // The flag is true only when both dates exist, both parse as "yyyy-MM-dd HH:mm:ss", and
        // Utils.isEffectiveDate accepts the current time against them. Otherwise the view receives
        // false.
        if (!StringUtils.isEmpty(mourningStartDate) && !StringUtils.isEmpty(mourningEndDate)) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                retValue = Utils.isEffectiveDate(new Date(System.currentTimeMillis()),
                        simpleDateFormat.parse(mourningStartDate), simpleDateFormat.parse(mourningEndDate));

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        getView().refreshMourning(retValue);
    }

    private void onGetDateOfMourningError(Throwable throwable) {
    }
}
