/*
 * Integer codes for company information sections: the five sections run from 0 to 4, and
 * TYPE_TITLE sits apart at 100.
 */
package com.zennomex.inja_one_step_mine.config;

public class CompanyInfoTypeConfig {
    /**
     * At 100 this value cannot clash with the section codes 0 to 4.
     */
    public static final int TYPE_TITLE = 100;
    public static final int TYPE_BASIC_INFO = 0;  //公司基本信息
    public static final int TYPE_VERIFY_TYPE = 1;  //认证方式
    public static final int TYPE_VERIFY_PERSON = 2;  //认证人
    public static final int TYPE_PAYMENT_INFO = 3;  //收款信息
    public static final int TYPE_ATTACHMENT_INFO = 4;  //附件信息
}
