/*
 * Callback that delivers a user's profile together with the list of that user's tenant entries.
 */
package com.zennomex.yndt.contacts.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.bean.UserInfo;

import java.util.ArrayList;

public interface IEmployeeActivity extends IBaseActivity {
    void onUserInfo(UserInfo userInfo, ArrayList<TenantUserInfo> tenantUserInfo);
}
