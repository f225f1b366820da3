/*
 * Passes an H5 pay URL from the JS bridge's "alipay" action to the Alipay SDK's URL interceptor
 * and reports the result through the callback context as a JSON string. A missing URL fails at
 * once via onError with code -1. Otherwise the SDK's asynchronous callback sends code, returnUrl
 * and message via onSuccess. getErrorData builds the error payloads.
 */
package com.zennomex.plugin;

import android.text.TextUtils;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.zennomex.baselibrary.jsbridge.CallbackContext;
import com.zennomex.baselibrary.jsbridge.HippiusPlugin;
import com.zennomex.baselibrary.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayBridge extends HippiusPlugin {

    private static final String TAG = "AlipayBridge";

    private static final String ACTION_ALIPAY = "alipay";

    @Override
    public String execute(String action, JSONObject args, CallbackContext callbackContext) {

        if (ACTION_ALIPAY.equals(action)) {
            final String h5PayUrl = args.optString("h5PayUrl");
            if (StringUtils.isEmpty(h5PayUrl)) {
                callbackContext.onError(getErrorData(-1, "h5PayUrl is null"));
                return null;
            }
            // The SDK shows its loading indicator unless the caller explicitly passes false.
            boolean isShowPayLoading = args.optBoolean("isShowPayLoading", true);
            PayTask payTask = new PayTask(getActivity());
            payTask.payInterceptorWithUrl(h5PayUrl, isShowPayLoading, new H5PayCallback() {
                @Override
                public void onPayResult(H5PayResultModel result) {
                    final String url = result.getReturnUrl();
                    String code = result.getResultCode();
                    // When the SDK reports no result code, neither onSuccess nor onError is
                    // called.
                    if (!TextUtils.isEmpty(code)) {
                        JSONObject resultData = new JSONObject();
                        try {
                            resultData.put("code", code);
                            resultData.put("returnUrl", url);
                            String message = null;
                            // Only the six listed codes get a fixed message. For any other code,
                            // message stays null, and org.json removes a key put with null, so the
                            // payload has no "message".
                            if ("9000".equals(code)) message = "订单支付成功";
                            else if ("8000".equals(code)) message = "正在处理中";
                            else if ("4000".equals(code)) message = "订单支付失败";
                            else if ("5000".equals(code)) message = "重复请求";
                            else if ("6001".equals(code)) message = "用户中途取消";
                            else if ("6002".equals(code)) message = "网络连接出错";
                            resultData.put("message", message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callbackContext.onError(getErrorData(-2, e.getMessage()));
                        }
                        callbackContext.onSuccess(resultData.toString());
                    }
                }
            });
        }

        return null;
    }

    /**
     * Builds {"code":...,"message":...}. If building fails, it returns the bare exception message
     * instead of JSON.
     */
    private String getErrorData(int code, String msg) {
        JSONObject errorObj = new JSONObject();
        try {
            errorObj.put("code", code);
            errorObj.put("message", msg);
        } catch (JSONException e) {
            e.printStackTrace();
            return e.getMessage();
        }
        return errorObj.toString();
    }
}
