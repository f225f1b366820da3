/*
 * Starts the push client at app start once the user has agreed to the service agreement and
 * privacy policy. onCreate subscribes to AgreePrivacyEvent, so push is also started when agreement
 * is given later. On the startup path, push is initialised only in the process whose name equals
 * the package name. A device registration that failed earlier is then retried.
 */
package com.zennomex.inja_one_step_message;

import android.app.ActivityManager;
import android.content.Context;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.modules.BaseAppLogic;
import com.zennomex.baselibrary.rxbus.AgreePrivacyEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.pushlibrary.HPushClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MessageAppLogic extends BaseAppLogic {

    private static final String TAG = "MessageAppLogic";
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate() {
        super.onCreate();

        // Registered as sticky, observed on the main thread, and held in compositeDisposable. The
        // event handler initialises push without the main-process check.
        compositeDisposable.add(RxBus.get().registerSticky(AgreePrivacyEvent.class, AndroidSchedulers.mainThread(), o -> agreePrivacyEvent(o)));

        // Both conditions are read from SPConfig, with false as the default, so a fresh install
        // skips push setup until agreement.
        if (SPConfig.getBoolean("agreeServiceAgreementAndPrivacyPolicy", false)) {
            if (shouldInit()) {
                HPushClient.getInstance().init(mApplication);
                // A registration that failed last time is tried again.
                if (SPConfig.getBoolean("sp_re_register_push_failed", false)) {
                    HPushClient.getInstance().registerDevice();
                }
            }
        }
    }

    private void agreePrivacyEvent(Object o) {
        HPushClient.getInstance().init(mApplication);
    }

    /**
     * 判断当前是否运行在主进程
     */
    private boolean shouldInit() {
        // Finds this pid among the running processes and checks that its name equals the package
        // name. A secondary process of the app has a different name, so it returns false.
        ActivityManager am = ((ActivityManager) Hippius.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = Hippius.getApplicationContext().getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

}
