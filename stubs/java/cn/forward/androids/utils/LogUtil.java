// Stand-in for cn.forward.androids (cn.forward.androids.utils.LogUtil), which no registry serves:
// writes to android.util.Log.
package cn.forward.androids.utils;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
