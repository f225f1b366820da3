/*
 * Holds string constants for company verification: the steps of the verification process, the
 * method in use (identification, employee or payment), a pass marker, an ID card type, the
 * company's approval status and one intent extra key. The values are plain strings meant to be
 * compared with status fields, so each must match exactly, including case and hyphens.
 */
package com.zennomex.baselibrary.config;

public class CompanyVerifyConfig {
    /**
     * Every ENT_AUTH_WAY_PROCESS_ constant in this class has as its value the part of its name
     * after that prefix.
     */
    public static final String ENT_AUTH_WAY_PROCESS_AUTH_WAY = "AUTH_WAY";//验证方式
    public static final String ENT_AUTH_WAY_PROCESS_AUTH_RESULT = "AUTH_RESULT";//审核中
    public static final String ENT_AUTH_WAY_PROCESS_FILLING_INFO = "FILLING_INFO";//补录信息
    public static final String ENT_AUTH_WAY_PROCESS_AUTH_SUCCESS = "AUTH_SUCCESS";//提交成功的状态、
    public static final String ENT_AUTH_WAY_PROCESS_AUTHING = "AUTHING";//实名认证中

    public static final String ENT_AUTH_WAY_PROCESS_PAYING = "PAYING";//对公打款中
    public static final String ENT_AUTH_WAY_PROCESS_FILLING_PAY = "FILLING_PAY";//补录打款金额
    public static final String ENT_AUTH_WAY_PROCESS_MANUAL_CHECK = "MANUAL_CHECK";//人工审核中
    public static final String ENT_AUTH_WAY_PROCESS_MANUAL_FAIL = "MANUAL_FAIL";//人工审核失败
    public static final String ENT_AUTH_WAY_PROCESS_QUALIFICATION = "QUALIFICATION";//查询资质

    /**
     * Values for the verification method, likewise the part of the name after ENT_AUTH_WAY_.
     */
    public static final String ENT_AUTH_WAY_IDENTIFICATION = "IDENTIFICATION";//处于实名认证的状态
    public static final String ENT_AUTH_WAY_EMPLOYEE = "EMPLOYEE";//处于员工认证状态
    public static final String ENT_AUTH_WAY_PAYMENT = "PAYMENT";//处于对公打款的结果

    public final static String ENT_AUTH_WAY_PROCESS_PASS = "PASS";//验证方式通过了

    public final static String CARD_TYPE_ID_CARD = "ID_CARD";//证件类型 身份证
    public final static String ENT_AUTH_WAY_PROCESS_PAY_FILL_TIME_OUT = "PAY_FILL_TIME_OUT";//对公打款补录超时
    /**
     * States of the payment path: failure, and manual review failed or pending.
     */
    public final static String ENT_AUTH_WAY_PROCESS_PAY_FAIL = "PAY_FAIL";
    public final static String ENT_AUTH_WAY_PROCESS_PAY_MANUAL_FAIL = "PAY_MANUAL_FAIL";
    public final static String ENT_AUTH_WAY_PROCESS_PAY_MANUAL_CHECK = "PAY_MANUAL_CHECK";

    /**
     * Approval status values are the part of the name after ENT_AUT_APPROVAL_STATUS_, except that
     * some contain hyphens where the name has underscores.
     */
    public final static String ENT_AUT_APPROVAL_STATUS_UNAUTHENTICATED = "UNAUTHENTICATED";//未认证
    public final static String ENT_AUT_APPROVAL_STATUS_AUTHENTICATING = "AUTHENTICATING";//首次提交的状态，认证中
    public final static String ENT_AUT_APPROVAL_STATUS_AMALGAMATING = "AMALGAMATING";//合并中
    public final static String ENT_AUT_APPROVAL_STATUS_CANCELLING = "CANCELLING";//注销中
    public final static String ENT_AUT_APPROVAL_STATUS_FREEZING = "FREEZING";//冻结中
    public final static String ENT_AUT_APPROVAL_STATUS_QUIET_PERIOD = "QUIET_PERIOD";
    public final static String ENT_AUT_APPROVAL_STATUS_AUTHENTICATED = "AUTHENTICATED";//认证成功
    public final static String ENT_AUT_APPROVAL_STATUS_AMALGAMATED = "AMALGAMATED";//合并成功
    public final static String ENT_AUT_APPROVAL_STATUS_COMMIT_AUTHENTICATED = "COMMIT_AUTHENTICATED";//申请认证
    public final static String ENT_AUT_APPROVAL_STATUS_COMMIT_AMALGAMATED = "COMMIT_AMALGAMATED";//申请合并
    /**
     * The value uses a hyphen, RE-AUTHENTICATING, so a string built from the constant name with
     * underscores would not match. The same holds for the other values here that start with RE-.
     */
    public final static String ENT_AUT_APPROVAL_STATUS_RE_AUTHENTICATING = "RE-AUTHENTICATING";//再次提交的状态，认证中
    public final static String ENT_AUT_APPROVAL_STATUS_COMMIT_RE_AUTHENTICATING = "COMMIT_RE-AUTHENTICATING";//再次审批通过中
    public final static String ENT_AUT_APPROVAL_STATUS_RE_REJECTED_AUTHENTICATING = "RE-REJECTED_AUTHENTICATING";//第二次驳回中
    public final static String ENT_AUT_APPROVAL_STATUS_INACTIVE = "INACTIVE";//已注销
    public final static String ENT_AUT_APPROVAL_STATUS_RE_AUTHENTICATED = "RE-AUTHENTICATED";//重认证成功
    public final static String ENT_AUT_APPROVAL_STATUS_REJECTED_AUTHENTICATED = "REJECTED_AUTHENTICATED";//第一次审核驳回
    public final static String ENT_AUT_APPROVAL_STATUS_REJECTED_AMALGAMATED = "REJECTED_AMALGAMATED";

    /**
     * Intent extra key, separate from the status values, under which company verification info is
     * put into an intent.
     */
    public final static String INTENT_EXTRA_COMPANY_VERIFY_INFO = "INTENT_EXTRA_COMPANY_VERIFY_INFO";
}
