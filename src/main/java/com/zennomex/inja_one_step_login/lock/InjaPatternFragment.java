/*
 * Shows a pattern-lock screen whose mode comes from the int stored under the "type" argument:
 * setting a new pattern by drawing it twice, or unlocking with a saved one. PatternLockView
 * reports each finished drawing to onFinish, which hands it to onSetLock or onUnLock and returns 1
 * or 2 to the view. SPConfig keys suffixed with the stored user id hold the pattern string, its
 * enable flag and a running count of wrong attempts. Unlock mode can also offer fingerprint or
 * password login through a bottom sheet, and a successful unlock opens the home page and finishes
 * the activity.
 */
package com.zennomex.inja_one_step_login.lock;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.BottomSheetListDialog;
import com.zennomex.baselibrary.widget.Image0Dialog;
import com.zennomex.baselibrary.widget.InjaFingerprintDialog;
import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.baselibrary.widget.PatternLockView;
import com.zennomex.inja_one_step_login.R;
import com.zennomex.inja_one_step_login.R2;
import com.zennomex.loginbaselibrary.FragmentProvider;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

@Route(path = "/injaLock/injaPatternfragment")
public class InjaPatternFragment extends BaseFragment implements PatternLockView.OnNodeTouchListener, PatternLockView.CallBack {

    /**
     * Argument key that newInstance writes and initArguments reads back.
     */
    private static final String TYPE = "type";

    public static int TYPE_SET_LOCK = Constants.PatternFrgPage.TYPE_SET_LOCK;//设置手势密码页
    public static int TYPE_UN_LOCK = Constants.PatternFrgPage.TYPE_UN_LOCK;//解锁页
    public static int TYPE_CLEAR_LOCK = Constants.PatternFrgPage.TYPE_CLEAR_LOCK;//忘记手势
    public static int TYPE_SET_LOCK_FROM_SETTING = Constants.PatternFrgPage.TYPE_SET_LOCK_FROM_SETTING;//设置中重新设置手势密码页

    /**
     * Holds the first drawing in set mode until a second one is compared against it; set back to
     * null on a mismatch so the user starts over.
     */
    private PatternLockView.Password passwordSetOne;//设置页，第一次设置手势密码
    /**
     * Saved pattern string, read on the first unlock attempt and then reused for the life of this
     * fragment.
     */
    private String mPassword;//手势密码
    private Gson mGson;
    private UserInfo mUserInfo;
    private int type;
    private String mUserId;
    /**
     * Attempts allowed before the stored count forces a switch to the login screen.
     */
    private final int PATTERN_WRONG_TIMES = 5;
    @BindView(R2.id.img_avatar)
    ImageView ivAvatar;//头像
    @BindView(R2.id.tv_phone_num)
    TextView tvPhoneNum;//手机号
    @BindView(R2.id.tv_welcom_txt)
    TextView tvWelcomeTxt;//"欢迎回来"
    @BindView(R2.id.lock_view)
    PatternLockView patternLockView;
    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;//标题：请绘制手势密码
    @BindView(R2.id.tv_error_title)
    TextView tvErrorTitle;//提示文本


    @BindView(R2.id.ll_more_method)
    LinearLayout llMoreMethod;
    @BindView(R2.id.header_bar)
    InjaHeaderBar headerBar;

    private BottomSheetListDialog bottomSheetListDialog;
    /**
     * Labels shown in the bottom sheet; the item listener compares the tapped index against this
     * same array, so it must be the one built for the dialog now showing.
     */
    String[] items;

    private Image0Dialog dialog;

    public static InjaPatternFragment newInstance(int type) {
        InjaPatternFragment fragment = new InjaPatternFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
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
    protected void onBindView(Bundle bundle) {
        // Arguments must be read before initView, which branches on type.
        initArguments();
        initView();
        patternLockView.setOnNodeTouchListener(this);
        patternLockView.setCallBack(this);
        // The fingerprint prompt opens at once only in unlock mode; set modes never show it here.
        if (isFingerprintEnable() && type == TYPE_UN_LOCK) {
            // 如果设置了指纹密码，直接走指纹密码
            showFingerprint();
        }
    }

    private void initArguments() {
        type = getArguments().getInt(TYPE);
    }

    private void initView() {
        // The user id is read first because it suffixes every per-user key used below and in
        // isFingerprintEnable.
        mUserId = SPConfig.getString("sp_userid", "");
        mGson = new Gson();
        String userInfo = SPConfig.getString("sp_user_info" + mUserId, "");
        // Gson returns null for an empty string, so with no saved user the avatar and phone keep
        // their layout defaults.
        mUserInfo = mGson.fromJson(userInfo, UserInfo.class);
        if (mUserInfo != null) {
            ImageLoadUtils.loadImage(ivAvatar, mUserInfo.getImageUrl(), "public", R.drawable.base_default_icon);
            tvPhoneNum.setText(mUserInfo.getPhone());
        }
        tvSubTitle.setText(R.string.base_draw_pattern);
        // Set modes hide the identity views and the more-methods link; TYPE_CLEAR_LOCK matches
        // neither branch and keeps the layout as inflated.
        if (type == TYPE_SET_LOCK || type == TYPE_SET_LOCK_FROM_SETTING) {
            ivAvatar.setVisibility(View.GONE);
            llMoreMethod.setVisibility(View.GONE);
            tvPhoneNum.setVisibility(View.GONE);
            tvWelcomeTxt.setVisibility(View.GONE);
            headerBar.setTitle(Utils.getString(R.string.inja_pattern_unlock_setting));
        } else if (type == TYPE_UN_LOCK) {
            ivAvatar.setVisibility(View.VISIBLE);
            llMoreMethod.setVisibility(View.VISIBLE);
            tvPhoneNum.setVisibility(View.VISIBLE);
            tvWelcomeTxt.setVisibility(View.VISIBLE);
            headerBar.setTitle("");
        }
    }

    @OnClick(R2.id.ll_more_method)
    void onToggleMethodClick() {

        //切换其他登录方式实现
        if (isFingerprintEnable()) {
            items = new String[]{Utils.getString(R.string.base_login_method_fingerprint), Utils.getString(R.string.base_login_method_password)};
        } else {
            items = new String[]{Utils.getString(R.string.base_login_method_password)};
        }
        bottomSheetListDialog = new BottomSheetListDialog(getContext(), items, onItemClickListener);
        bottomSheetListDialog.show();
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            bottomSheetListDialog.dismiss();
            // Matching by label text rather than by position keeps this correct whether the sheet
            // has one entry or two.
            if (Utils.getString(R.string.base_login_method_fingerprint).equals(items[i])) {
                showFingerprint();
            } else if (Utils.getString(R.string.base_login_method_password).equals(items[i])) {
                //清空保存的登录密码
                SPConfig.putString("inja_sp_login_password", "");
                // After the saved login password is cleared, the login fragment replaces this one.
                startWithPop(FragmentProvider.getInstance().getLoginFragment());
            }
        }
    };

    private void showFingerprint() {
        //显示指纹解锁弹窗
        new InjaFingerprintDialog(getContext(), new InjaFingerprintDialog.FingerCheckListener() {
            @Override
            public void onCheckSuccess() {
                onUnLockSuccess();
            }

            // Cancelling does nothing, so the pattern screen stays usable.
            @Override
            public void onCheckCancel() {
            }
        }).show();
    }

    /**
     * 是否设置了指纹解锁
     *
     * @return 指纹解锁是否可用
     */
    private boolean isFingerprintEnable() {
        // True only when the device check passes and this user's flag is set; the flag defaults to
        // false.
        return Utils.isFingerprintEnable() && SPConfig.getBoolean("sp_fingerprint_lock_enable" + mUserId, false);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.logineipa_fragment_pattern;
    }

    /**
     * The return value goes back to PatternLockView: 1 means accepted, 2 means redraw or wrong.
     * Any other type, such as TYPE_CLEAR_LOCK, falls through to 1 without any check.
     */
    @Override
    public int onFinish(PatternLockView.Password password) {
        if (type == TYPE_SET_LOCK || type == TYPE_SET_LOCK_FROM_SETTING) {
            // 设置密码,返回状态码
            // 1 代表成功  2 代表需要重新绘制
            return onSetLock(password);
        } else if (type == TYPE_UN_LOCK) {
            // 解锁密码,返回状态码
            // 1 代表密码正确	2 代表密码错误
            return onUnLock(password);
        }
        return 1;
    }

    private int onSetLock(PatternLockView.Password password) {
        if (password == null) {
            return 2;
        }
        // Drawings of fewer than four nodes are refused before they can become the first entry;
        // for example, a three-node drawing returns 2 and leaves passwordSetOne unchanged.
        if (password.list.size() < 4) {
            tvErrorTitle.setText(R.string.base_draw_pattern_less_than_four);
            return 2;
        }
        // The first valid drawing is stored and returns 1. The second is compared with
        // Password.equals: a match saves it, while a mismatch clears the first so the user has to
        // draw twice again.
        if (passwordSetOne == null) {
            passwordSetOne = password;
            tvSubTitle.setText(R.string.base_draw_pattern_again);
        } else {
            if (passwordSetOne.equals(password)) {
                onSetLockSuccess(password);
            } else {
                passwordSetOne = null;
                tvSubTitle.setText(R.string.base_draw_pattern);
                tvErrorTitle.setText(R.string.base_draw_pattern_retry);
                return 2;
            }
        }
        return 1;
    }

    private void showDialog() {
        // Builds the completion dialog and keeps a reference to it in dialog.
        dialog = new Image0Dialog.Builder()
                .setMainImgRes(R.drawable.logineipa_pattern)
                .setSubImgRes(R.drawable.base_complete)
                .setMainTitle(Utils.getString(R.string.base_has_done))
                .build(getActivity());
        dialog.show();
    }

    /**
     * 设置手势密码成功回调
     */
    private void onSetLockSuccess(PatternLockView.Password password) {
        // The flag and the pattern string are saved per user; onUnLock reads the same
        // sp_pattern_password key.
        SPConfig.putBoolean("sp_pattern_lock_enable" + mUserId, true);
        SPConfig.putString("sp_pattern_password" + mUserId, password.string);
        // Navigation is deferred 200 ms on the main looper, so it runs after onFinish has already
        // returned 1 to the lock view.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // When reached from settings the fragment just pops back. Otherwise the home page
                // opens and the activity finishes, which is skipped if the fragment is detached by
                // then.
                if (type == TYPE_SET_LOCK_FROM_SETTING) {
                    pop();
                } else {
                    if (getActivity() != null) {
                        Utils.openHomePage(getActivity());
                        getActivity().finish();
                    }
                }
            }
        }, 200);
    }

    private int onUnLock(PatternLockView.Password password) {
        // Loaded only once, and an empty default is used when no pattern was saved.
        if (mPassword == null) {
            mPassword = SPConfig.getString("sp_pattern_password" + mUserId, "");
        }
        // Compared with the drawing's string form, the same form that onSetLockSuccess saved.
        if (mPassword.equals(password.string)) {// 密码相同，登录成功
            onUnLockSuccess();
            return 1;
        }
        // The count is kept per user across visits. For example, with 2 stored, this miss makes it
        // 3, and the message reports 3 wrong attempts and 2 chances left.
        int wrongTimes = SPConfig.getInt("sp_pattern_wrong_times" + mUserId, 0) + 1;
        tvErrorTitle.setText(String.format(Utils.getString(R.string.base_wrong_times_chances), wrongTimes, PATTERN_WRONG_TIMES - wrongTimes));
        SPConfig.putInt("sp_pattern_wrong_times" + mUserId, wrongTimes);
        // On reaching five misses the counter resets, the saved login password and access token
        // are cleared, and the login fragment replaces this one; the method still returns 2.
        if (wrongTimes >= PATTERN_WRONG_TIMES) {
            SPConfig.putInt("sp_pattern_wrong_times" + mUserId, 0);
            SPConfig.putString("inja_sp_login_password", "");//清空保存的登录密码
            Hippius.setAccessToken("");//清除token
            startWithPop(FragmentProvider.getInstance().getLoginFragment());
        }
        return 2;
    }

    /**
     * 解锁成功回调
     */
    private void onUnLockSuccess() {
        // A successful unlock, whether by pattern or fingerprint, resets the wrong-attempt count
        // to zero.
        SPConfig.putInt("sp_pattern_wrong_times" + mUserId, 0);
        if (getActivity() != null) {
            Utils.openHomePage(getActivity());
            getActivity().finish();
        }
    }

    @Override
    public void onNodeTouched(int node) {
        // Touching any node clears the previous error message.
        tvErrorTitle.setText("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Set each time this view is torn down, whatever the mode or outcome.
        SPConfig.putBoolean("sp_lock_init", true);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();
        // Enter and exit animations are set to resource 0 for this fragment.
        fragmentAnimator.setEnter(0);
        fragmentAnimator.setExit(0);
        return fragmentAnimator;
    }
}
