package com.zennomex.baselibrary.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures named spans of time: startRecord(tag) ... endRecord(tag) logs the elapsed ms.
 */
public class TimerRecord {
    private static final String TAG = "TimerRecord";
    private static final Map<String, Long> START_TIMES = new HashMap<>();
    private static final long PROCESS_START = System.currentTimeMillis();

    public static synchronized void startRecord(String tag) {
        START_TIMES.put(tag, System.currentTimeMillis());
    }

    /**
     * Logs and returns the ms since startRecord(tag), or since the class was loaded when the tag
     * was never started.
     */
    public static synchronized long endRecord(String tag) {
        Long start = START_TIMES.remove(tag);
        long elapsed = System.currentTimeMillis() - (start == null ? PROCESS_START : start);
        LogUtils.e(TAG, tag + " cost " + elapsed + " ms");
        return elapsed;
    }
}
