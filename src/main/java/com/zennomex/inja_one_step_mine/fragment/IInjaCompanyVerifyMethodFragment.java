/*
 * View contract that reports page-data loading and the outcome of each file upload to the
 * verification-method page.
 */
package com.zennomex.inja_one_step_mine.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IInjaCompanyVerifyMethodFragment extends IBaseFragment {
  void initDataSuccess();

  void onUploadFile(boolean isSuccess, String key);

}
