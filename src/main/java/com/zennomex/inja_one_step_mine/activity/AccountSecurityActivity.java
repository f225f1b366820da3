/*
 * Runs the account security screen. It shows the bound phone and email, shows whether fingerprint
 * and gesture login are on, and sends each row to the screen that changes it. User data is read
 * from the presenter once, in onBindView. The lock flags are re-read from SPConfig on every
 * onResume, so changes made in InjaSafeSettingActivity show on return. Editing an email and
 * binding one for the first time both come back through request code 4096. onActivityResult then
 * writes the returned email into the user object, the Hippius config, the stored JSON copy and the
 * label, and posts a RefreshUserInfoEvent.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.rxbus.RefreshUserInfoEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.presenter.AccountSecurityPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

/**
 * 帐户安全
 */
public class AccountSecurityActivity extends BaseActivity<AccountSecurityPresenter, IAccountSecurityActivity> implements IAccountSecurityActivity{
    @BindView(R2.id.tv_phone)
    TextView tv_phone;
    @BindView(R2.id.tv_email)
    TextView tv_email;
    @BindView(R2.id.cl_finger_login)
    ConstraintLayout clFingerLogin;
    @BindView(R2.id.tv_finger_login)
    TextView tvFingerLogin;
    @BindView(R2.id.tv_gesture_login)
    TextView tvGestureLogin;
    /**
     * Kept so that onActivityResult can update and re-save the same user object.
     */
    private UserInfo userInfo;

    private String internationalTelCode;
    private String phone;
    private String email;

    /**
     * Suffix for the per-user preference keys; for user id 42 the gesture flag is read from
     * sp_pattern_lock_enable42. It stays empty when the presenter returns no user.
     */
    private String mOwnerId = "";
    private boolean patternOpen;
    private boolean fingerprintOpen;
    /**
     * Created in onBindView and used only to serialise userInfo when an email change comes back.
     */
    private Gson mGson;
    private boolean isFingerEnable = false;

    /**
     * Extra key carrying TYPE_FINGER (0) or TYPE_GESTURE (1) to InjaSafeSettingActivity, so both
     * lock rows open the same screen with a different type.
     */
    private static final String INTENT_LOCK_TYPE = "INTENT_LOCK_TYPE"; //intent key - 安全锁类型： 手势or指纹
    private static final int TYPE_FINGER = 0;
    private static final int TYPE_GESTURE = 1;


    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_account_security;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mGson = new Gson();

        userInfo = getPresenter().getUser();
        if (userInfo != null) {
            mOwnerId = userInfo.getUserId();
            // An empty phone or email shows the not-bound text, while the fields below keep the
            // raw values, so an empty email later makes modifyEmail open the bind screen.
            tv_phone.setText(StringUtils.isEmpty(userInfo.getPhone()) ? getString(R.string.inja_no_bind) : userInfo.getPhone());
            tv_email.setText(StringUtils.isEmpty(userInfo.getEmail()) ? getString(R.string.inja_no_bind) : userInfo.getEmail());

            this.phone = userInfo.getPhoneCode();
            this.internationalTelCode = userInfo.getInternationalTelCode();
            this.email = userInfo.getEmail();
        }

        //检测手机是否支持指纹
        isFingerEnable = Utils.isFingerprintEnable();

        // The fingerprint row is hidden when Utils.isFingerprintEnable reports no support.
        clFingerLogin.setVisibility(isFingerEnable ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(getClass().getName());
        super.onResume();
        //安全登录状态检测
        patternOpen = SPConfig.getBoolean("sp_pattern_lock_enable" + mOwnerId, false);

        fingerprintOpen = SPConfig.getBoolean("sp_fingerprint_lock_enable" + mOwnerId, false);

        if (fingerprintOpen) {
            tvFingerLogin.setText(Utils.getString(R.string.inja_has_enabled));
            tvFingerLogin.setTextColor(Utils.getColor(R.color.inja_main_color));
        } else {
            tvFingerLogin.setText(Utils.getString(R.string.inja_not_enabled));
            tvFingerLogin.setTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }

        if (patternOpen) {
            tvGestureLogin.setText(Utils.getString(R.string.inja_has_enabled));
            tvGestureLogin.setTextColor(Utils.getColor(R.color.inja_main_color));
        } else {
            tvGestureLogin.setText(Utils.getString(R.string.inja_not_enabled));
            tvGestureLogin.setTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
        AppInstrumentation.onActivityResumeEnd();
    }

    @OnClick({R2.id.cl_phone, R2.id.tv_phone})
    //修改手机号
    public void modifyPhone() {
        // Started without a result request, so onActivityResult never updates the phone label.
        Intent intent = new Intent(this, ModifyAccountActivity.class);
        intent.putExtra("intent_phone",phone);
        intent.putExtra("intent_international_tel_code",internationalTelCode);
        intent.putExtra("intent_email",email);
        intent.putExtra("intent_is_email",false);
        startActivity(intent);
    }

    @OnClick({R2.id.cl_email, R2.id.tv_email})
    //修改邮箱
    public void modifyEmail() {
        // With an email bound, this opens the edit screen in email mode; otherwise it opens
        // BindEmailActivity. Both use request code 4096, so onActivityResult treats binding and
        // changing the same way.
        if(!StringUtils.isEmpty(email)) {
            Intent intent = new Intent(this, ModifyAccountActivity.class);
            intent.putExtra("intent_phone", phone);
            intent.putExtra("intent_international_tel_code", internationalTelCode);
            intent.putExtra("intent_email", email);
            intent.putExtra("intent_is_email", true);
            startActivityForResult(intent, 4096);
        } else {
            //绑定邮箱
            startActivityForResult(new Intent(this, BindEmailActivity.class), 4096);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code is accepted as long as an Intent came back; the address in the EMAIL
        // extra replaces the old one everywhere this screen keeps it.
        if(requestCode == 4096 && data != null) {
            String newEmail = data.getStringExtra("EMAIL");
            userInfo.setEmail(newEmail);
            email = newEmail;
            Hippius.putConfig("inja_user_info", userInfo);
            //保存用户信息最新的信息到sp
            SPConfig.putString("sp_user_info" + userInfo.getUserId(), mGson.toJson(userInfo));
            tv_email.setText(newEmail);
            // Tells RxBus subscribers that the user info has changed.
            RxBus.get().postSticky(new RefreshUserInfoEvent());
        }
    }

    @OnClick({R2.id.cl_change_pwd, R2.id.tv_change_pwd})
    //修改密码
    public void changePwd() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @OnClick({R2.id.cl_logoff, R2.id.tv_logoff})
    //账户注销
    public void accountCancellation() {
        Intent intent = new Intent(this, LogOffReasonActivity.class);
        startActivity(intent);
    }

    @OnClick(R2.id.inja_change_user)
    //切换用户
    public void logout() {
        Utils.logout();
    }


    @OnClick(R2.id.cl_finger_login)
    //指纹登录
    public void fingerLogin(){
        Intent intent = new Intent(this, InjaSafeSettingActivity.class);
        // The same InjaSafeSettingActivity opens for both rows, and this extra is the only
        // difference between them.
        intent.putExtra(INTENT_LOCK_TYPE, TYPE_FINGER);
        startActivity(intent);
    }

    @OnClick({R2.id.cl_gesture_login, R2.id.tv_gesture_login})
    //手势登录
    public void gestureLogin(){
        Intent intent = new Intent(this, InjaSafeSettingActivity.class);
        intent.putExtra(INTENT_LOCK_TYPE, TYPE_GESTURE);
        startActivity(intent);
    }

    @Override
    protected AccountSecurityPresenter createPresenter() {
        return new AccountSecurityPresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected IAccountSecurityActivity createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same begin and end instrumentation pattern as onResume, with the trace started before
        // super.onCreate.
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onRestart() {
        AppInstrumentation.onActivityRestartBegin(getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

    @Override
    protected void onStart() {
        AppInstrumentation.onActivityStartBegin(getClass().getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }
}
