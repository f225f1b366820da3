package com.zennomex.baselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True when date start (yyyy-MM-dd, any time part ignored) lies before date end. Unreadable
     * dates give false.
     */
    public static boolean isSmallThan(String start, String end) {
        if (isEmpty(start) || isEmpty(end)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        try {
            Date startDate = format.parse(start.length() > 10 ? start.substring(0, 10) : start);
            Date endDate = format.parse(end.length() > 10 ? end.substring(0, 10) : end);
            return startDate != null && endDate != null && startDate.before(endDate);
        } catch (ParseException e) {
            return false;
        }
    }
}
