/*
 * Base fragment for login screens. It collects sign-in input and passes it to BaseLoginPresenter:
 * account and password, SMS code, social accounts through UMShareAPI, the Microsoft provider and
 * JVerification one-tap login. It then reacts to the presenter's IBaseLoginFragment callbacks. A
 * stored access token leads through onAccessToken to the presenter's doOtherRequest, and
 * onLoginSuccess posts a sticky LoginSuccessEvent, calls the subclass hook onLoginComplete and
 * finishes the activity. Failures dismiss loading and toast a message, and repeated password
 * failures switch to an image-captcha dialog. Shared state is the SPConfig cache (account, dialing
 * code, privacy consent, device status) plus the error count and the last account and password,
 * which are kept for captcha retries.
 */
package com.zennomex.loginbaselibrary.fragment.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.activity.ProtocolActivity;
import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.InjaLoginCaptcha;
import com.zennomex.baselibrary.bean.LoginCaptcha;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.AgreePrivacyEvent;
import com.zennomex.baselibrary.rxbus.LoginSuccessEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.DataCleanManager;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaMoreLoginMethodDialog;
import com.zennomex.baselibrary.widget.InjaPolicyProtocolCheckDialog;
import com.zennomex.baselibrary.widget.InjaTipDialog;
import com.zennomex.baselibrary.widget.TipDialog;
import com.zennomex.baselibrary.widget.imagecode.ImageCodeDialog;
import com.zennomex.loginbaselibrary.FragmentProvider;
import com.zennomex.loginbaselibrary.IMicroLoginCallback;
import com.zennomex.loginbaselibrary.IMicroLoginProvider;
import com.zennomex.loginbaselibrary.fragment.doublecheck.DoubleCheckActivity;
import com.zennomex.loginbaselibrary.presenter.BaseLoginPresenter;
import com.zennomex.webview.WebActivity;
import com.huawei.agconnect.apms.instrument.FragmentInstrumentation;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import me.yokeyword.fragmentation.SupportActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面父类
 *
 */
public abstract class BaseLoginFragment<P extends BaseLoginPresenter, V extends IBaseLoginFragment>
        extends BaseFragment<BaseLoginPresenter, IBaseLoginFragment> implements IBaseLoginFragment {


    /**
     * Log tag, also used as the fragment tag when the policy dialog is shown.
     */
    private static final String TAG = "BaseLoginFragment";
    /**
     * Token handed to DoubleCheckActivity and restored into Hippius when that activity returns
     * request code 22 with RESULT_OK.
     */
    private String accessToken;
    /**
     * Read by needSecondCheck and onSecondCheckOKClick to decide on and run the second check.
     */
    private AppVersionResponse appVersionResponse;
    /**
     * Last failure count reported by the presenter. Together with enableImageCaptcha it gates the
     * image captcha once it reaches 3, and onDeviceStatus resets it to 0.
     */
    private int errorTimes;//登录失败次数
    /**
     * Starts false and is set from the global config in init, or forced true when the server
     * reports a missing captcha.
     */
    private boolean enableImageCaptcha = false;

    /**
     * 微软登录接口实例
     */
    IMicroLoginProvider microLoginProvider;
    /**
     * Created lazily on the first captcha-gated login and reused afterwards, so refreshCode and
     * dismiss in onLoginError act on the same instance.
     */
    ImageCodeDialog mImageCodeDialog;
    /**
     * Kept from the last startLogin or injaStartLoginByVerifyCode call so the captcha listener and
     * the captcha retry in onLoginError can resend them.
     */
    private String mAccount;
    private String mPassword;
    /**
     * Pixel sizes filled in onBindView. The dialog is 90% of the screen width and 50% of its
     * height, and getJVerifyUiConfig lays out the one-tap dialog from these values.
     */
    int screenWidth = 0;
    int screenHeight = 0;
    int dialogWidth = 0;
    int dialogHeight = 0;

    /**
     * Fired when the user submits the image code. It resends the stored account and password
     * together with the code and its key.
     */
    private ImageCodeDialog.OnClickListener onImageCodeListener = new ImageCodeDialog.OnClickListener() {
        @Override
        public void onData(String code,String key) {
            showLoading();
            ((BaseLoginPresenter)getPresenter()).startLogin(mAccount,mPassword,code,key);
        }
    };

    private InjaPolicyProtocolCheckDialog ippcDialog;
    private InjaMoreLoginMethodDialog moreLoginMethodDialog;

    /**
     * Page kinds returned by getNextPageType.
     */
    private final int PAGE_HOME = 0;
    private final int PAGE_FINGERPRINT_SET = 1;
    private final int PAGE_PATTERN_LOCK_SET = 2;

    /**
     * The Microsoft provider may be null when none is registered, so every later use of
     * microLoginProvider checks for null first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentInstrumentation.onCreateViewFragmentBegin(this.getClass().getName(), "com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment");
        microLoginProvider = FragmentProvider.getInstance().getMicroLoginProvider();
        if (microLoginProvider != null) {
            microLoginProvider.onCreateView(getContext());
            microLoginProvider.setIntuneProvider(FragmentProvider.getInstance().getIntuneProvider());
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        FragmentInstrumentation.onCreateViewFragmentEnd(this.getClass().getName(), "com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment");
        return view;
    }

    @Override
    protected BaseLoginPresenter createPresenter() {
        return new BaseLoginPresenter();
    }

    @Override
    protected IBaseLoginFragment createView() {
        return this;
    }


    /**
     * Example: a 1080×2340 screen gives dialogWidth 972 and dialogHeight 1170. A device status
     * saved in SPConfig is handled once and then reset to -1, so the tip does not reappear on the
     * next bind.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        Point point = DeviceUtil.getScreenSize();
        screenWidth = point.x;
        screenHeight = point.y;
        dialogWidth = (int) (screenWidth * 0.9);
        dialogHeight = (int)(screenHeight * 0.5);
        int statusType = SPConfig.getInt("inja_sp_device_status", -1);
        if (statusType >= 0) {
            onDeviceControl(statusType);
            SPConfig.putInt("inja_sp_device_status", -1);
        }
        init();
        SPConfig.getBoolean("sp_agree_privacy", false);
    }

    /**
     * If the global config is missing, the image captcha stays disabled until the server asks for
     * it.
     */
    private void init(){
        AppVersionResponse config = (AppVersionResponse) Hippius.getConfig("inja_global_set_info");
        if (config != null)
            enableImageCaptcha = config.isNeedCaptcha();
    }

    /**
     * Status 0 only shows a tip. Status 1 clears the cached account, wipes application data and
     * offers a restart. Status 2 clears the cached account, calls the clearAccount hook and shows
     * a tip. Any other value is ignored.
     */
    private void onDeviceControl(int type) {
        if (type == 0) {
            String msg = Utils.getString(R.string.base_system_type_logout);
            showTip(msg, false);
        } else if (type == 1) {
            String msg = Utils.getString(R.string.base_system_type_wipe);
            SPConfig.putString("inja_sp_login_account", "");
            clearData();
            showTip(msg, true);
        } else if (type == 2) {
            String msg = Utils.getString(R.string.base_system_type_forbidden);
            SPConfig.putString("inja_sp_login_account", "");
            clearAccount();
            showTip(msg, false);
        }
    }

    private void clearData() {
        LogUtils.e(TAG, "CLEARDATA");
        DataCleanManager.cleanApplicationData(getContext());
    }

    ////////////////////////////登录部分功能///////////////////////////

    /**
     * 开始以手机号验证码的方式登录
     * @param interTelCode  国际电话区号
     * @param phone 手机号
     */
    public void injaStartLoginByVerifyCode(String interTelCode,String phone){
        // Stores the phone as the current account, because the captcha success and error callbacks
        // do not carry it.
        mAccount = phone;
        ((BaseLoginPresenter)getPresenter()).injaPhoneLoginSendCaptcha(interTelCode,phone);
    }

    @Override
    public void onInjaSendCaptchaError(String errorCode){
        dismissLoading();
        Toast(errorCode);
    }

    /**
     * Refuses the login when a logoff flag is stored for the account. The flag key is built from
     * the account with any cached "dialing code-" prefix removed: with code "+86", account
     * "+86-555" checks "inja_sp_logoff_account555". Without a cached code the whole account is
     * used.
     */
    public void startLogin(String account, String password) {
        mAccount = account;
        mPassword = password;
        String interTelCode = SPConfig.getString("inja_sp_login_inter_tel_code",null);
        String lockFlag  = SPConfig.getString("inja_sp_logoff_account" + (StringUtils.isEmpty(interTelCode)?account:account.replace(interTelCode+"-","")),null);
        if (!StringUtils.isEmpty(lockFlag)){
            Toast(getString(com.zennomex.loginbaselibrary.R.string.base_account_has_logoff));
            return;
        }
        // Once the captcha is enabled and at least 3 failures are recorded, the plain request is
        // replaced by the image-code dialog. The dialog's listener then sends the login with the
        // code.
        if(enableImageCaptcha && errorTimes >= 3){
            if(mImageCodeDialog == null){
                mImageCodeDialog = ImageCodeDialog.newInstance(getActivity(),0);
                mImageCodeDialog.setOnClickListener(onImageCodeListener);
            }
            mImageCodeDialog.show();
            return;
        }
        showLoading();
        LogUtils.e(TAG, account);
        ((BaseLoginPresenter)getPresenter()).startLogin(account, password);
    }

    public void startMicrosoftLogin(String code, String state) {
        showLoading();
        ((BaseLoginPresenter)getPresenter()).startMicrosoftLogin(code, state);
    }

    protected void thirdPartLogin(String clientId, String accessToken,String source) {
        showLoading();
        LogUtils.e(TAG, clientId + "=" + source);
        ((BaseLoginPresenter)getPresenter()).thirdPartLogin(clientId, accessToken,source);
    }

    protected void mobileCodeLogin(LoginCaptcha data, String authCode, String mobile) {
        ((BaseLoginPresenter)getPresenter()).mobileCodeLogin(data, authCode, mobile);
    }

    /**
     * Feature switches with defaults for subclasses to override: mobile code off, WeChat on, Weibo
     * off, QQ on, Microsoft off.
     */
    protected boolean isMobileCodeLoginEnable() {
        return false;
    }

    protected boolean isWeChatLoginEnable() {
        return true;
    }

    protected boolean isWeiboLoginEnable() {
        return false;
    }

    protected boolean isQQLoginEnable() {
        return true;
    }

    protected boolean isMicrosoftLoginEnable() {
        return false;
    }

    /**
     * Hides the soft keyboard before the UMShareAPI flow starts. Authorization is required when
     * fetching user info, and the result comes back through umAuthListener.
     */
    public void startLoginByWeChat() {
        initUMLogin();
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getContext()).setShareConfig(config);
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    public void startLoginByQQ() {
        initUMLogin();
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getContext()).setShareConfig(config);
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
    }

    public void startLoginByWeiBo() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getContext()).setShareConfig(config);
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.SINA, umAuthListener);
    }

    /**
     * Shared callback for the WeChat, QQ and Weibo flows. It turns the platform's user data into a
     * thirdPartLogin call.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.e(TAG, platform.toString());
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtils.e(TAG, platform.toString() + "complate");
            Set<String> keys = data.keySet();
            for (String key : keys) {
                LogUtils.e(TAG, key);
            }
            // The id key depends on the platform: uid for SINA, openid for WEIXIN and QQ. Each
            // platform sends its accessToken value, and any other platform is ignored.
            if (platform.toString().equals("SINA")) {
                thirdPartLogin(data.get("uid"), data.get("accessToken"), "sina");
            } else if (platform.toString().equals("WEIXIN")) {
                thirdPartLogin(data.get("openid"), data.get("accessToken"), "wechat");
            } else if (platform.toString().equals("QQ")) {
                thirdPartLogin(data.get("openid"), data.get("accessToken"), "qq");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtils.e(TAG, platform.toString() + "++++" + action + t.getMessage());
            // For WEIXIN only, an error message containing "2008" opens the store page for the
            // WeChat package. A failure to start that activity is swallowed.
            if ("WEIXIN".equals(platform.toString())) {
                if (!StringUtils.isEmpty(t.getMessage()) && t.getMessage().contains("2008")) {
                    try {    //微信更新
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=com.tencent.mm"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception ignore) {
                    }
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtils.e(TAG, platform.toString() + "----" + action);
        }
    };

    /**
     * Does nothing when no Microsoft provider was registered in onCreateView. The result arrives
     * through the callback set with setMicrosoftCallback.
     */
    protected void startLoginByMicrosoft() {
        LogUtils.e(TAG, "MICROSOFT1111");
        if (microLoginProvider != null) {
            LogUtils.e(TAG, "MICROSOFT22222");
            microLoginProvider.login();
        }
    }

    /**
     * Builds the one-tap authorization dialog from the same 90%×50% screen fraction used in
     * onBindView. It adds two custom views: a bold title at the top and an "other login method"
     * bar aligned to the bottom.
     */
    private JVerifyUIConfig getJVerifyUiConfig() {
        TextView phoneTv = new TextView(getActivity());
        phoneTv.setHeight(Utils.dp2px(24));
        phoneTv.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.dp2px(24),Utils.dp2px(24),Utils.dp2px(24),0);
        phoneTv.setMaxLines(1);
        phoneTv.setTextColor(Utils.getColor(com.zennomex.loginbaselibrary.R.color.inja_text_color_title));
        phoneTv.setLayoutParams(layoutParams);
        phoneTv.setText(Utils.getString(com.zennomex.loginbaselibrary.R.string.inja_one_click_register_login_phone));
        phoneTv.setTextSize(16);
        phoneTv.setTypeface(Typeface.DEFAULT_BOLD);

        TextView loginWays = new TextView(getActivity());
        loginWays.setHeight(Utils.dp2px(44));
        loginWays.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(Utils.dp2px(24),0,Utils.dp2px(24),Utils.dp2px(24));
        loginWays.setMaxLines(1);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        loginWays.setTextColor(Utils.getColor(com.zennomex.loginbaselibrary.R.color.inja_text_color_title));
        loginWays.setLayoutParams(layoutParams2);
        loginWays.setText(Utils.getString(com.zennomex.loginbaselibrary.R.string.inja_other_login_method));
        loginWays.setTextSize(16);
        loginWays.setBackground(Utils.getDrawable(com.zennomex.loginbaselibrary.R.drawable.inja_shape_white_radius_24));

        // Centered toast that the SDK shows as its hint toast.
        Toast toast = Toast.makeText(getActivity(), Utils.getString(com.zennomex.loginbaselibrary.R.string.inja_toast_read_protocol), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        // Both entries use "、" as their separator and are shown with book-title marks.
        List<PrivacyBean> list = new ArrayList<>();
        PrivacyBean privacyBean1 = new PrivacyBean(Utils.getString(com.zennomex.loginbaselibrary.R.string.inja_base_policy_without_book), Utils.getInjaPrivacyPolicy(), "、");
        PrivacyBean privacyBean2 = new PrivacyBean(Utils.getString(com.zennomex.loginbaselibrary.R.string.inja_base_protocol_without_book), Utils.getInjaUserAgreement(), "、");
        list.add(privacyBean1);
        list.add(privacyBean2);

        // The offsets count from the dialog size in dp. If px2dp(dialogHeight) is 390, the number
        // field sits 276 from the bottom and the login button at Y 262. The button width is
        // px2dp(dialogWidth) minus 48, which matches the 24 dp privacy margins on each side. The
        // checkbox starts checked when "sp_agree_privacy" is stored as true.
        return new JVerifyUIConfig.Builder()
                .setDialogTheme(Utils.px2dp((int) (screenWidth * 0.9)), Utils.px2dp((int) (screenHeight * 0.5)), 0, 0, false)
                .addCustomView(phoneTv, false, (context, view) -> {
                })
                .setNavHidden(true)
                .setLogoHidden(true)
                .setNumberColor(0xFF1D2129)
                .setNumberTextBold(true)
                .setNumberSize(24)
                .setNumberFieldOffsetBottomY(Utils.px2dp(dialogHeight) - 114)
                .setSloganTextColor(0xE68A8A8A)
                .setSloganTextSize(12)
                .setSloganOffsetY(118)
                .setPrivacyCheckboxSize(20)
                .setUncheckedImgPath("umcsdk_uncheck_image")
                .setCheckedImgPath("umcsdk_check_image")
                .setPrivacyCheckboxInCenter(false)
                .setPrivacyMarginL(24)
                .setPrivacyMarginR(24)
                .setPrivacyTopOffsetY(186)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyNameAndUrlBeanList(list)
                .setPrivacyState(SPConfig.getBoolean("sp_agree_privacy", false))
                .enableHintToast(true, toast)
                .setPrivacyText(Utils.getString(com.zennomex.loginbaselibrary.R.string.inja_base_read_protocol), "")
                .setAppPrivacyColor(0xFF4C5072, 0xFFFF8200)
                .setLogBtnText(Utils.getString(com.zennomex.loginbaselibrary.R.string.inja_one_click_register_login))
                .setLogBtnTextColor(0xFFFFFFFF)
                .setLogBtnHeight(44)
                .setLogBtnTextSize(16)
                .setLogBtnWidth(Utils.px2dp(dialogWidth) - 48)
                .setLogBtnImgPath("umcsdk_login_btn_bg")
                .setLogBtnOffsetY(Utils.px2dp(dialogHeight) - 128)
                .addCustomView(loginWays, true, (context, view) -> {
                })
                .setNeedStartAnim(false)
                .setNeedCloseAnim(false)
                .setDimAmount(0.5f)
                .build();
    }

    /**
     * Both preconditions, SDK initialized and verification available for this activity, lead to
     * the same toast and abort. The UI config must be set before loginAuth so the dialog uses it.
     */
    protected void startJVerificationLogin(JVerificationLoginListener listener) {
        if(!JVerificationInterface.isInitSuccess()){
            Toast(Utils.getString(com.zennomex.loginbaselibrary.R.string.inja_can_not_do_jverify_login));
            return;
        }
        if(!JVerificationInterface.checkVerifyEnable(getActivity())){
            Toast(Utils.getString(com.zennomex.loginbaselibrary.R.string.inja_can_not_do_jverify_login));
            return;
        }
        JVerificationInterface.setCustomUIWithConfig(getJVerifyUiConfig());
        JVerificationInterface.loginAuth(getActivity(), true, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator, JSONObject jsonObject) {
                // Only code 6000 continues. The optional listener runs first, then loading is
                // shown and content is sent to the presenter as the token. Code 6002 returns
                // silently, and any other code shows a toast.
                if (code == 6000) {
                    if(listener != null){
                        listener.doLoginJVerification();
                    }
                    showLoading();
                    ((BaseLoginPresenter)getPresenter()).doLoginByJpushToken(content);
                } else if(code == 6002){

                } else {
                    Toast(Utils.getString(com.zennomex.loginbaselibrary.R.string.inja_can_not_do_jverify_login));
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int i, String s) {

            }
        });
    }

    /**
     * The authorization page is still open at this point, so it is closed after the toast.
     */
    @Override
    public void onLoginByJpushError(String errorMsg){
        dismissLoading();
        Toast(Utils.getString(com.zennomex.loginbaselibrary.R.string.inja_jverify_login_error));
        closeJVerificationPage(() -> {
        });
    }

    /**
     * The listener runs whatever result code the dismissal reports.
     */
    protected void closeJVerificationPage(CloseJVerificationListener closeJVerificationListener){
        JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String content) {
                LogUtils.d(TAG, "[dismissLoginAuthActivity] code =" + code + "desc =" + content);
                if(closeJVerificationListener != null){
                    closeJVerificationListener.onCloseVerificationPage();
                }
            }
        });
    }

    protected void setMicrosoftCallback(IMicroLoginCallback callback) {
        if (microLoginProvider != null) {
            microLoginProvider.setCallback(callback);
        }
    }

    protected void getLoginPhoneCaptcha(String interTelCode, String phone) {
        ((BaseLoginPresenter)getPresenter()).getLoginPhoneCaptcha(interTelCode, phone);
    }

    /////////////////////////////登录部分功能结束/////////////////////////////////

    protected void startRegisterPage() {
        BaseFragment baseFragment = FragmentProvider.getInstance().getRegisterFragment();
        start(baseFragment);
    }

    /**
     * The current input from getLoginAccount is passed under "account" so the recovery screen can
     * prefill it.
     */
    protected void startForgetPage() {
        BaseFragment baseFragment = FragmentProvider.getInstance().getPasswordFindFragment();
        Bundle bundle = new Bundle();
        bundle.putString("account", getLoginAccount());
        baseFragment.setArguments(bundle);
        start(baseFragment);

    }

    /**
     * Parses a fixed array literal and returns true when it holds "findPassword". A parse failure
     * is logged and yields false.
     */
    protected boolean isForgetPasswordEnable() {
        try {
            JSONArray jsonArray = new JSONArray("[findPassword]");
            for (int i = 0; i < jsonArray.length(); i++) {
                String value = jsonArray.getString(i);
                if ("findPassword".equals(value)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads only the first element of a fixed array literal and returns true just when it equals
     * "ss". A parse failure also yields false.
     */
    protected boolean isDarkBackground() {
        try {
            JSONArray jsonArray = new JSONArray("[qs, jj]");
            for (int i = 0; i < jsonArray.length(); i++) {
                String type = jsonArray.getString(0);
                if ("ss".equals(type)) {
                    return true;
                }
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onAccessToken(AppVersionResponse data) {
        onPostProtocol();
    }

    /**
     * For screens that stored the access token themselves (SMS code login).
     */
    public void onAccessToken() {
        onAccessToken(null);
    }

    @Override
    public void onInjaSendCaptchaSuccess(InjaLoginCaptcha captcha) {
        dismissLoading();
        if (captcha != null) {
            Toast(captcha.getMessage());
        }
    }

    @Override
    public void onGetLoginCaptchaCode(LoginCaptcha captcha) {
        dismissLoading();
    }

    @Override
    public void onGetLoginCaptCodeError(String msg) {
        dismissLoading();
        Toast(msg);
    }

    @Override
    public void onMobileCodeLoginAccept(AccessToken2 token) {
        Hippius.setAccessToken(token.getAccessToken());
        onAccessToken();
    }

    @Override
    public void onMobileCodeLoginError(String msg) {
        dismissLoading();
        Toast(msg);
    }

    @Override
    public void onLoginByJpushSuccess(boolean isRegister) {
        dismissLoading();
        onLoginSuccess();
    }

    /**
     * The dialog cannot be cancelled. OK dismisses it, runs the back handler (which finishes the
     * task's activities) and, after 300 ms on the main looper, ends the process.
     */
    public void showDeviceForbidDialog() {
        new TipDialog.Builder()
                .setContent(Utils.getString(com.zennomex.loginbaselibrary.R.string.base_only_specified_device))
                .setOkText(Utils.getString(com.zennomex.loginbaselibrary.R.string.base_ok))
                .setContentCenter()
                .setCancelable(false)
                .setOnOkClickListener((dialog, which) -> {
                    dialog.dismiss();
                    onBackPressedSupport();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> System.exit(0), 300);
                })
                .build(getContext())
                .show();
    }

    /**
     * The flag is not inspected: the failure count is cleared and the forbidden-device tip is
     * shown either way.
     */
    @Override
    public void onDeviceStatus(boolean isSuccess){
        errorTimes = 0;
        dismissLoading();
        String msg = Utils.getString(R.string.base_system_type_forbidden);
        showTip(msg,false);
    }

    /**
     * Empty messages show nothing. The restart flag decides whether pressing OK relaunches the
     * app.
     */
    private void showTip(String msg,boolean restart){
        if (StringUtils.isEmpty(msg)) return;
        new InjaTipDialog.Builder()
                .setTitle(Utils.getString(com.zennomex.loginbaselibrary.R.string.base_tip))
                .setContent(msg)
                .setOnOkClickListener(() ->{
                    if (restart){
                        reStart();
                    }
                }).build().show(getActivity().getSupportFragmentManager());
    }

    /**
     * Relaunches through the package's launch intent with "RESTART" set to true so the entry
     * activity can tell it apart.
     */
    private void reStart(){
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
        intent.putExtra("RESTART",true);
        getActivity().startActivity(intent);
    }

    /**
     * Shared step after a token is stored: loading stays on until the presenter reports the
     * follow-up result.
     */
    private void onPostProtocol() {
        showLoading();
        ((BaseLoginPresenter)getPresenter()).doOtherRequest();
    }

    /**
     * Clears the token stored for this attempt, so a declined second check leaves no active
     * session.
     */
    private void onSecondCheckCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Hippius.setAccessToken(null);
    }

    /**
     * Starts the double-check activity with request code 22. Its result is handled in
     * onActivityResult.
     */
    private void onSecondCheckOKClick(DialogInterface dialog, AppVersionResponse response) {
        dialog.dismiss();
        if (response != null) {
            DoubleCheckActivity.startActivityForResult(this, accessToken, appVersionResponse.getUserMobile(), 22);
        }
    }

    /**
     * "login" always requires the check. "change" requires it when this device's id differs from
     * the newest one on record; a null id becomes the string "null" and counts as different. Any
     * other value, or no response, skips it.
     */
    private boolean needSecondCheck() {
        if (appVersionResponse == null) {
            return false;
        }
        if ("login".equals(appVersionResponse.getSecondCheck())) {
            return true;
        }
        if ("change".equals(appVersionResponse.getSecondCheck())) {
            String deviceInfo = DeviceUtil.getDeviceID() + "";
            return !deviceInfo.equals(appVersionResponse.getNewestIme());
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 21: RESULT_OK stores privacy consent and broadcasts AgreePrivacyEvent, and any
        // other result finishes the activity. Request 22: RESULT_OK restores the token and resumes
        // the follow-up request, and any other result ends the attempt as failed.
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            SPConfig.putBoolean("sp_agree_privacy", true);
            RxBus.get().post(new AgreePrivacyEvent(true));
        } else if (requestCode == 21) {
            Objects.requireNonNull(getActivity()).finish();
        } else if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            Hippius.setAccessToken(accessToken);
            ((BaseLoginPresenter)getPresenter()).doOtherRequest();
        } else if (requestCode == 22) {
            dismissLoading();
            onLoginComplete(false);
        }
    }

    @Override
    public void onLoginSuccess() {
        RxBus.get().postSticky(new LoginSuccessEvent());
        onLoginComplete(true);
        dismissLoading();
        getActivity().finish();
    }

    /**
     * Before the lock is set up ("sp_lock_init" false), the next page is fingerprint setup when
     * available and pattern setup otherwise. Once it is set up, the next page is home.
     */
    private int getNextPageType() {
        int result = PAGE_HOME;
        boolean init = SPConfig.getBoolean("sp_lock_init", false);
        boolean fingerPrintEnable = Utils.isFingerprintEnable();
        if (!init) {
            if (fingerPrintEnable) {
                result = PAGE_FINGERPRINT_SET;
            } else {
                result = PAGE_PATTERN_LOCK_SET;
            }
        }
        return result;
    }

    abstract public String getLoginAccount();

    abstract protected void onLoginComplete(boolean res);

    protected void cacheLoginInfo(String account, String pwd) {
        SPConfig.putString("inja_sp_login_account", account);
        // The password itself is not kept on the device; this clears one that an earlier sign-in
        // left.
        SPConfig.putString("inja_sp_login_password", "");
    }

    /**
     * The getter falls back to "+86" when nothing is cached, while startLogin reads the same key
     * with a null fallback.
     */
    protected void cacheInterTelCode(String interTelCode) {
        SPConfig.putString("inja_sp_login_inter_tel_code", interTelCode);
    }

    protected String getCacheInterTelCode() {
        return SPConfig.getString("inja_sp_login_inter_tel_code", "+86");
    }

    protected String getCacheAccount(){
        return SPConfig.getString("inja_sp_login_account",null);
    }

    protected String getCachePassword(){
        return SPConfig.getString("inja_sp_login_password",null);
    }

    /**
     * Empty hook that subclasses override; onDeviceControl calls it for status 2.
     */
    protected void clearAccount() {
    }

    @Override
    public void onLoginError(int requestCode, String errorCode, String msg,int errorTimes) {
        if(errorTimes != -1){
            this.errorTimes = errorTimes;
        }
        onLoginComplete(false);
        dismissLoading();
        LogUtils.e("BaseLoginFragment", msg);
        Toast(msg);
        // A missing-captcha error forces the threshold and the flag on and retries at once, so
        // startLogin opens the image-code dialog. A wrong captcha only refreshes the image, and
        // any other error closes a visible dialog.
        if(errorCode != null && errorCode.equals("hoth.warn.captchaNull")){
            this.errorTimes = 3;
            enableImageCaptcha = true;
            startLogin(mAccount,mPassword);
        }else if (errorCode != null && errorCode.equals("hoth.warn.captchaWrong")){
            if(mImageCodeDialog != null)mImageCodeDialog.refreshCode();
        }else{
            if (mImageCodeDialog != null && mImageCodeDialog.isShowing())mImageCodeDialog.dismiss();
        }
    }

    @Override
    public void onThirdPartUnbind(ThirdPartInfo data, String accessToken) {
        dismissLoading();
        BaseFragment baseFragment = FragmentProvider.getInstance().getThirdPartFragment(data);
        start(baseFragment);
    }

    @Override
    public void onResume() {
        FragmentInstrumentation.onResumeFragmentBegin(this.getClass().getName(), "com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment");
        super.onResume();
        FragmentInstrumentation.onResumeFragmentEnd(this.getClass().getName(), "com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment");
    }

    @Override
    public void onStart() {
        FragmentInstrumentation.onStartFragmentBegin(this.getClass().getName(), "com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment");
        super.onStart();
        FragmentInstrumentation.onStartFragmentEnd(this.getClass().getName(), "com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment");
    }

    protected boolean isPrivacyEnable() {
        return false;
    }

    protected boolean isThirdPartLoginEnable() {
        return true;
    }

    protected void startPrivacy() {
        ProtocolActivity.startActivity(getContext(), 3);
    }

    protected void startUserProtocol() {
        ProtocolActivity.startActivity(getContext(), 2);
    }

    /**
     * These strings are resolved once, when the fragment object is constructed.
     * getPrivacyProtocolStr concatenates them in this order and derives its span offsets from
     * their lengths.
     */
    private String contentString = Utils.getString(R.string.inja_base_read_protocol);
    private String privacyPolicyStr = Utils.getString(R.string.inja_base_policy);
    private String withStr = "、";
    private String serviceProtocolStr = Utils.getString(R.string.inja_base_protocol);
    private String endString = Utils.getString(R.string.inja_protocol_end_txt);

    /**
     * Consumes back by finishing every activity in the task affinity, not just this screen.
     */
    @Override
    public boolean onBackPressedSupport() {
        getActivity().finishAffinity();
        return true;
    }

    /**
     * Hides the keyboard of the top fragment before popping it. A plain Activity host falls back
     * to onBackPressed.
     */
    public void onClose() {
        if(getActivity() instanceof SupportActivity){
            SupportActivity fragmentActivity = (SupportActivity)getActivity();
            if(fragmentActivity.getTopFragment() instanceof BaseFragment){
                ((BaseFragment)fragmentActivity.getTopFragment()).hideSoftInput();
            }
            fragmentActivity.onBackPressedSupport();
        }else if(getActivity() instanceof Activity){
            getActivity().onBackPressed();
        }
    }

    ///////////////////新的协议弹窗//////////////////

    protected void showIppcDialog(InjaPolicyProtocolCheckDialog.CheckPolicyProtocolListener checkPolicyProtocolListener){
        if(ippcDialog == null) ippcDialog = new InjaPolicyProtocolCheckDialog();
        if(!ippcDialog.isVisible()){
            ippcDialog.setCheckListener(checkPolicyProtocolListener);
            ippcDialog.showNow(Objects.requireNonNull(getActivity()).getSupportFragmentManager(),TAG);
        }
    }

    protected void dismissIppcDialog(){
        if(ippcDialog != null && ippcDialog.isVisible()){
            ippcDialog.dismiss();
        }
        // Dropping the reference means the next show creates a fresh dialog.
        ippcDialog = null;
    }

    /**
     * The listener is attached only when the dialog is first created, so the consent flag and QQ
     * listener from the first call stay in effect for every later call. Without consent, QQ login
     * waits for agreement in the policy dialog.
     */
    protected void showMoreLoginMethodDialog(boolean isAgreePrivacyProtocol,AgreeQqLoginListener agreeQqLoginListener){
        if(moreLoginMethodDialog == null){
            moreLoginMethodDialog = new InjaMoreLoginMethodDialog();
            moreLoginMethodDialog.setListener(new InjaMoreLoginMethodDialog.MoreLoginListener() {
                @Override
                public void doQQLogin() {
                    if(isAgreePrivacyProtocol){
                        startLoginByQQ();
                    }else{
                        showIppcDialog(new InjaPolicyProtocolCheckDialog.CheckPolicyProtocolListener() {
                            @Override
                            public void doAgree() {
                                if(agreeQqLoginListener != null){
                                    agreeQqLoginListener.doAgreeStartQQLogin();
                                }
                                startLoginByQQ();
                            }

                            @Override
                            public void openPrivacyPolicy() {
                                WebActivity.startActivity(getActivity(),Utils.getInjaPrivacyPolicy());
                            }

                            @Override
                            public void openServiceProtocol() {
                                WebActivity.startActivity(getActivity(),Utils.getInjaUserAgreement());
                            }
                        });
                    }
                }
            });
        }
        if(!moreLoginMethodDialog.isShow()){
            moreLoginMethodDialog.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager());
        }
    }

    protected void dismissMoreLoginMethodDialog(){
        if(moreLoginMethodDialog != null && moreLoginMethodDialog.isShow()){
            moreLoginMethodDialog.dismiss();
        }
    }

    /**
     * Span ranges are half-open. With lengths contentString 6, policy 6 and service 6, the policy
     * span covers 6..12 and the service span 13..19, which skips the one-character separator. A
     * link opens only when its address is non-empty.
     */
    protected SpannableString getPrivacyProtocolStr() {
        String checkStr = contentString + privacyPolicyStr + withStr + serviceProtocolStr + endString;
        SpannableString spannableString = new SpannableString(checkStr);
        ClickableSpan clickSpan1 = new ClickableSpan(){

            @Override
            public void onClick(View widget) {
                //点击事件
                if(!StringUtils.isEmpty(Utils.getInjaPrivacyPolicy())){
                    WebActivity.startActivity(getActivity(),Utils.getInjaPrivacyPolicy());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Utils.getColor(com.zennomex.loginbaselibrary.R.color.inja_main_color));
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        };

        ClickableSpan clickSpan2 = new ClickableSpan(){

            @Override
            public void onClick(View widget) {
                //点击事件
                if(!StringUtils.isEmpty(Utils.getInjaUserAgreement())){
                    WebActivity.startActivity(getActivity(),Utils.getInjaUserAgreement());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Utils.getColor(com.zennomex.loginbaselibrary.R.color.inja_main_color));
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        };

        spannableString.setSpan(clickSpan1,contentString.length(),contentString.length()+privacyPolicyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickSpan2,contentString.length()+privacyPolicyStr.length()+withStr.length(),contentString.length()+privacyPolicyStr.length()+withStr.length()+serviceProtocolStr.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Dismisses both dialogs so neither outlives the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissIppcDialog();
        dismissMoreLoginMethodDialog();
    }

    /**
     * Notified just before loading starts after a successful one-tap authorization.
     */
    public interface JVerificationLoginListener{
        void doLoginJVerification();
    }

    /**
     * Called after the SDK reports that its authorization page was dismissed.
     */
    public interface CloseJVerificationListener{
        void onCloseVerificationPage();
    }

    /**
     * Called after the user agrees in the policy dialog and before QQ login starts.
     */
    public interface AgreeQqLoginListener{
        void doAgreeStartQQLogin();
    }
}
