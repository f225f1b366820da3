/*
 * Drives a single email sign-in form on top of BaseLoginFragment. ButterKnife-bound views fire
 * text-change callbacks that toggle the field labels, the clear icons and the login button. The
 * button handler checks the account as an email before passing both fields to startLogin.
 * onLoginComplete then either re-enables the button or caches the credentials held in
 * mLoginAccount and mLoginPassword at submit time. onBindView applies the theme, the cached
 * account and the third-party icons, onViewCreated picks the focused field, and onSupportVisible
 * replays the root container's entry animation. Feature switches come from base-class predicates
 * such as isForgetPasswordEnable and isQQLoginEnable.
 */
package com.zennomex.yndt.login.login;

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
import com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment;
import com.zennomex.loginbaselibrary.fragment.login.IBaseLoginFragment;
import com.zennomex.yndt.login.R;
import com.zennomex.yndt.login.R2;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 登录界面
 */

public class LoginA2Fragment extends BaseLoginFragment implements IBaseLoginFragment {

    /**
     * ARGB hex string, read through Color.parseColor only in setDarkIcon for the login button
     * text; it is public and not final, so another value assigned before that call changes the
     * colour.
     */
    public static String COLOR_BLUE = "#FF1F8CEB";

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
    @BindView(R2.id.tv_register_pre)
    TextView tvRegisterPre;
    @BindView(R2.id.ll_third_party_login)
    LinearLayout llThirdPartyLogin;
    @BindView(R2.id.iv_account_cancel)
    ImageView ivAccountCancel;
    @BindView(R2.id.iv_password_cancel)
    ImageView ivPasswordCancel;
    @BindView(R2.id.cb_pwd_hide_show)
    CheckBox checkBoxHideShow;

    /**
     * Snapshot taken in onLogin after the email check passes, and read back by onLoginComplete on
     * success. It stays null until the first submit through onLogin, and the shown code never
     * resets it afterwards, so a later success can reuse an earlier submit's values.
     */
    private String mLoginAccount;
    private String mLoginPassword;

    /**
     * Takes no arguments and puts nothing into a Bundle, so every instance starts from the same
     * state.
     */
    public static LoginA2Fragment newInstance() {
        return new LoginA2Fragment();
    }

    @Override
    public String getLoginAccount() {
        // Reads the live field text, not the mLoginAccount snapshot, so it reflects any edits made
        // after submitting.
        return edtAccount.getText().toString();
    }

    /**
     * On failure, re-enables the button that onLogin disabled so the user can retry. On success,
     * caches the account and password that onLogin sent, so edits made while the request was
     * running are not stored (a sign-in that did not go through onLogin caches the fields).
     */
    @Override
    protected void onLoginComplete(boolean isSuccess) {
        if (!isSuccess) {
            btnLogin.setEnabled(true);
            btnLogin.setEnabled(true);
        }else {
            String account  = mLoginAccount != null ? mLoginAccount : edtAccount.getText().toString();
            String password = mLoginPassword != null ? mLoginPassword : edtPassword.getText().toString();
            cacheLoginInfo(account,password);
        }
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // On a dark background, text, hints, the button background and the third-party icons are
        // switched to light variants before the rest of setup runs.
        if (isDarkBackground()) {
            setDarkIcon();
        }
        edtAccount.requestFocus();
        edtAccount.setSelection(edtAccount.getText().length());// 将光标移至文字末尾

        tvForgetPassword.setVisibility(isForgetPasswordEnable() ? View.VISIBLE : View.GONE);

        // 设置默认账号
        String account = getCacheAccount();
        // getCacheAccount may return null when nothing is stored, and then the field is left as it
        // is. setText fires the bound text watcher, so onAccountChanged updates the label, the
        // clear icon and the button state without an extra call.
        if (account != null) {
            edtAccount.setText(account);
            edtAccount.setSelection(account.length()); // 将光标移至文字末尾
        }

        if ("welcomeMsg".equals("logo")) {
            ivLogo.setVisibility(View.GONE);
            tvWelcomeMsg.setVisibility(View.VISIBLE);
        } else {
            ivLogo.setVisibility(View.VISIBLE);
            tvWelcomeMsg.setVisibility(View.GONE);
        }

        // The container and each icon are shown or hidden separately. A GONE container hides all
        // three icons whatever their own flags say.
        initThirdPartyLogin();

    }

    private void initThirdPartyLogin() {

        llThirdPartyLogin.setVisibility(isThirdPartLoginEnable() ? View.VISIBLE : View.GONE);

        ivLoginQQ.setVisibility(isQQLoginEnable() ? View.VISIBLE : View.GONE);

        ivLoginWeChat.setVisibility(isWeChatLoginEnable() ? View.VISIBLE : View.GONE);

        ivLoginWeibo.setVisibility(isWeiboLoginEnable() ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void clearAccount() {
        // The empty text reaches onAccountChanged through the watcher, which hides the label and
        // the clear icon and disables the button.
        edtAccount.setText("");
    }


    @Override
    public void onDeviceStatus(boolean isOpen) {
        super.onDeviceStatus(isOpen);
        SPConfig.putString("sp_login_account", "");
        edtAccount.setText("");
        edtPassword.setText("");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setting focusable-in-touch-mode to true also makes the view focusable, which undoes the
        // setFocusable(false) below on the first touch. Returning false leaves the event to the
        // EditText, so cursor placement and the keyboard still work.
        edtAccount.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtAccount.setFocusableInTouchMode(true);
                return false;
            }
        });

        edtPassword.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtPassword.setFocusableInTouchMode(true);
                return false;
            }
        });

        // An empty account field gets focus and the password field is locked. A field that already
        // holds text, such as a restored account, is locked instead and focus moves to the
        // password. The touch listeners above unlock whichever field the user taps.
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
        // The base class receives this as an Object and inflates the layout resource it names.
        return R.layout.loginupdate_fragment_login_a2;
    }

    @OnClick(R2.id.tv_regist_account)
    public void onRegister() {
        startRegisterPage();
    }

    @OnClick(R2.id.tv_forget_password)
    void onForgetPassword(View view) {
        startForgetPage();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Animates toward full opacity and zero vertical offset over 300 ms. It only shows a
        // visible effect when the container starts out transparent or offset.
        startAnimate();
    }

    private void startAnimate() {
        mRootView.animate().alpha(1).translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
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

    /**
     * A failed email check shows a toast and returns with the button and the snapshot unchanged.
     * Otherwise the button is disabled before the request to block repeat submits, and
     * onLoginComplete(false) turns it back on.
     */
    @OnClick(R2.id.btn_login)
    void onLogin(View view) {
        String account  = edtAccount.getText().toString();
        String password = edtPassword.getText().toString();

        if (!Utils.isEmail(account)) {
            Toast(Utils.getString(R.string.base_check_email_tip));
            return;
        }
        btnLogin.setEnabled(false);
        mLoginAccount = account;
        mLoginPassword = password;
        startLogin(account,password);
    }

    /**
     * AFTER_TEXT_CHANGED matches the watcher that forwards only afterTextChanged. The label
     * becomes INVISIBLE, which keeps its layout space so the field does not shift, while the clear
     * icon becomes GONE.
     */
    @OnTextChanged(value = R2.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAccountChanged(Editable editable) {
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

    @OnTextChanged(value = R2.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPasswordChanged(Editable editable) {
        // The show/hide checkbox is offered only while there is password text to reveal.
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


    @OnCheckedChanged(R2.id.cb_pwd_hide_show)
    void onPasswordHideShow(boolean isChecked) {
        // Checked shows the password as plain text and unchecked masks it. Changing the input type
        // can move the cursor, so the next line puts it back at the end.
        edtPassword.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edtPassword.setSelection(edtPassword.length());
    }

    /**
     * Runs after every change to either field. The button is enabled exactly when both fields are
     * non-empty, so an edit made while a request is pending also enables it again.
     */
    private void changeLoginBtnStatus() {
        String account  = edtAccount.getText().toString();
        String password  = edtPassword.getText().toString();
        if (account.length() > 0 && password .length() > 0) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    /**
     * 这里禁用切换动画
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Enter and exit set to 0 mean no animation resources are used. The entry effect comes
        // only from startAnimate on the root container.
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();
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
        tvRegisterPre.setTextColor(Color.WHITE);

        // ARGB white with alpha 0x80, roughly half opacity, so hints stay dimmer than the white
        // input text.
        int color = 0x80ffffff;

        edtAccount.setHintTextColor(color);
        edtPassword.setHintTextColor(color);

        btnLogin.setBackgroundResource(R.drawable.loginupdate_login_button_background_color_selecter_blue);
        btnLogin.setTextColor(Color.parseColor(COLOR_BLUE));
        tvForgetPassword.setTextColor(Color.WHITE);
        ivLoginQQ.setImageResource(R.drawable.loginupdate_login_iv_qq_white);
        ivLoginWeChat.setImageResource(R.drawable.loginupdate_login_iv_weixin_white);
        ivLoginWeibo.setImageResource(R.drawable.loginupdate_login_iv_weibo_white);
        tvOtherLogin.setTextColor(Color.WHITE);
    }

}
