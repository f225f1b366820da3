/*
 * A read-only binding record of five Strings: open name, app code, open account id, channel and
 * _token, each exposed only through a getter.
 */
package com.zennomex.baselibrary.bean;

public class BindThirdPartInfo {
    private String openName;
    private String appCode;
    private String openAccountId;
    private String channel;
    private String _token;

    public String getOpenName() {
        return openName;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getOpenAccountId() {
        return openAccountId;
    }

    public String getChannel() {
        return channel;
    }

    public String get_token() {
        return _token;
    }
}
