/*
 * Holds a single lazily created wrapper around the WeChat SDK's IWXAPI. initWechatPay creates the
 * API with the application context and the class's app id. The API is then used to check whether
 * WeChat is installed and to send payment requests. Until initWechatPay runs, api is null, so
 * isWechatInstall returns false and pay and registerApi do nothing.
 */
package com.zennomex.baselibrary.utils;

import com.zennomex.baselibrary.config.Hippius;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatUtils {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    /**
     * The holder's instance is built when getInstance first touches this class, and class
     * initialization runs once, so every call returns the same object.
     */
    private static class WeChatUtilsHolder {
        private static final WeChatUtils instance = new WeChatUtils();
    }

    public static WeChatUtils getInstance() {
        return WeChatUtilsHolder.instance;
    }

    public void initWechatPay() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(Hippius.getApplicationContext(), WECHAT_APP_ID, true);
        // 将appId注册到微信
        api.registerApp(WECHAT_APP_ID);
    }

    public void registerApi() {
        if (api != null) {
            api.registerApp(WECHAT_APP_ID);
        }
    }

    public IWXAPI getApi() {
        return api;
    }

    public boolean isWechatInstall() {
        if (api == null) {
            return false;
        }
        return api.isWXAppInstalled();
    }

    /**
     * Copies the caller's prepay fields into a PayReq stamped with this class's app id; when api
     * is null the request is silently dropped.
     */
    public void pay(String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        if (api != null) {
            PayReq req = new PayReq();

            req.appId = WECHAT_APP_ID;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.packageValue = packageValue;
            req.nonceStr = nonceStr;
            req.timeStamp = timeStamp;
            req.sign = sign;
            api.sendReq(req);
        }
    }
}
