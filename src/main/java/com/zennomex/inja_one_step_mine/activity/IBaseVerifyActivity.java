/*
 * Shared callback contract for verification screens. It receives the results of company
 * verification submits, enterprise lookups, key-value updates, file uploads, ID card recognition
 * and personal verification saves. Most methods come in pairs that split success from failure,
 * with the failure carrying either a String message or a Throwable. qccError is overloaded so a
 * failure can carry either a message or a full status.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;

public interface IBaseVerifyActivity extends IBaseActivity {

    //region 认证

    //提交企业认证信息
    void submitCompanyVerifyInfoSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus);

    //提交企业认证信息异常
    void submitCompanyVerifyInfoError(String errorMsg);

    //提交企业认证信息
    void submitVerifyMethodSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus);

    //提交企业认证信息异常
    void submitVerifyMethodError(String errorMsg);

    //提交企查查验证
    void qccSuccess(InjaCompanyVerifyStatus status);

    //提交企查查验证
    void qccError(String status);

    //提交企查查验证
    void qccError(InjaCompanyVerifyStatus status);

    //刷新提交打款验证信息打款状态
    default void refreshSubmitRemitStatusSuccess(InjaCompanyVerifyStatus status){

    }

    //更新信息
    void onUpdateKeyValue(boolean isSuccess, String key, String value, String width);

    //获取证件类型
    void onGetCardTypeSuccess();

    /**
     * Reports the upload outcome through isSuccess instead of separate success and error methods.
     */
    void onUploadFile(boolean isSuccess, String idCardFileToken);



    //提交资质验证码
    void submitQualificationCodeSuccess(InjaCompanyVerifyStatus status);

    //提交资质验证码
    void submitQualificationCodeError(String errMsg);

    //身份证识别
    void onPassCardOcrSuccess(String errMsg);

    /**
     * Unlike the success callback above, this failure callback carries no message.
     */
    void onPassCardOcrError();

    // 个人认证保存信息
    void onSubmitVerifyInfo(InjaSavePersonVerifyResponse saveResponse);

    // 个人认证保存信息error
    void onSubmitVerifyInfoError(Throwable throwable);


    /**
     * Has the same argument types as onSubmitVerifyInfo and its error callback, but is kept as a
     * separate pair for the ID card save.
     */
    void onSaveIdCardVerifyInfo(InjaSavePersonVerifyResponse saveResponse);

    void onSaveIdCardVerifyInfoError(Throwable throwable);

    //endregion
}
