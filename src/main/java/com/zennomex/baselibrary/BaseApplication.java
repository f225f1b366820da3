package com.zennomex.baselibrary;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.HippiusConfig;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.modules.BaseAppLogic;
import com.zennomex.baselibrary.utils.WeChatUtils;
import com.zennomex.baselibrary.utils.LogUtils;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

/**
 * The application: sets up the global context, ARouter with the app's route tables, the shell
 * configuration (the home tabs) and the modules' start-up logic, and keeps the current activity.
 */
public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";

    /** Route tables of ARouter itself and the ones its RouteProcessor writes for this app's module "hippius". */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$hippius",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$hippius",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$hippius"};

    /** Start-up logic of the modules, run once the application exists. */
    private static final String[] APP_LOGICS = {
            "com.zennomex.inja_one_step_message.MessageAppLogic"};

    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        Hippius.init(this);
        WeChatUtils.getInstance().initWechatPay();
        initRouter();
        loadHippiusConfig();
        registerActivityLifecycleCallbacks(new CurrentActivityCallbacks());
        startAppLogics();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * ARouter finds its tables by scanning the APK's dex files, or through a build plugin that
     * registers them in LogisticsCenter; the tables are registered here the way that plugin does,
     * before ARouter starts its own services from them.
     */
    private void initRouter() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                try {
                    Class.forName(table);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            LogUtils.e(TAG, "route tables not registered: " + e);
        }
        ARouter.init(this);
    }

    private void loadHippiusConfig() {
        try (Reader reader = new InputStreamReader(getAssets().open("hippius_config.json"), StandardCharsets.UTF_8)) {
            Hippius.putConfig("inja_hippius_config", new Gson().fromJson(reader, HippiusConfig.class));
        } catch (Exception e) {
            LogUtils.e(TAG, "hippius_config.json not loaded: " + e);
        }
    }

    private void startAppLogics() {
        for (String name : APP_LOGICS) {
            try {
                BaseAppLogic logic = (BaseAppLogic) Class.forName(name).getDeclaredConstructor().newInstance();
                logic.setApplication(this);
                logic.onCreate();
            } catch (ReflectiveOperationException e) {
                LogUtils.e(TAG, "app logic " + name + " not started: " + e);
            }
        }
    }

    private class CurrentActivityCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
