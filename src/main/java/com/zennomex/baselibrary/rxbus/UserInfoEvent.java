/*
 * Carries the loaded user info and the user's tenant list together as one bus event, so a
 * subscriber gets both at once; toString prints both parts, which relies on their own toString
 * output.
 */
package com.zennomex.baselibrary.rxbus;

import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.bean.UserInfo;

import java.util.ArrayList;

/**
 * The user info and the user's tenants were loaded.
 */
public class UserInfoEvent {
    private UserInfo userInfo;
    private ArrayList<TenantUserInfo> tenantUserInfos;

    public UserInfoEvent(UserInfo userInfo, ArrayList<TenantUserInfo> tenantUserInfos) {
        this.userInfo = userInfo;
        this.tenantUserInfos = tenantUserInfos;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ArrayList<TenantUserInfo> getTenantUserInfos() {
        return tenantUserInfos;
    }

    @Override
    public String toString() {
        return "UserInfoEvent{userInfo=" + userInfo + ", tenantUserInfos=" + tenantUserInfos + "}";
    }
}
