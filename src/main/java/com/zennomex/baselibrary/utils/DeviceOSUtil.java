package com.zennomex.baselibrary.utils;

import android.content.Context;
import android.os.Build;

/**
 * Which vendor system the device runs, used to pick a push channel.
 */
public class DeviceOSUtil {
    public static final int OS_OTHER = 0;
    public static final int OS_HUAWEI = 1;
    public static final int OS_XIAOMI = 2;
    public static final int OS_OPPO = 5;
    public static final int OS_VIVO = 6;
    public static final int OS_MEIZU = 7;

    public static int getDeviceOS(Context context) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return OS_HUAWEI;
        } else if (manufacturer.contains("xiaomi")) {
            return OS_XIAOMI;
        } else if (manufacturer.contains("oppo")) {
            return OS_OPPO;
        } else if (manufacturer.contains("vivo")) {
            return OS_VIVO;
        } else if (manufacturer.contains("meizu")) {
            return OS_MEIZU;
        }
        return OS_OTHER;
    }
}
