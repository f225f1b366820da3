/*
 * Security settings screen with pattern lock and fingerprint switches, plus entries for changing
 * the pattern, binding a phone and binding a third-party account. Each flag is stored in SPConfig
 * under a key built from the setting name and the current user id. init copies the stored flags
 * into the switches whenever the screen is bound or becomes visible again. Turning a switch off
 * clears its flag at once, while turning one on only opens another screen, so the switch shows the
 * stored flag again once this screen returns.
 */
package com.zennomex.yndt.contacts.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.ErrorFragment;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.R2;
import com.zennomex.yndt.contacts.activity.BindPhoneActivity;
import com.zennomex.yndt.contacts.activity.SettingActivity;

public class SafeSettingFragment extends BaseFragment {

    @BindView(R2.id.yndt_rlt_pattern_lock)
    RelativeLayout rltPattern;
    @BindView(R2.id.yndt_rlt_update_pattern_lock)
    RelativeLayout rltUpdatePattern;
    @BindView(R2.id.yndt_switch_pattern_lock)
    SwitchView switchPattern;
    @BindView(R2.id.yndt_switch_finger_pringt)
    SwitchView switchFingerPrint;
    @BindView(R2.id.rlt_fingerprint)
    RelativeLayout rltFingerprint;
    @BindView(R2.id.yndt_rlt_bind_phone)
    RelativeLayout rltBindPhone;
    @BindView(R2.id.yndt_rlt_bind_tri)
    RelativeLayout rltBindThird;

    /**
     * Used as a suffix on the preference keys, so each user keeps separate lock flags.
     */
    private String mOwnerId;//当前用户id
    private boolean patternOpen;
    private boolean fingerprintOpen;

    public static SafeSettingFragment newInstance() {

        return new SafeSettingFragment();
    }

    @Override
    protected void onBindView(@Nullable Bundle bundle) {
        init();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Re-reading on every return picks up any flag stored while another screen was on top.
        setView();
        init();
    }

    private void init() {
        mOwnerId = SPConfig.getString("sp_userid", "");
        // Keys join the setting name and the user id; for user id 42 the pattern flag lives under
        // sp_pattern_lock_enable42.
        patternOpen = SPConfig.getBoolean("sp_pattern_lock_enable" + mOwnerId, false);
        fingerprintOpen = SPConfig.getBoolean("sp_fingerprint_lock_enable" + mOwnerId, false);
        // The change-pattern row is shown only while a pattern lock is on, so its visibility
        // follows patternOpen.
        rltUpdatePattern.setVisibility(patternOpen ? View.VISIBLE : View.GONE);
        switchPattern.setOpened(patternOpen);
        switchFingerPrint.setOpened(fingerprintOpen);

        switchPattern.setOnStateChangedListener(onPatternStateChangedListener);
        switchFingerPrint.setOnStateChangedListener(onFingerprintStateChangedListener);

    }

    private void setView() {
        //根据配置表，是否显示控件
        rltPattern.setVisibility("[language]".contains("pattern") ? View.VISIBLE : View.GONE);
        rltFingerprint.setVisibility("[language]".contains("fingerPrint") &&
                Utils.isFingerprintEnable() ? View.VISIBLE : View.GONE);
        rltBindPhone.setVisibility("[language]".contains("bindMobile") ? View.VISIBLE : View.GONE);
        rltBindThird.setVisibility(isThirdPartLoginEnable() ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否显示绑定第三方控件
     */
    protected boolean isThirdPartLoginEnable() {
        return "[]".length() > 2;
    }


    /**
     * 设置手势密码
     */
    private SwitchView.OnStateChangedListener onPatternStateChangedListener = new SwitchView.OnStateChangedListener() {
        // The switch is not changed here. CheckAccountFragment with argument 1 takes over, and
        // init shows the stored state once this screen is visible again.
        @Override
        public void toggleToOn(SwitchView v) {
            //开启 手势锁
            start(CheckAccountFragment.newInstance(1));
        }

        @Override
        public void toggleToOff(SwitchView v) {
            // Turning off takes effect immediately: the switch, the change-pattern row and the
            // stored flag are all updated here.
            patternOpen = false;
            v.setOpened(patternOpen);
            rltUpdatePattern.setVisibility(patternOpen ? View.VISIBLE : View.GONE);
            SPConfig.putBoolean("sp_pattern_lock_enable" + mOwnerId, patternOpen);
        }
    };

    /**
     * 指纹识别
     */
    private SwitchView.OnStateChangedListener onFingerprintStateChangedListener = new SwitchView.OnStateChangedListener() {
        @Override
        public void toggleToOn(SwitchView v) {
            //开启 指纹锁
            start(getFingerprintFragment());
        }

        @Override
        public void toggleToOff(SwitchView v) {
            // Same as turning off the pattern lock, but there is no dependent row to hide.
            fingerprintOpen = false;
            v.setOpened(fingerprintOpen);
            SPConfig.putBoolean("sp_fingerprint_lock_enable" + mOwnerId, fingerprintOpen);
        }
    };

    /**
     * 修改手势密码
     */
    @OnClick(R2.id.yndt_rlt_update_pattern_lock)
    void onUpdatePattern() {
        // Changing the pattern opens the same account check as enabling it, with argument 1.
        start(CheckAccountFragment.newInstance(1));
    }

    /**
     * 绑定手机
     */
    @OnClick(R2.id.yndt_rlt_bind_phone)
    void onBindPhone() {
        // Assumes the host is SettingActivity, since any other host makes the cast throw. The
        // phone number it holds is passed on to the binding screen.
        BindPhoneActivity.startActivity(getActivity(), ((SettingActivity) getActivity()).getPhone());
    }

    /**
     * 绑定三方
     */
    @OnClick(R2.id.yndt_rlt_bind_tri)
    void onBindThird(View view) {
        start(BindThirdPartFragment.newInstance());
    }


    private BaseFragment getFingerprintFragment() {
        // ARouter can return null when the route cannot be resolved, and ErrorFragment is shown in
        // that case.
        BaseFragment f = (BaseFragment) ARouter.getInstance()
                .build("/yndtlock/yndtfingerprintfragment").navigation();
        if (f == null) {
            return ErrorFragment.newInstance();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type",
                Constants.FingerFrgPage.TYPE_SET_LOCK_FROM_SETTING);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int setStatusBarView() {

        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {

        return R.layout.yndt_contact_fragment_safe_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter or view contract is used; everything on this screen goes through SPConfig
        // and navigation.
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }
}
