/*
 * The checks run in a fixed order: length, digits, date, age range, month, day, area code, then
 * check character. The first failure returns its message constant, so callers compare the result
 * with VALID. A 15-character number is first widened to 17 digits, so every later step works on
 * the same layout.
 */
package com.zennomex.inja_one_step_mine.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Checks a mainland China resident ID number (15 or 18 characters): digits, province code, date of
 * birth and, for 18 characters, the ISO 7064 MOD 11-2 check character. Returns VALID when all
 * pass, otherwise a message naming the first failed check.
 */
public class IDCardUtil {

    public static final String VALID = "该身份证有效";
    public static final String ERROR_LENGTH = "身份证号码长度应该为15位或18位";
    public static final String ERROR_DIGITS = "身份证15位号码都应为数字;18位号码除最后一位外,都应为数字";
    public static final String ERROR_BIRTHDAY = "身份证生日无效";
    public static final String ERROR_BIRTHDAY_RANGE = "身份证生日不在有效范围";
    public static final String ERROR_MONTH = "身份证月份无效";
    public static final String ERROR_DAY = "身份证日期无效";
    public static final String ERROR_AREA = "身份证地区编码错误";
    public static final String ERROR_CHECK_CODE = "身份证无效,不是合法的身份证号码";

    /**
     * Indexed by the weighted sum modulo 11.
     */
    private static final String[] CHECK_CODES = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
    /**
     * One weight for each of the 17 leading digits, in order.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final int[] PROVINCE_CODES = {
            11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37, 41, 42, 43, 44, 45, 46,
            50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 91};

    public static String iDCardValidate(String idStr) throws ParseException {
        if (idStr == null) {
            return ERROR_LENGTH;
        }
        // Trimming and upper-casing accept surrounding spaces and a lower-case x as the last
        // character.
        String id = idStr.trim().toUpperCase(Locale.ROOT);
        if (id.length() != 15 && id.length() != 18) {
            return ERROR_LENGTH;
        }

        // The 17 leading characters of the 18-digit form; a 15-digit number gets "19" inserted
        // before its two-digit year.
        String ai;
        if (id.length() == 18) {
            ai = id.substring(0, 17);
        } else {
            // For example, year digits 49 become 1949. The 15-character form has no check
            // character, so all 15 characters are kept.
            ai = id.substring(0, 6) + "19" + id.substring(6, 15);
        }
        // All 17 characters of ai must be digits. For 18 characters the last one is excluded here
        // and tested by the check step.
        if (!isNumeric(ai)) {
            return ERROR_DIGITS;
        }

        // In ai, characters 6-9 are the year, 10-11 the month and 12-13 the day.
        String year = ai.substring(6, 10);
        String month = ai.substring(10, 12);
        String day = ai.substring(12, 14);
        if (!isDate(year + "-" + month + "-" + day)) {
            return ERROR_BIRTHDAY;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Date birthday = format.parse(year + "-" + month + "-" + day);
        GregorianCalendar now = new GregorianCalendar();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(year);
        // Rejects a birth year more than 150 years before the current year, or a birthday later
        // than now.
        if (age > 150 || now.getTime().getTime() - birthday.getTime() < 0) {
            return ERROR_BIRTHDAY_RANGE;
        }
        int m = Integer.parseInt(month);
        if (m < 1 || m > 12) {
            return ERROR_MONTH;
        }
        int d = Integer.parseInt(day);
        if (d < 1 || d > 31) {
            return ERROR_DAY;
        }

        if (!isProvinceCode(Integer.parseInt(ai.substring(0, 2)))) {
            return ERROR_AREA;
        }

        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Subtracting '0' turns each ASCII digit into its value; isNumeric has already
                // ruled out any other character.
                sum += (ai.charAt(i) - '0') * WEIGHTS[i];
            }
            // For example, a weighted sum of 167 gives 167 % 11 = 2, so the last character must be
            // X.
            String checkCode = CHECK_CODES[sum % 11];
            if (!id.substring(17).equals(checkCode)) {
                return ERROR_CHECK_CODE;
            }
        }
        return VALID;
    }

    private static boolean isProvinceCode(int code) {
        for (int province : PROVINCE_CODES) {
            if (province == code) {
                return true;
            }
        }
        return false;
    }

    private static boolean isNumeric(String str) {
        if (str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // isDigit also accepts other Unicode digits, all of which lie above '9', so this test
            // keeps only 0-9.
            if (!Character.isDigit(str.charAt(i)) || str.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * A real calendar date in yyyy-MM-dd form (no 30 February).
     */
    private static boolean isDate(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        // Without this, SimpleDateFormat would roll an overflowing day or month into the next
        // month or year.
        format.setLenient(false);
        try {
            format.parse(str);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
