/*
 * Request body for changing a password. It holds the original and new password plus a verification
 * type, a phone, an international telephone code and an email. It has setters only, so nothing
 * here reads the values back.
 */
package com.zennomex.baselibrary.dto;

public class ChangePasswordReq {
    private String originalPassword;
    private String password;
    private String verifyType;
    private String phone;
    private String internationalTelCode;
    private String email;

    public void setOriginalPassword(String originalPassword) {
        this.originalPassword = originalPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setInternationalTelCode(String internationalTelCode) {
        this.internationalTelCode = internationalTelCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
