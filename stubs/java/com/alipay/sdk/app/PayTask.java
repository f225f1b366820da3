// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which no registry serves. There is no
// Alipay app or server behind it, so nothing is ever paid: every payment ends as cancelled by the
// user (result status 6001) unless a test first calls setResultForTest with the status (and
// return URL) the next payment should report.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Alipay's "cancelled by the user" status. */
    public static final String STATUS_CANCELLED = "6001";

    private static String nextStatus;
    private static String nextReturnUrl;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the next payment reports this Alipay status (e.g. "9000") and return URL. */
    public static synchronized void setResultForTest(String resultStatus, String returnUrl) {
        nextStatus = resultStatus;
        nextReturnUrl = returnUrl;
    }

    private static synchronized String[] takeResult() {
        String[] r = {nextStatus != null ? nextStatus : STATUS_CANCELLED, nextReturnUrl != null ? nextReturnUrl : ""};
        nextStatus = null;
        nextReturnUrl = null;
        return r;
    }

    private static String memo(String status) {
        return "9000".equals(status) ? "" : "payment was not made (Alipay is not available in this build)";
    }

    /** App payment with a signed order string; returns resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String[] r = takeResult();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", r[0]);
        result.put("result", "");
        result.put("memo", memo(r[0]));
        return result;
    }

    /**
     * H5 payment: the result goes to the callback on the main thread. Returns true (the URL is
     * taken over) when it is not empty.
     */
    public boolean payInterceptorWithUrl(String h5PayUrl, boolean isShowPayLoading, final H5PayCallback callback) {
        if (h5PayUrl == null || h5PayUrl.isEmpty()) {
            return false;
        }
        String[] r = takeResult();
        final H5PayResultModel model = new H5PayResultModel();
        model.setResultCode(r[0]);
        model.setReturnUrl(r[1]);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onPayResult(model);
                }
            });
        }
        return true;
    }

    public String getVersion() {
        return "stand-in";
    }
}
