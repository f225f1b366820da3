/*
 * Drives the phone-number login screen: it restores the saved country code and consent flag, opens
 * the one-click login page on bind, and sends each button to verification-code, password, WeChat
 * or one-click login in the base class. A path that needs consent and finds the checkbox unticked
 * shows the policy dialog first, and agreeing ticks the box, which the checkbox listener saves.
 * Clicks made on the one-click page arrive as sticky RxBus events handled in onJVerifyClick, and
 * that subscription is held in compositeDisposable until onDestroy. A country code chosen in
 * another activity comes back through onActivityResult and changes the length limit and validation
 * of the number field.
 */
package com.zennomex.inja_one_step_login.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.activity.SelectInternationalCodeActivity;
import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.InjaLoginCaptcha;
import com.zennomex.baselibrary.bean.LoginCaptcha;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.rxbus.ClickJVerifyDialogEvent;
import com.zennomex.baselibrary.rxbus.LoginSuccessEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.baselibrary.widget.InjaPolicyProtocolCheckDialog;
import com.zennomex.inja_one_step_login.R;
import com.zennomex.inja_one_step_login.R2;
import com.zennomex.inja_one_step_login.landing.InjaLandingFragment;
import com.zennomex.loginbaselibrary.IMicroLoginCallback;
import com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment;
import com.zennomex.loginbaselibrary.fragment.login.IBaseLoginFragment;
import com.zennomex.webview.WebActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录页面
 */
public class InjaLoginFragment extends BaseLoginFragment implements
        IBaseLoginFragment, IMicroLoginCallback {

    private static final String TAG = "InjaLoginFragment";
    @BindView(R2.id.header_bar)
    InjaHeaderBar headerBar;
    @BindView(R2.id.tv_phone_code)
    TextView tvPhoneCode;
    @BindView(R2.id.iv_select_down)
    ImageView ivSelectDown;
    //request code
    private int REQUEST_CODE_FOR_COUNTRY_CODE = 0x1000;
    @BindView(R2.id.edit_phone)
    EditText editPhone;
    @BindView(R2.id.iv_clear_edit)
    ImageView ivClear;
    @BindView(R2.id.btn_login)
    Button btnLogin;
    @BindView(R2.id.cb_policy_protocol)
    CheckBox cbPolicyProtocol;
    @BindView(R2.id.tv_policy_protocol)
    TextView tvPolicyProtocol;
    /**
     * Holds the sticky ClickJVerifyDialogEvent subscription made in onBindView; it is cleared in
     * onDestroy so events stop reaching this fragment once it is gone.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public InjaLoginFragment() {
    }

    /**
     * create Instance
     */
    public static InjaLoginFragment newInstance() {
        return new InjaLoginFragment();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_login;
    }

    /**
     * Both the code label and its arrow open the country-code picker, and the chosen code comes
     * back to onActivityResult under REQUEST_CODE_FOR_COUNTRY_CODE.
     */
    @OnClick({R2.id.tv_phone_code, R2.id.iv_select_down})
    public void onSelectPhoneCode() {
        startActivityForResult(new Intent(getActivity(), SelectInternationalCodeActivity.class), REQUEST_CODE_FOR_COUNTRY_CODE);
    }

    /**
     * Runs after every edit, including the setText calls in clearPhoneNum and onActivityResult,
     * and keeps the clear icon and login button in step with the text. Under +86 the button is
     * enabled only for an 11-character number that passes checkPhoneNum, e.g. "13812345678"; any
     * other code enables it for any non-empty text. Empty text hides the clear icon and disables
     * the button.
     */
    @OnTextChanged(value = R2.id.edit_phone,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneNumChanged(Editable editable) {
        String phone = editable.toString();
        if (phone.length() > 0) {
            ivClear.setVisibility(View.VISIBLE);
            if ("+86".equals(tvPhoneCode.getText().toString())) {
                // 中国大陆地区
                if (phone.length() == 11 && checkPhoneNum(phone)) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            } else {
                // 海外地区
                btnLogin.setEnabled(true);
            }
        } else {
            ivClear.setVisibility(View.GONE);
            btnLogin.setEnabled(false);
        }
    }

    /**
     * Whole-string match against the pattern: a leading 1, one character from the bracket class,
     * one digit, then eight digits, so exactly 11 characters. A new Pattern is compiled on each
     * call, which under +86 means each keystroke.
     */
    private boolean checkPhoneNum(String phone) {
        String str = "^1[3|4|5|6|7|8|9][0-9]\\d{8}$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    @OnClick(R2.id.iv_clear_edit)
    public void clearPhoneNum() {
        // Setting empty text fires onPhoneNumChanged, which hides this icon and disables the login
        // button.
        editPhone.setText("");
    }

    /**
     * Hides the keyboard, then sends the code only once consent is given: at once if the box is
     * ticked, otherwise from the dialog's agree action. The dialog's other two actions open the
     * privacy policy and user agreement in WebActivity without logging in.
     */
    @OnClick(R2.id.btn_login)
    public void doLogin() {
        hideSoftInput();
        if (!cbPolicyProtocol.isChecked()) {
            showIppcDialog(new InjaPolicyProtocolCheckDialog.CheckPolicyProtocolListener() {
                @Override
                public void doAgree() {
                    startLoginByVerifyCode();
                }

                @Override
                public void openPrivacyPolicy() {
                    WebActivity.startActivity(getActivity(), Utils.getInjaPrivacyPolicy());
                }

                @Override
                public void openServiceProtocol() {
                    WebActivity.startActivity(getActivity(), Utils.getInjaUserAgreement());
                }
            });
        } else {
            startLoginByVerifyCode();
        }
    }

    /**
     * 发送验证码登录
     */
    private void startLoginByVerifyCode() {
        // Ticking here covers the dialog path, and the checkbox listener then saves consent to
        // SPConfig. The code and number are read from the views as they stand at this moment.
        cbPolicyProtocol.setChecked(true);
        injaStartLoginByVerifyCode(tvPhoneCode.getText().toString(), editPhone.getText().toString());
    }

    @Override
    public void onInjaSendCaptchaSuccess(InjaLoginCaptcha mBean) {
        Toast(mBean.getMessage());
        // Opens the verify-code screen with the code and number read from the views again, plus
        // the captcha key from the response.
        start(InjaLoginVerifyFragment.newInstance(tvPhoneCode.getText().toString(), editPhone.getText().toString(), mBean.getCaptchaKey()));
    }

    @OnClick(R2.id.cl_password_login)
    public void doPasswordLogin() {
        // Closes the one-click page first with an empty callback, then opens account login; no
        // consent check applies on this path.
        closeJVerificationPage(() -> {
        });
        start(InjaLoginByAccountFragment.newInstance());
    }

    @OnClick(R2.id.cl_wechat_login)
    public void doWechatLogin() {
        closeJVerificationPage(() -> {
        });
        // Same consent rule as doLogin, except the agree path ticks the box itself before starting
        // WeChat login.
        if (cbPolicyProtocol.isChecked()) {
            startLoginByWeChat();
        } else {
            showIppcDialog(new InjaPolicyProtocolCheckDialog.CheckPolicyProtocolListener() {
                @Override
                public void doAgree() {
                    cbPolicyProtocol.setChecked(true);
                    startLoginByWeChat();
                }

                @Override
                public void openPrivacyPolicy() {
                    WebActivity.startActivity(getActivity(), Utils.getInjaPrivacyPolicy());
                }

                @Override
                public void openServiceProtocol() {
                    WebActivity.startActivity(getActivity(), Utils.getInjaUserAgreement());
                }
            });
        }
    }

    @OnClick(R2.id.cl_one_click)
    public void doOneClickLogin() {
        // Starts one-click login only while this fragment is resumed; otherwise the click closes
        // the one-click page. The callback ticks the consent box when the base class runs it.
        if (isResumed()) {
            startJVerificationLogin(() -> cbPolicyProtocol.setChecked(true));
        } else {
            closeJVerificationPage(() -> {
            });
        }
    }

    @OnClick(R2.id.tv_more_login_method)
    public void moreLoginMethod() {
        closeJVerificationPage(() -> {
        });
        // Passes the current consent state to the dialog along with a callback that ticks the box.
        showMoreLoginMethodDialog(cbPolicyProtocol.isChecked(), () -> cbPolicyProtocol.setChecked(true));
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        tvPhoneCode.setText(getCacheInterTelCode());

        // The saved flag is applied before the listener is attached, so restoring it does not
        // write back to SPConfig; from then on every toggle, including those made by code, is
        // saved.
        cbPolicyProtocol.setChecked(SPConfig.getBoolean("sp_agree_privacy", false));
        cbPolicyProtocol.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SPConfig.putBoolean("sp_agree_privacy", b);
            }
        });

        // 协议
        setPolicyProtocolTxt();

        //开启一键登录
        startJVerificationLogin(() -> cbPolicyProtocol.setChecked(true));

        // Sticky registration lets a click event posted before this subscription still reach
        // onJVerifyClick, on the main thread.
        compositeDisposable.add(RxBus.get().registerSticky(ClickJVerifyDialogEvent.class, AndroidSchedulers.mainThread(), this::onJVerifyClick));

        // 关闭
        headerBar.setOnBackClickListener(view12 -> {
            // Back closes the screen only when this fragment is resumed; otherwise it closes the
            // one-click page.
            if (isResumed()) {
                onClose();
            } else {
                closeJVerificationPage(() -> {
                });
            }
        });
    }

    /**
     * 处理一键登录页面上其他登录方式的点击
     */
    private void onJVerifyClick(ClickJVerifyDialogEvent mEvent) {
        // The sticky event is removed before acting on it so a later sticky registration does not
        // receive the same click again.
        RxBus.get().removeStickyEvent(ClickJVerifyDialogEvent.class);
        // Type values: 0 opens password login, 1 starts WeChat login with the same consent check
        // as doWechatLogin, 3 opens the more-methods dialog; 2 and any other value do nothing.
        switch (mEvent.getType()) {
            case 0:
                // 密码登录
                start(InjaLoginByAccountFragment.newInstance());
                break;
            case 1:
                // 微信登录
                if (cbPolicyProtocol.isChecked()) {
                    startLoginByWeChat();
                } else {
                    showIppcDialog(new InjaPolicyProtocolCheckDialog.CheckPolicyProtocolListener() {
                        @Override
                        public void doAgree() {
                            cbPolicyProtocol.setChecked(true);
                            startLoginByWeChat();
                        }

                        @Override
                        public void openPrivacyPolicy() {
                            WebActivity.startActivity(getActivity(), Utils.getInjaPrivacyPolicy());
                        }

                        @Override
                        public void openServiceProtocol() {
                            WebActivity.startActivity(getActivity(), Utils.getInjaUserAgreement());
                        }
                    });
                }
                break;
            case 2:
                // do nothing
                break;
            case 3:
                //其他登录方式
                showMoreLoginMethodDialog(cbPolicyProtocol.isChecked(), () -> cbPolicyProtocol.setChecked(true));
                break;
            default:
                break;
        }


    }

    @Override
    protected void onLoginComplete(boolean isAuth) {
    }

    @Override
    public void onLoginByJpushSuccess(boolean flag) {
        // Both outcomes first tick the consent box and dismiss loading; then a true flag replaces
        // this fragment with the landing screen, while false posts a sticky LoginSuccessEvent and
        // finishes the host activity.
        cbPolicyProtocol.setChecked(true);
        dismissLoading();
        if (flag) {
            startWithPop(new InjaLandingFragment());
        } else {
            RxBus.get().postSticky(new LoginSuccessEvent());
            getActivity().finish();
        }
    }

    @Override
    public void onLoginByJpushError(String message) {
        super.onLoginByJpushError(message);
        // After the base handling, ticks consent, dismisses loading and shows the message.
        cbPolicyProtocol.setChecked(true);
        dismissLoading();
        Toast(message);
    }

    private void setPolicyProtocolTxt() {
        // 不设置这一行 就无法处理点击事件
        tvPolicyProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvPolicyProtocol.setText(getPrivacyProtocolStr());
        // A transparent highlight keeps a tapped link from showing a colored background.
        tvPolicyProtocol.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker request is handled, and an empty code leaves the
        // label and filters unchanged. +86 limits the field to 11 characters, other codes to 100.
        if (requestCode == REQUEST_CODE_FOR_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            String selectCode = data.getStringExtra(SelectInternationalCodeActivity.INTERNATIONAL_CODE);
            if (!StringUtils.isEmpty(selectCode)) {
                tvPhoneCode.setText(selectCode);
                if ("+86".equals(selectCode)) {
                    editPhone.setFilters(new InputFilter[]{new
                            InputFilter.LengthFilter(11)});
                } else {
                    editPhone.setFilters(new InputFilter[]{new
                            InputFilter.LengthFilter(100)});
                }
                // Setting the text again applies the new filter and revalidates the number.
                editPhone.setText(editPhone.getText().toString());
                // Setting the text puts the cursor at the start, so it is moved back to the end.
                editPhone.setSelection(editPhone.getText().length());
            }
        }
    }

    @Override
    public void onMicroLoginSuccess(String token, String userId) {

    }

    @Override
    public void onMicroLoginError(int code, String msg) {

    }

    /**
     * This override and the three below only forward to the base class.
     */
    @Override
    public void onGetLoginCaptchaCode(LoginCaptcha mBean) {
        super.onGetLoginCaptchaCode(mBean);
    }

    @Override
    public void onGetLoginCaptCodeError(String mMsg) {
        super.onGetLoginCaptCodeError(mMsg);
    }

    @Override
    public void onMobileCodeLoginAccept(AccessToken2 token) {
        super.onMobileCodeLoginAccept(token);
    }

    @Override
    public void onMobileCodeLoginError(String msg) {
        super.onMobileCodeLoginError(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing ends the sticky event subscription, so onJVerifyClick is no longer called for a
        // destroyed fragment.
        compositeDisposable.clear();
    }

    /**
     * 登录账号
     */
    @Override
    public String getLoginAccount() {
        return null;
    }
}
