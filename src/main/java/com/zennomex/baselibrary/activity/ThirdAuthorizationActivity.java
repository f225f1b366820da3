/*
 * Runs a login-by-app authorization screen that is opened with a URI carrying client_id,
 * redirectUri and state. readIntent stores those three values, and init subscribes to
 * UserInfoEvent to show the current user and asks the presenter for the third party's info. A
 * successful onThirdAuthInfo stores thirdAuthInfo and enables the login button. A click requests
 * an auth code, and onThirdAuthCode checks that the launch redirectUri matches the one in
 * thirdAuthInfo. Only then does it open that URI with code and state appended and close the task's
 * activities.
 */
package com.zennomex.baselibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.UserInfoEvent;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.HeaderBar;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;


public class ThirdAuthorizationActivity extends BaseActivity<ThirdAuthorizationPresenter, IThirdAuthorization> implements IThirdAuthorization {
    private static final String TAG = "ThirdAuthorizationActiv";
    public static final String EXTRA_CLIENT_ID = "extra_client_id";
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R2.id.tv_name)
    TextView tvName;

    @BindView(R2.id.iv_third_party)
    ImageView ivThirdParty;

    @BindView(R2.id.tv_third_name)
    TextView tvThirdName;

    @BindView(R2.id.header_bar)
    HeaderBar headerBar;

    @BindView(R2.id.tv_account)
    TextView tvAccount;

    @BindView(R2.id.btn_login)
    Button btnLogin;
    /**
     * Holds the UserInfoEvent subscription so onDestroy can clear it together with anything else
     * added later.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * clientId, redirectUri and state come only from the launch URI and stay null when it has no
     * data or lacks the parameter.
     */
    private String clientId;
    private String redirectUri;
    private String state;
    /**
     * Stays null until onThirdAuthInfo succeeds; onLoginClick and the redirectUri check both read
     * it.
     */
    private ThirdAuthInfo thirdAuthInfo;

    /**
     * The URI is attached as intent data, which is where readIntent looks for the query
     * parameters.
     */
    public static void startActivity(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, ThirdAuthorizationActivity.class);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.base_activity_third_authorization;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Must run before init, because init passes clientId to the presenter.
        readIntent(getIntent());
        init();
    }

    private void readIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            clientId = data.getQueryParameter("client_id");
            try {
                // Decoded once, by getQueryParameter. If the parameter is absent, redirectUri
                // stays null, which onThirdAuthCode reports as "no redirectUri found".
                redirectUri = data.getQueryParameter("redirectUri");
            } catch (Exception e) {
                e.printStackTrace();
            }
            state = data.getQueryParameter("state");
        }
    }

    private void init() {
        // The callback runs on the main thread because onUserInfoComplete writes to views.
        Disposable disposable = RxBus.get().registerSticky(UserInfoEvent.class, AndroidSchedulers.mainThread(), event -> onUserInfoComplete(event));
        compositeDisposable.add(disposable);
        // The loading indicator stays up until onThirdAuthInfo dismisses it, on success and on
        // failure alike.
        showLoading();
        getPresenter().getThirdPartInfo(clientId);
        // The base_use_app_login string is used as a format pattern with the app name as its
        // argument.
        headerBar.setTitle(String.format(Utils.getString(R.string.base_use_app_login), DeviceUtil.getAppName()));
        tvAccount.setText(String.format(Utils.getString(R.string.base_app_account), DeviceUtil.getAppName()));
        // The right-hand header action behaves like the back button and leaves without
        // authorizing.
        headerBar.setTvRightClickListener(view -> onBackPressedSupport());
    }

    private void onUserInfoComplete(UserInfoEvent event) {
        if (event != null) {
            LogUtils.e(TAG, event.toString() + "===");
            UserInfo userInfo = event.getUserInfo();
            updateUserInfo(userInfo);
        } else {
            LogUtils.e(TAG, "userInfo is nullllll===");
        }
    }

    private void updateUserInfo(UserInfo userInfo) {
        // Only a null nickname falls back to the phone number; an empty nickname is shown as is.
        String name = userInfo.getNickName() == null ? userInfo.getPhone() : userInfo.getNickName();
        tvName.setText(name);
        ImageLoadUtils.loadImage(ivAvatar, userInfo.getImageUrl(), "public", R.drawable.base_default_icon);
    }

    /**
     * Called by the presenter with the result of getThirdPartInfo.
     */
    @Override
    public void onThirdAuthInfo(boolean isSuccess, ThirdAuthInfo thirdAuthInfo, String msg) {
        dismissLoading();
        if (isSuccess) {
            this.thirdAuthInfo = thirdAuthInfo;
            // Login becomes possible only after this point, which guarantees thirdAuthInfo is set
            // when onLoginClick reads it.
            btnLogin.setEnabled(true);
            tvThirdName.setText(thirdAuthInfo.getApplicationName());
            ImageLoadUtils.loadImage(ivThirdParty, thirdAuthInfo.getApplicationIcon(), 0);
        } else
            Toast(msg);
    }

    @OnClick(R2.id.btn_login)
    public void onLoginClick(View view) {
        showLoading();
        // Sends the redirect URI supplied by the server, not the one from the launch URI;
        // onThirdAuthCode compares the two.
        getPresenter().getThirdAuthCode(clientId, thirdAuthInfo.getRedirectUri());
    }

    @Override
    public void onThirdAuthCode(boolean isSuccess, ThirdAuthCode thirdAuthCode, String msg) {
        // The checks run in a fixed order: the launch URI must have had a redirectUri, the server
        // info must be loaded, and the two URIs must match exactly as strings. Only then is the
        // code result itself looked at.
        dismissLoading();
        if (redirectUri == null) {
            Toast("no redirectUri found");
            return;
        }
        if (thirdAuthInfo == null || !redirectUri.equals(thirdAuthInfo.getRedirectUri())) {
            Toast("redirectUri mismatch");
            return;
        }
        if (isSuccess) {
            Uri parse;
            // Chooses the separator. For "cb?x=1" the result is "cb?x=1&code=C&state=S"; for "cb"
            // it is "cb?code=C&state=S". Only state is passed through Uri.encode, so "a b" becomes
            // "a%20b", and the state part is dropped when state is null.
            if (redirectUri.contains("?"))
                parse = Uri.parse(redirectUri + "&code=" + thirdAuthCode.getThirdPartyCode() + (state != null ? "&state=" + Uri.encode(state) : ""));
            else
                parse = Uri.parse(redirectUri + "?code=" + thirdAuthCode.getThirdPartyCode() + (state != null ? "&state=" + Uri.encode(state) : ""));
            // ACTION_VIEW hands the URI to whatever app or browser handles it. finishAffinity then
            // closes this activity and the ones below it that share its affinity.
            startActivity(new Intent(Intent.ACTION_VIEW, parse));
            finishAffinity();
        } else
            Toast(msg);
    }

    @Override
    protected ThirdAuthorizationPresenter createPresenter() {
        return new ThirdAuthorizationPresenter();
    }


    @Override
    protected void onDestroy() {
        // Clearing disposes the RxBus subscription, so no callback reaches the views of a
        // destroyed activity.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDestroy();
    }

    @Override
    protected IThirdAuthorization createView() {
        return this;
    }

    /**
     * -------------------APM Activity Trace-------------------
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracing calls surround super.onCreate so that the time spent inside it is measured;
        // the other lifecycle overrides follow the same pattern.
        TraceManager.startActivityTrace(this.getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onRestart() {
        AppInstrumentation.onActivityRestartBegin(this.getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(this.getClass().getName());
        super.onResume();
        AppInstrumentation.onActivityResumeEnd();
    }

    @Override
    protected void onStart() {
        AppInstrumentation.onActivityStartBegin(this.getClass().getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }
}
