/*
 * Gives the account security screen the logged-in user's info. It is read from Hippius config
 * under "inja_user_info" on the first call and cached; a null value is read again next time.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.inja_one_step_mine.activity.IAccountSecurityActivity;

public class AccountSecurityPresenter extends BasePresenter<IAccountSecurityActivity> {
    private UserInfo userInfo;

    public UserInfo getUser() {
        if (userInfo == null) {
            userInfo = Hippius.getConfig("inja_user_info");
        }
        return userInfo;
    }
}
