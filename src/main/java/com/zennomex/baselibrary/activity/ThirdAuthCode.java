package com.zennomex.baselibrary.activity;

/**
 * The one-time authorization code issued for a third-party client.
 */
public class ThirdAuthCode {
    private String thirdPartyCode;

    public String getThirdPartyCode() {
        return thirdPartyCode;
    }

    public void setThirdPartyCode(String thirdPartyCode) {
        this.thirdPartyCode = thirdPartyCode;
    }
}
