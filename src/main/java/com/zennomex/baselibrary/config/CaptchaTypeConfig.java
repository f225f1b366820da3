/*
 * Holds string constants naming captcha purposes, such as login, account log-off, personal info
 * changes and rebinding a phone or email, plus three key names. Each value equals its constant's
 * name.
 */
package com.zennomex.baselibrary.config;

public class CaptchaTypeConfig {
    public static final String CAPTCHA_TYPE_LOGIN_MOBILE_VERIFY = "CAPTCHA_TYPE_LOGIN_MOBILE_VERIFY";//验证码类型，登录
    public static final String CAPTCHA_TYPE_ACCOUNT_LOG_OFF_EMAIL = "CAPTCHA_TYPE_ACCOUNT_LOG_OFF_EMAIL";//验证码类型，邮箱账号注销
    public static final String CAPTCHA_TYPE_ACCOUNT_LOG_OFF_PHONE = "CAPTCHA_TYPE_ACCOUNT_LOG_OFF_PHONE";//验证码类型，手机账号注销
    public static final String CAPTCHA_TYPE_UPDATE_PERSON_VERIFY = "CAPTCHA_TYPE_UPDATE_PERSON_VERIFY";//修改个人信息时验证码
    public static final String CAPTCHA_TYPE_MODIFY_PHONE_VERIFY_OLD = "CAPTCHA_TYPE_MODIFY_PHONE_VERIFY_OLD";//换绑手机号,验证旧手机
    public static final String CAPTCHA_TYPE_MODIFY_PHONE_VERIFY_NEW = "CAPTCHA_TYPE_MODIFY_PHONE_VERIFY_NEW";//换绑手机号,验证新手机
    public static final String CAPTCHA_TYPE_MODIFY_EMAIL_VERIFY_OLD = "CAPTCHA_TYPE_MODIFY_EMAIL_VERIFY_OLD";//换绑邮箱，验证旧邮箱
    public static final String CAPTCHA_TYPE_MODIFY_EMAIL_VERIFY_NEW = "CAPTCHA_TYPE_MODIFY_EMAIL_VERIFY_NEW";//换绑邮箱，验证新邮箱

    /**
     * These three are key names rather than captcha purposes, and like the purposes each value is
     * spelled exactly as its constant name.
     */
    public static final String CAPTCHA_MODIFY_LAST_KEY = "CAPTCHA_MODIFY_LAST_KEY";
    public static final String CAPTCHA_TYPE = "CAPTCHA_TYPE";
    public static final String CAPTCHA_DATA = "CAPTCHA_DATA";
}
