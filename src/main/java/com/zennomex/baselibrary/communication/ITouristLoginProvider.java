/*
 * Declares an ARouter provider for tourist login and syncing the tourist token.
 */
package com.zennomex.baselibrary.communication;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ITouristLoginProvider extends IProvider {
    void loginTourist();

    void syncTouristToken();
}
