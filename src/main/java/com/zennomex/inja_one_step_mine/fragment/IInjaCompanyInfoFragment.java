/*
 * View contract for the company-info page, through which the presenter reports page-data loading,
 * the qcc result with its InjaCompanyVerifyStatus, and each file upload.
 */
package com.zennomex.inja_one_step_mine.fragment;

import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.fragment.IBaseFragment;

/**
 * 企业信息Fragment view接口
 */
public interface IInjaCompanyInfoFragment extends IBaseFragment {

  /**
   * 初始化页面数据成功
   */
  void initDataSuccess();

  /**
   * 初始化页面数据失败
   */
  void initDataError();

  /**
   * qcc认证成功
   */
  void qccSuccess(InjaCompanyVerifyStatus info);

  /**
   * qcc认证失败
   */
  void qccError();

  /**
   * Reports an upload's outcome together with the key string passed back to the view.
   */
  void onUploadFile(boolean isSuccess, String key);
}
