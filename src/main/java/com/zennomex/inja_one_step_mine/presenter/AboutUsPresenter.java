/*
 * Asks the server whether a newer app version exists and applies the server's device settings on
 * the way. checkAppUpdate picks one of two endpoints depending on Constants.MULTI_TENANT and sends
 * the package name, app version, platform and device details on an IO thread. The reply is handled
 * on the main thread. A successful reply stores the key-encryption flag and watermark options in
 * Hippius config, posts sticky RxBus events and tells the view about device bans and screenshot
 * policy. It then reports either an update or that the app is current. Errors are only printed.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.Option;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.OptionsEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.activity.IAboutUsActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AboutUsPresenter extends BasePresenter<IAboutUsActivity> {
        private ApiService apiService;

    public AboutUsPresenter() {
                apiService = RetrofitClient.getInstance().getService(ApiService.class);
        }

        public void checkAppUpdate() {
                String packageName = Hippius.getApplicationContext().getPackageName();
                Observable<AppVersionResponse> observable;
                // Both branches send the same arguments; only the endpoint method differs.
                if (Constants.MULTI_TENANT) {
                        observable = apiService
                                .checkAppUpdate(packageName, DeviceUtil.getAppVersion(), "android",
                                    DeviceUtil.getDeviceID(), DeviceUtil.getDeviceType());
                } else {
                        observable = apiService
                                .checkAppUpdateOrg(packageName, DeviceUtil.getAppVersion(), "android",
                                    DeviceUtil.getDeviceID(), DeviceUtil.getDeviceType());
        }
        // The request runs on the IO scheduler and the handlers run on the main thread, where the
        // getView() calls touch the UI.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAppVersionAccept, this::onAppVersionError);
    }

        private void onAppVersionAccept(AppVersionResponse response) {
        // A failed reply changes nothing: config values, events and view callbacks are all
        // skipped, and neither the update nor the latest-version callback fires.
        if (!response.isFailed()) {
            // A forbidden device brand is reported, but processing continues, so the config and
            // update checks still run after onForbidDeviceType.
            if (response.isForbidDeviceBrand()) {
                getView().onForbidDeviceType();
                        }
                        // Only the exact string "Y" enables encryption; null, "N" or "y" all store
                        // false.
                        if ("Y".equals(response.getKeyEncrypt())) {
                                Hippius.putConfig("inja_encrypt_primary_key", true);
            } else {
                                Hippius.putConfig("inja_encrypt_primary_key", false);
                        }
                        // With watermarking on, two options are stored: watermark type and
                        // watermark page, both copied from the reply. A sticky OptionsEvent lets
                        // subscribers that register later still see the change. Otherwise an empty
                        // list replaces any earlier options and no event is posted.
                        if ("Y".equals(response.getWatermark())) {
                                List<Option> list = new ArrayList<>();
                                Option option = new Option();
                                option.setOptionType(Option.OptionType.WATER_MARK_TYPE);
                                option.setOptionValue(response.getWaterMarkType());
                                list.add(option);
                                option = new Option();
                                option.setOptionType(Option.OptionType.WATER_MARK_PAGE);
                                option.setOptionValue(response.getWaterMarkPage());
                                list.add(option);
                                Hippius.putConfig("inja_options", list);
                                RxBus.get().postSticky(new OptionsEvent());
            } else {
                                Hippius.putConfig("inja_options", new ArrayList<Option>());
                        }
                        getView().onForbidScreenShot(response.isForbidScreenShot());
                        // The sticky post of the whole response lets components that subscribe
                        // later still receive the latest version info.
                        RxBus.get().postSticky(response);
                        // When Utils.versionBigThan ranks the server edition above the installed
                        // version, the update path runs; otherwise the view is told the app is
                        // current.
                        if (Utils.versionBigThan(response.getEdition(), DeviceUtil.getAppVersion())) {
                                onAppUpdate(response);
            } else {
                                getView().onIsLatestVersion();
                        }
                }
        }

        private void onAppUpdate(AppVersionResponse response) {
                boolean isForce;
                // The force flag follows the same exact "Y" rule; any other value gives an
                // optional update.
                isForce = "Y".equals(response.getForce());
                getView().onAppUpdate(response, isForce);
        }

        /**
         * Network or parsing errors are only logged. The view gets no callback, so the screen must
         * not wait on one.
         */
        private void onAppVersionError(Throwable throwable) {
                throwable.printStackTrace();
        }

}
