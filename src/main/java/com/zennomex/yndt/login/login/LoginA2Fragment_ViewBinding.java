/*
 * Connects LoginA2Fragment's annotated fields and handlers to the views under a given root. Each
 * required view is looked up by id, cast, stored in the fragment field, and kept in a private
 * field when a listener was attached, so that listener can be detached later. Text watchers
 * forward only afterTextChanged, clicks go through DebouncingOnClickListener, and the checkbox
 * forwards its checked state. unbind reverses the work and is allowed once, because it nulls the
 * target before anything else.
 */
package com.zennomex.yndt.login.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.yndt.login.R;

public class LoginA2Fragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind; unbind also uses it as the flag that
     * shows whether the bindings are still active.
     */
    private LoginA2Fragment target;

    /**
     * Each field is a view that received a listener, kept only so unbind can detach it. The
     * watcher fields are needed because removeTextChangedListener must be given the same instance
     * that was added.
     */
    private View view2131493020;
    private TextWatcher view2131493020TextWatcher;
    private View view2131493021;
    private TextWatcher view2131493021TextWatcher;
    private View view2131492920;
    private View view2131493294;
    private View view2131493311;
    private View view2131493133;
    private View view2131493135;
    private View view2131493134;
    private View view2131493088;
    private View view2131493106;
    private View view2131492937;
    private View view2131493310;
    private View view2131493325;

    /**
     * Must run on the main thread. A missing view or a wrong type makes the ButterKnife lookup
     * throw, and the quoted field or method name appears in the message.
     */
    @UiThread
    public LoginA2Fragment_ViewBinding(final LoginA2Fragment target, View source) {
        this.target = target;

        View view;
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
        // A single lookup serves both the field assignment and the listener registration.
        view = Utils.findRequiredView(source, R.id.et_account, "field 'edtAccount' and method 'onAccountChanged'");
        target.edtAccount = Utils.castView(view, R.id.et_account, "field 'edtAccount'", EditText.class);
        view2131493020 = view;
        // The before and on callbacks are left empty. Only the final text reaches
        // onAccountChanged, after the Editable is already updated.
        view2131493020TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onAccountChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131493020TextWatcher);
        // Mirrors the account binding, routing password edits to onPasswordChanged.
        view = Utils.findRequiredView(source, R.id.et_password, "field 'edtPassword' and method 'onPasswordChanged'");
        target.edtPassword = Utils.castView(view, R.id.et_password, "field 'edtPassword'", EditText.class);
        view2131493021 = view;
        view2131493021TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onPasswordChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131493021TextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLogin'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        view2131492920 = view;
        // The debouncing listener ignores further debounced clicks until its reset is posted back
        // on the main thread, so a double tap calls onLogin only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onForgetPassword'");
        target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        view2131493294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgetPassword(p0);
            }
        });
        // Views with no handler are only assigned to the fragment and are not kept here, since
        // there is nothing to detach.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_image_logo, "field 'ivLogo'", ImageView.class);
        target.tvWelcomeMsg = Utils.findRequiredViewAsType(source, R.id.tv_welcome_msg, "field 'tvWelcomeMsg'", TextView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRootView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_regist_account, "field 'tvRegist' and method 'onRegister'");
        target.tvRegist = Utils.castView(view, R.id.tv_regist_account, "field 'tvRegist'", TextView.class);
        view2131493311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegister();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_iv_qq, "field 'ivLoginQQ' and method 'loginByQQ'");
        target.ivLoginQQ = Utils.castView(view, R.id.login_iv_qq, "field 'ivLoginQQ'", ImageView.class);
        view2131493133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginByQQ();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_iv_weixin, "field 'ivLoginWeChat' and method 'loginByWeChat'");
        target.ivLoginWeChat = Utils.castView(view, R.id.login_iv_weixin, "field 'ivLoginWeChat'", ImageView.class);
        view2131493135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginByWeChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_iv_weibo, "field 'ivLoginWeibo' and method 'loginByWeiBo'");
        target.ivLoginWeibo = Utils.castView(view, R.id.login_iv_weibo, "field 'ivLoginWeibo'", ImageView.class);
        view2131493134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginByWeiBo();
            }
        });
        target.tvOtherLogin = Utils.findRequiredViewAsType(source, R.id.tv_other_login, "field 'tvOtherLogin'", TextView.class);
        target.tvRegisterPre = Utils.findRequiredViewAsType(source, R.id.tv_register_pre, "field 'tvRegisterPre'", TextView.class);
        target.llThirdPartyLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_party_login, "field 'llThirdPartyLogin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_account_cancel, "field 'ivAccountCancel' and method 'onEditAccountCancel'");
        target.ivAccountCancel = Utils.castView(view, R.id.iv_account_cancel, "field 'ivAccountCancel'", ImageView.class);
        view2131493088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditAccountCancel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_password_cancel, "field 'ivPasswordCancel' and method 'onPasswordCancel'");
        target.ivPasswordCancel = Utils.castView(view, R.id.iv_password_cancel, "field 'ivPasswordCancel'", ImageView.class);
        view2131493106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPasswordCancel(p0);
            }
        });
        // The checkbox uses a plain checked-change listener without debouncing, so a setChecked
        // call from code also reaches onPasswordHideShow.
        view = Utils.findRequiredView(source, R.id.cb_pwd_hide_show, "field 'checkBoxHideShow' and method 'onPasswordHideShow'");
        target.checkBoxHideShow = Utils.castView(view, R.id.cb_pwd_hide_show, "field 'checkBoxHideShow'", CheckBox.class);
        view2131492937 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onPasswordHideShow(p1);
            }
        });
        // These two views have no fragment field. They are kept here only so unbind can remove
        // their click listeners.
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onPrivacyPolicy'");
        view2131493310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyPolicy(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onUserProtocol'");
        view2131493325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserProtocol(p0);
            }
        });
    }

    /**
     * Subclasses overriding this must call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginA2Fragment target = this.target;
        // A second call finds the target already null and throws, so the work below runs at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields means the fragment holds no view references after its view goes
        // away. Fragment code that reads them after this point gets null.
        target.tvAccount = null;
        target.tvPassword = null;
        target.edtAccount = null;
        target.edtPassword = null;
        target.btnLogin = null;
        target.tvForgetPassword = null;
        target.ivLogo = null;
        target.tvWelcomeMsg = null;
        target.mRootView = null;
        target.tvRegist = null;
        target.ivLoginQQ = null;
        target.ivLoginWeChat = null;
        target.ivLoginWeibo = null;
        target.tvOtherLogin = null;
        target.tvRegisterPre = null;
        target.llThirdPartyLogin = null;
        target.ivAccountCancel = null;
        target.ivPasswordCancel = null;
        target.checkBoxHideShow = null;

        ((TextView) view2131493020).removeTextChangedListener(view2131493020TextWatcher);
        // The watcher is removed before its reference is dropped, because removal needs the same
        // instance.
        view2131493020TextWatcher = null;
        view2131493020 = null;
        ((TextView) view2131493021).removeTextChangedListener(view2131493021TextWatcher);
        view2131493021TextWatcher = null;
        view2131493021 = null;
        // Detaching the anonymous listeners stops the views from holding the fragment through
        // them.
        view2131492920.setOnClickListener(null);
        view2131492920 = null;
        view2131493294.setOnClickListener(null);
        view2131493294 = null;
        view2131493311.setOnClickListener(null);
        view2131493311 = null;
        view2131493133.setOnClickListener(null);
        view2131493133 = null;
        view2131493135.setOnClickListener(null);
        view2131493135 = null;
        view2131493134.setOnClickListener(null);
        view2131493134 = null;
        view2131493088.setOnClickListener(null);
        view2131493088 = null;
        view2131493106.setOnClickListener(null);
        view2131493106 = null;
        ((CompoundButton) view2131492937).setOnCheckedChangeListener(null);
        // The checkbox listener is detached with setOnCheckedChangeListener, matching how it was
        // attached.
        view2131492937 = null;
        view2131493310.setOnClickListener(null);
        view2131493310 = null;
        view2131493325.setOnClickListener(null);
        view2131493325 = null;
    }
}
