/*
 * Shows the installed version and routes two taps: one asks AboutUsPresenter for a version check,
 * and the other opens InjaUpdateLogActivity. The presenter answers through the IAboutUsActivity
 * callbacks on this class. It can send a screenshot setting, which is both stored and applied to
 * this window, or a device block that closes the screen once acknowledged. It can also report that
 * this is the latest version, which shows a toast, or send an update dialog whose confirm button
 * opens the download link in a browser.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.dto.AppVersionResponse;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaAppUpdateDialog;
import com.zennomex.baselibrary.widget.InjaTipDialog;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.presenter.AboutUsPresenter;

/**
 * About us: app name and version, a version check against the server (which also applies the
 * server's screenshot, device, watermark and encryption settings) and the update log.
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter, IAboutUsActivity> implements IAboutUsActivity {

    private TextView tvVersion;

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_about_us;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        tvVersion = findViewById(R.id.tv_version);
        // Prefixes the raw version string with "v", so 2.3.1 is shown as v2.3.1.
        tvVersion.setText("v" + DeviceUtil.getAppVersion());
        findViewById(R.id.cl_check_update).setOnClickListener(v -> {
            // Taps that Utils.isFastClick flags are dropped, so a burst of taps does not send
            // several version checks.
            if (Utils.isFastClick()) {
                return;
            }
            getPresenter().checkAppUpdate();
        });
        findViewById(R.id.cl_update_log).setOnClickListener(v ->
                startActivity(new Intent(this, InjaUpdateLogActivity.class)));
    }

    @Override
    public void onForbidScreenShot(boolean isForbid) {
        // The setting is saved as "Y" or "N" under sp_forbid_screen_shot before the window flag
        // changes, so the stored value matches what was applied here.
        SPConfig.putString("sp_forbid_screen_shot", isForbid ? "Y" : "N");
        if (isForbid) {
            // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in
            // the recent-apps view.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onForbidDeviceType() {
        // The dialog's OK button finishes this activity, so acknowledging a blocked device also
        // leaves the About screen.
        new InjaTipDialog.Builder()
                .setTitle(Utils.getString(R.string.mine_tip))
                .setContent(Utils.getString(R.string.mine_device_forbidden))
                .setOnOkClickListener(this::finish)
                .build().show(getSupportFragmentManager());
    }

    @Override
    public void onIsLatestVersion() {
        Toast(Utils.getString(R.string.mine_is_latest_version));
    }

    @Override
    public void onAppUpdate(AppVersionResponse appVersionResponse, boolean bForce) {
        // bForce chooses the title here, is passed on through setIsForce, and decides in
        // onCancelClick whether declining exits the process.
        String title = Utils.getString(bForce ? R.string.mine_find_force_version : R.string.mine_find_new_version);
        new InjaAppUpdateDialog.Builder()
                .setTitle(title)
                .setVersionCode("v" + appVersionResponse.getEdition())
                .setContent(appVersionResponse.getMessage())
                .setIsForce(bForce)
                .setOnOkClickListener(new InjaAppUpdateDialog.AppUpdateDialogClickListener() {
                    @Override
                    public void onOkClick() {
                        try {
                            String url = appVersionResponse.getUrl();
                            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                                url = "http://" + url;
                            }
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            Toast(Utils.getString(R.string.mine_wrong_download_url));
                        }
                    }

                    @Override
                    public void onCancelClick() {
                        // A forced update that is declined ends the process, as on the home page.
                        if (bForce) {
                            System.exit(0);
                        }
                    }
                }).build().show(getSupportFragmentManager());
    }

    @Override
    protected AboutUsPresenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    protected IAboutUsActivity createView() {
        return this;
    }
}
