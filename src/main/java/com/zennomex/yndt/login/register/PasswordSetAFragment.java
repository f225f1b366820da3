/*
 * Collects the password for a new account after the captcha step and submits the registration
 * through the inherited register call. The account, captcha key and captcha arrive in the fragment
 * arguments from newInstance and are copied into fields in onBindView. Every edit re-checks the
 * password and enables or disables the register button. The click builds a RegisterInfo from the
 * account and the password. Each time the fragment becomes visible, the tip, the password row and
 * the button animate to full opacity and zero offset.
 */
package com.zennomex.yndt.login.register;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.dto.RegisterInfo;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.WarnView;
import com.zennomex.loginbaselibrary.fragment.register.BasePasswordSetFragment;
import com.zennomex.loginbaselibrary.fragment.register.IBasePasswordSetFragment;
import com.zennomex.yndt.login.R;
import com.zennomex.yndt.login.R2;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class PasswordSetAFragment extends BasePasswordSetFragment implements IBasePasswordSetFragment {

    @BindView(R2.id.tv_register)
    TextView tvRegister;

    @BindView(R2.id.rlt_password)
    RelativeLayout rltPassword;

    @BindView(R2.id.rlt_tip)
    RelativeLayout rltTip;

    @BindView(R2.id.warn_view)
    WarnView warnView;

    @BindView(R2.id.tv_password_tip)
    TextView tvPasswordTip;

    @BindView(R2.id.edt_password)
    EditText edtPassword;

    @BindView(R2.id.tv_current_account)
    TextView tvCurrentAccount;

    /**
     * Bundle keys shared by newInstance and getArgs, so values written and read always match.
     */
    private final static String ACCOUNT = "account";
    private final static String CAPTCHA_KEY = "captchaKey";
    private final static String CAPTCHA = "captcha";

    private String account;
    private String captchaKey;
    private String captcha;

    public static PasswordSetAFragment newInstance(@NonNull String account, @NonNull String captchaKey, @NonNull String captcha) {
        Bundle args = new Bundle();
        PasswordSetAFragment fragment = new PasswordSetAFragment();
        args.putString(ACCOUNT, account);
        args.putString(CAPTCHA_KEY, captchaKey);
        args.putString(CAPTCHA, captcha);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        showSoftInput(edtPassword);
        // Must come before tvCurrentAccount.setText, which reads the account field filled here. It
        // also depends on the arguments Bundle that newInstance provides.
        getArgs(getArguments());
        // Formats the tip text with the app name from DeviceUtil.
        tvPasswordTip.setText(String.format(Utils.getString(R.string.base_password_use), DeviceUtil.getAppName()));
        tvCurrentAccount.setText(account);
    }

    @Override
    protected Object setLayout() {
        return R.layout.logineipa_fragment_password_set_a;
    }

    private void getArgs(Bundle arguments) {
        this.account = arguments.getString(ACCOUNT);
        this.captchaKey = arguments.getString(CAPTCHA_KEY);
        this.captcha = arguments.getString(CAPTCHA);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every visibility change to shown, so the views animate again each time the
        // fragment appears.
        startAnimate();
    }

    /**
     * Animates the views from their current values toward alpha 1 and zero translation over 300
     * ms, decelerating.
     */
    private void startAnimate() {
        rltTip.animate().alpha(1)
                .translationX(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(300L)
                .start();
        rltPassword.animate().alpha(1)
                .translationX(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(300L)
                .start();
        tvRegister.animate().alpha(1)
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(300L)
                .start();
    }

    /**
     * Register is enabled only for 6 to 30 characters that include at least one ASCII letter and
     * one digit. For example, "pass1234" enables it, while "12345678" has no letter and stays
     * disabled. The upper limit is 30 here, whereas the reset screen stops at 20.
     */
    @OnTextChanged(value = R2.id.edt_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneChanged(Editable editable) {
        String text = editable.toString();
        boolean hasLetter = text.matches(".*[a-zA-Z].*");
        boolean hasDigit = text.matches(".*[0-9].*");
        if (text.length() >= 6 && text.length() <= 30
                && hasLetter && hasDigit) {
            tvRegister.setEnabled(true);
        } else {
            tvRegister.setEnabled(false);
        }
    }

    @OnClick(R2.id.tv_register)
    void onRegister(View view) {
        hideSoftInput();
        RegisterInfo registerInfo = new RegisterInfo();
        if (account.contains("@")) {
            registerInfo.setEmail(account);
        } else {
            registerInfo.setPhone(account);
            registerInfo.setEmail(account);
            registerInfo.setInternationalTelCode("+86");
        }
        // The password is read from the field at click time. register receives the captcha key and
        // the account separately from registerInfo.
        registerInfo.setPassword(edtPassword.getText().toString());
        register(captchaKey, account, registerInfo);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();
        fragmentAnimator.setEnter(0);
        fragmentAnimator.setExit(0);
        return fragmentAnimator;
    }
}
