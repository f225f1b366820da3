/*
 * Holds shared constants: three selection check states, three department levels, and string keys
 * for the types of uploaded document photos.
 */
package com.zennomex.baselibrary.widget;

/**
 * Holds only constants. InjaSelectBusinessTypeDialog collects just the beans whose state is
 * TYPE_CHECK_ALL.
 */
public class InjaSelectBusinessType {
    //未选择状态
    public static final int TYPE_CHECK_NULL = 1;
    //部分选择状态
    public static final int TYPE_CHECK_PART = 2;
    //全部选中状态
    public static final int TYPE_CHECK_ALL = 3;

    /**
     * These reuse the values 1 to 3 that the TYPE_CHECK_* constants also use, so an int alone does
     * not show which set it belongs to.
     */
    public static final int TYPE_DEPT_1 = 1;
    public static final int TYPE_DEPT_2 = 2;
    public static final int TYPE_DEPT_3 = 3;


    /**
     * Each value is a plain string key; two keys are the same type only if their strings are
     * equal.
     */
    public static final String PHOTO_TYPE_BUSINESS_LICENSE = "BUSINESS_LICENSE";// 营业执照
    public static final String PHOTO_TYPE_ACCOUNT_LICENSE = "ACCOUNT_LICENSE";// 开户许可证
    public static final String PHOTO_TYPE_CORPORATE_ID_CARD_BACK = "CORPORATE_ID_CARD_BACK";// 法人身份证反面照
    public static final String PHOTO_TYPE_CORPORATE_ID_CARD_FRONT = "CORPORATE_ID_CARD_FRONT";// 法人身份证正面照
    public static final String PHOTO_TYPE_QUALIFIED_SAFETY = "QUALIFIED_SAFETY";// 安全合格证
    public static final String PHOTO_TYPE_QUALIFICATION_CERTIFICATE = "QUALIFICATION_CERTIFICATE";// 从业资格证
    public static final String PHOTO_TYPE_POWER_ATTORNEY = "POWER_ATTORNEY";// 货主授权委托书
    public static final String PHOTO_TYPE_THREE_YEAR_FINANCIAL = "THREE_YEAR_FINANCIAL";// 近3年财务报表
    public static final String PHOTO_TYPE_THREE_YEAR_DUTY_PAID = "THREE_YEAR_DUTY_PAID";// 近3年完税证明
    public static final String PHOTO_TYPE_REFUND_APPLICATION = "REFUND_APPLICATION";// 退货申请
    public static final String PHOTO_TYPE_PAYMENT_VOUCHER = "PAYMENT_VOUCHER";// 结算凭证
    public static final String PHOTO_TYPE_INVOICE_FILE = "INVOICE_FILE";// 发票文件

    /**
     * In this group, PHOTO_TYPE_ROAD_PAYMENT_VOUCHER, PHOTO_TYPE_ROAD_POWER_ATTORNEY and
     * PHOTO_TYPE_ROAD_REFUND_APPLICATION hold the same strings as their counterparts above. They
     * therefore compare equal, and either name can be used in a switch, but not both in the same
     * switch.
     */
    public static final String PHOTO_TYPE_ROAD_ISO9000QC = "ISO9000QC";//质量管理证书
    public static final String PHOTO_TYPE_ROAD_ISO14001EQ = "ISO14001EQ";//环保管理证书
    public static final String PHOTO_TYPE_ROAD_ISO9001QC = "ISO9001QC";
    public static final String PHOTO_TYPE_ROAD_OCC = "OCC";//经营情况表
    public static final String PHOTO_TYPE_ROAD_TRANSPORT_LICENSE = "ROAD_TRANSPORT_LICENSE";//运输经营许可证
    public static final String PHOTO_TYPE_ROAD_AGENCY_CERTIFICATE = "AGENCY_CERTIFICATE";//代理商证书
    public static final String PHOTO_TYPE_ROAD_PAYMENT_VOUCHER = "PAYMENT_VOUCHER";//结算凭证
    public static final String PHOTO_TYPE_ROAD_POWER_ATTORNEY = "POWER_ATTORNEY";//授权委托书
    public static final String PHOTO_TYPE_ROAD_REFUND_APPLICATION = "REFUND_APPLICATION";//退货申请
    /**
     * A catch-all key for documents that match none of the other types.
     */
    public static final String PHOTO_TYPE_ROAD_OTHER = "OTHER";//其他
}
