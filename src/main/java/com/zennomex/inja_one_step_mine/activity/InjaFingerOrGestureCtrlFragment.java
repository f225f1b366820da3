/*
 * Settings screen that turns either fingerprint unlock or gesture (pattern) unlock on and off for
 * the current user. An integer argument picks the mode. Each time the fragment becomes visible, it
 * rereads two per-user boolean flags from SPConfig and redraws the title, notice, switch and reset
 * button to match. Switching on hands off to a setup fragment reached through ARouter, and
 * whatever that fragment stores is shown on the next onSupportVisible. Switching off goes through
 * a confirmation dialog, plus a fingerprint check in fingerprint mode, before the flag is cleared
 * here. onBindView must run first so that the owner id and lock type are set.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.ErrorFragment;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaFingerprintDialog;
import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.baselibrary.widget.InjaTipDialogWithCancel;
import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;

public class InjaFingerOrGestureCtrlFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the lock type that onBindView reads back.
     */
    private static final String INTENT_LOCK_TYPE = "INTENT_LOCK_TYPE";
    /**
     * Lock type values. Every check compares only against TYPE_FINGER, so any other number, not
     * just 1, gives the gesture screen.
     */
    private static final int TYPE_FINGER = 0;
    private static final int TYPE_GESTURE = 1;

    @BindView(R2.id.header_bar)
    InjaHeaderBar headerBar;
    @BindView(R2.id.tv_notice)
    TextView tvNotice;
    @BindView(R2.id.tv_lock_title)
    TextView tvLockTitle;
    @BindView(R2.id.switch_lock)
    SwitchView switchLock;
    @BindView(R2.id.btn_reset)
    TextView btnReset;

    /**
     * Stays TYPE_FINGER when the fragment has no arguments.
     */
    private int lockType = 0;
    private UserInfo userInfo;
    /**
     * Suffix for the preference keys, so each user has separate flags. It stays empty when no user
     * info is stored, which leaves the keys as bare prefixes.
     */
    private String mOwnerId = "";

    private boolean fingerprintOpen, patternOpen;
    private InjaTipDialogWithCancel tipDialog;

    /**
     * The value passed as position becomes the lock type; for example, 1 opens the gesture screen.
     */
    public static InjaFingerOrGestureCtrlFragment newInstance(int position) {
        InjaFingerOrGestureCtrlFragment fragment = new InjaFingerOrGestureCtrlFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_LOCK_TYPE, position);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_finger_or_gesture_ctrl;
    }

    @Override
    protected int setStatusBarView() {
        return com.zennomex.inja_one_step_mine.R.id.status_bar_view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isFastClick()) {
            return;
        }
        // The flags are reread here rather than once in onBindView. That way, after a setup
        // fragment started from the switch returns, the switch shows whatever that fragment
        // stored.
        patternOpen = SPConfig.getBoolean("sp_pattern_lock_enable" + mOwnerId, false);
        fingerprintOpen = SPConfig.getBoolean("sp_fingerprint_lock_enable" + mOwnerId, false);
        if (lockType == TYPE_FINGER) {
            headerBar.setTitle(Utils.getString(R.string.inja_set_finger_unlock));
            tvNotice.setText(Utils.getString(R.string.inja_finger_unlock_notice));
            tvLockTitle.setText(Utils.getString(R.string.inja_finger_unlock));
            switchLock.setOpened(fingerprintOpen);
            btnReset.setVisibility(View.GONE);
        } else {
            headerBar.setTitle(Utils.getString(R.string.inja_set_gesture_unlock));
            tvNotice.setText(Utils.getString(R.string.inja_gesture_unlock_notice));
            tvLockTitle.setText(Utils.getString(R.string.inja_gesture_unlock));
            switchLock.setOpened(patternOpen);
            // The reset button appears only in gesture mode and is usable only while a pattern is
            // enabled, since changing a pattern needs one to exist.
            btnReset.setVisibility(View.VISIBLE);
            if (patternOpen) {
                btnReset.setEnabled(true);
            } else {
                btnReset.setEnabled(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        userInfo = (UserInfo) Hippius.getConfig("inja_user_info");
        if (userInfo != null) {
            mOwnerId = userInfo.getUserId();
        }
        // Arguments are read before the switch listener is set, so its callbacks see the final
        // lockType.
        Bundle arguments = getArguments();
        if (arguments != null) {
            lockType = arguments.getInt(INTENT_LOCK_TYPE, TYPE_FINGER);
        }
        switchLock.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // Turning on writes no flag here. The setup fragment owns that, and
                // onSupportVisible shows the result.
                if (lockType == TYPE_FINGER) {
                    start(getFingerprintFragment());
                } else {
                    start(getPatternFragment());
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                showTipDialog();
            }
        });
    }

    /**
     * Builds and shows the confirmation for turning a lock off. The dialog is kept in tipDialog so
     * that onDestroy can dismiss it.
     */
    private void showTipDialog() {
        String title;
        if (lockType == TYPE_FINGER) {
            title = Utils.getString(R.string.inja_close_finger_unlock);
        } else {
            title = Utils.getString(R.string.inja_close_gesture_unlock);
        }
        tipDialog = new InjaTipDialogWithCancel.Builder()
                .setTitle(title)
                .setContent(Utils.getString(R.string.inja_close_unlock_notice))
                .setOkText(Utils.getString(R.string.inja_make_sure_close))
                .setCancelText(Utils.getString(R.string.base_cancel))
                .setOnOkClickListener(new InjaTipDialogWithCancel.TipClickListener() {
                    // On confirmation, fingerprint is cleared only after a successful fingerprint
                    // check in showFingerprint. Gesture is cleared at once: false is stored, and
                    // the switch and reset button are turned off.
                    @Override
                    public void onOkClick() {
                        //确定关闭指纹验证
                        if (lockType == TYPE_FINGER) {
                            showFingerprint();
                        } else {
                            // 手势密码
                            SPConfig.putBoolean("sp_pattern_lock_enable" + mOwnerId, false);
                            patternOpen = false;
                            switchLock.setOpened(false);
                            btnReset.setEnabled(false);
                        }
                    }

                    @Override
                    public void onCancelClick() {
                        // The switch had already moved to off when the dialog opened, so
                        // cancelling puts it back on.
                        switchLock.setOpened(true);
                    }
                }).build();
        // Uses the host activity's fragment manager, so the fragment must be attached when the
        // switch is toggled off.
        tipDialog.show(getActivity().getSupportFragmentManager());
    }

    //关闭通过指纹解锁
    private void showFingerprint() {
        // Only onCheckSuccess changes any state, by way of onUnLockSuccess.
        InjaFingerprintDialog fingerprintDialog = new InjaFingerprintDialog(getContext(), new InjaFingerprintDialog.FingerCheckListener() {
            @Override
            public void onCheckSuccess() {
                onUnLockSuccess();
            }

            @Override
            public void onCheckCancel() {

            }
        });
        fingerprintDialog.show();
    }

    /**
     * Clears the fingerprint flag in three places: the field, the switch and SPConfig under the
     * per-user key.
     */
    private void onUnLockSuccess() {
        fingerprintOpen = false;
        switchLock.setOpened(false);
        SPConfig.putBoolean("sp_fingerprint_lock_enable" + mOwnerId, false);
    }

    private void dismissDialog() {
        if (tipDialog != null && tipDialog.isShow()) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the confirmation if it is still showing, so it does not outlive the fragment.
        dismissDialog();
    }

    /**
     * Bound to btn_reset through the binding class. It starts the pattern fragment so the user can
     * set a new gesture.
     */
    @OnClick(R2.id.btn_reset)
    public void onSelectPhoneCode() {
        //修改手势密码
        start(getPatternFragment());
    }

    /**
     * Resolves the pattern fragment by route. When navigation yields null, an ErrorFragment is
     * returned instead, so start always receives a fragment. The "type" argument tells the target
     * it was opened from settings.
     */
    private BaseFragment getPatternFragment() {
        BaseFragment fragment = (BaseFragment) ARouter.getInstance().build("/injaLock/injaPatternfragment").navigation();
        if (fragment == null) {
            return ErrorFragment.newInstance();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", Constants.PatternFrgPage.TYPE_SET_LOCK_FROM_SETTING);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same lookup for the fingerprint setup fragment, passing the fingerprint page's settings
     * type.
     */
    private BaseFragment getFingerprintFragment() {
        BaseFragment fragment = (BaseFragment) ARouter.getInstance().build("/injaLock/injaFingerprintfragment").navigation();
        if (fragment == null) {
            return ErrorFragment.newInstance();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", Constants.FingerFrgPage.TYPE_SET_LOCK_FROM_SETTING);
        fragment.setArguments(bundle);
        return fragment;
    }
}
