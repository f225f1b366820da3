/*
 * Hosts the login flow in one container and picks its first fragment from the TYPE extra of the
 * launching intent. The choices are password login, fingerprint or pattern unlock, or setting a
 * pattern or fingerprint from settings. The fragments come from the shared FragmentProvider. If
 * that provider has no login provider when the screen resumes, the app's launch intent is started
 * again with a RESTART flag. The FROM_SETTING extra decides whether Back restarts the home
 * activity or just closes this screen.
 */
package com.zennomex.yndt.login;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.activity.ILoginActivity;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.loginbaselibrary.FragmentProvider;
import com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment;
import com.umeng.socialize.UMShareAPI;

@Route(path = "/yndtlogin/yndtloginactivity")
public class LoginActivity extends BaseActivity implements ILoginActivity {
    private final static String TAG = "LoginActivity";
    /**
     * 0:密码登录
     * 1:解锁指纹
     * 2:解锁手势
     * 3:from setting 设置手势
     * 4:from setting 设置指纹
     */
    private int type;
    /**
     * Starts as N but is overwritten by readIntent, which yields null when the extra is absent;
     * onKeyUp compares with "Y".equals, so null behaves like N.
     */
    private String fromSetting = "N";

    @Override
    protected Object setLayout() {
        return R.layout.loginupdate_activity_login;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        LogUtils.e("RetrofitClient", "logout login onCreate");
        readIntent(getIntent());
        // A TYPE outside 0 to 4 loads no fragment and leaves the container empty. For example,
        // TYPE 3 loads the pattern fragment in its set-from-settings mode.
        switch (type) {
            case 0:
                loadRootFragment(R.id.flt_container,
                        FragmentProvider.getInstance().getLoginFragment());
                break;
            case 1:
                loadRootFragment(R.id.flt_container,
                        FragmentProvider.getInstance().getFingerprintFragment(Constants.FingerFrgPage.TYPE_UN_LOCK));
                break;
            case 2:
                loadRootFragment(R.id.flt_container,
                        FragmentProvider.getInstance().getPatternFragment(Constants.PatternFrgPage.TYPE_UN_LOCK));
                break;
            case 3:
                loadRootFragment(R.id.flt_container,
                        FragmentProvider.getInstance().getPatternFragment(Constants.PatternFrgPage.TYPE_SET_LOCK_FROM_SETTING));
                break;
            case 4:
                loadRootFragment(R.id.flt_container,
                        FragmentProvider.getInstance().getFingerprintFragment(Constants.FingerFrgPage.TYPE_SET_LOCK_FROM_SETTING));
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }


    @Override
    public boolean isLoginPage() {
        // True while the fragment on top is a BaseLoginFragment, whichever login variant the
        // provider built.
        return getTopFragment() instanceof BaseLoginFragment;
    }

    /**
     * With a null intent, type stays 0 and fromSetting stays N, so the password login page is
     * shown and Back simply finishes.
     */
    private void readIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        type = intent.getIntExtra("TYPE", 0);
        fromSetting = intent.getStringExtra("FROM_SETTING");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only on creation, so returning to this screen can also
        // trigger the relaunch.
        if (FragmentProvider.getInstance().getLoginProvider() == null) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            launchIntent.putExtra("RESTART", true);
            startActivity(launchIntent);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to UMShareAPI, so that SDK receives the activity results
        // it is waiting for.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only Back is acted on, yet true is returned for every key, so no key-up reaches the
        // default handling. When opened from settings (Y), Back restarts the home activity instead
        // of just finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("Y".equals(fromSetting)) {
                Utils.restartHomeActivity();
            } else {
                finish();
            }
        }
        return true;
    }
}
