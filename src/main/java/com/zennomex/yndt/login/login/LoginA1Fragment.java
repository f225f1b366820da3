/*
 * Runs the account-and-password login screen on top of BaseLoginFragment, which supplies login,
 * registration, third-party sign-in, caching and page navigation. Text watchers on both fields
 * keep the clear icons, labels and the password show/hide box in step with the input. The same
 * watchers enable the login button only while both fields hold text. onLogin disables the button,
 * records the submitted account and password in mLoginAccount and mLoginPassword, and hands them
 * to startLogin; onLoginComplete reads those two fields back. Setup shows or hides links and
 * sign-in icons from base-class flags, recolors everything for a dark background, and fades the
 * root in each time the page becomes visible.
 */
package com.zennomex.yndt.login.login;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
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

import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.TipDialog;
import com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment;
import com.zennomex.loginbaselibrary.fragment.login.IBaseLoginFragment;
import com.zennomex.yndt.login.R;
import com.zennomex.yndt.login.R2;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * The view fields declared near the end of the class are filled by LoginA1Fragment_ViewBinding and
 * set to null by its unbind, so handlers that reach them must only run while bound.
 */
public class LoginA1Fragment extends BaseLoginFragment implements IBaseLoginFragment {

    @BindView(R2.id.tv_welcome_msg)
    TextView tvWelcomeMsg;
    @BindView(R2.id.rl_container)
    RelativeLayout mRootView;
    @BindView(R2.id.iv_image_logo)
    ImageView ivLogo;


    /**
     * Reads the live field text, so it can differ from mLoginAccount if the user edits the account
     * after pressing login.
     */
    @Override
    public String getLoginAccount() {
        return edtAccount.getText().toString();
    }

    /**
     * The button is re-enabled on both outcomes, because onLogin disabled it. Only a successful
     * login caches the account and password that onLogin sent (the fields after a sign-in that did
     * not go through onLogin).
     */
    @Override
    protected void onLoginComplete(boolean res) {
        if (!res) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(true);
            cacheLoginInfo(mLoginAccount != null ? mLoginAccount : edtAccount.getText().toString(),
                    mLoginPassword != null ? mLoginPassword : edtPassword.getText().toString());//缓存账户与密码
        }
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Only a dark background triggers recoloring; otherwise the colors from the layout stay as
        // they are.
        if (isDarkBackground()) {
            setDarkIcon();
        }

        edtAccount.requestFocus();
        // Puts the caret after the last character, e.g. for "abc" at position 3.
        edtAccount.setSelection(edtAccount.getText().length());
        llContainer.setVisibility(View.GONE);
        // The forgot-password link is shown or removed from layout entirely according to the
        // base-class flag.
        tvForgetPassword.setVisibility(isForgetPasswordEnable() ? View.VISIBLE : View.GONE);


        // A null result means nothing is cached and the field is left untouched. setText fires
        // onAccountChanged, which also refreshes the clear icon, label and button state.
        String account = getCacheAccount();
        if (account != null) {
            edtAccount.setText(account);
            // Selection is set again because the new text's length replaces the one used above.
            edtAccount.setSelection(account.length());
        }

        if ("welcomeMsg".equals("logo")) {
            ivLogo.setVisibility(View.GONE);
            tvWelcomeMsg.setVisibility(View.VISIBLE);
        } else {
            ivLogo.setVisibility(View.VISIBLE);
            tvWelcomeMsg.setVisibility(View.GONE);
        }

        initThirdPartyLogin();//加载第三方登陆配置
    }

    /**
     * 加载第三方登陆配置
     */
    private void initThirdPartyLogin() {
        // The outer row hides every icon at once when third-party login is off, whatever the
        // per-provider flags say.
        llThirdPartyLogin.setVisibility(isThirdPartLoginEnable() ? View.VISIBLE : View.GONE);
        ivLoginQQ.setVisibility(isQQLoginEnable() ? View.VISIBLE : View.GONE);
        ivLoginWeChat.setVisibility(isWeChatLoginEnable() ? View.VISIBLE : View.GONE);
        ivLoginWeibo.setVisibility(isWeiboLoginEnable() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void clearAccount() {
        // The empty text goes through onAccountChanged, which hides the label and clear icon and
        // disables the login button.
        edtAccount.setText("");
    }

    @Override
    public void onDeviceStatus(boolean isOnline) {
        super.onDeviceStatus(isOnline);
        // Runs for both online and offline status: the cached account is blanked and both fields
        // are cleared. Each setText passes through the text watchers, so the login button ends
        // disabled.
        SPConfig.putString("sp_login_account", "");
        edtAccount.setText("");
        edtPassword.setText("");
    }

    private void showTip(String tip) {
        // An empty tip shows no dialog; the OK button only dismisses it.
        if (StringUtils.isEmpty(tip)) return;
        new TipDialog.Builder()
                .setContent(tip)
                .setOkText(Utils.getString(com.zennomex.baselibrary.R.string.base_ok))
                .setOkTextColor(R.color.login_page_color)
                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build(getActivity())
                .show();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both touch listeners return false so the EditText still handles the touch normally. They
        // restore touch-mode focusability, which setFocusable(false) below clears, so tapping the
        // field can still take focus.
        edtAccount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtAccount.setFocusableInTouchMode(true);
                return false;
            }
        });
        edtPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtPassword.setFocusableInTouchMode(true);
                return false;
            }
        });
        // Puts the caret where input is still needed. With an empty account it goes to the account
        // field; with a filled account, e.g. a cached "alice", it goes to the password and the
        // account field is made non-focusable.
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
        return R.layout.loginupdate_fragment_login_a1;
    }

    @OnClick({R2.id.tv_regist_account})
    public void onRegister() {   //注册
        startRegisterPage();
    }

    @OnClick({R2.id.tv_forget_password})
    void onForgetPassword(View view) {
        startForgetPage();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to visibility. It animates alpha to 1 and vertical offset to 0 over
        // 300 ms, slowing toward the end; a root already at those values does not move.
        startAnimate();
    }

    private void startAnimate() {
        mRootView.animate()
                .alpha(1f)
                .translationY(0)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    @OnClick(R2.id.login_iv_weibo)
    void loginByWeiBo() {
        startLoginByWeiBo();
    }

    @OnClick(R2.id.login_iv_weixin)
    void loginByWeChat() {
        startLoginByWeChat();
    }

    @OnClick(R2.id.login_iv_qq)
    void loginByQQ() {
        startLoginByQQ();
    }

    @OnClick(R2.id.tv_privacy_policy)
    void onPrivacyPolicy(View view) {
        startPrivacy();
    }

    @OnClick(R2.id.tv_user_protocol)
    void onUserProtocol(View view) {
        startUserProtocol();
    }

    @OnClick(R2.id.btn_login)
    void onLogin(View view) {
        String username = edtAccount.getText().toString();
        String password = edtPassword.getText().toString();
        // Disabling blocks repeat submissions until onLoginComplete re-enables it. Editing either
        // field meanwhile also re-enables it through changeLoginBtnStatus.
        btnLogin.setEnabled(false);
        // Kept so onLoginComplete caches exactly what was sent, even if the fields change before
        // the result arrives.
        mLoginAccount = username;
        mLoginPassword = password;
        startLogin(username, password);
    }

    @OnTextChanged(value = R2.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAccountChanged(Editable editable) {
        if (editable.toString().length() > 0) {
            tvAccount.setVisibility(View.VISIBLE);
            ivAccountCancel.setVisibility(View.VISIBLE);
        } else {
            // The label becomes INVISIBLE, keeping its space so the layout does not shift, while
            // the clear icon is removed with GONE.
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

    @OnTextChanged(value = R2.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPasswordChanged(Editable editable) {
        if (editable.toString().length() > 0) {
            tvPassword.setVisibility(View.VISIBLE);
            ivPasswordCancel.setVisibility(View.VISIBLE);
            // The show/hide box exists only while there is a password to reveal.
            checkBoxHideShow.setVisibility(View.VISIBLE);
        } else {
            tvPassword.setVisibility(View.INVISIBLE);
            ivPasswordCancel.setVisibility(View.GONE);
            checkBoxHideShow.setVisibility(View.GONE);
        }

        changeLoginBtnStatus();
    }

    @OnCheckedChanged(R2.id.cb_pwd_hide_show)
    void onPasswordHideShow(boolean isVisiblePassword) {
        // Checked means readable text and unchecked means masked input.
        edtPassword.setInputType(isVisiblePassword ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // Moves the caret back to the end after the input type changes.
        edtPassword.setSelection(edtPassword.length());
    }

    private void changeLoginBtnStatus() {
        String account = edtAccount.getText().toString();
        String password = edtPassword.getText().toString();

        // Any character counts, so a single space in each field enables the button.
        if (account.length() > 0 && password.length() > 0) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }

    }

    public static LoginA1Fragment newInstance() {
        return new LoginA1Fragment();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();
        // Zero removes the fragment transition animations for this page; its visible entrance
        // comes from startAnimate instead.
        fragmentAnimator.setEnter(0);
        fragmentAnimator.setExit(0);
        return fragmentAnimator;
    }

    private void setDarkIcon() {
        tvRegist.setTextColor(Color.WHITE);
        tvAccount.setTextColor(Color.WHITE);
        edtAccount.setTextColor(Color.WHITE);
        tvPassword.setTextColor(Color.WHITE);
        edtPassword.setTextColor(Color.WHITE);
        tvWelcomeMsg.setTextColor(Color.WHITE);
        // The top byte 0x80 is alpha 128 of 255, so hints show as roughly half-transparent white.
        edtAccount.setHintTextColor(0x80FFFFFF);
        edtPassword.setHintTextColor(0x80FFFFFF);

        ivAccountCancel.setImageResource(R.drawable.login_eipa_cancel_white);
        ivPasswordCancel.setImageResource(R.drawable.login_eipa_cancel_white);
        checkBoxHideShow.setBackgroundResource(R.drawable.logineipa_checkbox_visible_invisible_white);//密码框：是否可见
        btnLogin.setBackgroundResource(R.drawable.loginupdate_login_button_background_color_selecter_blue);
        // The button text on the blue background uses COLOR_BLUE, parsed at each call from its
        // #AARRGGBB string.
        btnLogin.setTextColor(Color.parseColor(COLOR_BLUE));//登录按钮
        tvForgetPassword.setTextColor(Color.WHITE);
        ivLoginQQ.setImageResource(R.drawable.loginupdate_login_iv_qq_white);
        ivLoginWeChat.setImageResource(R.drawable.loginupdate_login_iv_weixin_white);
        ivLoginWeibo.setImageResource(R.drawable.loginupdate_login_iv_weibo_white);
        tvOtherLogin.setTextColor(Color.WHITE);
    }

    @BindView(R2.id.tv_account)
    TextView tvAccount;
    @BindView(R2.id.tv_password)
    TextView tvPassword;
    @BindView(R2.id.tv_regist_account)
    TextView tvRegist;
    @BindView(R2.id.ll_container)
    LinearLayout llContainer;
    @BindView(R2.id.ll_third_party_login)
    LinearLayout llThirdPartyLogin;
    @BindView(R2.id.et_account)
    EditText edtAccount;
    @BindView(R2.id.iv_account_cancel)
    ImageView ivAccountCancel;
    @BindView(R2.id.et_password)
    EditText edtPassword;
    @BindView(R2.id.iv_password_cancel)
    ImageView ivPasswordCancel;
    @BindView(R2.id.cb_pwd_hide_show)
    CheckBox checkBoxHideShow;
    @BindView(R2.id.btn_login)
    Button btnLogin;
    @BindView(R2.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R2.id.login_iv_qq)
    ImageView ivLoginQQ;
    @BindView(R2.id.login_iv_weixin)
    ImageView ivLoginWeChat;
    @BindView(R2.id.login_iv_weibo)
    ImageView ivLoginWeibo;
    @BindView(R2.id.tv_other_login)
    TextView tvOtherLogin;

    /**
     * Null until the first onLogin; written only there and read by onLoginComplete.
     */
    private String mLoginAccount;
    private String mLoginPassword;
    /**
     * Public and non-final, so any code may replace it before setDarkIcon parses it; the alpha
     * byte FF makes it opaque.
     */
    public static String COLOR_BLUE = "#FF1F8CEB";
}
