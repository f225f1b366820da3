/*
 * Collects the values of a registration request: internationalTelCode, phone number, name,
 * password and invitation code. Only the five-argument constructor fills them, and there are no
 * getters.
 */
package com.zennomex.baselibrary.bean;

public class InjaRegisterRequest {
    private String internationalTelCode;
    private String phoneNum;
    private String name;
    private String password;
    private String invitationCode;

    public InjaRegisterRequest() {
    }

    /**
     * All five parameters are Strings, so passing two of them in the wrong order still compiles;
     * keep the order internationalTelCode, phone, name, password, invitation code.
     */
    public InjaRegisterRequest(String internationalTelCode, String phoneNum, String name, String password, String invitationCode) {
        this.internationalTelCode = internationalTelCode;
        this.phoneNum = phoneNum;
        this.name = name;
        this.password = password;
        this.invitationCode = invitationCode;
    }
}
