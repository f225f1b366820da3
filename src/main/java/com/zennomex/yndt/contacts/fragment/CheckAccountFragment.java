/*
 * Asks the user to re-enter the login password before continuing one of two flows. The account
 * shown comes from SPConfig key "sp_login_account". The Next button is enabled only while the
 * password field is non-empty, and a click sends the password to the presenter. onCheckAccount
 * then either shows the error or opens the step chosen by the type argument: code checking for
 * phone binding, or the lock pattern screen for pattern setup.
 */
package com.zennomex.yndt.contacts.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.dto.LastCheckKey;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.ErrorFragment;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.R2;
import com.zennomex.yndt.contacts.presenter.CheckAccountFragPresenter;

public class CheckAccountFragment extends BaseFragment<CheckAccountFragPresenter, ICheckAccountFragment> implements ICheckAccountFragment {

    private static final String TYPE = "type";

    /**
     * Values for the type argument chosen by the caller; onOpenNext switches on them.
     */
    public static final int TYPE_BIND_PHONE = 0;
    public static final int TYPE_PATTERN_SET = 1;

    @BindView(R2.id.yndt_tv_login_account)
    TextView tvLoginAccount;
    @BindView(R2.id.yndt_edt_password)
    EditText edtPassword;
    @BindView(R2.id.yndt_tv_next_step)
    TextView tvNextStep;

    private int type;

    public static CheckAccountFragment newInstance(int type) {
        CheckAccountFragment fragment = new CheckAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // The soft keyboard is raised for the password field as soon as the views are bound.
        showSoftInput(edtPassword);

        readArguments();
        init();
    }

    private void readArguments() {
        // A missing type defaults to TYPE_BIND_PHONE.
        type = getArguments().getInt(TYPE, TYPE_BIND_PHONE);
    }

    private void init() {
        tvLoginAccount.setText(SPConfig.getString("sp_login_account", ""));
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @OnTextChanged(value = R2.id.yndt_edt_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable editable) {
        // Runs after every edit, so clearing the field disables Next again. Whitespace alone still
        // counts as input.
        tvNextStep.setEnabled(editable.toString().length() > 0);
    }

    @OnClick(R2.id.yndt_tv_next_step)
    void onNextStepClick() {
        hideSoftInput();

        showLoading();
        getPresenter().checkPassword(edtPassword.getText().toString());
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_fragment_check_account;
    }

    @Override
    protected CheckAccountFragPresenter createPresenter() {
        return new CheckAccountFragPresenter();
    }

    @Override
    protected ICheckAccountFragment createView() {
        return this;
    }

    @Override
    public void onCheckAccount(boolean bSuccess, LastCheckKey lastCheckKey, String message) {
        dismissLoading();
        // On failure the screen stays open so the user can try again. On success, lastCheckKey is
        // passed on to the next step.
        if (!bSuccess) {
            Toast(message);
        } else {
            onOpenNext(lastCheckKey);
        }
    }

    private void onOpenNext(LastCheckKey lastCheckKey) {
        // Bind phone pushes CheckCodeFragment with the key string on top of this screen. Pattern
        // set replaces this screen, so going back skips the password check. Any other type does
        // nothing.
        switch (type) {
            case TYPE_BIND_PHONE:
                start(CheckCodeFragment.newInstance(lastCheckKey.getLastCheckKey()));
                break;

            case TYPE_PATTERN_SET:
                startWithPop(getPatternFragment());
                break;
        }
    }

    private BaseFragment getPatternFragment(){
        // The pattern screen is found by route through ARouter. If navigation returns null, an
        // ErrorFragment is shown instead. The "type" argument tells the pattern screen to open in
        // set-lock-from-settings mode.
        BaseFragment fragment = (BaseFragment) ARouter.getInstance().build("/lock/patternfragment").navigation();
        if (fragment == null) {
            return  ErrorFragment.newInstance();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", Constants.PatternFrgPage.TYPE_SET_LOCK_FROM_SETTING);
        fragment.setArguments(bundle);
        return fragment;
    }
}
