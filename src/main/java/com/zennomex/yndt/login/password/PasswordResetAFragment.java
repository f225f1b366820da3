/*
 * Shows the step where a user enters a new password for an account that has already passed the
 * captcha check, then submits it through the inherited resetPassword call. The account, captcha
 * key and captcha travel in the fragment arguments set by newInstance and are copied into fields
 * in onBindView, so the fragment is meant to be created through newInstance. Each edit of the
 * password field re-checks the text and enables or disables the submit button. The click handler
 * sends the field's current text together with the three stored values. Each time the fragment
 * becomes visible, the tip, the password row and the button animate to full opacity and zero
 * offset.
 */
package com.zennomex.yndt.login.password;

import android.os.Bundle;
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

import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.WarnView;
import com.zennomex.loginbaselibrary.fragment.password.BasePasswordResetFragment;
import com.zennomex.loginbaselibrary.fragment.password.IBasePasswordResetFragment;
import com.zennomex.yndt.login.R;
import com.zennomex.yndt.login.R2;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class PasswordResetAFragment extends BasePasswordResetFragment implements IBasePasswordResetFragment {

    @BindView(R2.id.tv_reset_password)
    TextView tvPasswordReset;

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
     * Bundle keys shared by newInstance and getArgs; both sides must use the same constants, or
     * the values read back are null.
     */
    private final static String ACCOUNT = "account";
    private final static String CAPTCHA_KEY = "captchaKey";
    private final static String CAPTCHA = "captcha";

    private String account;
    private String captchaKey;
    private String captcha;

    /**
     * The three values go into the arguments Bundle rather than constructor fields, so they are
     * still there when the system recreates the fragment.
     */
    public static PasswordResetAFragment newInstance(String account, String captchaKey, String captcha) {
        Bundle args = new Bundle();
        PasswordResetAFragment fragment = new PasswordResetAFragment();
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
        // getArgs dereferences the Bundle without a null check, so this relies on the fragment
        // having been built by newInstance. It must run before tvCurrentAccount is filled, because
        // that line reads the account field set here.
        getArgs(getArguments());
        // Both labels are format strings filled with the app name from DeviceUtil.
        tvPasswordTip.setText(String.format(Utils.getString(R.string.base_password_use), DeviceUtil.getAppName()));
        tvPasswordReset.setText(String.format(Utils.getString(R.string.base_enter_app), DeviceUtil.getAppName()));
        tvCurrentAccount.setText(account);
    }

    @Override
    protected Object setLayout() {
        return R.layout.logineipa_fragment_password_reset_a;
    }

    private void getArgs(Bundle arguments) {
        this.account = arguments.getString(ACCOUNT);
        this.captchaKey = arguments.getString(CAPTCHA_KEY);
        this.captcha = arguments.getString(CAPTCHA);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs every time the fragment becomes visible, not only once, so the views are animated
        // again whenever the fragment is shown.
        startAnimate();
    }

    /**
     * Animates the three views from whatever values they currently hold toward alpha 1 and zero
     * translation, over 300 ms with a decelerating curve.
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
        tvPasswordReset.animate().alpha(1)
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(300L)
                .start();
    }

    /**
     * Runs after every edit. The submit button is enabled only when the text is 6 to 20 characters
     * long and contains at least one ASCII letter and one digit. For example, "abc123" enables it,
     * while "abcdef" (no digit) and "a1" (too short) disable it.
     */
    @OnTextChanged(value = R2.id.edt_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneChanged(Editable editable) {
        String text = editable.toString();
        boolean hasLetterLower = text.matches(".*[a-zA-Z].*");
        boolean hasLetterUpper = text.matches(".*[a-zA-Z].*");
        boolean hasDigit = text.matches(".*[0-9].*");
        if (text.length() >= 6 && text.length() <= 20
                && hasLetterLower && hasLetterUpper && hasDigit) {
            tvPasswordReset.setEnabled(true);
        } else {
            tvPasswordReset.setEnabled(false);
        }
    }

    /**
     * Hides the keyboard first, then reads the password from the field at click time instead of
     * caching it from the watcher, and passes it with the values taken from the arguments.
     */
    @OnClick(R2.id.tv_reset_password)
    void onPasswordReset(View view) {
        hideSoftInput();
        String password = edtPassword.getText().toString();
        resetPassword(account, password, captchaKey, captcha);
    }

    /**
     * Setting enter and exit to 0 removes this fragment's page transition, so startAnimate is the
     * only motion on entry.
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();
        fragmentAnimator.setEnter(0);
        fragmentAnimator.setExit(0);
        return fragmentAnimator;
    }
}
