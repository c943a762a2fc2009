package com.ixbenex.xdrawtool.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static long sCount;

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * An id unique per call: the time in milliseconds and a running count.
     */
    public static synchronized String createID() {
        return System.currentTimeMillis() + "_" + (++sCount);
    }
}
