/*
 * View contract for the mine page, through which the presenter pushes the invite-code result, a
 * transition to the verified state, the user with its tenant accounts, main-account changes and
 * company-status updates.
 */
package com.zennomex.inja_one_step_mine.fragment;

import com.zennomex.baselibrary.bean.InviteCodeResponse;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.rxbus.CompanyVerifyStatus;

import java.util.ArrayList;

public interface IMineFragment extends IBaseFragment {

  /**
   * 获取邀请码成功
   */
  void onGetInviteCodeSuccess(InviteCodeResponse response);

  /**
   * 企业从认证中或认证失败状态，转变为认证成功状态
   */
  void onEnableECSuccess(boolean success);

  /**
   * 初始化tenantUser信息
   */
  void onUserInfo(UserInfo userInfo, ArrayList<TenantUserInfo> accounts);

  /**
   * 账套更新
   */
  void onMainTenantUpdate(TenantUserInfo account);

  /**
   * 基础资料变更完成
   *
   * @param cvs
   */
  void onCompanyStatusUpdate(CompanyVerifyStatus cvs);

}
