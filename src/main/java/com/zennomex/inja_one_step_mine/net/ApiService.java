/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit builds the implementation
 * from the annotations, and each method returns an RxJava 2 Observable that sends its request only
 * when subscribed. Calls cover app updates, account and device settings, external contacts and
 * tags, phone change, bank cards, invoice titles, personal and enterprise verification, file
 * upload and the contact directory. Relative paths are appended to the base URL's path, while
 * paths starting with a slash keep only its host. @Url methods take their URL from the caller.
 * Methods typed retrofit2.Response<ResponseBody> or Response<Void> hand back the status and body
 * unparsed.
 */
package com.zennomex.inja_one_step_mine.net;

import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.AccountBankRsp;
import com.zennomex.baselibrary.bean.AuthWay;
import com.zennomex.baselibrary.bean.BadgeInfo;
import com.zennomex.baselibrary.bean.BankInfo;
import com.zennomex.baselibrary.bean.BankInfoList;
import com.zennomex.baselibrary.bean.BaseValue;
import com.zennomex.baselibrary.bean.BindThirdPartInfo;
import com.zennomex.baselibrary.bean.BusinessCards;
import com.zennomex.baselibrary.bean.CancellationAgreement;
import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.bean.ChangeCompanyVerifyResponse;
import com.zennomex.baselibrary.bean.ChoiceItem;
import com.zennomex.baselibrary.bean.CodeImageRep;
import com.zennomex.baselibrary.bean.CompanyRegisterationStatus;
import com.zennomex.baselibrary.bean.CompanyType;
import com.zennomex.baselibrary.bean.ContactMain;
import com.zennomex.baselibrary.bean.ContactOtherSearch;
import com.zennomex.baselibrary.bean.ContactSearch;
import com.zennomex.baselibrary.bean.CountryGroup;
import com.zennomex.baselibrary.bean.Currency;
import com.zennomex.baselibrary.bean.DeviceManageInfo;
import com.zennomex.baselibrary.bean.EmployeeCertification;
import com.zennomex.baselibrary.bean.EmployeeCertificationResponse;
import com.zennomex.baselibrary.bean.EnableEmpCompanyVerify;
import com.zennomex.baselibrary.bean.ExternalConfig;
import com.zennomex.baselibrary.bean.ExternalContact;
import com.zennomex.baselibrary.bean.ExternalContactList;
import com.zennomex.baselibrary.bean.ExternalSysConfig;
import com.zennomex.baselibrary.bean.GroupEnterprise;
import com.zennomex.baselibrary.bean.IMToken;
import com.zennomex.baselibrary.bean.InjaAccountBankBean;
import com.zennomex.baselibrary.bean.InjaBankBean;
import com.zennomex.baselibrary.bean.InjaBankCardInfoRequest;
import com.zennomex.baselibrary.bean.InjaBankCardInfoUpdateRequest;
import com.zennomex.baselibrary.bean.InjaBankInfoType;
import com.zennomex.baselibrary.bean.InjaBusinessType;
import com.zennomex.baselibrary.bean.InjaChangeVerifyFlowResponse;
import com.zennomex.baselibrary.bean.InjaCompanyCardType;
import com.zennomex.baselibrary.bean.InjaCompanyNature;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaCountryRsp;
import com.zennomex.baselibrary.bean.InjaInvoiceTitleResponse;
import com.zennomex.baselibrary.bean.InjaLogOffCheck;
import com.zennomex.baselibrary.bean.InjaOcrRequest;
import com.zennomex.baselibrary.bean.InjaOcrResponse;
import com.zennomex.baselibrary.bean.InjaResponse;
import com.zennomex.baselibrary.bean.InjaSaveInvoiceTitleRequest;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyRequest;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.bean.InjaSendCaptcha;
import com.zennomex.baselibrary.bean.InjaUUID;
import com.zennomex.baselibrary.bean.InjaUserCardType;
import com.zennomex.baselibrary.bean.InviteCodeResponse;
import com.zennomex.baselibrary.bean.InvoiceTitle;
import com.zennomex.baselibrary.bean.InvoiceTitleList;
import com.zennomex.baselibrary.bean.LogOffReason;
import com.zennomex.baselibrary.bean.NewContactDetailInfo;
import com.zennomex.baselibrary.bean.NewContactInfo;
import com.zennomex.baselibrary.bean.PayRequestCollectRsp;
import com.zennomex.baselibrary.bean.PersonVerifyType;
import com.zennomex.baselibrary.bean.QRCode;
import com.zennomex.baselibrary.bean.QRCodeInfo;
import com.zennomex.baselibrary.bean.RatepayerType;
import com.zennomex.baselibrary.bean.Region;
import com.zennomex.baselibrary.bean.ShareRequest;
import com.zennomex.baselibrary.bean.ShareResponse;
import com.zennomex.baselibrary.bean.SubmitRemitReq;
import com.zennomex.baselibrary.bean.SubmitRemitRsp;
import com.zennomex.baselibrary.bean.SupChangeQualified;
import com.zennomex.baselibrary.bean.TagGroup;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.bean.ThirdPartUnbind;
import com.zennomex.baselibrary.bean.UnitInfo;
import com.zennomex.baselibrary.bean.UpdateLogResponse;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.dto.ChangePasswordReq;
import com.zennomex.baselibrary.dto.ContactOtherRequestDto;
import com.zennomex.baselibrary.dto.ExternalSearchDto;
import com.zennomex.baselibrary.dto.InviteManageDTO;
import com.zennomex.baselibrary.dto.KeyValue;
import com.zennomex.baselibrary.dto.LastCheckKey;
import com.zennomex.baselibrary.dto.OperationDevice;
import com.zennomex.baselibrary.dto.PropertyValue;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.dto.TenantEmployeeId;
import com.zennomex.baselibrary.dto.UpdateDeviceName;
import com.zennomex.baselibrary.dto.UpdatePhoneValidateInfo;
import com.zennomex.baselibrary.dto.UserInfoReq;
import com.zennomex.inja_one_step_mine.bean.AccreditReq;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 网络访问接口
 */
public interface ApiService {
    //check update app
    @GET("hipsam/hippius/v1/apps/checkUpdate")
    Observable<AppVersionResponse> checkAppUpdate(@Query("bundleId") String bundleId,
                                                  @Query("edition") String edition,
                                                  @Query("platform") String platform,
                                                  @Query("ime") String ime,
                                                  @Query("deviceBrand") String appType);

    //check update app
    @GET("hipsam/hippius/v1/0/apps/checkUpdate")
    Observable<AppVersionResponse> checkAppUpdateOrg(@Query("bundleId") String bundleId,
                                                     @Query("edition") String edition,
                                                     @Query("platform") String platform,
                                                     @Query("ime") String ime,
                                                     @Query("deviceBrand") String appType);

    //获取更新日志
    @GET("hipsam/hippius/v1/cux/apps/detail")
    Observable<UpdateLogResponse> getUpdateLog(@Query("bundleId") String bundleId, @Query("platform") String platform);

    //校验密码
    @GET("iam/hzero/v1/users/password/pre-validate")
    Observable<LastCheckKey> checkPassword(@Query("password") String passWord);

    //帐号注销协议
    @GET("iam/hzero/v1/account-logout/cancellation-agreement")
    Observable<CancellationAgreement> getCancellationAgreement();

    //修改用户信息
    @POST("iam/hzero/v1/cux-users/personal-basic")
    Observable<retrofit2.Response<ResponseBody>> updateBaseUserInfo(@Body UserInfoReq userInfo);

    //修改用户信息
    @PUT("hsmgt/v1/user/self/personal-info")
    Observable<retrofit2.Response<ResponseBody>> injaUpdateBaseUserInfo(@Body UserInfoReq userInfo);

    //帐号注销校验
    @GET("iam/hzero/v1/account-logout/check")
    Observable<InjaLogOffCheck> logOffCheck();

    //帐号注销
    @POST("iam/hzero/v1/account-logout/verify?verify=true")
    Observable<retrofit2.Response<ResponseBody>> injaLogOff();

    //发送bind邮箱的验证码
    @GET("hsmgt/v1/user/self/email-new/send-captcha?businessScope=self&appFlag=true")
    Observable<Captcha> bindEmailSendCaptcha(@Query("email") String email);

    //验证bind邮箱的验证码
    @GET("hsmgt/v1/user/self/email-new/validate-captcha?businessScope=self&appFlag=true")
    Observable<Response> bindEmailCheckCaptcha(@Query("email") String email,
                                               @Query("captcha") String captcha,
                                               @Query("captchaKey") String captchaKey);

    //获取设备列表
    @GET("hipsdv/hippius/v1/app/devices")
    Observable<ArrayList<DeviceManageInfo>> getDevices();

    //操作设备
    @POST("hipsdv/hippius/v1/app/devices/operation")
    Observable<retrofit2.Response<ResponseBody>> operationDevice(@Body ArrayList<OperationDevice> param);

    //修改设备名称
    @PUT("hipsdv/hippius/v1/app/devices/update")
    Observable<retrofit2.Response<ResponseBody>> updateDeviceName(@Body UpdateDeviceName param);

    /**
     * Reads one external user's property set by the userId query. The result type is the same
     * NewContactDetailInfo that saveNewContactProperties posts, so a screen can load the object,
     * edit its fields and send the whole object back. Retrofit skips a null query value, so a null
     * userId sends the request with no userId parameter at all.
     */
    @GET("hipsmsg/v1/im/external-users/properties-detail")
    Observable<NewContactDetailInfo> getNewContactProperties(@Query("userId") String userId);

    @POST("hipsmsg/v1/im/external-users/delete")
    Observable<retrofit2.Response<ResponseBody>> deleteExternalContact(@Query("userId") String userId);

    /**
     * Sends the full NewContactDetailInfo as the JSON body, usually the object fetched by
     * getNewContactProperties after local edits. Only the status comes back, through the raw
     * Response, so the caller keeps its own copy as the updated state rather than reading a server
     * echo.
     */
    @POST("hipsmsg/v1/im/external-users/properties-update")
    Observable<retrofit2.Response<ResponseBody>> saveNewContactProperties(@Body NewContactDetailInfo newContactDetailInfo);

    /**
     * Uses the same lovs/value path as getBankInfoTypeList and getLogOffReasonList. The lovCode
     * argument chooses which value list comes back, and the declared element type decides how the
     * converter parses each entry. Passing a code meant for another list parses that list's
     * entries as ChoiceItem.
     */
    @GET("hpfm/v1/lovs/value")
    Observable<ArrayList<ChoiceItem>> getContactChoiceList(@Query("lovCode") String lovCode);

    /**
     * Paged listing: page and size are primitive ints, so both parameters are always sent; they
     * can never be skipped the way null objects are. A call with page 0 and size 20 produces
     * list?page=0&size=20, and the ExternalContactList wrapper carries that page.
     */
    @GET("hipsmsg/v1/im/external-users/list")
    Observable<ExternalContactList> getExternalUserList(@Query("page") int page, @Query("size") int size);

    /**
     * Filtered search that sends its criteria as an ExternalSearchDto JSON body. Unlike
     * searchExternalUsers just below, it takes no page or size and returns a plain list, so every
     * match comes back in one response.
     */
    @POST("hipsmsg/v1/im/external-users/query")
    Observable<ArrayList<ExternalContact>> searchExternalUserList(@Body ExternalSearchDto param);

    /**
     * A POST whose inputs all travel as query parameters, so Retrofit sends an empty body. The
     * generic return type ContactSearch<ExternalContact> is passed whole to the converter, which
     * is how the page's items are parsed as ExternalContact. The same wrapper is used with
     * Employee and Unit for the directory searches further down.
     */
    @POST("hipsmsg/v1/im/external-users/search")
    Observable<ContactSearch<ExternalContact>> searchExternalUsers(@Query("key") String key, @Query("page") int page, @Query("size") int size);

    /**
     * Reads the current user's external-contact settings. The POST to the same path in saveConfig
     * accepts this ExternalConfig type, so the usual order is read, change fields, then save.
     */
    @GET("hipsmsg/v1/im/external-users/config")
    Observable<ExternalConfig> getConfig();

    /**
     * Posts the whole ExternalConfig object back to the path getConfig reads from. Only the raw
     * status is returned, so the caller must check it before treating its local settings as saved.
     */
    @POST("hipsmsg/v1/im/external-users/config")
    Observable<retrofit2.Response<ResponseBody>> saveConfig(@Body ExternalConfig externalConfig);

    /**
     * Read-only counterpart to getConfig. It has its own ExternalSysConfig type and no matching
     * save method in this interface.
     */
    @GET("hipsmsg/v1/im/external-users/sys-config")
    Observable<ExternalSysConfig> getExternalSysConfig();

    /**
     * Sends an invitation described by a ContactOtherRequestDto body. The raw Response return
     * leaves success detection to the caller's status check.
     */
    @POST("hipsmsg/v1/im/external-users/invite")
    Observable<retrofit2.Response<ResponseBody>> inviteNewContact(@Body ContactOtherRequestDto param);

    /**
     * Retrofit writes the boolean as the text true or false, so the request ends in
     * invite-list?selfInvite=true or invite-list?selfInvite=false. The flag is a primitive and is
     * therefore always present.
     */
    @GET("hipsmsg/v1/im/external-users/invite-list")
    Observable<ArrayList<NewContactInfo>> inviteList(@Query("selfInvite") boolean selfInvite);

    /**
     * Keyword lookup of people who can be invited. It returns a list of the same
     * ContactOtherSearch type that inviteByCard returns for a single match, so both can feed the
     * same display code.
     */
    @GET("hipsmsg/v1/im/external-users/invite-query")
    Observable<ArrayList<ContactOtherSearch>> searchOtherContactList(@Query("key") String key);

    /**
     * Resolves a card token to a single ContactOtherSearch. Retrofit URL-encodes the token as a
     * query value, so characters such as + or & in it are escaped rather than splitting the query.
     */
    @GET("hipsmsg/v1/im/external-users/invite-by-card")
    Observable<ContactOtherSearch> inviteByCard(@Query("cardToken") String cardToken);

    /**
     * Posts an InviteManageDTO to act on an invitation and returns only the raw status. An HTTP
     * error code arrives as a Response object, not as an onError.
     */
    @POST("hipsmsg/v1/im/external-users/invite-manage")
    Observable<retrofit2.Response<ResponseBody>> inviteManage(@Body InviteManageDTO param);

    /**
     * 更新电话号码认证 校验captcha
     */
    @Deprecated
    @GET("iam/hzero/v1/users/phone-new/validate-captcha")
    Observable<retrofit2.Response<ResponseBody>> validateCaptchaForUpdatePhone(@Query("lastCheckKey") String lastCheckKey,
                                                                               @Query("captchaKey") String captchaKey,
                                                                               @Query("captcha") String captcha,
                                                                               @Query("phone") String phone);

    /**
     * 更新电话号码认证 校验短信verificationCode
     */
    @GET("hipspfm/hippius/v1/users/phone-new/validate-captcha")
    Observable<UpdatePhoneValidateInfo> validateSMSCaptchaForUpdatePhone(@Query("lastCheckKey") String lastCheckKey,
                                                                         @Query("captchaKey") String captchaKey,
                                                                         @Query("captcha") String captcha,
                                                                         @Query("phone") String phone);

    /**
     * 更新电话号码认证 发送captcha
     */
    @Deprecated
    @GET("iam/hzero/v1/users/phone-new/send-captcha")
    Observable<Captcha> getCaptchaForUpdatePhone(@Query("lastCheckKey") String lastCheckKey,
                                                 @Query("phone") String phone);

    /**
     * 更新电话号码认证 发送短信verificationCode
     */
    @GET("hipspfm/hippius/v1/users/phone-new/send-captcha")
    Observable<Captcha> getSMSCodeForUpdatePhone(@Query("lastCheckKey") String lastCheckKey, @Query("phone") String phone,
                                                 @Query("internationalTelCode") String internationalTelCode, @Query("captcha") String captcha,
                                                 @Query("captchaKey") String captchaKey, @Query("captchaType") String captchaType);

    /**
     * 更新电话号码认证 更新phone
     */
    @GET("hipspfm/hippius/v1/users/phone-new/update")
    Observable<retrofit2.Response<ResponseBody>> updatePhone(@Query("lastCheckKey") String lastCheckKey, @Query("phone") String phone,
                                                             @Query("internationalTelCode") String internationalTelCode, @Query("captcha") String captcha);

    /**
     * 设置账号默认账号
     */
    @PUT("hipspfm/hippius/v1/tenant/setMasterTenant/{userId}/{organizationId}")
    Observable<retrofit2.Response<Void>> setMasterTenant(@Path("userId") String userId, @Path("organizationId") String tenantId);

    //发送短信验证码
    @GET("hijom/v1/oss/personal-auth-flows/send-sms")
    Observable<InjaSendCaptcha> changeVerifySendCaptcha(@Query("phoneNumber") String phoneNumber, @Query("areaCode") String areaCode);

    //修改认证信息流程状态
    @GET("hijom/v1/oss/enterprise-basic/change/workflow-status/{enterpriseBasicId}")
    Observable<InjaChangeVerifyFlowResponse> getChangeVerifyStatus(@Path("enterpriseBasicId") String enterpriseBasicId);

    //绑定第三方账号
    @Multipart
    @POST("oauth/open-bind")
    Observable<AccessToken2> bindThirdPart(@Query("access_token") String accessToken,
                                           @Part("grant_type") RequestBody grantType,
                                           @Part("client_id") RequestBody clientId,
                                           @Part("client_secret") RequestBody clientSecret,
                                           @Part("device_id") RequestBody deviceId,
                                           @Part("provider") RequestBody provider,
                                           @Part("open_access_token") RequestBody openAccessToken,
                                           @Part("open_id") RequestBody openId);

    /**
     * 获取二维码
     */
    @POST
    Observable<QRCode> getQRCode(@Url String urlP, @Body QRCode qRCode);

    //获取银行信息类型列表
    @GET("hpfm/v1/lovs/value")
    Observable<List<InjaBankInfoType>> getBankInfoTypeList(@Query("lovCode") String lovCode);

    //获取银行分行
    @GET("hijom/v1/oss/personal-bank-relationships/select-branch")
    Observable<List<InjaBankInfoType>> getBankBranchList(@Query("parentValue") String lovCode, @Query("branchName") String branchName);

    //获取银行列表
    @GET("hpfm/v1/lovs/sql/data")
    Observable<InjaBankBean> getInjaBankList(@Query("lovCode") String lovCode,
                                             @Query("bankName") String bankName,
                                             @Query("page") int page,
                                             @Query("size") int size);

    //获取企业银行列表
    @GET("/hijom/v1/{organizationId}/oss/enterprise-bank-accounts/list")
    Observable<BankInfoList> getCompanyBankInfoList(@Path("organizationId") String organizationId, @Query("page") int page, @Query("size") int size);

    //获取银行列表
    @GET("mdm/v1/deposit-banks/{organizationId}/list")
    Observable<InjaAccountBankBean> getInjaAccountBankList(@Path("organizationId") String organizationId, @Query("code") String code, @Query("name") String name, @Query("page") int page, @Query("size") int size);

    /**
     * Hits the same deposit-banks path as getInjaAccountBankList, but sends lovCode and name
     * instead of code and name, and parses into AccountBankRsp. Null string queries are left out.
     * For example, organizationId "1", lovCode null, page 0, size 10 and name "x" become
     * 1/list?page=0&size=10&name=x.
     */
    @GET("mdm/v1/deposit-banks/{organizationId}/list")
    Observable<AccountBankRsp> getInjaVerifyBankList(@Path("organizationId") String organizationId,
                                                     @Query("lovCode") String lovCode,
                                                     @Query("page") int page,
                                                     @Query("size") int size,
                                                     @Query("name") String name);

    //保存银行卡信息
    @POST("hijom/v1/oss/personal-bank-relationships/modify-defaultDate")
    Observable<BankInfo> saveBankCardInfo(@Body InjaBankCardInfoRequest infoRequest);

    //更新银行卡信息
    @POST("hijom/v1/oss/personal-bank-relationships/modify-defaultDate")
    Observable<BankInfo> updateBankCardInfo(@Body InjaBankCardInfoUpdateRequest infoRequest);

    //保存企业银行卡信息
    @POST("hijom/v1/{organizationId}/oss/enterprise-bank-accounts/modify-ent-defaultDate")
    Observable<BankInfo> saveCompanyBankCardInfo(@Path("organizationId") String organizationId, @Body InjaBankCardInfoRequest infoRequest);

    //更新企业银行卡信息
    @POST("hijom/v1/{organizationId}/oss/enterprise-bank-accounts/modify-ent-defaultDate")
    Observable<BankInfo> updateCompanyBankCardInfo(@Path("organizationId") String organizationId, @Body InjaBankCardInfoUpdateRequest infoRequest);

    //删除银行卡信息
    @DELETE("hijom/v1/oss/personal-bank-relationships/{bankAcctId}")
    Observable<retrofit2.Response<ResponseBody>> deleteBankCard(@Path("bankAcctId") int bankAcctId);

    //删除企业银行卡信息
    @DELETE("hijom/v1/{organizationId}/oss/enterprise-bank-accounts/delete-bank")
    Observable<retrofit2.Response<ResponseBody>> deleteCompanyBankCard(@Path("organizationId") String organizationId,
                                                                       @Query("bankAcctId") int bankAcctId);

    //获取银行卡信息
    @GET("hijom/v1/oss/personal-bank-relationships/list")
    Observable<BankInfoList> getBankInfoList(@Query("page") int page, @Query("size") int size);


    /**
     * 个人获取证件类型列表
     */
    @GET("hpfm/v1/lovs/value/batch?HSMGT.ID_TYPE=HSMGT.ID_TYPE")
    Observable<InjaUserCardType> getCardTypeList();

    /**
     * 个人获取认证字典
     */
    @GET("hpfm/v1/lovs/value/batch?HSMGT.ENT_AUTH_PERSON_TYPE=HSMGT.ENT_AUTH_PERSON_TYPE")
    Observable<PersonVerifyType> getVerifyPersonType();

    /**
     * 个人获取认证信息
     */
    @GET("hijom/v1/oss/personal-auth-flows/self/details-app")
    Observable<InjaSavePersonVerifyResponse> getPersonVerifyInfo();

    /**
     * 新增个人发票信息
     */
    @POST("hijom/v1/oss/personal-invoice/modify-defaultData")
    Observable<InjaInvoiceTitleResponse> saveInvoiceTitleList(@Body InjaInvoiceTitleResponse param);

    /**
     * 修改个人发票信息
     */
    @POST("hijom/v1/oss/personal-invoice/modify-defaultData")
    Observable<InjaInvoiceTitleResponse> updateInvoiceTitleList(@Body InjaInvoiceTitleResponse param);

    /**
     * 删除个人发票信息
     */
    @DELETE("hijom/v1/oss/personal-invoice/{personalInvoiceId}")
    Observable<retrofit2.Response<ResponseBody>> deleteInvoiceTitle(@Path("personalInvoiceId") String personalInvoiceId);

    //获取发票抬头列表
    @GET("hijom/v1/oss/personal-invoice")
    Observable<InvoiceTitleList> getInvoiceTitleList(@Query("page") int page, @Query("size") int size);

    //获取企业发票抬头列表
    @GET("hijom/v1/{organizationId}/oss/enterprise-invoice/list")
    Observable<InvoiceTitleList> getCompanyInvoiceTitleList(@Path("organizationId") String organizationId, @Query("page") int page, @Query("size") int size);

    //新增企业发票抬头
    @POST("hijom/v1/{organizationId}/oss/enterprise-invoice/modify-defaultData")
    Observable<InvoiceTitle> saveCompanyInvoiceTitleList(@Path("organizationId") String organizationId, @Body InjaSaveInvoiceTitleRequest param);

    //修改企业发票抬头
    @POST("hijom/v1/{organizationId}/oss/enterprise-invoice/modify-defaultData")
    Observable<InvoiceTitle> updateCompanyInvoiceTitleList(@Path("organizationId") String organizationId, @Body InvoiceTitle param);

    //删除企业发票抬头
    @DELETE("hijom/v1/{organizationId}/oss/enterprise-invoice/delete-invoice")
    Observable<retrofit2.Response<ResponseBody>> deleteCompanyInvoiceTitle(@Path("organizationId") String organizationId,
                                                                           @Query("entInvoiceId") String entInvoiceId);

    //保存个人认证信息
    @POST("hijom/v1/oss/personal-auth-flows/app-self-identification")
    Observable<InjaSavePersonVerifyResponse> savePersonVerifyInfo(@Body InjaSavePersonVerifyRequest request);

    //撤销认证申请
    @POST("hijom/v1/oss/personal-auth-flows/cancel-apply")
    Observable<InjaSavePersonVerifyResponse> updateVerifyInfo(@Body InjaSavePersonVerifyRequest request);

    //提交认证信息审核
    @POST("hijom/v1/oss/personal-auth-flows/submit-check")
    Observable<InjaSavePersonVerifyResponse> submitVerifyInfo(@Body InjaSavePersonVerifyRequest request);

    //提交ocr识别信息
    @POST
    Observable<String> passCardOcr(@Url String url, @Query("url") String imageUrl, @Query("exitentrypermit_type") String imageType);

    //获取企业类型字典
    @GET("hpfm/v1/lovs/value/batch?HSMGT.ENTERPRISE_TYPE=HSMGT.ENTERPRISE_TYPE")
    Observable<CompanyType> getCompanyType();

    //注册页面获取企业性质认证字典
    @GET("hpfm/v1/lovs/value/batch?HSMGT.ENTERPRISE_CLASSIFICATION=HSMGT.ENTERPRISE_CLASSIFICATION")
    Observable<InjaCompanyNature> getCompanyNatureList();

    //注册页面获取企业申请认证方式
    @GET("hpfm/v1/lovs/value/batch?HSMGT.HSMGT.ENT_AUTH_WAY_APP=HSMGT.ENT_AUTH_WAY_APP")
    Observable<AuthWay> getAuthWay();

    //获取企业登记状态字典
    @GET("hpfm/v1/lovs/value/batch?HSMGT.ENT_REGISTRATION_STATUS=HSMGT.ENT_REGISTRATION_STATUS")
    Observable<CompanyRegisterationStatus> getCompanyRegisterStatusList();

    //注册页面获取税务纳税认证字典
    @GET("hpfm/v1/lovs/value/batch?HSMGT.VAT_TAXPAYER=HSMGT.VAT_TAXPAYER")
    Observable<RatepayerType> getRatepayerType();

    //注册页面获取企业卡类型认证字典
    @GET("hpfm/v1/lovs/value/batch?HSMGT.ENTERPRISE_CERTIFICATE_TYPE=HSMGT.ENTERPRISE_CERTIFICATE_TYPE")
    Observable<InjaCompanyCardType> getCompanyCardTypeList();

    /**
     * The fixed batch query names HIJOM.GROUP_ENTERPRISE as both key and value, matching the
     * pattern of the other batch dictionary calls. The method takes no arguments, and the result
     * is parsed into GroupEnterprise.
     */
    @GET("hpfm/v1/lovs/value/batch?HIJOM.GROUP_ENTERPRISE=HIJOM.GROUP_ENTERPRISE")
    Observable<GroupEnterprise> getGroupEnterprise();

    //获取币种字典
    @GET("hpfm/v1/lovs/value/batch?HSMGT.CURRENCY=HSMGT.CURRENCY")
    Observable<Currency> getCurrency();

    //获取当前认证流程状态
    @GET("/hijom/v1/{organizationId}/oss/enterprise-basic/current/detail?appFlag=true")
    Observable<InjaCompanyVerifyStatus> getCompanyVerifyInfo(@Path("organizationId") String organizationId);

    //提交企业认证信息审核
    @POST("hijom/v1/cux-enterprise-basic-reqs/current/fill/next-step")
    Observable<InjaCompanyVerifyStatus> submitCompanyVerifyInfo(@Body InjaCompanyVerifyStatus infoRequest);
    //commit qcc verify info
    @POST("hijom/v1/cux-enterprise-basic-reqs/current/fill/qcc")
    Observable<InjaCompanyVerifyStatus> qcc(@Body InjaCompanyVerifyStatus infoRequest);
    //commit qualification verifycode
    @POST("hijom/v1/cux-enterprise-basic-reqs/current/qua/next-step")
    Observable<InjaCompanyVerifyStatus> submitQualificationCode(@Body InjaCompanyVerifyStatus infoRequest);

    //提交汇款信息
    @POST("/hijom/v1/cux-enterprise-basic-reqs/code")
    Observable<SubmitRemitRsp> submitRemitData(@Body SubmitRemitReq infoRequest,@Query("entReqId") String entReqId);

    //submit joinCompany
    @POST("/hijom/v1/{organizationId}/cux-enterprise-accession/assign-roles")
    Observable<Response> joinCompany(@Path("organizationId")String id,@Body InjaCompanyVerifyStatus infoRequest);

    //提交认证方式
    @POST("hijom/v1/cux-enterprise-basic-reqs/current/auth/next-step-app")
    Observable<InjaCompanyVerifyStatus> submitVerifyMethod(@Body InjaCompanyVerifyStatus infoRequest);

    //获取汇款验证码
    @GET("/hijom/v1/cux-enterprise-basic-reqs/code")
    Observable<CodeImageRep> getRemitVerifyCode();

    //是否开启员工认证
    @GET("iam/v1/{organizationId}/cux-menus/query-emp")
    Observable<EnableEmpCompanyVerify> checkEnableEmployeeCertification(@Path("organizationId")String organizationId, @Query("roleId")String roleId);

    //个人已认证信息获取
    @GET("/hijom/v1/{organizationId}/employee-certifications/list")
    Observable<EmployeeCertificationResponse> getEmployeeCertificationList(@Path("organizationId")String organizationId, @Query("page")int page, @Query("size")int size);

    //个人提交员工认证信息
    @POST("/hijom/v1/{organizationId}/employee-certifications")
    Observable<EmployeeCertification> createEmployeeCertification(@Path("organizationId")String organizationId,@Body EmployeeCertification infoRequest);

    //个人更新员工认证信息
    @PUT("/hijom/v1/{organizationId}/employee-certifications/update")
    Observable<Response> updateEmployeeCertification(@Path("organizationId")String organizationId,@Body EmployeeCertification infoRequest);

    /**
     * The leading slash makes Retrofit keep only the base URL's host. With a base path of /a/, the
     * request goes to /hijom/... and not /a/hijom/.... The PUT carries an AccreditReq body, and
     * the result is the generic Response dto, not a raw retrofit2.Response.
     */
    @PUT("/hijom/v1/{organizationId}/employee-certifications/enable-flag")
    Observable<Response> doAccredit(@Path("organizationId")String organizationId,@Body AccreditReq infoRequest);

    //根据邀请码获取企业
    @GET("/hijom/v1/{organizationId}/cux-enterprise-accession/{invitationCode}")
    Observable<InjaCompanyVerifyStatus> getCompanyByInviteCode(@Path("organizationId")String organizationId, @Path("invitationCode")String invitationCode);

    //获取需上传的附件
    @GET("/sslm/v1/{organizationId}/supplier-categorys/queryFile")
    Observable<ArrayList<String>> getAttachNeedInput(@Path("organizationId")String organizationId, @Query("categoryId")String categoryId);

    //获取供应商分类列表
    @GET("hpfm/v1/lovs/data?lovCode=SSLM.SUPPLIER_CATEGORY")
    Observable<ArrayList<InjaBusinessType>> getSupplierCategory();

    //获取第三方绑定信息
    @GET("iam/hzero/v1/user-open-account")
    Observable<ArrayList<BindThirdPartInfo>> getUserThirdPartInfo();

    //解绑第三方账号
    @POST("iam/hzero/v1/user-open-account/unbind")
    Observable<retrofit2.Response<ResponseBody>> unBindThirdAccount(@Body ThirdPartUnbind param);

    /**
     * Despite its name, this is a PUT that sends a ChangePasswordReq body, passed in the parameter
     * named tenantEmployeeId. It returns only the raw status, so the caller learns of a rejected
     * change from the status code, not from an error signal.
     */
    @PUT("iam/hzero/v1/users/password")
    Observable<retrofit2.Response<ResponseBody>> getChangePassword(@Body ChangePasswordReq tenantEmployeeId);

    //更新头像
    @PUT("iam/hzero/v1/users/avatar")
    Observable<retrofit2.Response<ResponseBody>> updateAvatar(@Query("avatar") String url);

    //查询个人二维码信息
    @GET("hipspfm/hippius/v1/{tenantId}/qrCode/listForAPP")
    Observable<ArrayList<QRCodeInfo>> getMyQRCode(@Path("tenantId") String tenantId);

    //获取文件Uuid
    @POST("/hfle/v1/{organizationId}/files/uuid")
    Observable<InjaUUID> getFileUUID(@Path("organizationId") String organizationId, @Query("tenantId") String tenantId);

    //获取企业业务性质列表
    @GET("hpfm/v1/lovs/data?lovCode=SSLM.BUSINESS_NATURE")
    Observable<ArrayList<BaseValue>> getBusinessNature();

    //删除供应商资质变更文件
    @HTTP(method = "DELETE", path = "sslm/v1/{organizationId}/sup-change-qualifieds", hasBody = true)
    Observable<retrofit2.Response<ResponseBody>> deleteSuppliersFile(@Path("organizationId") String organizationId, @Body List<SupChangeQualified> param);

    //根据uuid和url删除文件
    @POST("hfle/v1/{organizationId}/files/delete-by-uuidurl")
    Observable<retrofit2.Response<ResponseBody>> deleteSuppliersFileByUrl(@Path("organizationId") String organizationId, @Query("attachmentUUID") String uuidurl, @Query("bucketName") String bucketName, @Query("tenantId") String tenantId);

    //供应商资质变更ocr识别
    @POST("/sslm/v1/{organizationId}/sup-change-qualifieds/supChangeQualifiedOcrRecognition")
    Observable<InjaOcrResponse> doSuppliersOcr(@Path("organizationId") String organizationId, @Body InjaOcrRequest param);

    //发起企业认证信息变更
    @POST("hijom/v1/oss/enterprise-basic/start/change/{enterpriseBasicId}")
    Observable<InjaResponse> startChangeCompanyVerify(@Path("enterpriseBasicId") String id);

    //获取供应商资质变更文件
    @POST("/hijom/v1/{organizationId}/oss/enterprise-basic/by-uuid")
    Observable<ArrayList<SupChangeQualified>> getAllSupQualifiedFiles(@Path("organizationId") String organizationId, @Body ArrayList<SupChangeQualified> param);

    /**
     * The enterpriseBasicId is substituted into the path and URL-encoded by Retrofit, because
     * encoded defaults to false. The same id name is used by getChangeVerifyStatus,
     * startChangeCompanyVerify and cancelChangeCompanyVerify, so one stored id drives the whole
     * change flow.
     */
    @GET("hijom/v1/cux-enterprise-basic-reqs/change/detail/{enterpriseBasicId}")
    Observable<ChangeCompanyVerifyResponse> getChangeCompanyVerifyInfo(@Path("enterpriseBasicId") String id);

    //提交企业认证变更信息
    @POST("hijom/v1/cux-enterprise-basic-reqs/save-basic-req")
    Observable<InjaCompanyVerifyStatus> submitChangeCompanyVerifyInfo(@Body InjaCompanyVerifyStatus infoRequest);

    //提交资质变更信息
    @POST("hijom/v1/cux-ent-qualification-reqs/change-save-qualification")
    Observable<InjaCompanyVerifyStatus> submitChangequalificationVerifyInfo(@Body InjaCompanyVerifyStatus infoRequest);

    @POST("/hijom/v1/oss/enterprise-basic/cancel/change/{id}")
    Observable<Response> cancelChangeCompanyVerify(@Path("id") String id);

    //获取付款申请汇总
    @GET("/sslm/v1/supplier/pay/getPayRequestCollect")
    Observable<ArrayList<PayRequestCollectRsp>> getPayRequestCollect(@Query("enterpriseBasicIds") String enterpriseBasicIds);

    //上传附件
    @Multipart
    @POST("hfle/v1/{organizationId}/files/attachment/multipart-with-info")
    Observable<String> uploadFileWithUUID(@Path("organizationId") String organizationId, @Part MultipartBody.Part file, @Query("attachmentUUID") String url, @Query("bucketName") String bucketName);

    //获取所有国家
    @GET("hpfm/v1/lovs/sql/data?lovCode=HPFM.COUNTRY&size=999")
    Observable<InjaCountryRsp> queryAllCountry();

    //获取公司国家列表
    @GET("hipspfm/hippius/v1/countries/all")
    Observable<ArrayList<CountryGroup>> getCountryList();

    //获取公司州列表
    @GET("hipspfm/hippius/v1/countries/listRegions")
    Observable<ArrayList<Region>> getRegionList(@Query("countryId") String countryId, @Query("regionId") String regionId);

    //获取公司划区信息
    @GET("hipspfm/hippius/v1/countries/region")
    Observable<Region> getRegion(@Query("countryId") String countryId, @Query("regionId") String regionId);

    //获取配送服务范围列表
    @GET("hpfm/v1/lovs/data?lovCode=SSLM.DELIVERY_SERVICE_SCOPE")
    Observable<ArrayList<BaseValue>> getDeliveryServiceScope();

    //获取新发票抬头列表
    @GET("hijom/v1/oss/personal-invoice/invoice-list")
    Observable<ArrayList<InjaInvoiceTitleResponse>> getNewInvoiceTitleList(@Query("page") int page, @Query("size") int size);

    //上传图片
    @Multipart
    @POST("hfle/v1/files/multipart?bucketName=hskp")
    Observable<String> uploadImage(@Part MultipartBody.Part file);

    //上传图片到public桶
    @Multipart
    @POST("hfle/v1/files/multipart?bucketName=public")
    Observable<String> hzeroUploadImage(@Part MultipartBody.Part file);

    //获取所有标签分组
    @GET("hipsmsg/v1/im/external-tag/get-all-tags")
    Observable<ArrayList<TagGroup>> getAllTags();

    /**
     * Posts a whole TagGroup, the same element type getAllTags returns. A group taken from that
     * list can be edited and sent back here, and the raw Response reports only whether the server
     * accepted it.
     */
    @POST("hipsmsg/v1/im/external-tag/create-or-update")
    Observable<retrofit2.Response<ResponseBody>>  updateCreateOrUpdate(@Body TagGroup param);

    @DELETE("hipsmsg/v1/im/external-tag/delete-group")
    Observable<retrofit2.Response<ResponseBody>>  deleteGroup(@Query("groupId") String groupId);

    /**
     * Fetches an IMToken for the given platform value, sent as the platform query. A null platform
     * leaves the parameter out entirely.
     */
    @GET("hipsmsg/v1/im/token")
    Observable<IMToken> getIMToken(@Query("platform") String platform);

    /**
     * 获取已保存的名片
     */
    @GET("hipsam/hippius/v1/business_cards/self")
    Observable<BusinessCards> getSaveCard();

    /**
     * 保存名片
     */
    @POST("hipsam/hippius/v1/business_cards/self")
    Observable<retrofit2.Response<ResponseBody>> saveBussinessCard(@Query("cardId") String cardId);

    /**
     * 删除名片
     */
    @DELETE("hipsam/hippius/v1/business_cards/self")
    Observable<retrofit2.Response<ResponseBody>> deleteBussinessCard();

    /**
     * 修改员工信息
     */
    @PUT("hipspfm/hippius/v1/contact/{tenantId}/detail/{staffId}")
    Observable<Response> updateStaffInfo(@Path("tenantId") String tenantId, @Path("staffId") String staffId, @Body PropertyValue param);

    /**
     * 修改我的信息
     */
    @POST("hipspfm/hippius/v1/users/update")
    Observable<Response> updateUserInfo(@Body KeyValue param);

    /**
     * 获取名片列表
     */
    @GET("hipsam/hippius/v1/business_cards")
    Observable<ArrayList<BusinessCards>> getBussinessCard();

    /**
     * The organizationId fills the path, while unitId is an optional query. Passing null for
     * unitId removes it from the URL, so the request goes to units with no query string.
     */
    @GET("hipspfm/hippius/v1/contact/{organizationId}/permission/units")
    Observable<UnitInfo> getUnitsInfoOrg(@Path("organizationId") String organizationId, @Query("unitId") String unitId);

    /**
     * 获取用户信息
     */
    @GET("hipspfm/hippius/v1/users/{userId}/userInfo")
    Observable<UserInfo> getUserInfo(@Path("userId") String userId);

    /**
     * 获取用户信息
     */
    @GET("hipspfm/hippius/v1/users/{userId}/userInfo")
    Observable<UserInfo> getUserInfoOrg(@Path("userId") String userId);

    /**
     * A PUT whose TenantEmployeeId body names the tenant and employee to join. Only the raw status
     * comes back, so any new tenant data has to be fetched afterward with another call.
     */
    @PUT("hipspfm/hippius/v1/tenant/joinTenant")
    Observable<retrofit2.Response<ResponseBody>> joinTenant(@Body TenantEmployeeId infoRequest);

    /**
     * All five filters are String queries, and Retrofit omits any that are null. A call with only
     * employeeId "5" set and the rest null requests detailV2?employeeId=5. The Org variant below
     * uses the same filters on a different path.
     */
    @GET("hipspfm/hippius/v1/contact/detailV2")
    Observable<ArrayList<TenantUserInfo>> getTenantUserInfos(@Query("employeeId") String employeeId,
                                                             @Query("employeeNum") String employeeNum,
                                                             @Query("organizationId") String organizationId,
                                                             @Query("userId") String userId,
                                                             @Query("type") String type);

    /**
     * Same five optional filters as getTenantUserInfos, but on a path with a literal 0 segment
     * instead of detailV2. The organizationId still travels as a query parameter, separate from
     * that fixed 0.
     */
    @GET("hipspfm/hippius/v1/contact/0/detail")
    Observable<ArrayList<TenantUserInfo>> getTenantUserInfosOrg(@Query("employeeId") String employeeId,
                                                                @Query("employeeNum") String employeeNum,
                                                                @Query("organizationId") String organizationId,
                                                                @Query("userId") String userId,
                                                                @Query("type") String type);

    /**
     * 清除所有未读消息数
     */
    @GET("hipsmsg/v1/im/external-users/clear-all-badge")
    Observable<retrofit2.Response<ResponseBody>> clearAllBadge();

    /**
     * 获取未读消息数
     */
    @GET("hipsmsg/v1/im/external-users/get-badge")
    Observable<BadgeInfo> getBadge();

    /**
     * A POST with no arguments, so Retrofit sends an empty body. The generated code is parsed from
     * the response into InviteCodeResponse.
     */
    @POST("iam/hzero/v1/invitation-register-code/generate")
    Observable<InviteCodeResponse> getInvitationRegisterCode();

    /**
     * 获取账号注销原因列表
     */
    @GET("hpfm/v1/lovs/value?lovCode=REASONS_FOR_ACCOUNT_CANCELLATION")
    Observable<ArrayList<LogOffReason>> getLogOffReasonList();

    //分享名片
    @POST("hipspfm/hippius/v1/employee-users/shareCard")
    Observable<ShareResponse> shareCallingCard(@Body ShareRequest shareRequest);

    //获取通讯录列表
    @GET("hipspfm/hippius/v1/contact/mailListV2")
    Observable<ArrayList<ContactMain>> getContactMainListV2();

    //获取通讯录列表
    @GET("hipspfm/hippius/v1/contact/0/mailList")
    Observable<ArrayList<ContactMain>> getContactMainListOrg();

    //搜索联系人
    @GET("hipspfm/hippius/v1/contact/search")
    Observable<ContactSearch<ContactSearch.Employee>> searchContact(@Query("key") String key, @Query("page") int page, @Query("size") int size);

    //搜索联系人
    @GET("hipspfm/hippius/v1/contact/0/search")
    Observable<ContactSearch<ContactSearch.Employee>> searchContactOrg(@Query("key") String key, @Query("page") int page, @Query("size") int size);

    //搜索部门
    @GET("hipspfm/hippius/v1/contact/searchUnits")
    Observable<ContactSearch<ContactSearch.Unit>> searchUnit(@Query("key") String key, @Query("page") int page, @Query("size") int size);

    //搜索部门
    @GET("hipspfm/hippius/v1/contact/0/searchUnits")
    Observable<ContactSearch<ContactSearch.Unit>> searchUnitOrg(@Query("key") String key, @Query("page") int page, @Query("size") int size);

    @POST("/hijom/v1/cux-enterprise-basic-reqs/current/auth/employee?appFlag=true")
    Observable<InjaCompanyVerifyStatus> getEmpCertCompanyVerifyInfo(@Query("empCertId") String empCertId);

}
