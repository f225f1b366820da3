package com.zennomex.hippius.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zennomex.baselibrary.bean.WechatPayResult;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.WeixinPayEvent;
import com.zennomex.baselibrary.utils.WeChatUtils;

/**
 * Where WeChat delivers a payment's answer (<applicationId>.wxapi.WXPayEntryActivity): hands it to
 * the waiting pay bridges (WeixinPayEvent for the plugin, WechatPayResult with WeChat's code for
 * PayBridge) and closes itself.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatUtils.getInstance().getApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        RxBus.get().post(new WeixinPayEvent(resp.errCode, resp.errStr));
        RxBus.get().post(new WechatPayResult(String.valueOf(resp.errCode), resp.errStr));
    }
}
