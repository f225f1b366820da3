// Stand-in for Huawei AGConnect APM (com.huawei.agconnect.apms.instrument.AppInstrumentation),
// which no registry serves. The injected activity lifecycle hooks are pass-throughs that measure
// nothing.
package com.huawei.agconnect.apms.instrument;

public final class AppInstrumentation {

    private AppInstrumentation() {
    }

    public static void onActivityCreateEnd() {
    }

    public static void onActivityRestartBegin(String activityName) {
    }

    public static void onActivityRestartEnd() {
    }

    public static void onActivityStartBegin(String activityName) {
    }

    public static void onActivityStartEnd() {
    }

    public static void onActivityResumeBegin(String activityName) {
    }

    public static void onActivityResumeEnd() {
    }
}
