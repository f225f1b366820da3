/*
 * Account-and-password login screen whose two text fields feed loginAccount and loginPwd, which
 * decide whether the login button is enabled. Account login and WeChat login first require the
 * policy checkbox and show an agreement dialog when it is unchecked. The checkbox state is
 * restored from and saved to SPConfig under "sp_agree_privacy". Clicks made on the separate
 * verification page arrive as sticky RxBus events handled by onJVerifyClick. Login results return
 * through the Jpush callbacks, which either open the landing fragment or post a login event and
 * finish the activity.
 */
package com.zennomex.inja_one_step_login.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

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
import com.zennomex.inja_one_step_login.password.InjaForgetPasswordFragment;
import com.zennomex.loginbaselibrary.IMicroLoginCallback;
import com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment;
import com.zennomex.loginbaselibrary.fragment.login.IBaseLoginFragment;
import com.zennomex.webview.WebActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class InjaLoginByAccountFragment extends BaseLoginFragment implements IBaseLoginFragment, IMicroLoginCallback {

    @BindView(R2.id.edit_account)
    EditText editAccount;
    @BindView(R2.id.edit_password)
    EditText editPassword;
    @BindView(R2.id.iv_clear_edit)
    ImageView ivClear;
    @BindView(R2.id.iv_clear_pwd)
    ImageView ivClearPwd;
    @BindView(R2.id.btn_login)
    Button btnLogin;
    @BindView(R2.id.cb_policy_protocol)
    CheckBox cbPolicyProtocol;
    @BindView(R2.id.tv_policy_protocol)
    TextView tvPolicyProtocol;
    @BindView(R2.id.header_bar)
    InjaHeaderBar headerBar;


    /**
     * loginAccount and loginPwd hold the latest field text, copied after each edit by
     * onAccountChanged and onPasswordChanged; both stay null until their field is first edited.
     */
    private String loginAccount;
    private String loginPwd;
    /**
     * Holds the sticky RxBus subscription made in onBindView so that onDestroy can end it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    public static InjaLoginByAccountFragment newInstance() {
        InjaLoginByAccountFragment fragment = new InjaLoginByAccountFragment();
        return fragment;
    }

    @OnClick(R2.id.iv_clear_edit)
    public void clearPhoneNum() {
        editAccount.setText("");
    }

    @OnClick(R2.id.iv_clear_pwd)
    public void clearPwd() {
        editPassword.setText("");
    }

    /**
     * Enables login only when both values are non-empty; for example, account "abc" with an
     * untouched password leaves the button disabled, and typing one password character then
     * enables it through onPasswordChanged.
     */
    private void checkLoginBtnStatus() {
        if (!StringUtils.isEmpty(loginAccount) && loginAccount.length() > 0 && !StringUtils.isEmpty(loginPwd) && loginPwd.length() > 0) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @OnTextChanged(value = {R2.id.edit_account}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAccountChanged(Editable s) {
        loginAccount = s.toString();
        // An empty account disables the button directly without looking at the password, while a
        // non-empty one re-checks both fields.
        if (loginAccount.length() > 0) {
            checkLoginBtnStatus();
            ivClear.setVisibility(View.VISIBLE);
        } else {
            ivClear.setVisibility(View.GONE);
            btnLogin.setEnabled(false);
        }
    }

    @OnTextChanged(value = {R2.id.edit_password}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPasswordChanged(Editable s) {
        loginPwd = s.toString();
        // Same rule as onAccountChanged, applied to the password field and its clear icon.
        if (loginPwd.length() > 0) {
            checkLoginBtnStatus();
            ivClearPwd.setVisibility(View.VISIBLE);
        } else {
            btnLogin.setEnabled(false);
            ivClearPwd.setVisibility(View.GONE);
        }
    }

    @OnCheckedChanged(R2.id.cb_pwd_check_hide_show)
    void onPasswordMakeSureHideShow(boolean checked) {
        // Checked shows the password as plain visible text, and unchecked masks it again.
        editPassword.setInputType(checked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Puts the cursor back at the end of the text after the input type switch, so typing
        // continues after the existing characters.
        editPassword.setSelection(editPassword.length());
    }

    @OnClick(R2.id.btn_login)
    public void doLogin() {
        // Without consent, login waits for the dialog; agreeing ticks the box, which also saves
        // consent through the listener set in onBindView, then logs in with the current field
        // values.
        if (!cbPolicyProtocol.isChecked()) {
            showIppcDialog(new InjaPolicyProtocolCheckDialog.CheckPolicyProtocolListener() {
                @Override
                public void doAgree() {
                    cbPolicyProtocol.setChecked(true);
                    startLogin(loginAccount, loginPwd);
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
            startLogin(loginAccount, loginPwd);
        }
    }

    @OnClick(R2.id.tv_forget_password)
    public void forgetPassword() {
        start(InjaForgetPasswordFragment.newInstance());
    }

    @OnClick(R2.id.cl_password_login)
    public void doPasswordLogin() {
        // Closes the verification page with a no-op callback before popping this fragment.
        closeJVerificationPage(() -> {
        });
        pop();
    }

    @OnClick(R2.id.cl_wechat_login)
    public void doWechatLogin() {
        closeJVerificationPage(() -> {
        });
        // Same consent gate as doLogin, but it ends in WeChat login instead of account login.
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
        // While this fragment is resumed, one-click login starts and its callback ticks the policy
        // box; otherwise the click only closes the verification page.
        if (isResumed()) {
            startJVerificationLogin(() -> {
                cbPolicyProtocol.setChecked(true);
            });
        } else {
            closeJVerificationPage(() -> {
            });
        }
    }

    @OnClick(R2.id.tv_more_login_method)
    public void moreLoginMethod() {
        closeJVerificationPage(() -> {
        });
        // Passes the current consent state together with a callback that ticks the box when the
        // user agrees.
        showMoreLoginMethodDialog(cbPolicyProtocol.isChecked(), () -> {
            cbPolicyProtocol.setChecked(true);
        });

    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        setPolicyProtocolTxt();
        // Consent is restored before the listener is attached, so this restore is not written
        // back; later toggles, including those made by the dialogs, are saved under the same key.
        cbPolicyProtocol.setChecked(SPConfig.getBoolean("sp_agree_privacy", false));
        cbPolicyProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPConfig.putBoolean("sp_agree_privacy", isChecked);
            }
        });
        // 极光认证页面
        compositeDisposable.add(RxBus.get().registerSticky(ClickJVerifyDialogEvent.class, AndroidSchedulers.mainThread(),
                event -> {
                    // The subscription is sticky, so a click event posted before registration is
                    // still delivered here on the main thread; it is added to compositeDisposable
                    // for onDestroy to end.
                    onJVerifyClick(event);
                }));
        headerBar.setOnBackClickListener(v -> {
            // Back closes this screen only while it is resumed; otherwise it only closes the
            // verification page.
            if (isResumed()) {
                onClose();
            } else {
                closeJVerificationPage(() -> {
                });
            }

        });
    }

    private void onJVerifyClick(ClickJVerifyDialogEvent event) {
        // The sticky event is removed first so that it is not delivered again to the next sticky
        // subscriber.
        RxBus.get().removeStickyEvent(ClickJVerifyDialogEvent.class);
        // Type 2 does nothing, and values other than 0 to 3 match no case and are ignored.
        switch (event.getType()) {
            case 0://账号密码登陆
                pop();
                break;
            case 1: //微信登陆
                // Same consent gate as doWechatLogin, with agreement ticking the box before WeChat
                // login starts.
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
            case 2://其他账号，不应该会过来，这里处理一下
                break;
            case 3: //更多登陆方式
                showMoreLoginMethodDialog(cbPolicyProtocol.isChecked(), () -> {
                    cbPolicyProtocol.setChecked(true);
                });
                break;
        }
    }

    @Override
    public void onLoginByJpushSuccess(boolean isBinded) {
        // The loading view is dismissed before either branch navigates away.
        dismissLoading();
        // 如果已经绑定， 则跳转首页
        if (isBinded) {
            startWithPop(new InjaLandingFragment());
        } else {
            // Posted sticky so that a subscriber registering after this activity finishes still
            // receives the login event.
            RxBus.get().postSticky(new LoginSuccessEvent());
            getActivity().finish();
        }
    }

    @Override
    public void onLoginByJpushError(String msg) {
        // Base handling runs first, then the loading view is dismissed and the message is shown as
        // a toast.
        super.onLoginByJpushError(msg);
        dismissLoading();
        Toast(msg);
    }

    // 隐私政策协议
    private void setPolicyProtocolTxt() {
        // LinkMovementMethod lets clickable spans in the policy text respond to taps, and the
        // transparent highlight hides the tap highlight colour.
        tvPolicyProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvPolicyProtocol.setText(getPrivacyProtocolStr());
        tvPolicyProtocol.setHighlightColor(Color.TRANSPARENT);
    }


    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_login_by_account;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing ends the sticky RxBus subscription, so click events arriving after destruction
        // no longer reach this fragment's views.
        compositeDisposable.clear();
    }

    @Override
    public String getLoginAccount() {
        return null;
    }

    @Override
    public void onMicroLoginSuccess(String microAccessToken, String microUserId) {

    }

    @Override
    public void onMicroLoginError(int errCode, String msg) {

    }

    @Override
    protected void onLoginComplete(boolean isSendIm) {

    }

}
