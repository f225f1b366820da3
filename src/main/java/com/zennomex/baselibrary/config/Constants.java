/*
 * Holds app-wide values: a gateway base URL and two timeouts, tag and mode strings for application
 * entries, login and messaging switches, and nested groups of argument keys, route names, bucket
 * names and page type codes. Nothing here runs logic. The values matter only where other code
 * compares or passes them, so changing a string changes every place that matches against it. Most
 * fields are compile-time constants, which Java copies into callers; the exceptions are noted
 * where they occur.
 */
package com.zennomex.baselibrary.config;

public class Constants {
    /**
     * Not final, so code can replace the base URL at runtime, and every reader sees the current
     * value rather than an inlined copy.
     */
    public static String BASE_URL = "https://apigw.example/";
    /**
     * No unit is fixed here; callers decide how to apply these two timeout values.
     */
    public static final int SHORT_TIME_OUT = 10;
    public static final int TIME_OUT = 15;

    public static final String APPLICATION_TITLE = "application_title";
    public static final String APPLICATION_BLANK = "application_blank";
    public static final String APPLICATION_DIVIDER = "application_divider";
    public static final String APPLICATION_CATEGORY_TITLE = "application_category_title";

    public static final String APPLICATION_TYPE_MORE = "application_type_more";
    public static final String APPLICATION_TYPE_MORE_2 = "application_type_more_2";

    public static final String APPLICATION_STATUS_ADD = "application_status_add";
    public static final String APPLICATION_STATUS_SUB = "application_status_sub";
    public static final String APPLICATION_STATUS_NONE = "application_status_none";

    /**
     * These tags are all distinct: APPLICATION_RN is "rn" and APPLICATION_REACT_NATIVE is "react",
     * so a value equal to one never equals the other.
     */
    public static final String APPLICATION_NATIVE = "native";
    public static final String APPLICATION_RN = "rn";
    public static final String APPLICATION_REACT_NATIVE = "react";
    public static final String APPLICATION_FLUTTER = "flutter";
    public static final String APPLICATION_CLOUD_ADAPTER = "cloud";

    public static final String APPLICATION_FUNCTION_OFFLINE = "offline";

    /**
     * The offline mode tag is "local", while APPLICATION_FUNCTION_OFFLINE above is the separate
     * string "offline".
     */
    public static final String APPLICATION_OFFLINE = "local";
    public static final String APPLICATION_ONLINE = "online";

    public static final String CHINA_COUNTRY_CODE = "+86";

    public static final String WORK_FLOW_APPLICATION_CODE = "hips.workflow";
    public static final String PERMISSION_APPLICATION_CODE = "sslm.permission-application";

    public static final String MSG_IM_CODE = "msg_im_code";
    public static final String MSG_OTHER_TENANTS_CODE = "msg_other_tenants_code";

    public static final String LAUNCH_TYPE = "launch_type";
    public static final String LAUNCH_TYPE_LOGIN = "launch_type_login";

    public static final String LOGIN_ROUTE = "/injaLogin/injaLoginActivity";
    /**
     * Same text as APPLICATION_NATIVE, so comparing the login page type with that constant
     * succeeds.
     */
    public static final String LOGIN_PAGE_TYPE = "native";
    /**
     * These four hold the four-letter text "null", not a null reference, so a check with == null
     * or isEmpty never matches them.
     */
    public static final String LOGIN_ONLINE_URL = "null";
    public static final String LOGIN_RN_PATH = "null";
    public static final String LOGIN_RN_COMPONENT = "null";
    public static final String LOGIN_OFFLINE_PATH = "null";
    /**
     * IM_ENABLE and MULTI_TENANT are blank finals set in the static block, so they are not
     * compile-time constants: other classes read them at runtime instead of copying the value, and
     * code guarded by them is not removed at compile time.
     */
    public static final boolean IM_ENABLE;
    public static final String IM_PLATFORM = "JPush";
    public static final String HAND_IM = "HIM";
    /**
     * Unlike the two flags set in the static block, this and ALL_IN_ONE are constant false values
     * that Java inlines into callers.
     */
    public static final boolean OTHER_CONTACT_ENABLE = false;
    public static final boolean MULTI_TENANT;
    public static final boolean ALL_IN_ONE = false;

    static {
        IM_ENABLE = false;
        MULTI_TENANT = true;
    }


    /**
     * HZERO_PFM ("hpfm") and PFM ("hipspfm") are different route names.
     */
    public static final class ApiRoute {
        public static final String IAM = "iam";
        public static final String SSM = "hipssm";
        public static final String SST = "hipsst";
        public static final String SAM = "hipsam";
        public static final String PFM = "hipspfm";
        public static final String MSG = "hipsmsg";
        public static final String HZERO_PFM = "hpfm";
        public static final String HIMS = "hims";
        public static final String DV = "hipsdv";
    }

    public static class Language {
        public static final String EN = "en";
        /**
         * ZH_CN uses an underscore form while ZH is the bare language code, so callers must pick
         * the form the receiver expects.
         */
        public static final String ZH_CN = "zh_CN";
        public static final String ZH = "zh";
        public static final String JA = "ja";
    }

    /**
     * IAM and PUBLIC share the value "public", so both name the same bucket.
     */
    public static class BucketName {
        public static final String IAM = "public";
        public static final String SUBMENU = "hippius-submenu";
        public static final String SAM = "hipsam";
        public static final String HSKP = "hskp";
        public static final String MSG = "hipsmsg";
        public static final String IMFILE = "hipsimfile";
        public static final String PUBLIC = "public";
        public static final String SSLM_ATTACHMENT = "sslm-attachment";
    }

    public static class PatternFrgPage {
        public static final String TYPE = "type";
        /**
         * These codes are not final, so they can be reassigned and cannot serve as switch case
         * labels; FingerFrgPage repeats the same values 0 to 3 under the same "type" key.
         */
        public static int TYPE_SET_LOCK = 0;
        public static int TYPE_UN_LOCK = 1;
        public static int TYPE_CLEAR_LOCK = 2;
        public static int TYPE_SET_LOCK_FROM_SETTING = 3;
    }

    public static class FingerFrgPage {
        public static final String TYPE = "type";
        public static int TYPE_SET_LOCK = 0;
        public static int TYPE_UN_LOCK = 1;
        public static int TYPE_CLEAR_LOCK = 2;
        public static int TYPE_SET_LOCK_FROM_SETTING = 3;
    }

    public static class HomeCardType {
        public static final String MOBILE_Home_NormalBanner_ = "MOBILE_Home_NormalBanner_";
        public static final String MOBILE_Home_banner_ = "MOBILE_Home_banner_";
        public static final String MOBILE_Home_ConsumerGoods_ = "MOBILE_Home_ConsumerGoods_";
        public static final String MOBILE_Home_Finance_ = "MOBILE_Home_Finance_";
        public static final String MOBILE_Home_PublicBidding_ = "MOBILE_Home_PublicBidding_";
        public static final String MOBILE_Home_MaterialFlow_ = "MOBILE_Home_MaterialFlow_";
        public static final String MOBILE_Home_BulkCommodity_ = "MOBILE_Home_BulkCommodity_";
        public static final String MOBILE_Home_FeatureNavigation_ = "MOBILE_Home_FeatureNavigation_";
    }



    public static class ModifyAccountPage {
        public static final String INTENT_EMAIL = "intent_email";
        public static final String INTENT_PHONE = "intent_phone";
        public static final String INTENT_INTERNATIONAL_TEL_CODE = "intent_international_tel_code";
        public static final String INTENT_IS_EMAIL = "intent_is_email";
    }

    public static class LoginPage {
        public static final String TYPE = "TYPE";
        public static final String LOGIN_CODE =
                "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJL0JkqsUoK6kt3JyogsgqNp9VDGDp+t3ZAGMbVoMPdHNT2nfiIVh9ZMNHF7g2XiAa8O8AQWyh2PjMR0NiUSVQMCAwEAAQ==";
        /**
         * Codes 0 to 5 are final, so unlike the pattern and fingerprint page codes they work as
         * switch case labels.
         */
        public static final int TYPE_DEFAULT = 0;
        public static final int TYPE_UNLOCK_FINGERPRINT = 1;
        public static final int TYPE_UNLOCK_PATTERN = 2;
        public static final int TYPE_PATTERN_SET = 3;
        public static final int TYPE_FINGERPRINT_SET = 4;
        public static final int TYPE_FORGET_PASSWORD = 5;
    }

    public static class ContactSelect {
        public static final String ARG_SELECT_LIST = "select_list";
        public static final String ARG_DEFAULT_SELECT_LIST = "default_select_list";
        public static final String ARG_UN_SELECTABLE_LIST = "unselectablelist";
    }


    public static class InvoiceTitlePage {
        /**
         * IS_COMPANY and IS_ADD have the same values in BankCardInfoPage, so either class's
         * constant reads the same extra.
         */
        public static final String IS_COMPANY = "is_company";
        public static final String IS_ADD = "isAdd";
        public static final String INVOICE_LIST_NUM = "invoice_list_num";
        public static final String INTENT_INVOICE_TITLE = "intent_invoice_title";
    }

    public static class BankCardInfoPage {
        public static final String IS_COMPANY = "is_company";
        public static final String IS_ADD = "isAdd";
        public static final String BANK_CARD_LIST_NUM = "bank_card_list_num";
        public static final String INTENT_BANK_NAME = "intent_bank_name";
        public static final String INTENT_BANK_CARD = "intent_bank_card";
        public static final String INTENT_BANK_INFO = "intent_bank_info";
        public static final String INTENT_BANK_BRANCH_NAME = "intent_bank_branch_name";
        public static final String INTENT_BANK_BRANCH_NUM = "intent_bank_branch_num";
        public static final String INTENT_BANK_VALUE = "intent_bank_value";
        public static final String INTENT_BANK_CODE = "intent_bank_code";
        public static final String INTENT_IS_DEPOSIT_BANK = "intent_is_deposit_bank";

    }

}
