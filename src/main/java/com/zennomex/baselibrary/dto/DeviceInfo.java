package com.zennomex.baselibrary.dto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.DeviceUtil;

/**
 * What the app reports about the phone it runs on.
 */
public class DeviceInfo {
    private String deviceId;
    private String deviceName;
    private String deviceBrand;
    private String deviceModel;
    private String osType;
    private String osVersion;
    private String appVersion;

    /**
     * Reads the description of this phone: its device id, maker, model and system version, and the
     * version of this app.
     */
    public static DeviceInfo getDeviceInfo() {
        Context context = Hippius.getApplicationContext();
        DeviceInfo info = new DeviceInfo();
        info.deviceId = DeviceUtil.getDeviceID();
        info.deviceName = Build.MODEL;
        info.deviceBrand = Build.BRAND;
        info.deviceModel = Build.MODEL;
        info.osType = "android";
        info.osVersion = Build.VERSION.RELEASE;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.appVersion = packageInfo.versionName;
        } catch (Exception e) {
            info.appVersion = null;
        }
        return info;
    }
}
