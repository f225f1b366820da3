/*
 * Holds a token and an open account id, both set through setters and with no getters here.
 */
package com.zennomex.baselibrary.bean;

public class ThirdPartUnbind {
    private String _token;
    private String openAccountId;

    public void set_token(String _token) {
        this._token = _token;
    }

    public void setOpenAccountId(String openAccountId) {
        this.openAccountId = openAccountId;
    }
}
