/*
 * Runs the password login screen. ButterKnife wires the views to the handlers here, and most
 * handlers pass straight to the base login class (startLogin, startRegisterPage, the third-party
 * starts). onBindView fills the form from the cached account and sets the default account length
 * limit, and onViewCreated picks which field gets focus. The two text handlers keep the login
 * button enabled only while both fields hold text. onLogin disables the button and records the
 * submitted credentials; onLoginComplete re-enables the button and caches those credentials on
 * success. The country-code picker result changes the account length limit.
 */
package com.zennomex.yndt.login.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.activity.SelectInternationalCodeActivity;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment;
import com.zennomex.loginbaselibrary.fragment.login.IBaseLoginFragment;
import com.zennomex.yndt.login.R;
import com.zennomex.yndt.login.R2;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class LoginA0Fragment extends BaseLoginFragment implements IBaseLoginFragment {
    private static final String TAG = LoginA0Fragment.class.getSimpleName();
    @BindView(R2.id.tv_account)
    TextView tvAccount;
    @BindView(R2.id.tv_password)
    TextView tvPassword;
    @BindView(R2.id.et_account)
    EditText edtAccount;
    @BindView(R2.id.et_password)
    EditText edtPassword;
    @BindView(R2.id.btn_login)
    Button btnLogin;
    @BindView(R2.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R2.id.iv_image_logo)
    ImageView ivLogo;
    @BindView(R2.id.tv_welcome_msg)
    TextView tvWelcomeMsg;
    @BindView(R2.id.rl_container)
    RelativeLayout mRootView;
    @BindView(R2.id.tv_regist_account)
    TextView tvRegist;
    @BindView(R2.id.login_iv_qq)
    ImageView ivLoginQQ;
    @BindView(R2.id.login_iv_weixin)
    ImageView ivLoginWeChat;
    @BindView(R2.id.login_iv_weibo)
    ImageView ivLoginWeibo;
    @BindView(R2.id.tv_other_login)
    TextView tvOtherLogin;
    @BindView(R2.id.iv_account_cancel)
    ImageView ivAccountCancel;
    @BindView(R2.id.tv_mobile_code)
    TextView tvMobileCode;
    @BindView(R2.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R2.id.tv_register_pre)
    TextView tvRegisterPre;
    @BindView(R2.id.ll_third_party_login)
    LinearLayout llThirdPartyLogin;
    @BindView(R2.id.iv_password_cancel)
    ImageView ivPasswordCancel;
    @BindView(R2.id.cb_pwd_hide_show)
    CheckBox checkBoxHideShow;

    /**
     * Account and password as typed when onLogin ran, so onLoginComplete caches what was submitted
     * even if the fields were edited while the request was pending. Both are null until the first
     * login attempt, and then the current field text is used instead.
     */
    private String mLoginAccount;
    private String mLoginPassword;

    /**
     * Request code that onActivityResult compares against to recognize the result of the
     * country-code picker opened in onCountryCodeClick.
     */
    private int REQUEST_CODE_FOR_COUNTRY_CODE = 0x123;
    /**
     * ARGB hex string passed to Color.parseColor for the login button text in the dark-background
     * styling.
     */
    public static String COLOR_BLUE = "#FF1F8CEB";

    public static LoginA0Fragment newInstance() {
        return new LoginA0Fragment();
    }

    @Override
    public String getLoginAccount() {
        // Returns the bare account text without the country code, unlike onLogin, which submits
        // "code-account".
        return edtAccount.getText().toString();
    }
    @Override
    protected void onLoginComplete(final boolean b) {
        // View changes are posted to the UI thread because the caller's thread is not fixed here.
        // The button is re-enabled in both outcomes so the user can try again, and only a success
        // caches the account and password.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!b) {
                    btnLogin.setEnabled(true);

                } else {
                    btnLogin.setEnabled(true);
                    // A field is used only when no login has been attempted from this fragment,
                    // which leaves the stored value null.
                    cacheLoginInfo(mLoginAccount != null ? mLoginAccount : edtAccount.getText().toString(),
                            mLoginPassword != null ? mLoginPassword : edtPassword.getText().toString());
                }
            }
        });
    }
    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Styling is switched before the fields are filled, so restored text already shows in the
        // dark-theme colors.
        if (isDarkBackground()) {
            setDarkIcon();
        }
        edtAccount.requestFocus();
        edtAccount.setSelection(edtAccount.getText().length());
        // A null cached account leaves the field as it is. Otherwise the cached text replaces it
        // and the cursor moves to its end. Setting the text also fires onAccountChanged, which
        // shows the clear icon.
        String cacheAccount = getCacheAccount();
        if (cacheAccount != null) {
            edtAccount.setText(cacheAccount);
            edtAccount.setSelection(cacheAccount.length());
        }
        getCacheInterTelCode();
        // Default cap of 100 characters. onActivityResult later narrows it to 11 for "+86" or
        // restores 100 for any other code.
        edtAccount.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
        String welcomeMsg = "welcomeMsg";
        if (welcomeMsg.equals("logo")) {
            ivLogo.setVisibility(View.GONE);
            tvWelcomeMsg.setVisibility(View.VISIBLE);
        } else {
            ivLogo.setVisibility(View.VISIBLE);
            tvWelcomeMsg.setVisibility(View.GONE);
        }
        initThirdPartyLogin();
    }

    @Override
    protected void clearAccount() {
        edtAccount.setText("");
    }

    /**
     * Each entry is shown or removed according to its base-class switch. GONE frees the layout
     * space, so disabled providers leave no gaps, and the whole third-party row can be hidden at
     * once.
     */
    private void initThirdPartyLogin() {
        llThirdPartyLogin.setVisibility(isThirdPartLoginEnable() ? View.VISIBLE : View.GONE);
        ivLoginQQ.setVisibility(isQQLoginEnable() ? View.VISIBLE : View.GONE);
        ivLoginWeChat.setVisibility(isWeChatLoginEnable() ? View.VISIBLE : View.GONE);
        ivLoginWeibo.setVisibility(isWeiboLoginEnable() ? View.VISIBLE : View.GONE);
        tvMobileCode.setVisibility(isMobileCodeLoginEnable() ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the stored account under "sp_login_account" and empties both fields. The text
     * handlers then hide the clear icons and disable the login button.
     */
    @Override
    public void onDeviceStatus(boolean bind) {
        super.onDeviceStatus(bind);
        SPConfig.putString("sp_login_account", "");
        edtAccount.setText("");
        edtPassword.setText("");

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both touch listeners return false, so the EditText still handles the touch itself.
        // Setting focusable-in-touch-mode to true also makes the field focusable again, which
        // undoes the setFocusable(false) applied to one field below.
        edtAccount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                edtAccount.setFocusableInTouchMode(true);
                return false;
            }
        });
        edtPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                edtPassword.setFocusableInTouchMode(true);
                return false;
            }
        });

        // Empty account: focus starts on the account field. Prefilled account (for example a
        // cached one): focus goes to the password field. In either case the other field stays
        // unfocusable until it is touched.
        if (StringUtils.isEmpty(edtAccount.getText().toString())) {
            edtAccount.setFocusable(true);
            edtPassword.setFocusable(false);
            edtAccount.setFocusableInTouchMode(true);
            edtAccount.requestFocus();
        } else {
            edtAccount.setFocusable(false);
            edtPassword.setFocusable(true);
            edtPassword.setFocusableInTouchMode(true);
            edtPassword.requestFocus();
        }
    }
    @Override
    protected Object setLayout() {
        return R.layout.loginupdate_fragment_login_a0;
    }


    @OnClick(R2.id.tv_regist_account)
    public void onRegister() {
        startRegisterPage();
    }

    @OnClick(R2.id.tv_forget_password)
    void onForgetPassword(View view) {
        startForgetPage();
    }

    /**
     * 手机验证码登录事件
     */
    @OnClick(R2.id.tv_mobile_code)
    void onMobileCodeClick(View view) {
        // Pushes the SMS-code login fragment onto the fragment stack in place of this form.
        start(LoginAMCodeFragment.newInstance());
    }


    @OnClick(R2.id.tv_privacy_policy)
    void onPrivacyPolicy(View view) {
        startPrivacy();
    }

    @OnClick(R2.id.tv_user_protocol)
    void onUserProtocol(View view) {
        startUserProtocol();
    }

    /**
     * 国家代码事件回调
     */
    @OnClick(R2.id.tv_country_code)
    void onCountryCodeClick() {
        // The picker answers through onActivityResult under REQUEST_CODE_FOR_COUNTRY_CODE.
        Intent intent = new Intent(getActivity(), SelectInternationalCodeActivity.class);
        startActivityForResult(intent, REQUEST_CODE_FOR_COUNTRY_CODE);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to visibility, not only the first display.
        startAnimate();
    }

    private void startAnimate() {
        // Eases the root toward full opacity and its laid-out position over 300 ms with
        // deceleration. If it is already there, nothing visibly moves.
        mRootView.animate()
                 .alpha(1f)
                 .translationY(0)
                 .setDuration(300)
                 .setInterpolator(new DecelerateInterpolator())
                 .start();
    }

    /**
     * 微博登录事件
     */
    @OnClick(R2.id.login_iv_weibo)
    void loginByWeiBo() {
        startLoginByWeiBo();
    }

    /**
     * 微信登录事件
     */
    @OnClick(R2.id.login_iv_weixin)
    void loginByWeChat() {
        startLoginByWeChat();
    }

    /**
     * QQ登录事件
     */
    @OnClick(R2.id.login_iv_qq)
    void loginByQQ() {
        startLoginByQQ();
    }

    /**
     * 密码登录事件
     *
     * @param view View
     */
    @OnClick(R2.id.btn_login)
    void onLogin(View view) {
        // The country code is joined to the account with a dash, so "+86" and "12345" are
        // submitted as "+86-12345".
        String countryCode = tvCountryCode.getText().toString();
        String account = edtAccount.getText().toString();
        String password = edtPassword.getText().toString();
        // Disabled until onLoginComplete re-enables it, which blocks repeat submissions while a
        // login is in progress.
        btnLogin.setEnabled(false);
        mLoginAccount = account;
        mLoginPassword = password;
        startLogin(countryCode + "-" + account, password);
    }

    /**
     * 账号输入框文字改变事件
     *
     * @param editable Editable
     */
    @OnTextChanged(value = R2.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAccountChanged(Editable editable) {
        // The label switches to INVISIBLE, keeping its space so the layout does not jump, while
        // the clear icon becomes GONE. The button state is then recomputed from both fields.
        if (editable.toString().length() > 0) {
            tvAccount.setVisibility(View.VISIBLE);
            ivAccountCancel.setVisibility(View.VISIBLE);
        } else {
            tvAccount.setVisibility(View.INVISIBLE);
            ivAccountCancel.setVisibility(View.GONE);
        }

        changeLoginBtnStatus();
    }

    @OnClick(R2.id.iv_account_cancel)
    void onEditAccountCancel(View view) {
        edtAccount.setText("");
    }

    @OnClick(R2.id.iv_password_cancel)
    void onPasswordCancel(View view) {
        edtPassword.setText("");
    }

    /**
     * 密码输入框改变事件
     *
     * @param editable Editable
     */
    @OnTextChanged(value = R2.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPasswordChanged(Editable editable) {
        // Same pattern as the account field, plus the show/hide checkbox, which is offered only
        // while there is a password to reveal.
        if (editable.toString().length() > 0) {
            tvPassword.setVisibility(View.VISIBLE);
            ivPasswordCancel.setVisibility(View.VISIBLE);
            checkBoxHideShow.setVisibility(View.VISIBLE);
        } else {
            tvPassword.setVisibility(View.INVISIBLE);
            ivPasswordCancel.setVisibility(View.GONE);
            checkBoxHideShow.setVisibility(View.GONE);
        }

        changeLoginBtnStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker (any result other than RESULT_OK) leaves both the code and the length
        // limit unchanged.
        if (requestCode == REQUEST_CODE_FOR_COUNTRY_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String countrycodetext = data.getStringExtra(SelectInternationalCodeActivity.INTERNATIONAL_CODE);
                tvCountryCode.setText(countrycodetext);
                // "+86" caps the account at 11 characters, and any other code allows 100. A new
                // LengthFilter only limits later edits, so text already longer than the cap stays
                // until it is edited.
                if ("+86".equals(countrycodetext))
                    edtAccount.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
                else {
                    edtAccount.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
                }
            }
        }
    }

    @OnCheckedChanged(R2.id.cb_pwd_hide_show)
    void onPasswordHideShow(boolean on) {
        // Checked shows the password as plain text and unchecked masks it. Both keep
        // TYPE_CLASS_TEXT so the keyboard type does not change.
        edtPassword.setInputType(on ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Puts the cursor back at the end of the text after the input type changes.
        edtPassword.setSelection(edtPassword.length());
    }

    /**
     * Enabled only when both fields are non-empty; whitespace counts as content. Example: account
     * "a" with password "" disables the button, and adding "x" to the password enables it.
     */
    private void changeLoginBtnStatus() {
        String account = edtAccount.getText().toString();
        String password = edtPassword.getText().toString();

        if (account.length() > 0 && password.length() > 0)
        {
            btnLogin.setEnabled(true);
        }
        else
            {
            btnLogin.setEnabled(false);
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Keeps the base animator but sets the enter and exit values to 0. The fragment's
        // appearance comes from startAnimate instead.
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();
        fragmentAnimator.setEnter(0);
        fragmentAnimator.setExit(0);

        return fragmentAnimator;
    }

    /**
     * White text, icons and checkbox drawable for a dark background. 0x80FFFFFF is white at alpha
     * 0x80 (128 of 255), about half opacity, for the hints. The button gets a blue selector
     * background with COLOR_BLUE text.
     */
    private void setDarkIcon() {
        tvRegist.setTextColor(Color.WHITE);
        tvAccount.setTextColor(Color.WHITE);
        edtAccount.setTextColor(Color.WHITE);
        tvPassword.setTextColor(Color.WHITE);
        edtPassword.setTextColor(Color.WHITE);
        tvWelcomeMsg.setTextColor(Color.WHITE);
        tvRegisterPre.setTextColor(Color.WHITE);
        edtAccount.setHintTextColor(0x80FFFFFF);
        edtPassword.setHintTextColor(0x80FFFFFF);
        ivAccountCancel.setImageResource(R.drawable.login_eipa_cancel_white);
        ivPasswordCancel.setImageResource(R.drawable.login_eipa_cancel_white);
        checkBoxHideShow.setBackgroundResource(R.drawable.logineipa_checkbox_visible_invisible_white);
        btnLogin.setBackgroundResource(R.drawable.loginupdate_login_button_background_color_selecter_blue);
        btnLogin.setTextColor(Color.parseColor(COLOR_BLUE));
        tvForgetPassword.setTextColor(Color.WHITE);
        ivLoginQQ.setImageResource(R.drawable.loginupdate_login_iv_qq_white);
        ivLoginWeChat.setImageResource(R.drawable.loginupdate_login_iv_weixin_white);
        ivLoginWeibo.setImageResource(R.drawable.loginupdate_login_iv_weibo_white);
        tvOtherLogin.setTextColor(Color.WHITE);
    }
}
