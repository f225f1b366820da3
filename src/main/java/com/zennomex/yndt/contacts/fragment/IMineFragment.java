/*
 * Callbacks for a profile screen: user info with its per-tenant records, a background refresh
 * signal, and the tenant list together with a success flag.
 */
package com.zennomex.yndt.contacts.fragment;

import com.zennomex.baselibrary.bean.TenantBean;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.fragment.IBaseFragment;

import java.util.ArrayList;

public interface IMineFragment extends IBaseFragment {

    void onUserInfo(UserInfo userInfo, ArrayList<TenantUserInfo> tenantUserInfos);

    void onRefreshBackground();

    void onGetTenantList(boolean success, ArrayList<TenantBean> tenantBeans);

}
