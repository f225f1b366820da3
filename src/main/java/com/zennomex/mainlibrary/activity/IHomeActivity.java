/*
 * View contract the home presenter reports to: device and screenshot restrictions, language setup
 * completion, update checks, theme and splash data, mourning mode and downloaded splash ads.
 */
package com.zennomex.mainlibrary.activity;

import com.zennomex.baselibrary.activity.IBaseHomeActivity;
import com.zennomex.baselibrary.bean.AdsInfo;
import com.zennomex.baselibrary.bean.AppTheme;
import com.zennomex.baselibrary.dto.AppVersionResponse;

import java.util.ArrayList;

public interface IHomeActivity extends IBaseHomeActivity {
    void onForbidDeviceType();
    void onForbidScreenShot(boolean isForbid);

    void afterSetHzeroLanguage();
    void onAppUpdate(AppVersionResponse appVersionResponse, boolean needUpdate);

    public void onDeviceForbidden();

    void onAppTheme(boolean needSplash, AppTheme appTheme);

    public void refreshMourning(boolean isMourning);

    void onSplashDownload(ArrayList<AdsInfo> ads);
}
