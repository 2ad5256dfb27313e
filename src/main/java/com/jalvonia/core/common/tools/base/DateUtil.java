/*
 * Formats epoch milliseconds in the device's default time zone; for example, 0 gives "1970-01-01
 * 08:00:00" in UTC+8.
 */
package com.jalvonia.core.common.tools.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 毫秒时间戳 → yyyy-MM-dd HH:mm:ss
     */
    public static String getYyyyMMddHHmmssStr(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
