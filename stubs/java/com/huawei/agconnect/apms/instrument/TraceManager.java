// Stand-in for Huawei AGConnect APM (com.huawei.agconnect.apms.instrument.TraceManager), which no
// registry serves. The APM plug-in injects these calls to time activity starts; this stand-in
// traces nothing and lets the instrumented code run unchanged.
package com.huawei.agconnect.apms.instrument;

public final class TraceManager {

    private TraceManager() {
    }

    /** Marks the start of an activity trace; the stand-in records nothing. */
    public static void startActivityTrace(String activityName) {
    }
}
