package com.zennomex.baselibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;

import java.util.UUID;

/**
 * Facts about the app and the device.
 */
public class DeviceUtil {
    private static final String SP_DEVICE_ID = "sp_device_id";

    private static Context context() {
        return Hippius.getApplicationContext();
    }

    public static String getAppName() {
        Context context = context();
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /**
     * The versionName of the app, "" when unknown.
     */
    public static String getAppVersion() {
        Context context = context();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName == null ? "" : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * ANDROID_ID, or a random id created once and kept in preferences when there is none.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceID() {
        String deviceId = SPConfig.getString(SP_DEVICE_ID, null);
        if (!StringUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        SPConfig.putString(SP_DEVICE_ID, deviceId);
        return deviceId;
    }

    /**
     * The device model, e.g. "Pixel 7".
     */
    public static String getDeviceType() {
        return Build.MODEL;
    }

    /**
     * Screen width (x) and height (y) in pixels.
     */
    public static Point getScreenSize() {
        DisplayMetrics metrics = context().getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Height in pixels of the logo area under a splash advert that is not full screen (150 dp).
     */
    public static int getSplashIconHeight() {
        return Utils.dp2px(150);
    }
}
