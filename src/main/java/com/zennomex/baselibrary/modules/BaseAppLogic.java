package com.zennomex.baselibrary.modules;

import android.app.Application;

/**
 * Start-up logic of a module. BaseApplication creates each one by class name, hands it the
 * application and calls onCreate.
 */
public abstract class BaseAppLogic {

    protected Application mApplication;

    public void setApplication(Application application) {
        mApplication = application;
    }

    public void onCreate() {
    }

    public void onTerminate() {
    }

    public void onLowMemory() {
    }
}
