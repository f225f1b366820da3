/*
 * Contract for a push backend: name, token, setup, an optional login hook, logout and badge count.
 */
package com.zennomex.pushlibrary;

import android.app.Application;

public interface IPush {
    String getPushName();

    String getPushToken();

    void init(Application application);

    default void login() {

    }

    void logout();

    void setBadgeCount(int count);
}
