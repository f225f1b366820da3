/*
 * View contract for the remittance-verification page, through which the presenter delivers the
 * verification-code image and then the outcome of submitting the remittance data.
 */
package com.zennomex.inja_one_step_mine.fragment;

import com.zennomex.baselibrary.bean.CodeImageRep;
import com.zennomex.baselibrary.bean.SubmitRemitRsp;
import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IInjaCompanyRemitFragment extends IBaseFragment {
  /**
   * 获取汇款流水校验码图片成功
   * @param bean
   */
  void getRemitVerifyCodeSuccess(CodeImageRep bean);

  /**
   * 提交汇款校验数据成功
   */
  void doSubmitRemitSuccess(SubmitRemitRsp bean);

  /**
   * 提交汇款校验数据失败
   */
  void doSubmitRemitError();

}
