/*
 * Builds a password reset request through setters only: the new password and its confirmation,
 * area, code, type, phone, email and an app flag. There are no getters. Phone and email both have
 * setters, and nothing here checks which one is set or whether the two passwords match.
 */
package com.zennomex.baselibrary.bean;

public class LyResetPwdRequest {
    private String password;
    private String confirmPassword;
    private String area;
    private String code;
    private String type;
    private String phone;
    private String email;
    private boolean appFlag;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Stays false unless set, by the Java default for boolean fields.
     */
    public void setAppFlag(boolean appFlag) {
        this.appFlag = appFlag;
    }
}
