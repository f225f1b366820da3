/*
 * Sign-up data: a password, an international telephone code, an email and a phone. Password and
 * telephone code have both getters and setters. Email and phone can only be set, so they cannot be
 * read back through this class.
 */
package com.zennomex.baselibrary.dto;

public class RegisterInfo {
    private String internationalTelCode;
    private String password;
    private String email;
    private String phone;

    public String getInternationalTelCode() {
        return internationalTelCode;
    }

    public void setInternationalTelCode(String internationalTelCode) {
        this.internationalTelCode = internationalTelCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
