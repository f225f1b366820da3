/*
 * Callbacks for the about-us screen: screenshot blocking, a device type refusal, and version check
 * results, with bForce marking a forced update.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.dto.AppVersionResponse;

public interface IAboutUsActivity extends IBaseActivity {

    void onForbidScreenShot(boolean isForbid);

    void onForbidDeviceType();

    void onIsLatestVersion();

    void onAppUpdate(AppVersionResponse appVersionResponse, boolean bForce);

}
