/*
 * Holds text codes for identity document types and for the front and back side names of each card
 * kind used in OCR; the two groups share no values.
 */
package com.zennomex.inja_one_step_mine.config;

public class CardTypeConfig {
    public static final String CARD_TYPE_ID_CARD = "ID_CARD"; //身份证
    public static final String CARD_TYPE_PR = "PR";
    public static final String CARD_TYPE_GA_PASS = "GA_PASS";
    public static final String CARD_TYPE_OVERSEAS_PASS = "OVERSEAS_PASS";
    public static final String CARD_TYPE_TW_PASS = "TW_PASS"; //台胞证
    //ocr类型
    public static final String ID_CARD_SIDE_FRONT = "front"; //正面
    public static final String ID_CARD_SIDE_BACK = "back"; //反面
    /**
     * The plain ID card uses bare front and back, while each pass kind has side names that carry
     * its own prefix.
     */
    public static final String HK_MC_PASSPORT_FRONT = "hk_mc_passport_front"; //港澳通行证正面
    public static final String HK_MC_PASSPORT_BACK = "hk_mc_passport_back"; //港澳通行证反面
    public static final String TW_PASSPORT_FRONT = "tw_passport_front";
    public static final String TW_PASSPORT_BACK = "tw_passport_back";
}
