/*
 * Lets web pages in a WebViewFragment start WeChat and Alipay payments and receive the outcome as
 * a JavaScript call. Both JavaScript entry points return early unless the fragment allows bridges.
 * WeChat results arrive later as WechatPayResult events from RxBus, handled on the main thread
 * through the subscription made in the constructor. Alipay runs synchronously on a worker thread.
 * Both paths end in toJS, which posts a javascript: URL carrying a status/msg JSON object to the
 * WebView, and onDestroyView ends the subscription and drops the fragment.
 */
package com.zennomex.baselibrary.jsbridge;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.zennomex.baselibrary.bean.WechatPayResult;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.webview.WebViewFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBridge {

    /**
     * Holds the RxBus subscription; onDestroyView clears it and sets it to null.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private WebViewFragment mWebViewFragment;
    private WebView mWebView;

    public PayBridge(WebViewFragment fragment) {
        mWebViewFragment = fragment;
        mWebView = fragment.getWebView();
        // WeChat payment results are received on the main thread and forwarded to the page as
        // weChatPayResult.
        compositeDisposable.add(RxBus.get().registerSticky(WechatPayResult.class,AndroidSchedulers.mainThread(),result->{
            onWechatPayResult(result);
        }));
    }

    private void onWechatPayResult(WechatPayResult result) {
        callBackForWeChatPay(result.getCode(), result.getMsg());
    }

    /**
     * 微信支付
     */
    @JavascriptInterface
    public void weChatPay(String payJson) {
        // Only pages on the host that the app opened may pay.
        if (!mWebViewFragment.isBridgesAllowed()) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mWebViewFragment.getActivity(), null);
        // Input errors reach the page as status "F" with a reason, through the same callback that
        // carries the payment result.
        if (StringUtils.isEmpty(payJson)) {
            callBackForWeChatPay("F", "支付参数不能为空");
            return;
        }
        String appId;
        String partnerId;
        String prepayId;
        String packageValue;
        String nonceStr;
        String timeStamp;
        String sign;
        try {
            JSONObject json = new JSONObject(payJson);
            // optString turns missing keys into empty strings; only appid is checked before the
            // request is sent.
            appId = json.optString("appid");
            if (StringUtils.isEmpty(appId)) {
                callBackForWeChatPay("F", "appid不能为空");
                return;
            }
            if(!api.registerApp(appId)) {
                callBackForWeChatPay("F", "app注册支付功能失败");
            }

            partnerId = json.optString("partnerid");
            prepayId = json.optString("prepayid");
            packageValue = json.optString("package");
            nonceStr = json.optString("noncestr");
            timeStamp = json.optString("timestamp");
            sign = json.optString("sign");
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.packageValue = packageValue;
            req.nonceStr = nonceStr;
            req.timeStamp = timeStamp;
            req.sign = sign;
            // This method reports nothing when sending succeeds; the page hears back only through
            // the WechatPayResult subscription.
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON reaches the page as status "F".
            callBackForWeChatPay("F", "支付参数格式错误");
            return;
        }
    }

    /**
     * 支付宝支付
     * @param authInfo 支付所用参数
     */
    @JavascriptInterface
    public void aliPay(final String authInfo) {
        if (!mWebViewFragment.isBridgesAllowed()) {
            return;
        }
        if (StringUtils.isEmpty(authInfo)) {
            callBackForAliPay("F", "支付url不能为空");
            return;
        }
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mWebViewFragment.getActivity());
                // payV2 blocks until the payment flow ends, which is why it runs on its own thread
                // rather than the JavaScript bridge thread.
                Map<String, String> result = alipay.payV2(authInfo, true);
                Log.i("msp", result.toString());

                // resultStatus is passed on unchanged as status, and memo as msg.
                String resultStatus = result.get("resultStatus");
                String msg = result.get("memo");
                callBackForAliPay(resultStatus, msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付结果回调
     */
    private void callBackForWeChatPay(String status, String msg) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, the page receives weChatPayResult with one string argument such as
        // {"status":"F","msg":"..."}, which it has to parse itself.
        toJS("weChatPayResult", object.toString());
    }

    /**
     * 支付宝支付结果回调
     */
    private void callBackForAliPay(String status, String msg) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The Alipay outcome is sent from the worker thread; toJS posts it to the WebView's
        // thread.
        toJS("aliPayResult", object.toString());
    }

    /**
     * 回调js
     */
    private void toJS(String methodName, String param) {
        // the parameter is passed as an escaped JS string literal
        String command = String.format("javascript:%s(%s)", methodName, JSONObject.quote(param));
        // WebView must be driven from the UI thread
        mWebView.post(() -> mWebView.loadUrl(command));
    }

    public void onDestroyView() {
        if (compositeDisposable != null) {
            // clear disposes the subscription so later WeChat results no longer reach this bridge;
            // nulling the field makes a second call a no-op.
            compositeDisposable.clear();
            compositeDisposable = null;
        }
        mWebViewFragment = null;
    }
}
