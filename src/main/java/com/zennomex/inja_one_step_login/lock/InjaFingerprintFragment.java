/*
 * Drives fingerprint authentication for purposes chosen by the type argument: enabling the
 * fingerprint lock, disabling it, or unlocking the app. onBindView reads the type and shows or
 * hides the header, avatar, phone and alternative-method views for that type. It then starts
 * listening for a fingerprint if the permission is granted. The callback shows each error, hint or
 * failure message in the tip text. On success it dispatches by type to onSetLock, onClearLock or
 * onUnLock, which update per-user flags in SPConfig and may navigate away.
 */
package com.zennomex.inja_one_step_login.lock;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.BottomSheetListDialog;
import com.zennomex.baselibrary.widget.Image0Dialog;
import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.inja_one_step_login.R2;
import com.zennomex.loginbaselibrary.FragmentProvider;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

@Route(path = "/injaLock/injaFingerprintfragment")
public class InjaFingerprintFragment extends BaseFragment {

    /**
     * Bundle key for the purpose type; newInstance writes it and initArguments reads it.
     */
    private static final String TYPE = "type";

    @BindView(R2.id.header_bar)
    InjaHeaderBar headerBar;

    @BindView(R2.id.img_avatar)
    ImageView imageAvatar;

    @BindView(R2.id.tv_welcom_txt)
    TextView tvWelcomeTxt;

    @BindView(R2.id.tv_phone_num)
    TextView tvPhoneNum;

    @BindView(R2.id.ll_more_method)
    LinearLayout llMoreMethod;

    @BindView(R2.id.txt_fingerprint_tip)
    TextView tvFingerprint;

    private FingerprintManager.AuthenticationCallback mCallback;
    private FingerprintManager fingerprintManager;

    /**
     * Copied from Constants so callers can pass these values to newInstance; the type field is
     * compared against them.
     */
    public static int TYPE_SET_LOCK = Constants.FingerFrgPage.TYPE_SET_LOCK;
    public static int TYPE_UN_LOCK = Constants.FingerFrgPage.TYPE_UN_LOCK;
    public static int TYPE_CLEAR_LOCK = Constants.FingerFrgPage.TYPE_CLEAR_LOCK;
    //设置锁界面，点击更多按钮的设置指纹界面
    public static int TYPE_SET_LOCK_FROM_SETTING = Constants.FingerFrgPage.TYPE_SET_LOCK_FROM_SETTING;

    private BottomSheetListDialog bottomSheetListDialog;
    private Image0Dialog dialog;
    /**
     * Created once per fragment and passed to the only authenticate call; cancelling it in
     * onDestroy ends the scan.
     */
    private CancellationSignal signal = new CancellationSignal();
    /**
     * Defaults to TYPE_SET_LOCK when the arguments hold no type. A value matching none of the four
     * constants leaves the layout defaults in place, and a successful scan then does nothing.
     */
    private int type;
    /**
     * Read from the "sp_userid" preference, which the landing presenter writes after fetching the
     * user.
     */
    private String mUserId;
    private Gson mGson;
    private UserInfo mUserInfo;

    public static InjaFingerprintFragment newInstance(int type) {
        InjaFingerprintFragment fragment = new InjaFingerprintFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initArguments();
        initView();
        initFingerprint();
    }

    @OnClick(R2.id.ll_more_method)
    protected void onToggleMethod() {
        // Only one alternative is offered, password login, so position 0 is the only index
        // onListItemClick handles.
        String[] items = new String[]{Utils.getString(com.zennomex.inja_one_step_login.R.string.base_login_method_password)};
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before acting, since the action may replace this
                // fragment.
                bottomSheetListDialog.dismiss();
                onListItemClick(position);
            }
        };
        bottomSheetListDialog = new BottomSheetListDialog(getContext(), items, itemClickListener);
        bottomSheetListDialog.show();
    }

    private void onListItemClick(final int position) {
        if (position == 0) {
            //刷新跳转至登录页面
            startWithPop(FragmentProvider.getInstance().getLoginFragment());
            //跳转后，清除密码
            SPConfig.putString("inja_sp_login_password", "");
        }
    }

    private void initArguments() {
        type = getArguments().getInt(TYPE, TYPE_SET_LOCK);
    }

    private void initView() {
        mUserId = SPConfig.getString("sp_userid", "");
        mGson = new Gson();
        // Cached user JSON is keyed by user id. When there is no entry, Gson returns null and the
        // avatar and phone keep their layout contents.
        String userString = SPConfig.getString("sp_user_info" + mUserId, "");
        mUserInfo = mGson.fromJson(userString, UserInfo.class);
        if (mUserInfo != null) {
            ImageLoadUtils.loadImage(imageAvatar, mUserInfo.getImageUrl(), "public", com.zennomex.inja_one_step_login.R.drawable.base_default_icon);
            tvPhoneNum.setText(mUserInfo.getPhone());
        }
        // Setting the lock shows only the title and tip. Unlocking shows the avatar, phone,
        // welcome and alternative method with no title. Clearing hides everything but the tip.
        if (type == TYPE_SET_LOCK || type == TYPE_SET_LOCK_FROM_SETTING) {
            llMoreMethod.setVisibility(View.GONE);
            headerBar.setTitle(Utils.getString(com.zennomex.inja_one_step_login.R.string.inja_finger_unlock_setting));
            imageAvatar.setVisibility(View.GONE);
            tvPhoneNum.setVisibility(View.GONE);
            tvWelcomeTxt.setVisibility(View.GONE);
        } else if (type == TYPE_UN_LOCK) {
            llMoreMethod.setVisibility(View.VISIBLE);
            headerBar.setTitle("");
            imageAvatar.setVisibility(View.VISIBLE);
            tvPhoneNum.setVisibility(View.VISIBLE);
            tvWelcomeTxt.setVisibility(View.VISIBLE);
        } else if (type == TYPE_CLEAR_LOCK) {
            llMoreMethod.setVisibility(View.GONE);
            headerBar.setTitle("");
            imageAvatar.setVisibility(View.GONE);
            tvPhoneNum.setVisibility(View.GONE);
            tvWelcomeTxt.setVisibility(View.GONE);
        }
    }

    private void initFingerprint() {
        // The manager is fetched even without permission, but authenticate is reached only when
        // USE_FINGERPRINT is granted; otherwise no callback is ever set up.
        fingerprintManager = (FingerprintManager) getContext().getSystemService(Activity.FINGERPRINT_SERVICE);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mCallback = new FingerprintManager.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                super.onAuthenticationError(errMsgId, errString);
                tvFingerprint.setText(errString);
                // Lockout follows too many failed attempts. Unlocking then suggests another
                // method, setting suggests trying later, and clearing only shows the system
                // message.
                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    if (type == TYPE_UN_LOCK) {
                        Toast(Utils.getString(com.zennomex.inja_one_step_login.R.string.base_wrong_fingerprint_other_tip));
                    } else if (type == TYPE_SET_LOCK || type == TYPE_SET_LOCK_FROM_SETTING) {
                        Toast(getString(com.zennomex.inja_one_step_login.R.string.base_wrong_fingerprint_try_later));
                    }
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                super.onAuthenticationHelp(helpMsgId, helpString);
                // Help messages are recoverable hints, and the scan continues after them.
                tvFingerprint.setText(helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                tvFingerprint.setText(getString(com.zennomex.inja_one_step_login.R.string.base_check_fingerprint_success));
                // Dispatches by purpose type; the two set-lock types share onSetLock, which alone
                // decides where to navigate.
                if (type == TYPE_SET_LOCK || type == TYPE_SET_LOCK_FROM_SETTING) {
                    //设置锁
                    onSetLock();
                } else if (type == TYPE_CLEAR_LOCK) {
                    onClearLock();
                } else if (type == TYPE_UN_LOCK) {
                    onUnLock();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A non-matching finger only updates the tip, and the scan keeps running for
                // another try.
                tvFingerprint.setText(getString(com.zennomex.inja_one_step_login.R.string.base_check_fingerprint_fail));
            }
        };
        // With no crypto object, zero flags and no handler, the result only confirms that an
        // enrolled finger matched, and callbacks arrive on the main thread where the views can be
        // updated.
        fingerprintManager.authenticate(null, signal, 0, mCallback, null);
    }

    @Override
    protected int setStatusBarView() {
        return com.zennomex.inja_one_step_login.R.id.status_bar_view;
    }

    private void showDialog() {
        dialog = new Image0Dialog.Builder()
                .setMainImgRes(com.zennomex.inja_one_step_login.R.drawable.logineipa_fingerprint)
                .setSubImgRes(com.zennomex.inja_one_step_login.R.drawable.login_base_complete)
                .setMainTitle(Utils.getString(com.zennomex.inja_one_step_login.R.string.base_has_done))
                .build(getActivity());
        dialog.show();
    }

    /**
     * 设置锁
     */
    private void onSetLock() {
        // The flag key combines a fixed prefix with the current user id, so each user has a
        // separate lock setting.
        SPConfig.putBoolean("sp_fingerprint_lock_enable" + SPConfig.getString("sp_userid", ""), true);
        final Handler handler = new Handler(Looper.getMainLooper());

        // The success tip stays visible for 200 ms before the screen changes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When opened from settings, pop returns there; otherwise the home page opens and
                // this activity finishes.
                if (type == TYPE_SET_LOCK_FROM_SETTING) {
                    //设置解锁页面点击的跳转，需要pop
                    pop();
                } else {
                    // The activity may be gone by the time the delayed task runs, so it is checked
                    // first.
                    if (getActivity() != null) {
                        Utils.openHomePage(getActivity());
                        getActivity().finish();
                    }
                }
            }
        }, 200);
    }

    /**
     * 清除锁
     */
    private void onClearLock() {
        // Clearing changes only the flag and does not navigate.
        SPConfig.putBoolean("sp_fingerprint_lock_enable" + SPConfig.getString("sp_userid", ""), false);
    }

    /**
     * 解锁
     */

    private void onUnLock() {
        if (getActivity() != null) {
            //清除错误次数
            SPConfig.putInt("sp_pattern_wrong_times" + mUserId, 0);
            Utils.openHomePage(getActivity());
            getActivity().finish();
        }
    }

    @Override
    protected Object setLayout() {
        return com.zennomex.inja_one_step_login.R.layout.logineipa_fragment_fingerprint;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //设置锁是否已初始化标记
        SPConfig.putBoolean("sp_lock_init", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the scan started in initFingerprint, so the sensor no longer reports to
        // this fragment.
        signal.cancel();
    }

    @Override
    public me.yokeyword.fragmentation.anim.FragmentAnimator onCreateFragmentAnimator() {
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();
        // Zero resource ids replace the default enter and exit animations for this fragment.
        fragmentAnimator.setEnter(0);
        fragmentAnimator.setExit(0);
        return fragmentAnimator;
    }
}
