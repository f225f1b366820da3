/*
 * Shows two switches that turn automatic app updates on or off, one stored under
 * "sp_app_auto_update_when_wifi" and one under "sp_app_auto_update_when_g", and keeps each switch
 * in step with its boolean in SPConfig. When the views are bound, init reads both stored values to
 * set the switches, then installs listeners that write each toggle back to SPConfig and set the
 * switch to match.
 */
package com.zennomex.yndt.applications.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.yndt.applications.R;
import com.zennomex.yndt.applications.R2;

public class AppDownloadSetActivity extends BaseActivity {
    @BindView(R2.id.yndt_switch_wifi)
    SwitchView switchWifi;
    @BindView(R2.id.yndt_switch_g)
    SwitchView switchG;

    /**
     * Launches this screen from the given activity with a plain explicit intent and no extras.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AppDownloadSetActivity.class));
    }

    @Override
    protected int setStatusBarView() {
        return com.zennomex.yndt.applications.R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return com.zennomex.yndt.applications.R.layout.yndt_app_activity_download_set;

    }

    /**
     * init uses switchWifi and switchG, so it must run only after those fields have been bound.
     */
    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        init();
    }

    private void init() {
        // With nothing stored yet, the Wi-Fi option reads as on and the second option as off.
        boolean wifi = SPConfig.getBoolean("sp_app_auto_update_when_wifi", true);
        boolean g = SPConfig.getBoolean("sp_app_auto_update_when_g", false);
        switchWifi.setOpened(wifi);
        switchG.setOpened(g);
        switchWifi.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                // The preference is written first and the switch then set to the same value, so
                // the stored and shown states agree after every toggle.
                SPConfig.putBoolean("sp_app_auto_update_when_wifi", true);
                switchWifi.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView v) {
                SPConfig.putBoolean("sp_app_auto_update_when_wifi", false);
                switchWifi.setOpened(false);
            }
        });
        switchG.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                SPConfig.putBoolean("sp_app_auto_update_when_g", true);
                switchG.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView v) {
                SPConfig.putBoolean("sp_app_auto_update_when_g", false);
                switchG.setOpened(false);
            }
        });
    }

    /**
     * This screen uses no presenter or view contract, so both factories return null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }
}
