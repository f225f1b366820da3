/*
 * Hosts the login flow in one container and picks its root fragment from the TYPE intent extra,
 * getting each fragment from FragmentProvider. It is registered for routing under
 * Constants.LOGIN_ROUTE. It reports whether a login page is on top and forwards activity results
 * to the Umeng share SDK. Leaving the landing page by Back posts a login success event. The
 * lifecycle overrides wrap the superclass calls with performance trace markers.
 */
package com.zennomex.inja_one_step_login;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.activity.ILoginActivity;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.rxbus.LoginSuccessEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.inja_one_step_login.landing.InjaLandingFragment;
import com.zennomex.loginbaselibrary.FragmentProvider;
import com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;
import com.umeng.socialize.UMShareAPI;

@Route(path = Constants.LOGIN_ROUTE)
public class InjaLoginActivity extends BaseActivity implements ILoginActivity {

    /**
     * Selects the root page; it is set from the intent in onBindView before the switch reads it.
     */
    private int type;

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_login;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // This must run before the switch, since type is only set here.
        readIntent(getIntent());
        // The TYPE extra picks the root page: 0 login (the default), 1 fingerprint unlock, 2
        // pattern unlock, 3 and 4 set the pattern or fingerprint lock from the settings
        // (Constants.LoginPage), 5 forgot password (InjaForgetPasswordActivity). Any other value
        // loads no fragment.
        switch (type) {
            case 0:
                loadRootFragment(R.id.flt_container, FragmentProvider.getInstance().getLoginFragment());
                break;
            case 1:
                loadRootFragment(R.id.flt_container, FragmentProvider.getInstance().getFingerprintFragment(Constants.FingerFrgPage.TYPE_UN_LOCK));
                break;
            case 2:
                loadRootFragment(R.id.flt_container, FragmentProvider.getInstance().getPatternFragment(Constants.PatternFrgPage.TYPE_UN_LOCK));
                break;
            case 3:
                loadRootFragment(R.id.flt_container, FragmentProvider.getInstance().getPatternFragment(Constants.PatternFrgPage.TYPE_SET_LOCK_FROM_SETTING));
                break;
            case 4:
                loadRootFragment(R.id.flt_container, FragmentProvider.getInstance().getFingerprintFragment(Constants.FingerFrgPage.TYPE_SET_LOCK_FROM_SETTING));
                break;
            case Constants.LoginPage.TYPE_FORGET_PASSWORD:
                loadRootFragment(R.id.flt_container, FragmentProvider.getInstance().getPasswordFindFragment());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isLoginPage() {
        // True only when the top fragment is a BaseLoginFragment or one of its subclasses.
        return getTopFragment() instanceof BaseLoginFragment;
    }

    private void readIntent(Intent intent) {
        type = intent.getIntExtra("TYPE", 0);
    }


    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(getClass().getName());
        super.onResume();
        // When FragmentProvider has no login provider, the app's launch intent is started again
        // with RESTART set to true; this activity itself is not finished here.
        if (FragmentProvider.getInstance().getLoginProvider() == null) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.putExtra("RESTART", true);
            startActivity(intent);
        }
        AppInstrumentation.onActivityResumeEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so it receives the results of activities it
        // launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressedSupport() {
        // Back on the landing page ends the flow as a successful login. The event is posted
        // sticky, so subscribers that register later still receive it, and then the activity
        // closes.
        if (getTopFragment() instanceof InjaLandingFragment) {
            RxBus.get().postSticky(new LoginSuccessEvent());
            finish();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This activity uses no presenter and no view contract.
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace is started before super.onCreate so it covers the whole creation step.
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onRestart() {
        // The Begin and End markers bracket each super call, so the monitoring SDK times just that
        // lifecycle step.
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
