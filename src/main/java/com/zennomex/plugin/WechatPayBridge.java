/*
 * Exposes a "pay" action that checks six payment parameters and passes them to WeChatUtils to
 * start a WeChat payment. The outcome comes back later as a WeixinPayEvent on RxBus. The first
 * execute call subscribes to that event once, and onWXPayResult turns each event into a JSON
 * string for the callback stored by the most recent execute. Every reply, success or error, uses
 * the payResult/message shape built by getResultObject.
 */
package com.zennomex.plugin;

import com.zennomex.baselibrary.jsbridge.CallbackContext;
import com.zennomex.baselibrary.jsbridge.HippiusPlugin;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.WeixinPayEvent;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.WeChatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：微信支付插件
 */
public class WechatPayBridge extends HippiusPlugin {


    private static final String ACTION_PAY = "pay";

    private CompositeDisposable compositeDisposable = null;

    private CallbackContext callbackContext;

    @Override
    public String execute(String action, JSONObject args, CallbackContext callbackContext) {
        // The subscription is created on the first call and reused afterwards, with events
        // delivered on the Android main thread.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
            compositeDisposable.add(RxBus.get().registerSticky(WeixinPayEvent.class,
                    AndroidSchedulers.mainThread(),
                    this::onWXPayResult));
        }

        // Overwritten on each call, so a pay result goes to whichever call came last.
        this.callbackContext = callbackContext;
        if (ACTION_PAY.equals(action)) {
            if (!WeChatUtils.getInstance().isWechatInstall()) {
                // The install check comes before parameter checks, so a device without WeChat
                // always gets this error.
                callbackContext.onError(getResultObject(-1, "wechat app is not installed"));
                return null;
            }
            String partnerId = args.optString("partnerId");
            String prepayId = args.optString("prepayId");
            String packageValue = args.optString("packageValue");
            String nonceStr = args.optString("nonceStr");
            String timeStamp = args.optString("timeStamp");
            String sign = args.optString("sign");

            // optString returns "" for missing keys, so any absent or empty field produces "params
            // error".
            if (StringUtils.isEmpty(partnerId)
                    || StringUtils.isEmpty(prepayId)
                    || StringUtils.isEmpty(packageValue)
                    || StringUtils.isEmpty(nonceStr)
                    || StringUtils.isEmpty(timeStamp)
                    || StringUtils.isEmpty(sign)) {
                callbackContext.onError(getResultObject(-1, "params error"));
                return null;
            }
            WeChatUtils.getInstance().pay(partnerId,
                    prepayId, packageValue, nonceStr, timeStamp, sign);
        } else {
            callbackContext.onError(getResultObject(-1, "no action"));
        }
        return null;
    }

    private void onWXPayResult(WeixinPayEvent event) {
        if (callbackContext == null || event == null) return;
        // An errCode of 0 means success. Any other code is passed through as payResult, together
        // with the event's errStr.
        if (event.getErrCode() != 0) {
            callbackContext.onError(getResultObject(event.getErrCode(), event.getErrStr()));
        } else {
            callbackContext.onSuccess(getResultObject(event.getErrCode(), "pay success"));
        }
    }

    /**
     * Builds a JSON string, for example (-1, "params error") gives
     * {"payResult":-1,"message":"params error"}.
     */
    private String getResultObject(int payResult, String message) {
        JSONObject result = new JSONObject();
        try {
            result.put("payResult", payResult);
            result.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    @Override
    protected void onDestroyView() {
        // clear disposes the bus subscription but leaves the field non-null, so a later execute
        // does not subscribe again.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDestroyView();
    }
}
