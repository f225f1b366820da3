// Stand-in for Huawei AGConnect APM (com.huawei.agconnect.apms.instrument.FragmentInstrumentation),
// which no registry serves. The injected fragment lifecycle hooks are pass-throughs that measure
// nothing.
package com.huawei.agconnect.apms.instrument;

public final class FragmentInstrumentation {

    private FragmentInstrumentation() {
    }

    public static void onCreateViewFragmentBegin(String fragmentName, String declaringClass) {
    }

    public static void onCreateViewFragmentEnd(String fragmentName, String declaringClass) {
    }

    public static void onResumeFragmentBegin(String fragmentName, String declaringClass) {
    }

    public static void onResumeFragmentEnd(String fragmentName, String declaringClass) {
    }

    public static void onStartFragmentBegin(String fragmentName, String declaringClass) {
    }

    public static void onStartFragmentEnd(String fragmentName, String declaringClass) {
    }
}
