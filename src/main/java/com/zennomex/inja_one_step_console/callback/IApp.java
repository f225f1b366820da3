package com.zennomex.inja_one_step_console.callback;

import com.zennomex.baselibrary.bean.Application;

/**
 * Lets the application adapters ask their host screen about an app's local state.
 */
public interface IApp {
    /**
     * @return true when the local copy is missing or older than the server version
     */
    boolean needUpdate(Application application);

    /**
     * @return true when the app is flagged as new
     */
    boolean isNewApp(Application application);
}
