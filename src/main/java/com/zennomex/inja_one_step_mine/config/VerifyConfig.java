/*
 * Holds a key string for verification info and the text codes for the two verification kinds, the
 * six approval states and the five change-record states.
 */
package com.zennomex.inja_one_step_mine.config;

public class VerifyConfig {
    public static final String INTENT_VERIFY_INFO = "INTENT_VERIFY_INFO";

    public static final String AUTH_TYPE_IDENTIFICATION = "IDENTIFICATION"; //新开户认证
    public static final String AUTH_TYPE_CHANGE = "CHANGE"; //开户信息变更认证

    /**
     * The automatic and the manual stage each have a checking and a failed state, and SUCCEED is a
     * single final state shared by both.
     */
    public static final String AUTH_STATUS_FILLING = "FILLING"; //填写中
    public static final String AUTH_STATUS_AUTO_CHECK = "AUTO_CHECK"; //自动审批中
    public static final String AUTH_STATUS_AUTO_FAIL = "AUTO_FAIL"; //自动审批失败
    public static final String AUTH_STATUS_MANUAL_CHECK = "MANUAL_CHECK"; //人工审批中
    public static final String AUTH_STATUS_MANUAL_FAIL = "MANUAL_FAIL"; //人工审批失败
    public static final String AUTH_STATUS_SUCCEED = "SUCCEED"; //审批成功

    /**
     * These change-record codes overlap none of the approval status codes above.
     */
    public static final String SUBMIT_CHANGE = "SUBMIT_CHANGE"; //提交变更
    public static final String CHANGE_SUCCESS = "CHANGE_SUCCESS"; //变更成功
    public static final String CHANGE_FAILED = "CHANGE_FAILED"; //变更失败
    public static final String REVOKE = "REVOKE"; //撤回
    public static final String INVALIDED = "INVALIDED"; //废弃

}
