package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.BaseValue;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyRequest;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.bean.InjaSelectBean;
import com.zennomex.baselibrary.net.RetrofitUploadClient;
import com.zennomex.baselibrary.utils.FileUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.activity.IBaseVerifyActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 个人认证和企业认证父类 P层
 */
public class BaseVerifyActivityPresenter extends BasePresenter<IBaseVerifyActivity> implements IBaseVerifyActivity {


    /**
     * 上传服务
     */
    private ApiService uploadService = RetrofitUploadClient.getInstance().getService(ApiService.class);

    /**
     * 上传文件
     *
     * @param filePath 文件路径
     */
    public void uploadFile(String filePath) {
        // Each call starts its own upload on the io scheduler, and both callbacks run on the main
        // thread so they can touch the view. Several uploads in flight report in completion order,
        // not call order.
        uploadService.uploadImage(FileUtils.makeMultipartBody(filePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUploadFileAccept, this::onUploadFileError);
    }

    /**
     * 获取公司认证信息
     */
    public void getCompanyVerifyInfo() {
    }

    /**
     * 上传文件 成功回调
     *
     * @param url 上传后发回的地址
     */
    private void onUploadFileAccept(String url) {
        // Success and failure share one view callback. The boolean tells whether the second
        // argument is the returned address or a display message.
        getView().onUploadFile(true, url);
    }

    /**
     * 上传文件 失败回调
     *
     * @param throwable 异常
     */
    private void onUploadFileError(Throwable throwable) {
        // The throwable is dropped here. The view gets only a fixed localized message, so it
        // cannot tell one failure cause from another.
        getView().onUploadFile(false, Utils.getString(R.string.inja_upload_photo_error));
    }

    /**
     * 上传身份信息
     *
     * @param request 提交了所有照片
     */
    public void saveIdCardVerifyInfo(InjaSavePersonVerifyRequest request) {

    }

    /**
     * 保存认证信息  成功回调
     */
    @Override
    public void onSaveIdCardVerifyInfo(InjaSavePersonVerifyResponse response) {
    }

    /**
     * 保存认证信息  失败回调
     *
     * @param throwable 异常
     */
    @Override
    public void onSaveIdCardVerifyInfoError(Throwable throwable) {
    }

    /**
     * 使用缓存数据
     */
    public InjaCompanyVerifyStatus getCompanyVerifyStatusByCache() {
        // This class always returns null, so callers must handle null.
        // CompanyVerifyActivityPresenter overrides it to read the per-tenant cache.
        return null;
    }

    /**
     * 提交认证
     *
     * @param mCompanyVerifyStatus 状态返回码
     */
    public void submitCompanyVerifyStatus(InjaCompanyVerifyStatus mCompanyVerifyStatus) {
    }

    /**
     * 提交资质上传
     *
     * @param companyVerifyStatus 资质上传
     */
    public void submitQualification(InjaCompanyVerifyStatus companyVerifyStatus) {
    }

    /**
     * 提交认证方式
     *
     * @param companyVerifyStatus 认证方式
     */
    public void submitVerifyMethod(InjaCompanyVerifyStatus companyVerifyStatus) {
    }

    /**
     * 提交个人信息认证
     *
     * @param request 后台需要的请求数据
     */
    public void submitVerifyInfo(InjaSavePersonVerifyRequest request) {
    }

    /**
     * 提交个人信息认证
     * 提交成功的回调
     */
    @Override
    public void onSubmitVerifyInfo(InjaSavePersonVerifyResponse response) {
    }

    /**
     * 提交个人信息认证
     * 提交失败的回调
     */
    @Override
    public void onSubmitVerifyInfoError(Throwable throwable) {
    }

    /**
     * 提交公司信息认证
     * 提交成功
     */
    @Override
    public void submitCompanyVerifyInfoSuccess(InjaCompanyVerifyStatus InjaCompanyVerifyStatus) {
    }

    /**
     * 提交公司信息认证
     * 提交失败
     */
    @Override
    public void submitCompanyVerifyInfoError(String message) {
    }

    /**
     * 提交资质上传
     * 提交资质上传成功
     */
    @Override
    public void submitQualificationCodeSuccess(InjaCompanyVerifyStatus InjaCompanyVerifyStatus) {
    }

    /**
     * 提交资质上传
     * 提交资质上传失败
     */
    @Override
    public void submitQualificationCodeError(String message) {
    }

    /**
     * 提交认证方式
     * 提交认证方式成功
     */
    @Override
    public void submitVerifyMethodSuccess(InjaCompanyVerifyStatus InjaCompanyVerifyStatus) {
    }

    /**
     * 提交认证方式
     * 提交认证方式失败
     */
    @Override
    public void submitVerifyMethodError(String message) {
    }

    /**
     * 企业基本信息补全
     */
    public void doEnterpriseBasicReq(InjaCompanyVerifyStatus companyVerifyStatus) {
    }

    /**
     * 企业基本信息补全
     * 企业基本信息补全成功回调
     */
    @Override
    public void qccSuccess(InjaCompanyVerifyStatus companyVerifyStatus) {
    }

    /**
     * 企业基本信息补全
     * 企业基本信息补全失败回调
     */
    @Override
    public void qccError(InjaCompanyVerifyStatus companyVerifyStatus) {
    }

    /**
     * 企业基本信息补全
     * 失败回调
     */
    @Override
    public void qccError(String msg) {
    }

    /**
     * 初始化id card 列表
     * 获取身份证枚举
     */
    public void initCardTypeList() {

    }

    /**
     * 获取证件类型
     */
    public ArrayList<BaseValue> getCardTypeList() {
        // These card-type getters return null in this class, so callers must null-check the list
        // and the selected value.
        return null;
    }

    /**
     * 供下拉选择器使用
     */
    public ArrayList<InjaSelectBean> getCardTypeSelectBeans(int selectedType) {
        return null;
    }

    /**
     * 获取 当前证件类型
     *
     * @param type 类型
     */
    public BaseValue getSelectCardType(int type) {
        return null;
    }

    /**
     * 获取枚举 成功回调
     */
    @Override
    public void onGetCardTypeSuccess() {

    }

    /**
     * 通行证ocr解析
     *
     * @param passType  pass卡类型
     * @param imagePath 图片
     * @param imageId   图片id
     */
    public void doPassCardOcr(String passType, String imagePath, String imageId) {
        // The three arguments pass through unchanged. The recognised text reaches
        // onPassCardOcrSuccess on the main thread.
        uploadService.passCardOcr(passType, imagePath, imageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPassCardOcrSuccess, this::onPassCardOcrError);
    }

    /**
     * ocr请求错误
     */
    @Override
    public void onPassCardOcrError() {

    }

    /**
     * ocr请求异常
     */
    public void onPassCardOcrError(Throwable throwable) {
        // The view's error callback takes no argument, so the cause of the failure reaches only
        // the log.
        getView().onPassCardOcrError();
        LogUtils.e("onPassCardOcrError", throwable.toString());
    }

    /**
     * ocr请求成功
     */
    @Override
    public void onPassCardOcrSuccess(String card) {
        // Only the arrival of an OCR result is logged; the result itself is handed to the view.
        LogUtils.e("onPassCardOcrSuccess", "result received");
        getView().onPassCardOcrSuccess(card);
    }


    /**
     * 更新信息
     * Part of the view contract this presenter implements; the verification flow updates no
     * key/value pairs, so nothing happens here.
     */
    @Override
    public void onUpdateKeyValue(boolean isSuccess, String key, String value, String width) {
    }

    /**
     * 上传文件
     * Part of the view contract this presenter implements; upload results go to the view from
     * onUploadFileAccept and onUploadFileError.
     */
    @Override
    public void onUploadFile(boolean isSuccess, String idCardFileToken) {
    }

}
