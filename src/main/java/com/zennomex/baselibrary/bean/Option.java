/*
 * Holds one setting as a type string and a value string, with static helpers that read watermark
 * settings from a list of them. The page check scans every page-type option and splits each value
 * on commas. The kind lookup returns the value of the first kind-type option. Both match types
 * against OptionType's constants and leave the list unchanged.
 */
package com.zennomex.baselibrary.bean;

import java.util.ArrayList;

public class Option {
    private String optionType;
    private String optionValue;

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    /**
     * Whether the watermark is switched on for the given page. The page option holds the codes of
     * the pages that show it, separated by commas.
     */
    public static boolean isPageWaterMarkEnable(String page, ArrayList<Option> options) {
        // A null page or list gives false instead of throwing.
        if (page == null || options == null) {
            return false;
        }
        for (Option option : options) {
            // Options of another type or with a null value are skipped and the loop goes on, so
            // page codes may be spread over several page options.
            if (OptionType.WATER_MARK_PAGE.equals(option.getOptionType()) && option.getOptionValue() != null) {
                // Spaces around codes are allowed: "home, chat" splits into "home" and " chat",
                // and trim lets page "chat" match the second.
                for (String item : option.getOptionValue().split(",")) {
                    if (page.equals(item.trim())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The watermark kind (one of WatermarkType), or null when the options hold none.
     */
    public static String getWaterMarkType(ArrayList<Option> options) {
        if (options == null) {
            return null;
        }
        for (Option option : options) {
            // The first match wins, even if its value is null; later kind options are never read.
            if (OptionType.WATER_MARK_TYPE.equals(option.getOptionType())) {
                return option.getOptionValue();
            }
        }
        return null;
    }

    public static class OptionType {
        public static final String WATER_MARK_TYPE = "WATER_MARK_TYPE";
        public static final String WATER_MARK_PAGE = "WATER_MARK_PAGE";
    }

    public static class WatermarkType {
        public static final String N = "N";
        public static final String NAME_MOBILE = "NAME_MOBILE";
        public static final String EMPLOYEE_NUM_NAME = "EMPLOYEE_NUM_NAME";
    }
}
